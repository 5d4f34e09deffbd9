/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the "type" extra
 * that showRule sets. init sets up the WebView and the title, then runs one of two loaders that
 * post a form request and load a server page on success or a bundled asset page otherwise. After
 * each page finishes loading, two JavaScript functions in the page are called with the company and
 * app names from string resources. Each loader shows a loading indicator and hides it on error or
 * on completion.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.rxjava.rxlife.RxLife;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.observers.ResourceObserver;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.entity.ApiConfig;
import noval.reader.lfive.entity.ChannelIdConfig;
import noval.reader.lfive.entity.PolicyInfoModel;

import rxhttp.wrapper.param.RxHttp;

/**
 * 隐私政策和用户协议界面
 * <p>
 * ShowPolicy 显示隐私政策
 * ShowUserAgreement 显示用户协议
 */
public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    /**
     * Values for the "type" extra; init treats any value other than ShowPolicy as the user
     * agreement.
     */
    public static final int ShowPolicy = 0;
    public static final int ShowUserAgreement = 1;

    /**
     * Only puts the extra and starts the activity; the page to show is chosen in init.
     */
    public static void showRule(Context context, int type) {
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        int type = getIntent().getIntExtra("type", ShowPolicy);

        // JavaScript must be on for the evaluateJavascript calls in onPageFinished to run the
        // page's setCompany and textModify functions.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String cptName = getString(R.string.companyname);
                // Runs after every finished load, including the asset fallbacks; the returned
                // value is ignored.
                webView.evaluateJavascript("setCompany('" + cptName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
                String appName = getString(R.string.app_name);
                webView.evaluateJavascript("textModify('" + appName + "')", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });

        if (type == ShowPolicy) {
            topBar.setTitle("隐私政策");
            getPolicyInfo();
        } else {
            topBar.setTitle("用户协议");
            getUserRule();
        }
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
    }

    private void getUserRule() {
        showLoading("加载中...");
        // Same endpoint as getPolicyInfo, with a different umengid and a different fallback asset.
        // RxLife.toMain delivers the callbacks on the main thread, where loadUrl must run, and
        // ties the subscription to this activity's lifecycle.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.saeynhn.xiueogg.faouw.UserRule")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(@NonNull PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        // On the success code, the response's page path is appended to
                        // ApiConfig.baseUrl; any other code falls back to the bundled agreement
                        // asset.
                        if (policyInfoModel.getCode() == PolicyInfoModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/user_agreement.html");
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        // A network or parse failure also falls back to the asset, and the
                        // indicator is hidden here because RxJava does not call onComplete after
                        // onError.
                        webView.loadUrl("file:///android_asset/user_agreement.html");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        // Hides the indicator after the single response; onNext has already
                        // started loading the page.
                        hideLoading();
                    }
                });
    }

    private void getPolicyInfo() {
        showLoading("加载中...");
        // The policy request sends the umengid without the suffix the agreement request uses, and
        // it falls back to the privacy asset.
        RxHttp.postForm("api/getPolicyInfo")
                .add("umengid", "com.saeynhn.xiueogg.faouw")
                .add("channelId", ChannelIdConfig.getValue())
                .asClass(PolicyInfoModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<PolicyInfoModel>() {
                    @Override
                    public void onNext(@NonNull PolicyInfoModel policyInfoModel) {
                        System.out.println("onNext: " + policyInfoModel);
                        if (policyInfoModel.getCode() == PolicyInfoModel.SUCCESSCODE) {
                            webView.loadUrl(ApiConfig.baseUrl + policyInfoModel.getObj().getPageUrl());
                        } else {
                            webView.loadUrl("file:///android_asset/privacy_policy.html");
                        }
                    }


                    @Override
                    public void onError(@NonNull Throwable e) {
                        System.out.println("onError: " + e.getMessage());
                        webView.loadUrl("file:///android_asset/privacy_policy.html");
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                        System.out.println("onComplete");
                        hideLoading();
                    }
                });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.privacy_ui;
    }

}
