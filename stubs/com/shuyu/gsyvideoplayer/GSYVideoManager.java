/*
 * Stand-in for the GSYVideoPlayer library's video manager (no registry serves the library): no
 * media engine; it only holds the size of the current video, as an engine reports it.
 */
package com.shuyu.gsyvideoplayer;

public class GSYVideoManager {

    private int currentVideoWidth;
    private int currentVideoHeight;

    /** What an engine calls once it knows the video's size. */
    public void setCurrentVideoSize(int width, int height) {
        currentVideoWidth = width;
        currentVideoHeight = height;
    }

    public int getCurrentVideoWidth() {
        return currentVideoWidth;
    }

    public int getCurrentVideoHeight() {
        return currentVideoHeight;
    }
}
