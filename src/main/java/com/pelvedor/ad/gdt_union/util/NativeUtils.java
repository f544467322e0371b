/*
 * Inflates the item_ad_unified layout for one NativeUnifiedADData and wires it to the ad.
 * getVerticalAdView fills the text through renderAdUi and binds the ad to its NativeAdContainer
 * with the clickable views. It then binds either image views or the media view, chosen by pattern
 * type; the media view comes with play, pause, stop and mute controls. Finally it sets the
 * download button text via updateAdAction and shows either the CTA button or the download button,
 * depending on whether the ad has CTA text. Each call inflates a new view, and nothing is kept
 * between ads.
 */
package com.pelvedor.ad.gdt_union.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.pelvedor.azure.ad.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.ArrayList;
import java.util.List;

public class NativeUtils {

    // Ad pattern types: 1 and 4 are single-image, 2 is video, 3 is three-image
    public static View getVerticalAdView(Context context, ViewGroup container, final NativeUnifiedADData ad) {
        // Inflated with attachToRoot false, so the caller must add the returned view to a parent
        // itself.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_ad_unified, container, false);
        AQuery aQuery = new AQuery(view.findViewById(R.id.root));
        MediaView mediaView = view.findViewById(R.id.gdt_media_view);
        ImageView vImg = view.findViewById(R.id.img_poster);
        Button mDownloadBtn = view.findViewById(R.id.btn_download);
        Button mStartCallBtn = view.findViewById(R.id.btn_cta);
        final NativeAdContainer adContainer = view.findViewById(R.id.native_ad_container);
        View mVideoBtnsContainer = view.findViewById(R.id.video_btns_container);
        Button mPlayBtn = view.findViewById(R.id.btn_play);
        Button mPauseBtn = view.findViewById(R.id.btn_pause);
        Button mStopBtn = view.findViewById(R.id.btn_stop);
        CheckBox mMuteCb = view.findViewById(R.id.btn_mute);
        FrameLayout customHost = view.findViewById(R.id.custom_container);
        // Text and poster visibility are set before any binding, from the pattern type alone.
        renderAdUi(aQuery, vImg, ad);
        List<View> clickableViews = new ArrayList<>();
        ArrayList<View> customViews = new ArrayList<>();
        // The download button is clickable for every pattern. Types 1 and 4 add the poster and
        // type 3 adds the three-image container, all before bindAdToView receives the list.
        clickableViews.add(mDownloadBtn);
        List<ImageView> imgList = new ArrayList<>();
        if (ad.getAdPatternType() == 1 || ad.getAdPatternType() == 4) {
            clickableViews.add(vImg);
            imgList.add(vImg);
        } else if (ad.getAdPatternType() == 3) {
            View root = view.findViewById(R.id.native_3img_ad_container);
            clickableViews.add(root);
            imgList.add(view.findViewById(R.id.img_1));
            imgList.add(view.findViewById(R.id.img_2));
            imgList.add(view.findViewById(R.id.img_3));
        }
        // 1.绑定视图到广点通原生广告的容器中
        ad.bindAdToView(context, adContainer, null, clickableViews, customViews);
        // 2.绑定实际图片视图
        if (!imgList.isEmpty()) {
            // imgList is non-empty for pattern types 1, 3 and 4, so the video branch below runs
            // only for type 2.
            ad.bindImageViews(imgList, 0);
        } else if (ad.getAdPatternType() == 2) {
            // The video controls are made visible only here; for other types the container keeps
            // whatever visibility the layout gives it.
            ad.bindMediaView(mediaView, null, null);
            mVideoBtnsContainer.setVisibility(View.VISIBLE);
            // 播放视频内容
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // One listener serves all three buttons and picks the action by comparing the
                    // clicked view's identity with each captured button.
                    if (v == mPlayBtn) {
                        ad.startVideo();
                    } else if (v == mPauseBtn) {
                        ad.pauseVideo();
                    } else if (v == mStopBtn) {
                        ad.stopVideo();
                    }
                }
            };
            mPlayBtn.setOnClickListener(onClickListener);
            mPauseBtn.setOnClickListener(onClickListener);
            mStopBtn.setOnClickListener(onClickListener);
            mMuteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Checked means muted, and unchecking unmutes.
                    ad.setVideoMute(isChecked);
                }
            });
        } else if (ad.getAdPatternType() == 4 || ad.getAdPatternType() == 1) {
            clickableViews.add(vImg);
        } else {
            // This branch is reached for pattern types outside 1 to 4.
            View root = view.findViewById(R.id.native_3img_ad_container);
            clickableViews.add(root);
        }
        // 3.更新按钮文字
        updateAdAction(mDownloadBtn, ad);

        // The CTA and download buttons are shown one at a time. Non-empty CTA text shows the CTA
        // button and hides the download button as INVISIBLE, which keeps its layout space. Null or
        // empty text does the reverse.
        List<View> ctaViews = new ArrayList<>();
        ctaViews.add(mStartCallBtn);
        ad.bindCTAViews(ctaViews);
        String ctaText = ad.getCTAText();
        if (!TextUtils.isEmpty(ctaText)) {
            mStartCallBtn.setText(ctaText);
            mStartCallBtn.setVisibility(View.VISIBLE);
            mDownloadBtn.setVisibility(View.INVISIBLE);
        } else {
            mStartCallBtn.setVisibility(View.INVISIBLE);
            mDownloadBtn.setVisibility(View.VISIBLE);
        }
        return view;
    }

    private static void renderAdUi(AQuery aQuery, ImageView imagePoster, NativeUnifiedADData nativeUnifiedADData) {
        // Types 1 and 2 show the poster and fill icon, title and desc. Type 3 fills the
        // three-image title and desc, and type 4 clears the poster and fills title and desc. Any
        // other type leaves the views untouched.
        switch (nativeUnifiedADData.getAdPatternType()) {
            case 1:
            case 2:
                imagePoster.setVisibility(View.VISIBLE);
                aQuery.id(R.id.img_logo).image(nativeUnifiedADData.getIconUrl(), false, true);
                aQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
                aQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
                break;
            case 3:
                aQuery.id(R.id.native_3img_title).text(nativeUnifiedADData.getTitle());
                aQuery.id(R.id.native_3img_desc).text(nativeUnifiedADData.getDesc());
                break;
            case 4:
                aQuery.id(R.id.img_poster).clear();
                aQuery.id(R.id.text_title).text(nativeUnifiedADData.getTitle());
                aQuery.id(R.id.text_desc).text(nativeUnifiedADData.getDesc());
                break;
        }
    }


    static void updateAdAction(TextView tvDownload, NativeUnifiedADData mAdItem) {
        // Sets whatever getButtonText returns, with no empty check.
        tvDownload.setText(mAdItem.getButtonText());
    }
}
