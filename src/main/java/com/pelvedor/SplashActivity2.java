/*
 * Shows the same full-screen splash as SplashActivity, with two ad paths: initAd2 loads through
 * MSdkUtil with the CSJSplashAd listeners, and initAd gets a bidding token and fetches a SplashAD
 * through MSdkUtil2 into mSplashContainer. onCreate picks one ad unit id at random from the
 * splash_ad_value string array, which getPosId returns. It then schedules initAd2 after a delay.
 * Load or render failure, ad close, and a SplashAD click, dismissal or no-ad result each call
 * startMainActivity2, which sets result 2007 and finishes. With ads turned off the activity
 * finishes at once.
 */
package com.pelvedor;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androlua.LuaApplication;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.pelvedor.ad.bytedance.util.MSdkUtil;
import com.pelvedor.ad.bytedance.util.UIUtils;
import com.pelvedor.ad.gdt_union.util.MSdkUtil2;
import com.pelvedor.ad.gdt_union.util.S2SBiddingUtils;
import com.pelvedor.azure.R;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.pelvavo.azure.util.AdUtil;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;

public class SplashActivity2 extends BaseActivity2 {
	private static final String TAG = "SplashActivity";
	public LuaApplication app;

	public boolean isUpdata;
	public boolean isVersionChanged;
	public String mOldVersionName;
	public String mVersionName;
	public long mLastTime;
	public long mOldLastTime;

	/**
	 * Holds this activity so that loadSplashAd and initAd can pass it where a Context is needed.
	 */
	private Context context;

	private final static int REQUEST_CODE = 1024;

	private String luaMdDir;
	private String localDir;
	public static long getCurrentTime() {
		return System.currentTimeMillis() / 1000;
	}

    private TextView tv_id;
	private MaterialAlertDialogBuilder permission_dlg;

    private FrameLayout mSplashContainer;
    private SplashAD mSplashAD;

    private TTAdNative.CSJSplashAdListener mCSJSplashAdListener;
    private CSJSplashAd mCsjSplashAd;
    private CSJSplashAd.SplashAdListener mCSJSplashInteractionListener;

    private boolean splashChecked;

    private int colorBackground;

    private TTAdNative mTTAdNative;
    private String mAdUnitId;
    private String gdtUnitID;
    /**
     * Filled from the splash_ad_value array in onCreate; RandomStr picks gdtUnitID from it.
     */
    String[] gdtUnitIDs;

