/*
 * Stand-in for the GSYVideoPlayer library's standard player view (no registry serves the library):
 * no media engine. It inflates the subclass's layout, puts a texture view in the surface container
 * and lets a tap on the start button move the state (playing -> paused, any other -> playing).
 * Every state change goes through setStateAndUi, as the library's engine callbacks do.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.R;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;

public abstract class StandardGSYVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected View mTextureView;
    protected View mStartButton;
    protected int mCurrentState = CURRENT_STATE_NORMAL;

    /**
     * The library's player takes its manager from the shared GSYVideoManager.instance() singleton,
     * but this stub gives each player its own manager, so a video size set through one player is
     * never seen by another.
     */
    private final GSYVideoManager videoManager = new GSYVideoManager();

    /** fullFlag: whether the player is the full-screen copy; the stand-in has no full-screen mode. */
    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        ViewGroup surfaceContainer = findViewById(R.id.surface_container);
        mStartButton = findViewById(R.id.start);
        mTextureView = new VideoTextureView(context);
        surfaceContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        changeTextureViewShowType();
        mStartButton.setOnClickListener(v -> setStateAndUi(
                mCurrentState == CURRENT_STATE_PLAYING ? CURRENT_STATE_PAUSE : CURRENT_STATE_PLAYING));
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    /** The one place where the state changes. */
    protected void setStateAndUi(int state) {
        mCurrentState = state;
        resolveUIState(state);
        updateStartImage();
    }

    /** Gives the texture view the current show type; it takes effect at its next measure. */
    protected void changeTextureViewShowType() {
        ((VideoTextureView) mTextureView).showType = GSYVideoType.getShowType();
    }

    /** Called when a seek has finished; without an engine there is nothing left to do. */
    public void onSeekComplete() {
    }

    /** Shows the state on the start button: selected while playing. */
    protected void updateStartImage() {
        mStartButton.setSelected(mCurrentState == CURRENT_STATE_PLAYING);
    }

    /** Shows the state on the controls; the start button is the only one and stays visible. */
    public void resolveUIState(int state) {
    }

    /** Called when the video's size is known: the texture view is measured again for it. */
    public void onVideoSizeChanged() {
        mTextureView.requestLayout();
    }

    public GSYVideoManager getGSYVideoManager() {
        return videoManager;
    }

    public abstract int getLayoutId();

    /** The video surface, sized by its show type and the video's size. */
    private class VideoTextureView extends TextureView {
        int showType;

        VideoTextureView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int videoWidth = videoManager.getCurrentVideoWidth();
            int videoHeight = videoManager.getCurrentVideoHeight();
            if (showType == GSYVideoType.SCREEN_TYPE_DEFAULT && videoWidth > 0 && videoHeight > 0) {
                if (width * videoHeight > height * videoWidth) {
                    width = height * videoWidth / videoHeight;
                } else {
                    height = width * videoHeight / videoWidth;
                }
            }
            setMeasuredDimension(width, height);
        }
    }
}
