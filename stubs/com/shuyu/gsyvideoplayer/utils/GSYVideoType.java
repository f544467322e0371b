/*
 * Stand-in for the GSYVideoPlayer library's show-type setting (no registry serves the library):
 * one static scale mode that a player's texture view takes over when it is re-applied.
 */
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {

    /** Keep the video's aspect ratio, fitted inside the surface. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    /** Stretch the video over the whole surface. */
    public static final int SCREEN_MATCH_FULL = 1;

    private static int showType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        showType = type;
    }

    public static int getShowType() {
        return showType;
    }
}
