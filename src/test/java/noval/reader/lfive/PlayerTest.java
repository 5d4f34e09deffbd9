/*
 * Checks SimplePlayer from start to release. playVideo is called on a plain host activity, and the
 * intent it starts is opened as a SimplePlayer. The test then checks the title, the URL given to
 * NiceVideoPlayer, and that this player becomes the manager's current one. Two back presses
 * follow: the first only leaves full screen and the second finishes the screen. Destroying the
 * activity must then clear the manager, drop the video view and leave the shadowed VideoView
 * stopped.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.xiao.nicevideoplayer.NiceVideoPlayer;
import com.xiao.nicevideoplayer.NiceVideoPlayerManager;

import java.io.File;
import java.nio.file.Files;

import noval.reader.lfive.activity.SimplePlayer;
import noval.reader.lfive.ad.AdConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowVideoView;

/** SimplePlayer plays a local video, back leaves full screen first, leaving releases it. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Before
    public void adsOff() {
        AdConfig.adDisable = true;
    }

    /**
     * The framework's default back handling starts tracking on the DOWN event and acts on the UP,
     * so both events are sent to make one press.
     */
    private static void back(Activity a) {
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void playsTitledVideoBackLeavesFullScreenThenClosesAndReleases() throws Exception {
        File video = new File(Environment.getExternalStorageDirectory(), "Movies/sea.mp4");
        video.getParentFile().mkdirs();
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        String url = Uri.fromFile(video).toString();
        // The bare host activity only records the intent that playVideo starts, which Screens.open
        // then turns into the player screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SimplePlayer.playVideo(host, "海边日落", url);
        ActivityController<SimplePlayer> screen =
                Screens.open(SimplePlayer.class, shadowOf(host).getNextStartedActivity());
        SimplePlayer player = screen.get();

        assertTrue(Screens.texts(player.findViewById(R.id.topbar)).contains("海边日落"));
        NiceVideoPlayer nice = player.findViewById(R.id.video_player);
        assertTrue(Screens.texts(nice).contains("海边日落")); // the controller's title
        assertEquals(url, nice.getUrl());
        // The shadow is kept now because nice.getVideoView() must be null after release, yet its
        // final STOP state is still checked.
        ShadowVideoView shadow = shadowOf(nice.getVideoView());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertSame(nice, NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());

        // The fullscreen control has no id here, so it is found by its view tag.
        nice.findViewWithTag("fullscreen").performClick();
        assertTrue(nice.isFullScreen());
        back(player);
        assertFalse(nice.isFullScreen());
        assertFalse(player.isFinishing());
        back(player);
        assertTrue(player.isFinishing());

        // Driving the controller through pause, stop and destroy is what the release assertions
        // below depend on; finishing alone is not enough for them.
        screen.pause().stop().destroy();
        assertNull(NiceVideoPlayerManager.instance().getCurrentNiceVideoPlayer());
        assertNull(nice.getVideoView());
        assertEquals(ShadowVideoView.STOP, shadow.getCurrentVideoState());
    }
}
