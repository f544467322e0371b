/*
 * Stand-in for the GDT ad SDK's native-express ad size (no registry serves the SDK); -1 is the full
 * width and -2 an automatic height.
 */
package com.qq.e.ads.nativ;

/**
 * Lacks the SDK's FULL_WIDTH and AUTO_HEIGHT constants.
 */
public class ADSize {
    private final int width;
    private final int height;

    public ADSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
