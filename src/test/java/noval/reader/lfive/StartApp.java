/*
 * Launches the app as the launcher would and prints each screen it passes through, without
 * asserting anything. It opens StartActivity, answers the consent dialog if one shows, and follows
 * each started screen until MainActivity or a dead end. For every screen reached it writes a PNG
 * under target/screens and prints the visible texts. All starts run inside one test, so a second
 * start sees whatever the first one stored. NATIVE graphics mode is needed because
 * Screens.screenshot draws the views into a bitmap.
 */
package noval.reader.lfive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;

import noval.reader.lfive.activity.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as the launcher would (README: the start command) and prints every screen it goes
 * through. -Danswer=agree|decline answers the consent dialog; -Dstarts=2 starts it a second time.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Screens.server();
        // Integer.getInteger returns the default 1 when the property is missing or not a number.
        int starts = Integer.getInteger("starts", 1);
        for (int run = 1; run <= starts; run++) {
            System.out.println("\n===== start " + run + " =====");
            Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            Activity screen = Screens.open(StartActivity.class, launch).get();
            // dialog() gives null when no dialog is showing, so a start with consent already given
            // skips straight to following screens.
            Dialog dialog = Screens.dialog();
            if (dialog != null) {
                show("consent dialog", dialog.getWindow().getDecorView(), "dialog");
                // Any answer other than "decline", including no property at all, agrees; button1
                // is the dialog's positive button and button2 the negative one.
                boolean agree = !"decline".equals(System.getProperty("answer"));
                System.out.println("-> tapping " + (agree ? "同意" : "不同意"));
                dialog.findViewById(agree ? android.R.id.button1 : android.R.id.button2).performClick();
            }
            // Each round waits until the current screen starts another or finishes; next() returns
            // null when nothing was started, which ends the walk on that screen.
            while (!(screen instanceof MainActivity)) {
                Activity current = screen;
                Screens.waitFor(() -> shadowOf(current).peekNextStartedActivity() != null || current.isFinishing());
                Activity next = Screens.next(current);
                if (next == null) break;
                System.out.println("-> " + next.getClass().getSimpleName());
                screen = next;
            }
            // A finished last screen means the chain stopped without a main screen, so nothing is
            // drawn and the next start begins.
            if (screen.isFinishing()) {
                System.out.println(screen.getClass().getSimpleName() + " closed: the app has exited");
                continue;
            }
            if (screen instanceof MainActivity) {
                QMUITabSegment tabs = screen.findViewById(R.id.tabs);
                FragmentManager fm = ((MainActivity) screen).getSupportFragmentManager();
                for (int i = 0; i < tabs.getTabCount(); i++) {
                    tabs.selectTab(i);
                    Screens.settle();
                    // FragmentPagerAdapter tags its pages "android:switcher:<pager
                    // id>:<position>", which is how tab i's fragment view is found.
                    View page = fm.findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
                    show("MainActivity, tab " + tabs.getTab(i).getText(), page, "main-tab" + (i + 1));
                }
                tabs.selectTab(0);
                Screens.settle();
            } else {
                show(screen.getClass().getSimpleName(), screen.getWindow().getDecorView(), "screen");
            }
        }
    }

    /**
     * File names do not include the run number, so with several starts each PNG holds the last
     * run's picture.
     */
    private static void show(String name, View root, String file) throws Exception {
        File png = new File("target/screens/" + file + ".png");
        Screens.screenshot(root, png);
        System.out.println("--- " + name + " (" + png + ") ---");
        System.out.print(Screens.texts(root));
    }
}
