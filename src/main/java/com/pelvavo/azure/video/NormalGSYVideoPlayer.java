/*
 * Customizes the library's standard video player to forward seek, UI-state and size events to an
 * optional MyPlayerListener, to use its own layout and play/pause images, and to change the scale
 * mode at runtime. The listener is set through setVideoListener, and each callback does nothing
 * further when it is null.
 */
package com.pelvavo.azure.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvedor.azure.R;
import com.pelvavo.azure.player.MyPlayerListener;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * 视频播放器
 * 这里修改了下原生的视频播放器
 */
public class NormalGSYVideoPlayer extends StandardGSYVideoPlayer {

    // 播放监听器
    protected MyPlayerListener playerListener;
       
    public NormalGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public NormalGSYVideoPlayer(Context context) {
        super(context);
    }

    public NormalGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置监听器
    public void setVideoListener(MyPlayerListener listener) {
        playerListener = listener;
    }

    // 设置缩放类型
    public void setScaleMode(int scale) {
        // Sets the show type, re-applies it to the texture view and requests a layout so the new
        // scaling shows right away.
        GSYVideoType.setShowType(scale);
        changeTextureViewShowType();
        if (mTextureView != null) {
            mTextureView.requestLayout();
        }
    }
    
    // 拖动进度完成
    @Override
    public void onSeekComplete() {
        super.onSeekComplete();
        if (playerListener == null) {
            return;
        }
        playerListener.onSeekComplete();
    }

    // 设置开始按钮的状态
    @Override
    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            // Only the playing state shows the pause image; error and every other state show the
            // play image.
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
    }
    
    // UI的各种状态
    @Override
    public void resolveUIState(int state) {
        // The superclass UI handling is not called; the state is only handed to the listener, so
        // nothing happens without one.
        if (playerListener == null) {
            return;
        }
        playerListener.onStateChanged(state);
    }
    
    // 视频尺寸改变
    @Override
    public void onVideoSizeChanged() {
        int width = getGSYVideoManager().getCurrentVideoWidth();
        int height = getGSYVideoManager().getCurrentVideoHeight();
        // A zero width or height skips the relayout, but the listener still gets the values.
        if (width != 0 && height != 0) {
            if (mTextureView != null) {
                mTextureView.requestLayout();
            }
        }
        if (playerListener == null) {
            return;
        }
        playerListener.onVideoSizeChanged(width, height);
    }
    
    // 获取布局Id
    @Override
    public int getLayoutId() {
        return R.layout.layout_normal_video_view;
    }

}
