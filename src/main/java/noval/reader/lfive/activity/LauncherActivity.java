/*
 * Runs the splash screen: it fetches ad settings from the server, sets up the TTAdSdk ad library,
 * may show a splash ad, and then opens MainActivity. init picks one of two config requests. Each
 * request writes its results into the static fields of AdConfig and AdActivity and then calls
 * showMain. showMain waits briefly, starts analytics and ad setup, and then either calls
 * loadSplashAd or goes straight to goToMainActivity. Every path ends in goToMainActivity, which
 * also closes this screen. Both requests share one retry counter, loadCount.
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.ad.TTAdManagerHolder;
import noval.reader.lfive.ad.UIUtils;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.entity.AdConfigModel;

import rxhttp.wrapper.param.RxHttp;

/**
 * 启动页
 */
public class LauncherActivity extends BaseActivity {
    //开屏广告加载超时时间(ms)
    private static final int AD_TIME_OUT = 3500;

    /**
     * Holds the splash ad view. It becomes visible only when an ad has rendered, and
     * goToMainActivity empties it before the activity finishes.
     */
    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These window flags are set before super.onCreate because Android requires window
        // features to be requested before any content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void init() {
        // When an existing task is brought back to the front through this launcher, the app is
        // already running, so the splash flow is skipped and this screen simply closes.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // Resets the shared ad counters and flags in AdActivity, so each cold start begins a new
        // ad session.
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.onlyOneVideo = true;
        // If the stored app id is "1" or no splash code id is stored yet, queryAdMethod requests
        // the full configuration including every ad id. Otherwise initAdConfig requests only the
        // switches, keyed by the stored app id.
        if ("1".equals(AdConfig.getAdAppId()) || TextUtils.isEmpty(AdConfig.getSplashCodeId())) {
            queryAdMethod();
        } else {
            initAdConfig();
        }
    }

    private void initUmeng() {
        // Initializes analytics using the channel string resource. It runs only on the path where
        // ads are enabled.
        UMConfigure.init(this, AdConfig.UmengId, getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the exit transition, so the splash closes without
        // a visible animation.
        overridePendingTransition(0, 0);
    }

    private void showMain() {
        // Without a splash code id no ad can be requested, so ads are turned off for the whole app
        // and not just for this screen.
        if (TextUtils.isEmpty(AdConfig.getSplashCodeId()))
            AdConfig.adDisable = true;
        // Everything below runs 500 ms later on the Handler of the current thread. By then
        // adDisable holds its final value for this launch.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                // If the SDK was already set up earlier in this process, it is not initialized
                // again and the splash decision is made at once.
                if (TTAdSdk.isInitSuccess()) {
                    Log.i("广告TAG", "初始化成功1");
                    if (AdConfig.isShowSplashAd) {
                        loadSplashAd();
                    } else {
                        goToMainActivity();
                    }
                } else {
                    TTAdManagerHolder.init(new TTAdSdk.InitCallback() {
                        @Override
                        public void success() {
                            Log.i("广告TAG", "初始化成功");
                            if (AdConfig.isShowSplashAd) {
                                loadSplashAd();
                            } else {
                                // goToMainActivity starts an activity and changes views, so it is
                                // posted to the UI thread with runOnUiThread.
                                LauncherActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        goToMainActivity();
                                    }
                                });
                            }
                        }

                        @Override
                        public void fail(int code, String msg) {
                            Log.i("广告TAG", "初始化失败");
                            // A failed SDK setup turns off ads for the rest of the session, and
                            // the user goes straight to the main screen.
                            AdConfig.adDisable = true;
                            LauncherActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }
                    });
                }
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    /**
     * Counts attempts across retries of whichever config request is running. Trace: error 1 sets
     * it 1→2 and retries, error 2 sets it 2→3 and retries, and error 3 finds 3>2 and moves on.
     * That makes at most three requests before showMain.
     */
    private int loadCount = 1;

    private void queryAdMethod() {
        // Requests the configuration with a fixed key. The reply is delivered on the main thread
        // and is tied to this activity's lifecycle through RxLife.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "com.saeynhn.xiueogg.faouw")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        // Only a reply with code 200 that carries a map can set ad ids. Any other
                        // reply only updates adDisable from closeAd.
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                // Each ad slot id comes from its own map entry. A missing entry
                                // stores null, and a null splash id is later caught by the isEmpty
                                // check in showMain.
                                AdConfig.setAdAppId(map.get("appName"));
                                AdConfig.setSplashCodeId(map.get("huawei"));
                                AdConfig.setVideoCodeId(map.get("vivo"));
                                AdConfig.setDialogCodeId(map.get("xiaomi"));
                                AdConfig.setBannerCodeId(map.get("oppo"));
                                AdConfig.setFeedCodeId(map.get("three"));
                                // Here closeAd can only turn ads off. It never sets adDisable back
                                // to false.
                                if (adConfigModel.getCloseAd() == 1)
                                    AdConfig.adDisable = true;
                                // The vacation value from the server is the default. An adMode
                                // entry of "1" to "5" replaces it, and any other adMode, or none,
                                // keeps the server value.
                                AdConfig.vacation = adConfigModel.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode))
                                    AdConfig.vacation = 1;
                                else if ("2".equals(adMode))
                                    AdConfig.vacation = 2;
                                else if ("3".equals(adMode))
                                    AdConfig.vacation = 3;
                                else if ("4".equals(adMode))
                                    AdConfig.vacation = 4;
                                else if ("5".equals(adMode))
                                    AdConfig.vacation = 5;
                                String delay = map.get("adDelay");
                                if (!TextUtils.isEmpty(delay)) {
                                    try {
                                        // adDelay is given in minutes and is stored in
                                        // milliseconds. For example, "5" becomes 5*60*1000 =
                                        // 300000. If the text is not a number, AdDelay keeps its
                                        // previous value.
                                        AdActivity.AdDelay = Integer.parseInt(delay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // The splash ad is shown unless a "zol" entry is present or
                                // vacation is 3. In those two cases it is hidden when
                                // AdConfig.isHuawei() returns true.
                                if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.vacation == 3) {
                                    if (AdConfig.isHuawei())
                                        AdConfig.isShowSplashAd = false;
                                    else
                                        AdConfig.isShowSplashAd = true;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // With no map, adDisable is set directly from closeAd. This can
                                // switch it back to false.
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        // Whichever branch ran above, the flow continues to showMain.
                        showMain();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // A failed request is retried until loadCount passes 2. After that the app
                        // continues with the settings already stored.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initAdConfig() {
        // Uses the app id stored in AdConfig as the lookup key. It refreshes only the switches,
        // delay and splash flag, and keeps the stored ad ids.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(LauncherActivity.this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel adConfigModel) {
                        if (adConfigModel.getCode() == 200) {
                            Map<String, String> map = adConfigModel.getObj();
                            if (map != null) {
                                // Ads are turned off when status is "0" and the entry named by
                                // this build's channel string equals "1.1", ignoring case.
                                if ("0".equals(map.get("status")) && "1.1".equalsIgnoreCase(map.get(getString(R.string.channel))))
                                    AdConfig.adDisable = true;
                                if (adConfigModel.getCloseAd() == 1)
                                    AdConfig.adDisable = true;
                                // From this point the vacation, adDelay and splash-flag handling
                                // is the same as in queryAdMethod.
                                AdConfig.vacation = adConfigModel.getVacation();
                                String adMode = map.get("adMode");
                                if ("1".equals(adMode))
                                    AdConfig.vacation = 1;
                                else if ("2".equals(adMode))
                                    AdConfig.vacation = 2;
                                else if ("3".equals(adMode))
                                    AdConfig.vacation = 3;
                                else if ("4".equals(adMode))
                                    AdConfig.vacation = 4;
                                else if ("5".equals(adMode))
                                    AdConfig.vacation = 5;
                                String delay = map.get("adDelay");
                                if (!TextUtils.isEmpty(delay)) {
                                    try {
                                        AdActivity.AdDelay = Integer.parseInt(delay) * 60 * 1000;
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }
                                if (!TextUtils.isEmpty(map.get("zol")) || AdConfig.vacation == 3) {
                                    if (AdConfig.isHuawei())
                                        AdConfig.isShowSplashAd = false;
                                    else
                                        AdConfig.isShowSplashAd = true;
                                } else {
                                    AdConfig.isShowSplashAd = true;
                                }
                            } else {
                                // As in queryAdMethod, a reply without a map sets adDisable from
                                // closeAd alone, either true or false.
                                AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = adConfigModel.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // Uses the same loadCount as queryAdMethod, so this path also makes at
                        // most three attempts.
                        if (loadCount > 2) {
                            showMain();
                        } else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Requests one splash ad sized to the full screen and waits up to AD_TIME_OUT (3500 ms). A
     * load failure, a render failure or the ad closing each lead to goToMainActivity.
     */
    final void loadSplashAd() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        //宽高
        int width = UIUtils.getScreenWidthInPx(this);
        int height = UIUtils.getScreenHeight(this);
        float widthDpi = UIUtils.getScreenWidthDp(this);
        float heightDpi = UIUtils.px2dip(this, height);
        //step1:创建TTAdNative对象,用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        //广告位id
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(widthDpi, heightDpi)
                .setImageAcceptedSize(width, height)
                .build();
        //step3:请求广告,调用开屏广告异步请求接口,对请求回调的广告作渲染处理
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // A load failure, including a timeout reported by the SDK, sends the user straight to
            // the main screen.
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // With a null ad no view is attached and no listener is set.
                if (ad == null) {
                    return;
                }
                // The container stays hidden until there is an ad to show, so the launcher layout
                // appears without a blank area.
                mSplashContainer.setVisibility(View.VISIBLE);
                //把SplashView添加到ViewGroup中
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd ad) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd ad, int closeType) {
                        // Closing the ad, whatever closeType is given, is the normal way out of a
                        // shown splash.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError code) {
                goToMainActivity();
            }

            // Nothing is shown on load alone. The ad is displayed only in onSplashRenderSuccess.
            @Override
            public void onSplashLoadSuccess() {
            }
        }, AD_TIME_OUT);
    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        // The main screen is started before this one finishes. Removing the splash views first
        // detaches the ad before the activity goes away.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        if (mSplashContainer != null) {
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}
