/*
 * Exercises the 我的 tab (page 4 of MainActivity) and the screens reached from it. These are
 * PrivacyActivity's policy pages in a WebView, the feedback form, the recommendation switch (read
 * back through its icon resource), and AboutActivity. Each test first turns ads off and makes sure
 * the shared config server is running, so screens that ask for policy info get an answer. Taps are
 * followed by a settle of the main looper, because the clicked handlers post work whose results
 * the next assertion reads.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.io.IOException;

import noval.reader.lfive.activity.AboutActivity;
import noval.reader.lfive.activity.PrivacyActivity;
import noval.reader.lfive.activity.SettingActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.entity.ApiConfig;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rxhttp.wrapper.param.RxHttp;

/** 我的: policy pages, feedback, the personalised-recommendation switch, about. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {

    /**
     * Runs before every test; Screens.server() creates the server only while its static field is
     * still null and afterwards returns the same instance.
     */
    @Before
    public void adsOff() throws Exception {
        AdConfig.adDisable = true;
        Screens.server();
    }

    /**
     * settle idles the main looper in eight 50 ms steps with short sleeps between them, so the
     * click's posted and background work has finished before the caller asserts.
     */
    private static void tap(View v) {
        v.performClick();
        Screens.settle();
    }

    /** The page PrivacyActivity loads; checks its title and that the loading tip goes away. */
    private static String policyPage(Activity privacy, String title) {
        // The latest dialog has to be the QMUI tip, which shows that PrivacyActivity puts up a
        // loading tip while it works out which page to load.
        assertTrue(Screens.texts(privacy.findViewById(R.id.topbar)).contains(title));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof QMUITipDialog);
        WebView web = privacy.findViewById(R.id.webView);
        // Both conditions are required: a URL alone could be read before the fetch ends, so the
        // hidden tip confirms the choice was final; waitFor gives up after 200 rounds and the
        // assertion then fails.
        assertTrue(Screens.waitFor(() -> shadowOf(web).getLastLoadedUrl() != null && !loading.isShowing()));
        return shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void policyAndAgreementComeFromTheServer() throws Exception {
        // The server is shared between tests and may already have been asked, so the count is
        // taken first; the final check against asked + 2 shows each page triggered exactly one
        // request.
        int asked = Screens.server().requestCount("api/getPolicyInfo");
        MainActivity main = Screens.start(MainActivity.class);
        // The privacy row on the tab records a started intent, and Screens.next builds
        // PrivacyActivity from it as the system would.
        tap(CoverTest.page(main, 4).findViewById(R.id.layoutPrivacy));
        assertEquals(ApiConfig.baseUrl + "policy/privacy.html", policyPage(Screens.next(main), "隐私政策"));
        // SettingActivity is opened on its own; its policy row leads to the agreement rather than
        // the privacy page.
        SettingActivity settings = Screens.start(SettingActivity.class);
        tap(settings.findViewById(R.id.policy));
        assertEquals(ApiConfig.baseUrl + "policy/agreement.html", policyPage(Screens.next(settings), "用户协议"));
        assertEquals(asked + 2, Screens.server().requestCount("api/getPolicyInfo"));
    }

    /**
     * The type extra picks the page: 0 expects the 隐私政策 title and 1 the 用户协议 title, as the
     * fallback test shows.
     */
    private static Activity privacy(int type) {
        return Screens.open(PrivacyActivity.class, new Intent().putExtra("type", type)).get();
    }

    /**
     * The first client answers HTTP 200 with a body whose code is 500, so a refusal carried inside
     * the JSON must be enough to fall back; the second fails every call with an IOException.
     */
    @Test
    public void policyFallsBackToBundledPagesOnRefusalOrServerDown() {
        // the shared server stand-in always answers 200: refusal and outage are made on the app's client
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> new Response.Builder()
                .request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"code\":500,\"msg\":\"no\"}", MediaType.get("application/json")))
                .build()).build());
        assertEquals("file:///android_asset/privacy_policy.html", policyPage(privacy(0), "隐私政策"));
        RxHttp.init(new OkHttpClient.Builder().addInterceptor(chain -> {
            throw new IOException("server down");
        }).build());
        assertEquals("file:///android_asset/user_agreement.html", policyPage(privacy(1), "用户协议"));
    }

    /**
     * An empty submit must only show a prompt dialog and keep the screen open; a filled one toasts
     * thanks, finishes, and stores the text.
     */
    @Test
    public void feedbackRefusesEmptyThenKeepsThanksAndCloses() {
        MainActivity main = Screens.start(MainActivity.class);
        tap(CoverTest.page(main, 4).findViewById(R.id.feedback));
        Activity feedback = Screens.next(main);
        feedback.findViewById(R.id.submit).performClick();
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("请输入反馈内容"));
        assertFalse(feedback.isFinishing());
        ((EditText) feedback.findViewById(R.id.et_content)).setText("希望增加夜间模式");
        feedback.findViewById(R.id.submit).performClick();
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // Mode 0 is MODE_PRIVATE; contains rather than equals is used because the stored value
        // only has to include the submitted text.
        assertTrue(feedback.getSharedPreferences("feedback", 0).getString("content", "").contains("希望增加夜间模式"));
    }

    /**
     * Reads the resource id that the shadow recorded as the drawable's source, so the switch state
     * is checked by which mipmap is set rather than by pixels.
     */
    private static int icon(Activity a) {
        return shadowOf(((ImageView) a.findViewById(R.id.qib_user_notice)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void recommendSwitchFlipsAndSurvivesReopening() {
        MainActivity main = Screens.start(MainActivity.class);
        View page = CoverTest.page(main, 4);
        // On the tab the switch is GONE, yet it still carries the state icon and performClick
        // still runs its listener, so the flip is tested through this hidden view.
        assertEquals(View.GONE, page.findViewById(R.id.qib_user_notice).getVisibility()); // channel huawei
        assertEquals(R.mipmap.icon_set_notice_open, icon(main));
        tap(page.findViewById(R.id.qib_user_notice));
        assertEquals("个性化推荐已关闭", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_close, icon(main));

        // A fresh SettingActivity already shows the closed icon, so the choice is stored outside
        // the view; flipping it back is then confirmed by a third fresh screen.
        SettingActivity again = Screens.start(SettingActivity.class);
        assertEquals(R.mipmap.icon_set_notice_close, icon(again));
        tap(again.findViewById(R.id.qib_user_notice));
        assertEquals("个性化推荐已开启", ShadowToast.getTextOfLatestToast());
        assertEquals(R.mipmap.icon_set_notice_open, icon(again));
        assertEquals(R.mipmap.icon_set_notice_open, icon(Screens.start(SettingActivity.class)));
    }

    @Test
    public void aboutShowsVersionAndBackCloses() {
        AboutActivity about = Screens.start(AboutActivity.class);
        // (?s) lets .* cross the newlines that texts() puts between views, so 关于我们 just has to
        // appear somewhere before V1.1.
        assertTrue(Screens.texts(about.getWindow().getDecorView()).matches("(?s).*关于我们.*V1.1.*"));
        about.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(about.isFinishing());
    }
}