    private boolean splashLoadedStatus;
    private int minSplashTimeWhenNoAD = 2000;
    private long fetchSplashADTime = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);
        context = this;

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
        // The fallback 0xff00ff is used when the theme has no colorBackground; the TypedArray is
        // recycled right after and must not be read again.
        colorBackground = ta.getColor(0, 0xff00ff);
        ta.recycle();

        hideBlackBar(this);

        mAdUnitId = "YOUR_CSJ_SPLASH_AD_UNIT_ID";
        // An empty splash_ad_value array makes RandomStr throw, so it needs at least one entry;
        // the fallback below applies only when the picked entry is null.
        gdtUnitIDs = getResources().getStringArray(R.array.splash_ad_value);
        gdtUnitID = RandomStr(gdtUnitIDs);
        if (gdtUnitID == null){
            // 默认广告位 ID
            gdtUnitID = "YOUR_GDT_SPLASH_AD_UNIT_ID";
        }

        // 检测用户设置，是否隐藏启动广告
        if (AdUtil.isSplashAdShow(SplashActivity2.this)) {
            splashChecked = true;
        } else {
            splashChecked = false;
            // Hiding the container keeps any ad content out of view while the activity finishes
            // just below.
            mSplashContainer.setVisibility(View.INVISIBLE);
        }

		// Only the path through initAd2 is scheduled, and it is skipped once the activity is
		// finishing. initAd is not called from this class.
		new Handler().postDelayed(() ->
		{
            if (!isFinishing()) initAd2();
		}, 1000);

        // 不显示开屏广告时直接结束
        if (!splashChecked) {
            // Finishing here makes the delayed runnable see isFinishing() as true, so initAd2
            // never runs when ads are off.
            startMainActivity2();
        }


	}

    /**
     * Math.random() is in [0, 1), so the index is always in [0, length - 1]: with 3 entries, 0.7
     * gives (int) 2.1 = 2. Each entry is about equally likely. A null array throws
     * NullPointerException and an empty one ArrayIndexOutOfBoundsException.
     */
    public static String RandomStr(String[] arr){
        int index = (int)(Math.random()*arr.length);
        return arr[index];
    }

    @Override
    protected String getPosId() {
        return this.gdtUnitID;
    }

    /**
     * initListener must run first, because loadSplashAd hands mCSJSplashAdListener to the SDK; no
     * initAdLoader step runs here, unlike in SplashActivity.
     */
    public void initAd2(){
        initListener();
        loadSplashAd();
    }

    /**
     * Requests a bidding token for gdtUnitID and then builds a SplashAD for the same id.
     * getSplashAd reads mS2sBiddingToken as it stands at that moment, so it carries the new token
     * only if onSuccess has already run. Load params for the "splash" slot are then set, and
     * fetchAndShowIn fetches the ad and shows it inside mSplashContainer.
     */
    public void initAd(){
        //优量汇
        //获取s2sBiddingToken
        S2SBiddingUtils.requestBiddingToken(gdtUnitID, new S2SBiddingUtils.RequestTokenCallBack() {
            @Override
            public void onSuccess(String bidToken) {
                //请求s2sToken成功
                //将请求token保存，传给实例化广告方法
                mS2sBiddingToken = bidToken;
            }
        });
        //初始化广告对象
        mSplashAD = MSdkUtil2.getSplashAd(context, gdtUnitID, 3000,
                mS2sBiddingToken, new SplashADListener() {
                    //广告被点击
                    @Override
                    public void onADClicked() {
                        Log.e(TAG, "onADClicked");
                        // A click ends the splash right away; on the CSJSplashAd path a click is
                        // only logged.
                        startMainActivity2();
                    }

                    //广告展示结束
                    @Override
                    public void onADDismissed() {
                        Log.e(TAG, "onADDismissed");
                        startMainActivity2();
                    }

                    //广告展示曝光
                    @Override
                    public void onADExposure() {
                        Log.e(TAG, "onADExposure");
                    }

                    //广告展示
                    @Override
                    public void onADPresent() {
                        Log.e(TAG, "onADPresent");
                    }

                    //广告加载成功
                    @Override
                    public void onADLoaded(long expireTimestamp) {
                        Log.e(TAG, "onADLoaded");
                        // Once an ad has loaded, the logo text is hidden and the container is made
                        // visible to show the ad.
                        tv_id.setVisibility(View.GONE);
                        mSplashContainer.setVisibility(View.VISIBLE);
                    }

                    //广告加载失败
                    @Override
                    public void onNoAD(AdError adError) {
                        Log.e(TAG, String.format("AdError:%s", adError.getErrorCode() + adError.getErrorMsg()));
                        // No ad to show also ends the splash, so the user is never left waiting on
                        // an empty screen.
                        startMainActivity2();
                    }

                    //广告倒计时
                    @Override
                    public void onADTick(long millisUntilExpire) {
                        Log.e(TAG, "onADTick");
                    }

                });
        //设置广告加载参数
        mSplashAD.setLoadAdParams(AdUtil.getLoadAdParams("splash"));
        mSplashAD.fetchAndShowIn(mSplashContainer);
    }

    /**
     * Measures the screen through UIUtils in both dp and px, then passes those values with
     * mAdUnitId and mCSJSplashAdListener to MSdkUtil.loadSplashAd, keeping the returned
     * TTAdNative.
     */
    public void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);

        // 获取开屏广告view的布局参数
        float deviceWidthDp = UIUtils.getScreenWidthDp(context);
        int deviceWidthPx = UIUtils.getScreenWidthInPx(context);
        int deviceHeightPx = UIUtils.getScreenHeight(context);
        float deviceHeightDp = UIUtils.px2dip(context, deviceHeightPx);

        // 加载开屏广告
        mTTAdNative = MSdkUtil.loadSplashAd(SplashActivity2.this, mAdUnitId, deviceWidthDp, deviceHeightDp, deviceWidthPx, deviceHeightPx, mCSJSplashAdListener);
    }

    @Override
	public void initListener() {
        mCSJSplashAdListener = new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash render success");
                mCsjSplashAd = ad;
                // mCSJSplashInteractionListener was assigned further down in the same initListener
                // call, which finished long before any render callback can arrive.
                ad.setSplashAdListener(mCSJSplashInteractionListener);
                //获取SplashView
                View splashView = ad.getSplashView();
                //把SplashView 添加到ViewGroup中
                UIUtils.removeFromParent(splashView);
                mSplashContainer.removeAllViews();
                // The ad view was detached from any old parent first, because addView throws
                // IllegalStateException for a view that still has one; clearing the container
                // leaves this ad as its only child.
                mSplashContainer.addView(splashView);
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                Log.d(TAG, "splash load success");
                tv_id.setVisibility(View.GONE);
            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                // Set true on either failure path. Nothing reads it.
                if (splashLoadedStatus == false) {
                    splashLoadedStatus = true;
                }
                Log.d(TAG,"splash load fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                // The short toast shows the SDK error code and message to the user just before the
                // activity finishes.
                Toast.makeText(SplashActivity2.this, "splash load fail" + error.getCode() + ", errMsg: " + error.getMsg(), Toast.LENGTH_SHORT).show();
                startMainActivity2();
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // As with a load failure, the error is shown in a toast and then the splash ends.
                Toast.makeText(SplashActivity2.this, "splash render fail" + error.getCode() + ", errMsg: " + error.getMsg(), Toast.LENGTH_SHORT).show();
                Log.d(TAG,"splash render fail, errCode: " + error.getCode() + ", errMsg: " + error.getMsg());
                if (splashLoadedStatus == false) {
                    splashLoadedStatus = true;
                }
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
	}

	public void startMainActivity2(){
		// The result code is set before finish() so it goes back with this activity's finish; the
		// method starts no activity itself.
		setResult(2007);
		this.finish();
	}

    /**
     * Reads splashAdNotchAdaptation from the private "com.pelvedor.azure" preferences, with "true"
     * as the default when the key is absent.
     */
    private void getSplashAdSettings(){
        SharedPreferences read_sp = this.getSharedPreferences("com.pelvedor.azure", MODE_PRIVATE);
        String notchAdaptation = read_sp.getString("splashAdNotchAdaptation", "true");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes every key press, Back included, so the splash ends only through
        // startMainActivity2.
        return true;
    }
}
