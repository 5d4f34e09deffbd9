package noval.reader.lfive;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.qmuiteam.qmui.qqface.QMUIQQFaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import server.ConfigServer;

/** Test and start helpers: the server stand-in, following screens, reading what they show. */
public final class Screens {
    /**
     * A single static instance, shared by every test in the JVM.
     */
    private static ConfigServer server;

    /** The config/policy server stand-in on the port that api.base.url names. */
    public static ConfigServer server() throws java.io.IOException {
        if (server == null) {
            String url = System.getProperty("api.base.url", "http://127.0.0.1:18080/m/");
            server = ConfigServer.start(Integer.parseInt(url.replaceAll(".*:(\\d+)/.*", "$1")));
        }
        return server;
    }

    public static <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // Reset the click flag before every screen, so a click left pending by an earlier test
        // cannot swallow this screen's first tap.
        clickAgain();
        return Robolectric.buildActivity(cls, intent).setup();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return open(cls, new Intent()).get();
    }

    /** Opens the screen that `from` started last, as the system would. */
    @SuppressWarnings("unchecked")
    public static Activity next(Activity from) {
        // Reading the next started activity consumes it. null means nothing was started, and it is
        // passed back to the caller rather than failing here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) return null;
        try {
            // The intent needs an explicit component; an implicit intent would make getComponent()
            // null and throw.
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return open(cls, intent).get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife ignores clicks until the main looper runs the task that a click posts; a test that
     * ended before it ran would leave clicks off for the next one.
     */
    private static void clickAgain() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            // The field is static, so the receiver is null.
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and lets background work finish) until the condition holds. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(200, condition);
    }

    /** Lets posted, delayed and background work run for a moment. */
    public static void settle() {
        // The condition never holds, so all 8 rounds run: 400 ms of looper time and about 200 ms
        // of real sleep.
        waitFor(8, () -> false);
    }

    private static boolean waitFor(int rounds, BooleanSupplier condition) {
        for (int i = 0; i < rounds; i++) {
            // idleFor advances the paused main looper's clock, which runs delayed posts. The sleep
            // gives background threads real time to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The condition is checked only after a round, so at least one round always runs.
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return false;
    }

    /** Every text shown in the view tree, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // A view that is not VISIBLE is skipped along with all its children, so only shown text is
        // collected.
        if (view.getVisibility() != View.VISIBLE) return;
        // QMUIQQFaceView is not a TextView, so its text is read separately.
        CharSequence text = view instanceof TextView ? ((TextView) view).getText()
                : view instanceof QMUIQQFaceView ? ((QMUIQQFaceView) view).getText() : null;
        if (text != null && text.length() > 0) {
            out.append(text).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, or when the latest one has already been dismissed.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Draws the window into a PNG (needs @GraphicsMode(NATIVE)). */
    public static void screenshot(View root, File file) throws Exception {
        // The size is fixed at 1080x1920, whatever the configured device.
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
