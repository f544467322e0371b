/*
 * Stand-in for the GDT ad SDK's native (self-rendered) ad (no registry serves the SDK; no ad
 * server): it keeps what it is given. loadData(count) answers on the main looper with count
 * placeholder data through onADLoaded (or onNoAD for an empty placement id). There is no server to
 * choose the kind of ad, so the load params' dev extras choose it: "pattern_type" (1 to 4, default 1)
 * and "cta_text" (the CTA text; none when absent). The data keeps what it is bound to and its video
 * state ("idle", then "playing", "paused" or "stopped") and mute, fills bound images with a solid
 * colour of 320 x 180 px, and shows a block of that colour and size (tag "ad") in a bound MediaView.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.qq.e.comm.constants.LoadAdParams;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.AdPlaceholder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class NativeUnifiedAD {
    public final String posId;
    public final NativeADUnifiedListener listener;
    public final String token;
    public LoadAdParams loadAdParams;

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener) {
        this(context, posId, listener, null);
    }

    public NativeUnifiedAD(Context context, String posId, NativeADUnifiedListener listener, String token) {
        this.posId = posId;
        this.listener = listener;
        this.token = token;
    }

    public void setLoadAdParams(LoadAdParams params) {
        loadAdParams = params;
    }

    public void loadData(int count) {
        Map<String, String> extra = loadAdParams == null || loadAdParams.getDevExtra() == null
                ? Collections.emptyMap() : loadAdParams.getDevExtra();
        int patternType = Integer.parseInt(extra.getOrDefault("pattern_type", "1"));
        String ctaText = extra.get("cta_text");
        AdPlaceholder.post(() -> {
            AdError error = AdPlaceholder.check(posId);
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                ads.add(new PlaceholderData(patternType, ctaText));
            }
            listener.onADLoaded(ads);
        });
    }

    /** The placeholder ad data: title "Ad", no icon, button text "Open". */
    public static class PlaceholderData implements NativeUnifiedADData {
        private static final int COLOUR = 0xff3f51b5, WIDTH = 320, HEIGHT = 180;
        private final int patternType;
        private final String ctaText;
        public NativeAdContainer container;
        public List<View> clickViews;
        public List<ImageView> imageViews;
        public List<View> ctaViews;
        public String videoState = "idle";
        public boolean videoMuted;

        PlaceholderData(int patternType, String ctaText) {
            this.patternType = patternType;
            this.ctaText = ctaText;
        }

        @Override
        public int getAdPatternType() {
            return patternType;
        }

        @Override
        public String getTitle() {
            return "Ad";
        }

        @Override
        public String getDesc() {
            return "Placeholder ad";
        }

        @Override
        public String getIconUrl() {
            return null;
        }

        @Override
        public String getButtonText() {
            return "Open";
        }

        @Override
        public String getCTAText() {
            return ctaText;
        }

        @Override
        public void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams params,
                                 List<View> clickViews, List<View> customClickViews) {
            // Only stores the views and sets no click or exposure listener, so taps on clickViews
            // report nothing, while the SDK's bindAdToView wires clicks and exposure reporting to
            // them; context, params and customClickViews are ignored.
            this.container = container;
            this.clickViews = clickViews;
        }

        @Override
        public void bindImageViews(List<ImageView> imageViews, int defaultImageRes) {
            // defaultImageRes is ignored and no ad image is loaded: every view gets the same solid
            // block, where the SDK loads the ad's images into them.
            this.imageViews = imageViews;
            for (ImageView view : imageViews) {
                ShapeDrawable picture = new ShapeDrawable();
                picture.getPaint().setColor(COLOUR);
                picture.setIntrinsicWidth(WIDTH);
                picture.setIntrinsicHeight(HEIGHT);
                view.setImageDrawable(picture);
            }
        }

        @Override
        public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
            // option and listener are ignored and nothing plays, while the SDK plays the ad video
            // here and reports through the listener.
            View video = new View(mediaView.getContext());
            video.setTag("ad");
            video.setBackgroundColor(COLOUR);
            mediaView.addView(video, new FrameLayout.LayoutParams(-1, HEIGHT));
        }

        @Override
        public void bindCTAViews(List<View> ctaViews) {
            this.ctaViews = ctaViews;
        }

        @Override
        public void startVideo() {
            videoState = "playing";
        }

        @Override
        public void pauseVideo() {
            videoState = "paused";
        }

        @Override
        public void stopVideo() {
            videoState = "stopped";
        }

        @Override
        public void setVideoMute(boolean mute) {
            videoMuted = mute;
        }
    }
}
