package com.pelvavo.azure.player;

/**
 * 播放监听器
 * What NormalGSYVideoPlayer tells the page that shows it.
 */
public interface MyPlayerListener {

    // 拖动进度完成
    void onSeekComplete();

    // UI状态改变, state is one of the player's CURRENT_STATE_ values
    void onStateChanged(int state);

    // 视频尺寸改变
    void onVideoSizeChanged(int width, int height);
}
