/*
 * Shows a full-screen splash screen with a logo and, when the user setting allows it, a splash ad
 * loaded through MSdkUtil and placed in mSplashContainer. onCreate sets up the window, fonts and
 * theme color, then schedules initAd, which builds both ad listeners before loadSplashAd hands the
 * load listener to the SDK. The load listener swaps the rendered ad view into the container. A
 * load failure, a render failure or an ad close each call startMainActivity2, which sets result
 * 2007 and finishes. When ads are turned off the activity finishes at once.
 */
package com.pelvedor;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.androlua.LuaApplication;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelvedor.ad.bytedance.util.MSdkUtil;
import com.pelvedor.ad.bytedance.util.UIUtils;
import com.pelvedor.azure.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvavo.azure.util.AdUtil;

public class SplashActivity extends BaseActivity {
	private static final String TAG = "SplashActivity";
	public LuaApplication app;

	public boolean isUpdata;
	public boolean isVersionChanged;
	public String mOldVersionName;
	public String mVersionName;
	public long mLastTime;
	public long mOldLastTime;

	private final static int REQUEST_CODE = 1024;

	private String luaMdDir;
	private String localDir;
	/**
	 * Whole seconds since the Unix epoch; the integer division drops the remainder, so 1,700,999
	 * ms gives 1,700.
	 */
	public static long getCurrentTime() {
		return System.currentTimeMillis() / 1000;
	}

    private TextView tv_id;
	private MaterialAlertDialogBuilder permission_dlg;
	
    private FrameLayout mSplashContainer;
    private boolean splashChecked;

    private int colorBackground;

    private TTAdNative mTTAdNative;
    private String mAdUnitId;
    private String gdtUnitID;
    /**
     * Both listeners stay null until initListener runs; mCSJSplashAdListener goes to the SDK in
     * loadSplashAd, and the render-success callback attaches mCSJSplashInteractionListener to the
     * ad.
     */
    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;

    /**
     * Assigned only once an ad renders; it stays null otherwise, which onDestroy checks before
     * releasing anything.
     */
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

	@Override
	public void initAdLoader() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

        mSplashContainer = findViewById(R.id.splash_container);

        //设置来消除黑边
        getWindow().getDecorView().setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Typeface tf = Typeface.createFromAsset(getAssets(), "res/fonts/font.ttf");
        tv_id = findViewById(R.id.logo_tv);
        TextView tv_sub = findViewById(R.id.logo_sub_tv);
        tv_id.setTypeface(tf);
        tv_sub.setTypeface(tf);

        // 获取主题背景色
        TypedArray ta = this.getTheme().obtainStyledAttributes(new int[]{android.R.attr.colorBackground});
        // The fallback 0xff00ff is returned when the theme does not define colorBackground; the
        // TypedArray is recycled right after and must not be read again.
        colorBackground = ta.getColor(0, 0xff00ff);
        ta.recycle();

        hideBlackBar(this);
        mAdUnitId = "YOUR_CSJ_SPLASH_AD_UNIT_ID";
        gdtUnitID = "";

        // 检测用户设置，是否隐藏启动广告
        if (AdUtil.isSplashAdShow(SplashActivity.this)) {
            splashChecked = true;
        } else {
            splashChecked = false;
            // Hiding the container keeps any ad content out of view while the activity finishes
            // just below.
            mSplashContainer.setVisibility(View.INVISIBLE);
        }

		// Ad loading runs on the main thread 1000 ms after onCreate, unless the activity is
		// finishing by then. The listeners it builds do not exist before then.
		new Handler().postDelayed(() ->
		{
            if (!isFinishing()) initAd();
		}, 1000);

        // 不显示开屏广告时直接结束
        if (!splashChecked) {
            // Finishing here makes the delayed runnable see isFinishing() as true, so no ad
            // request is made when ads are off.
            startMainActivity2();
        }


	}

    /**
     * Order matters: loadSplashAd passes mCSJSplashAdListener to the SDK, so initListener must
     * have assigned it first or the SDK would get null.
     */
    public void initAd() {
        initListener();
        initAdLoader();
        loadSplashAd();
    }

	public void loadSplashAd() {
        float deviceWidthDp = UIUtils.getScreenWidthDp(this);
        int deviceWidthPx = UIUtils.getScreenWidthInPx(this);
        int deviceHeightPx = UIUtils.getScreenHeight(this);
        float deviceHeightDp = UIUtils.px2dip(this, deviceHeightPx);
        // Screen width and height go to the SDK both in dp and in px; the height in dp is
        // converted from the pixel height. The returned TTAdNative is kept in mTTAdNative.
        mTTAdNative = MSdkUtil.loadSplashAd(this, mAdUnitId, deviceWidthDp, deviceHeightDp, deviceWidthPx, deviceHeightPx, mCSJSplashAdListener);
	}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key press, Back included, so the splash ends only through
        // startMainActivity2.
        return true;
    }

	@Override
	public void initListener() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash render success");
                mCsjSplashAd = ad;
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                //获取SplashView
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                UIUtils.removeFromParent(splashView);
                // The ad view was detached from any old parent first, because addView throws
                // IllegalStateException for a view that still has one; clearing the container
                // leaves this ad as its only child.
                mSplashContainer.removeAllViews();
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash load success");
                // Load success only hides the logo text; the ad view itself is added in
                // onSplashRenderSuccess.
                tv_id.setVisibility(View.GONE);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                Log.d(TAG,"splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                startMainActivity2();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                Log.d(TAG,"splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                startMainActivity2();
            }
        };

        mCSJSplashInteractionListener = new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd ad) {
                Log.d(TAG,"splash show");
            }

            @Override
            public void onSplashAdClick(CSJSplashAd ad) {
                Log.d(TAG,"splash click");
            }

            @Override
            public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                Log.d(TAG,"splash close");
                // closeType is not checked, so any kind of close ends the splash.
                startMainActivity2();
            }
        };
	}

    /**
     * On API 28 and newer, sets the cutout mode to ALWAYS so the window also draws into the
     * display cutout; older versions keep their default.
     */
    private static void hideBlackBar(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {//刘海屏全屏显示FLAG
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            activity.getWindow().setAttributes(lp);
        }
    }

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Both the ad and its mediation manager can be null, so each is checked before destroy().
        if (mCsjSplashAd != null) {
            if (mCsjSplashAd.getMediationManager() != null) {
                mCsjSplashAd.getMediationManager().destroy();
            }
        }
	}

	/**
	 * The result code is set before finish() so it goes back with this activity's finish; the
	 * method starts no activity itself.
	 */
	public void startMainActivity2(){
		setResult(2007);
		this.finish();
	}

}
