/*
 * Runs Lua scripts as activities and, when the main script is present, shows interstitial ads
 * after a splash screen. onCreate launches SplashActivity2 for a result and starts loading two ads
 * at once: a unified interstitial through MSdkUtil2 and a full-screen video through MSdkUtil. The
 * load callbacks write the shared static flag mLoadSuccess and keep the loaded video ad. When the
 * splash returns result code 2007, showInterstitialFullAd shows whichever ads are ready. The two
 * newActivity overloads resolve a script path to a .lua file and start a LuaActivity, or a
 * LuaActivityX in its own document task.
 */
package com.pelvedor;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pelvedor.ad.bytedance.util.MSdkUtil;
import com.pelvedor.ad.gdt_union.util.MSdkUtil2;
import com.pelvedor.azure.R;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.interstitial2.UnifiedInterstitialMediaListener;
import com.qq.e.comm.listeners.NegativeFeedbackListener;
import com.qq.e.comm.pi.AdData;
import com.qq.e.comm.util.AdError;

import java.io.File;
import java.io.FileNotFoundException;

public class LuaActivity extends com.androlua.LuaActivity {
    private static final String TAG = "LuaActivity";
    private TTAdNative mTTAdNative;
    private String mS2sBiddingToken;
    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mFullScreenVideoAdInteractionListener;
    private TTAdNative.FullScreenVideoAdListener mFullScreenVideoListener;
    private UnifiedInterstitialADListener mUnifiedInterstitialADListener;
    private UnifiedInterstitialMediaListener mUnifiedInterstitialMediaListener;
    private TTFullScreenVideoAd mTTFullScreenVideoAd;
    /**
     * Static, so every instance shares it and getInterstitialAdStatus can read it without an
     * instance; callbacks from both ad networks write it, so the last one to run decides its
     * value.
     */
    private static boolean mLoadSuccess;
    private UnifiedInterstitialAD mInterstitialAD;
    /**
     * Result code the splash must return for ads to be shown; any other code shows nothing.
     */
    private int splashResults = 2007;
    private boolean isRenderFail;
    private NegativeFeedbackListener mNegativeFeedbackListener;
    private String fullscreenAdId = "YOUR_FULLSCREEN_AD_ID";
    private Context context;
    private boolean mIsLoadedAndShow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppTheme);
        Intent launchIntent = new Intent(this, SplashActivity2.class);
        context = this;
        // The launcher is registered in onCreate, before the activity is started, and its callback
        // runs when SplashActivity2 finishes.
        ActivityResultLauncher<Intent> splashLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    int resultCode = result.getResultCode();
                    if (resultCode == splashResults) {
                        mIsLoadedAndShow = true;
                        showInterstitialFullAd();
                    }
                });
        // When mainFileStatus is false, neither the splash nor any ad load happens, so
        // showInterstitialFullAd can never run.
        if (mainFileStatus) {
            splashLauncher.launch(launchIntent);
            // Loading starts right after the splash is launched, so the ads load while the splash
            // is on screen.
            initInterstitialFullAd();
        }
    }

    /**
     * Formats the player state as, for example, {state:1,duration:15000,position:3000}, and
     * returns null for a null player.
     */
    private String getVideoInfo(AdData.VideoPlayer player) {
        if (player != null) {
            StringBuilder sb = new StringBuilder();
            sb.append("{state:");
            sb.append(player.getVideoState());
            sb.append(",duration:");
            sb.append(player.getDuration());
            sb.append(",position:");
            sb.append(player.getCurrentPosition());
            sb.append("}");
            return sb.toString();
        }
        return null;
    }

    /**
     * Builds the full-screen video callbacks; it must run before MSdkUtil.loadInterstitialFullAd,
     * which receives mFullScreenVideoListener.
     */
    private void initListeners() {
        mFullScreenVideoListener = new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Log.d(TAG, "InterstitialFull onError code = " + code + " msg = " + msg);
                // An error from this network clears the shared flag even if the unified
                // interstitial has already loaded.
                mLoadSuccess = false;
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoLoaded");
                // The ad is kept so showInterstitialFullAd can show it; the no-argument cached
                // callback sets the flag but leaves the stored ad unchanged.
                mTTFullScreenVideoAd = ad;
                mLoadSuccess = true;
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mLoadSuccess = true;
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(TAG, "InterstitialFull onFullScreenVideoCached");
                mTTFullScreenVideoAd = ad;
                mLoadSuccess = true;
            }
        };

        mFullScreenVideoAdInteractionListener = new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(TAG, "InterstitialFull onAdShow");
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(TAG, "InterstitialFull onAdVideoBarClick");
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "InterstitialFull onAdClose");
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(TAG, "InterstitialFull onSkippedVideo");
            }
        };
    }

    /**
     * Builds the unified interstitial callbacks; it must run before MSdkUtil2.getInterstitialAD
     * receives them.
     */
    private void initListeners2() {
        mNegativeFeedbackListener = () -> {

        };
        mUnifiedInterstitialADListener = new UnifiedInterstitialADListener() {

            @Override
            public void onADReceive() {
                // mInterstitialAD is assigned before loadAD is called, so it is already set by the
                // time this callback runs.
                Log.d(TAG, "onADReceive eCPMLevel = " + mInterstitialAD.getECPMLevel()
                        + ", ECPM: " + mInterstitialAD.getECPM()
                        + ", videoduration=" + mInterstitialAD.getVideoDuration()
                        + ", testExtraInfo:" + mInterstitialAD.getExtraInfo().get("mp")
                        + ", request_id:" + mInterstitialAD.getExtraInfo().get("request_id")
                );
                mLoadSuccess = true;
            }

            @Override
            public void onVideoCached() {
                mLoadSuccess = true;
            }

            @Override
            public void onNoAD(AdError error) {
                mLoadSuccess = false;
            }

            @Override
            public void onADOpened() {
                Log.d(TAG, "InterstitialFull onADOpened");
            }

            @Override
            public void onADExposure() {
                Log.d(TAG, "InterstitialFull onADExposure");
            }

            @Override
            public void onADClicked() {
                Log.d(TAG, "InterstitialFull onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.d(TAG, "InterstitialFull onADLeftApplication");
            }

            @Override
            public void onADClosed() {
                Log.d(TAG, "InterstitialFull onADClosed");
            }

            @Override
            public void onRenderSuccess() {
                Log.d(TAG, "InterstitialFull onRenderSuccess");
            }

            @Override
            public void onRenderFail() {
                // A render failure blocks show() for the rest of this activity's life, since
                // isRenderFail is never reset.
                isRenderFail = true;
            }
        };
        mUnifiedInterstitialMediaListener = new UnifiedInterstitialMediaListener() {
            @Override
            public void onVideoInit() {
                Log.d(TAG, "InterstitialFull onVideoInit");
            }

            @Override
            public void onVideoLoading() {
                Log.d(TAG, "InterstitialFull onVideoLoading");
            }

            @Override
            public void onVideoReady(long videoDuration) {
                Log.d(TAG, "InterstitialFull onVideoReady");
            }

            @Override
            public void onVideoStart() {
                Log.d(TAG, "InterstitialFull onVideoPageOpen");
            }

            @Override
            public void onVideoPause() {
            }

            @Override
            public void onVideoComplete() {
                Log.d(TAG, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onVideoError(AdError error) {
                Log.d(TAG, "InterstitialFull onVideoError");
            }

            @Override
            public void onVideoPageOpen() {
                Log.d(TAG, "InterstitialFull onVideoPageOpen");
            }

            @Override
            public void onVideoPageClose() {
                Log.d(TAG, "InterstitialFull onVideoPageClose");
            }
        };
    }

    /**
     * The order matters: each listener set must exist before it is handed to its SDK helper. The
     * flag is set to true up front and stays true until a load callback reports a failure.
     */
    private void initInterstitialFullAd() {
        initListeners();
        // Picks one placement id at random from the unified_interstitial_value array.
        String posId = RandomStr(context.getResources().getStringArray(R.array.unified_interstitial_value));
        mLoadSuccess = true;
        initListeners2();
        mInterstitialAD = MSdkUtil2.getInterstitialAD(this, posId, mUnifiedInterstitialADListener, mUnifiedInterstitialMediaListener, mNegativeFeedbackListener);
        mInterstitialAD.loadAD();
        mTTAdNative = MSdkUtil.loadInterstitialFullAd(getContext(), fullscreenAdId, mFullScreenVideoListener);
    }

    /**
     * Math.random() is in [0,1), so the index runs from 0 to length-1; for example, 0.74 with 3
     * entries gives (int)2.22 = 2. An empty array throws ArrayIndexOutOfBoundsException.
     */
    private String RandomStr(String[] strs) {
        return strs[(int) (Math.random() * strs.length)];
    }

    private void showInterstitialFullAd() {
        // The unified interstitial is shown only if the shared flag is set, the ad is still valid
        // and it has not failed to render.
        if (mLoadSuccess && mInterstitialAD != null && mInterstitialAD.isValid() && !isRenderFail) {
            mInterstitialAD.show();
        }
        // The video ad is checked on its own, whenever one has been loaded, so both show calls can
        // run in one pass.
        if (mTTFullScreenVideoAd != null) {
            mTTFullScreenVideoAd.setFullScreenVideoAdInteractionListener(mFullScreenVideoAdInteractionListener);
            mTTFullScreenVideoAd.showFullScreenVideoAd(this);
        }
    }

    /**
     * Reports the shared flag, whose value comes from whichever ad callback ran last.
     */
    public static boolean getInterstitialAdStatus() {
        return mLoadSuccess;
    }

    @Override
    protected void onActivityResult(int req, int res, Intent data) {
        // The parent hands the splash result to the launcher registered in onCreate, which shows
        // the ads.
        if (res == splashResults) {
            super.onActivityResult(req, res, data);
            return;
        }
        super.onActivityResult(req, res, data);
    }

    /**
     * A path not starting with '/' is taken relative to luaDir. A directory that holds main.lua
     * resolves to that file, and an existing plain file is kept as is; otherwise .lua is appended
     * unless the path already ends with it. For example, "game" with luaDir/game/main.lua present
     * becomes luaDir/game/main.lua, and "tool" with no such file or directory becomes
     * luaDir/tool.lua.
     */
    @Override
    public void newActivity(int req, String path, Object[] arg, boolean newDocument) throws FileNotFoundException {
        Intent intent = new Intent(this, LuaActivity.class);
        if (newDocument) {
            intent = new Intent(this, LuaActivityX.class);
        }
        // The extra holds the path as given, before it is resolved.
        intent.putExtra("name", path);
        // An empty path throws StringIndexOutOfBoundsException here.
        if (path.charAt(0) != '/') {
            path = luaDir + "/" + path;
        }
        File file = new File(path);
        if (file.isDirectory() && new File(path + "/main.lua").exists())
            path = path + "/main.lua";
        else if (!file.isDirectory() && file.exists()) {
        } else if (!path.endsWith(".lua"))
            path = path + ".lua";

        // The check runs after resolution, so the exception carries the final path.
        if (!new File(path).exists())
            throw new FileNotFoundException(path);
        // New-document launches get their own entry in recents, and MULTIPLE_TASK allows several
        // such entries at once; below Lollipop these flags are skipped.
        if (newDocument && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        intent.setData(Uri.parse("file://" + path));
        if (arg != null) {
            intent.putExtra("arg", arg);
        }
        // Document launches use startActivity, so no result comes back for req.
        if (newDocument)
            startActivity(intent);
        else
            startActivityForResult(intent, req);
    }

    /**
     * Resolves the path the same way as the overload above, then applies the in and out transition
     * animations.
     */
    @Override
    public void newActivity(int req, String path, int in, int out, Object[] arg, boolean newDocument) throws FileNotFoundException {
        Intent intent = new Intent(this, LuaActivity.class);
        if (newDocument) {
            intent = new Intent(this, LuaActivityX.class);
        }
        intent.putExtra("name", path);
        if (path.charAt(0) != '/') {
            path = luaDir + "/" + path;
        }
        File file = new File(path);
        if (file.isDirectory() && new File(path + "/main.lua").exists())
            path = path + "/main.lua";
        else if (!file.isDirectory() && file.exists()) {
        } else if (!path.endsWith(".lua"))
            path = path + ".lua";

        if (!new File(path).exists())
            throw new FileNotFoundException(path);
        intent.setData(Uri.parse("file://" + path));
        if (newDocument && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        }
        if (arg != null) {
            intent.putExtra("arg", arg);
        }
        if (newDocument)
            startActivity(intent);
        else
            startActivityForResult(intent, req);
        // This has to come right after the start call for the animations to apply to that launch.
        overridePendingTransition(in, out);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mInterstitialAD is still null if initInterstitialFullAd never ran, which is the case
        // when mainFileStatus was false.
        if (mInterstitialAD != null) {
            mInterstitialAD.destroy();
        }
    }
}
