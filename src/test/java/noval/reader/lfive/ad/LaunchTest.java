/*
 * Runs the app's screens under Robolectric against a config server reached through
 * Screens.server(). The tests check three things: how LauncherActivity's startup turns the
 * server's answer into AdConfig fields and AdActivity.AdDelay, what startup does when every
 * request fails, and that user actions still run when every ad load reports no fill. The ad fields
 * are static and outlive a single test, so setUp gives each test the same starting values.
 * launch() drives one startup and returns the screen it opens.
 */
package noval.reader.lfive.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.io.File;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import noval.reader.lfive.MainActivity;
import noval.reader.lfive.R;
import noval.reader.lfive.Screens;
import noval.reader.lfive.activity.CheckFileActivity;
import noval.reader.lfive.activity.LauncherActivity;
import noval.reader.lfive.activity.LogActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.ConfigServer;

/** The launch job (remote config into AdConfig), its error path, and the ad gate in front of actions. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    /**
     * Only the first launch queries by this key; the first test shows that later launches query by
     * the saved app id instead.
     */
    private static final String KEY = ConfigServer.DEFAULT_KEY;

    @Before
    public void setUp() {
        AdConfig.adDisable = false;
        AdConfig.vacation = 0;
        AdConfig.isShowSplashAd = true;
        // AdDelay is in milliseconds, while the server's adDelay is in minutes: 3 becomes 180_000.
        // This baseline equals what adDelay 1 gives.
        AdActivity.AdDelay = 60_000;
        // Zero puts the last watched video far in the past, so the gate is not throttled until a
        // test sets this to the current time.
        AdActivity.lastWatchVideo = 0;
    }

    @Test
    public void launchTakesAdConfigFromServerThenOpensMain() throws Exception {
        // The assertions below trace each field. appName becomes the app id; huawei, vivo, xiaomi,
        // oppo and three become the splash, video, dialog, banner and feed code ids; adMode
        // becomes vacation. The third argument is 0 here, so ads stay on.
        Screens.server().setConfig(KEY, map("appName", "5100", "huawei", "887001", "vivo", "946001",
                "xiaomi", "946002", "oppo", "946003", "three", "946004", "adMode", "2", "adDelay", "3"), 0, 0);
        assertTrue(launch() instanceof MainActivity); // splash code set: the splash path, no fill, goes on
        assertEquals("5100 887001 946001 946002 946003 946004", AdConfig.getAdAppId() + " "
                + AdConfig.getSplashCodeId() + " " + AdConfig.getVideoCodeId() + " " + AdConfig.getDialogCodeId()
                + " " + AdConfig.getBannerCodeId() + " " + AdConfig.getFeedCodeId());
        assertEquals(2, AdConfig.vacation);
        assertEquals(3 * 60_000, AdActivity.AdDelay);
        assertFalse(AdConfig.adDisable);

        // the next launch asks by the saved app id; closeAd 1 turns ads off
        Screens.server().setConfig("5100", map("adMode", "4", "adDelay", "1"), 1, 0);
        // This answer carries no code ids, and adDelay 1 gives 1 × 60_000 ms.
        assertTrue(launch() instanceof MainActivity);
        assertEquals(4, AdConfig.vacation);
        assertEquals(60_000, AdActivity.AdDelay);
        assertTrue(AdConfig.adDisable);
    }

    @Test
    public void serverFailureRetriesThriceThenAdsOffOrReadsTheCachedAnswer() throws Exception {
        // A fresh server stand-in knows no key: three tries, then MainActivity with ads off.
        stopServer();
        ConfigServer server = Screens.server();
        assertTrue(launch() instanceof MainActivity);
        // The fresh server knows no key, so each request fails, and the launcher makes three
        // requests in all before giving up.
        assertEquals(3, server.requestCount("api/queryConfigByKey"));
        assertTrue(AdConfig.adDisable);

        // One good answer, then the server is down: the cached answer sets AdConfig again.
        AdConfig.adDisable = false;
        // This good answer is kept by the app, which lets a later launch fall back on it while the
        // server is down.
        server.setConfig(KEY, map("appName", "1", "huawei", "887002", "adMode", "5", "adDelay", "4"), 0, 0);
        launch();
        // These fields are cleared so the assertions below can only pass if the values come back
        // from the kept answer.
        AdConfig.setSplashCodeId("");
        AdConfig.vacation = 0;
        AdActivity.AdDelay = 0;
        stopServer();
        try {
            assertTrue(launch() instanceof MainActivity);
        } finally {
            // This runs even if the assertion fails, so a server is running again for whatever
            // runs next.
            Screens.server();
        }
        assertEquals("887002", AdConfig.getSplashCodeId());
        assertEquals(5, AdConfig.vacation);
        assertEquals(4 * 60_000, AdActivity.AdDelay);
        // The kept answer had a third argument of 0, so ads stay on even though this launch's
        // request failed. Without a kept answer, as in the first part, ads go off.
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void actionsGoOnWhateverTheAdGateDoesAndAdContainersStayEmpty() throws Exception {
        AdConfig.setAdAppId("5100");
        AdConfig.setVideoCodeId("946001");
        AdConfig.setDialogCodeId("946002");
        AdConfig.setBannerCodeId("946003");
        AdConfig.setFeedCodeId("946004");
        AdConfig.vacation = 2;
        // AdConfig is filled directly instead of through a launch, and no splash code is set.
        MainActivity main = Screens.start(MainActivity.class);
        assertEquals(0, ((ViewGroup) main.findViewById(R.id.bannerView)).getChildCount());
        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        View page = null;
        // The loop visits every tab and ends on tab 2, whose page holds the add button used below.
        for (int i : new int[]{0, 1, 3, 4, 2}) {
            tabs.selectTab(i);
            Screens.settle();
            // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>",
            // so this finds the fragment of tab i.
            page = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i).getView();
            assertEquals("feed of page " + i, 0, ((ViewGroup) page.findViewById(R.id.fl_feed)).getChildCount());
        }
        // 来写小说's add: ads on and the video fails to load (no fill), throttled by AdDelay, ads off
        View add = page.findViewById(R.id.add);
        // Branch 0 leaves ads on, so the video load is tried and fails. Branch 1 sets
        // lastWatchVideo to now, within AdDelay, so the gate is throttled. Branch 2 turns ads off.
        // Every branch must start LogActivity.
        for (int branch = 0; branch < 3; branch++) {
            if (branch == 1) AdActivity.lastWatchVideo = System.currentTimeMillis();
            if (branch == 2) AdConfig.adDisable = true;
            add.performClick();
            Screens.settle();
            Intent started = shadowOf(main).getNextStartedActivity();
            assertTrue("branch " + branch + " lost the action",
                    started != null && started.getComponent().getClassName().equals(LogActivity.class.getName()));
            // A second started intent would show that the same click ran the action twice.
            assertNull("the action runs once", shadowOf(main).getNextStartedActivity());
        }

        // an activity's action (CheckFileActivity: choose a file) with ads on and no fill
        AdConfig.adDisable = false;
        AdActivity.lastWatchVideo = 0;
        // The file sits at the root of external storage, where the list below is expected to find
        // exactly this one entry.
        File txt = new File(Environment.getExternalStorageDirectory(), "book.txt");
        Files.write(txt.toPath(), "text".getBytes());
        Activity check = Screens.open(CheckFileActivity.class, new Intent().putExtra("title", "t")
                .putExtra("kind", "txt").putExtra("type", 3).putExtra("way", 1)).get();
        assertEquals(0, ((ViewGroup) check.findViewById(R.id.bannerView)).getChildCount());
        assertEquals(0, ((ViewGroup) check.findViewById(R.id.bannerView2)).getChildCount());
        RecyclerView list = check.findViewById(R.id.list);
        // Polls until the list holds the file, and fails the test if it never does.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == 1));
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // pass findViewHolderForAdapterPosition returns null.
        View root = check.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Screens.settle();
        // Finishing with the file's path as the result shows the choice went through the ad gate
        // even though no ad loaded.
        assertTrue(check.isFinishing());
        assertEquals(txt.getPath(), shadowOf(check).getResultIntent().getStringExtra("path"));
    }

    @Test
    public void aClosedScreenIsNotKeptByTheAdManager() throws Exception {
        AdConfig.setAdAppId("5100");
        AdConfig.setDialogCodeId("946002");
        AdConfig.setBannerCodeId("946003");
        AdConfig.vacation = 2;
        // The screen is opened and closed in a separate method, so no local in this frame keeps
        // the controller or the activity reachable.
        WeakReference<Activity> main = openAndClose();
        // System.gc() is only a request, so the test tries up to ten times with 50 ms pauses and
        // stops as soon as the reference clears.
        for (int i = 0; i < 10 && main.get() != null; i++) {
            System.gc();
            Thread.sleep(50);
        }
        assertNull(main.get());
    }

    private static WeakReference<Activity> openAndClose() {
        ActivityController<MainActivity> screen = Screens.open(MainActivity.class, new Intent());
        Screens.settle();
        screen.get().finish();
        // Drives the activity through pause, stop and destroy, as the system does after finish().
        screen.pause().stop().destroy();
        Screens.settle();
        return new WeakReference<>(screen.get());
    }

    private static Activity launch() {
        Activity launcher = Screens.open(LauncherActivity.class, new Intent()).get();
        // peekNextStartedActivity leaves the intent queued for Screens.next. The result of waitFor
        // is not checked here.
        Screens.waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        return Screens.next(launcher);
    }

    /** Stops the shared server stand-in (requests fail as with the network down); Screens.server() starts a fresh one. */
    private static void stopServer() throws Exception {
        // The field is static, hence the null target passed to set().
        Field field = Screens.class.getDeclaredField("server");
        field.setAccessible(true);
        Screens.server().stop();
        field.set(null, null);
    }

    private static Map<String, String> map(String... pairs) {
        Map<String, String> map = new HashMap<>();
        // The arguments are read as key, value pairs. An odd count throws
        // ArrayIndexOutOfBoundsException on the last key, and a repeated key keeps its later
        // value.
        for (int i = 0; i < pairs.length; i += 2) map.put(pairs[i], pairs[i + 1]);
        return map;
    }
}
