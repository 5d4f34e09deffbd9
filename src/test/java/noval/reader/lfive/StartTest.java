/*
 * Covers the start flow. Agreeing in StartActivity's consent dialog finishes it and leads through
 * LauncherActivity to MainActivity. There the five tab labels and each page's top bar title are
 * checked, and a second launch must skip the dialog. Declining finishes StartActivity without
 * starting anything, and the dialog returns on the next launch.
 */
package noval.reader.lfive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.Collections;

import noval.reader.lfive.activity.LauncherActivity;
import noval.reader.lfive.activity.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ConfigServer;

/** The start job: consent dialog, LauncherActivity, MainActivity with its five pages. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        // The server is shared between tests, so its config under DEFAULT_KEY is set again before
        // each test to give both the same answer.
        Screens.server().setConfig(ConfigServer.DEFAULT_KEY, Collections.singletonMap("appName", "1"), 1, 0);
    }

    @Test
    public void agreeingOpensTheFivePagesAndIsRemembered() {
        StartActivity start = launch();
        assertTrue(tap(Screens.dialog().getWindow().getDecorView(), "同意"));
        MainActivity main = toMain(start);
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        String[] names = {"首页", "小说封面", "来写小说", "小说素材", "我的"};
        // Only the last entry differs from its tab label: the 我的 tab's page is titled 个人中心.
        String[] titles = {"首页", "小说封面", "来写小说", "小说素材", "个人中心"};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            tabs.selectTab(i);
            Screens.settle();
            View page = main.getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
            String title = Screens.texts(topBar(page));
            // Requiring the title plus a newline at the start means the top bar's first visible
            // text is exactly that title, not just one that begins with it.
            assertTrue(title, title.startsWith(titles[i] + "\n"));
        }

        start = launch();
        assertNull("no consent dialog on a second start", Screens.dialog());
        toMain(start);
    }

    @Test
    public void decliningClosesTheApp() {
        StartActivity start = launch();
        assertTrue(tap(Screens.dialog().getWindow().getDecorView(), "不同意"));
        assertTrue(start.isFinishing());
        // Nothing may have been started after declining, so no later screen opens.
        assertNull(shadowOf(start).getNextStartedActivity());
        launch();
        assertTrue("declining is not remembered as consent", Screens.dialog() != null);
    }

    private static StartActivity launch() {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Screens.open(StartActivity.class, intent).get();
    }

    /**
     * StartActivity must already be finishing once consent is given. LauncherActivity may start
     * MainActivity later, so peekNextStartedActivity is polled without consuming the intent that
     * Screens.next then reads.
     */
    private static MainActivity toMain(StartActivity start) {
        assertTrue(start.isFinishing());
        Activity launcher = Screens.next(start);
        assertTrue(String.valueOf(launcher), launcher instanceof LauncherActivity);
        Screens.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Activity main = Screens.next(launcher);
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        return (MainActivity) main;
    }

    /**
     * Depth-first search returning the first QMUITopBarLayout met, or null when the tree has none.
     */
    private static View topBar(View view) {
        if (view instanceof QMUITopBarLayout) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = topBar(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * contentEquals compares characters, so styled text still matches; the search stops at the
     * first match, so only one view is clicked and then settled.
     */
    private static boolean tap(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            view.performClick();
            Screens.settle();
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (tap(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
