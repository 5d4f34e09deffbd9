/* Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served): a FrameLayout that plays a url in
 * an android.widget.VideoView under its controller overlay. Full screen moves the player's content into
 * the activity's android.R.id.content (match_parent) and back. Only the native player exists here, so
 * setPlayerType is recorded but every type plays through VideoView. */
package com.xiao.nicevideoplayer;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.VideoView;

import java.util.Map;

public class NiceVideoPlayer extends FrameLayout {

    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 2;
    public static final int STATE_COMPLETED = 3;
    public static final int STATE_ERROR = -1;

    private final FrameLayout container;
    private VideoView videoView;
    private TxVideoPlayerController controller;
    private String url;
    private Map<String, String> headers;
    private int playerType;
    private int state = STATE_IDLE;
    private boolean fullScreen;

    public NiceVideoPlayer(Context context) {
        this(context, null);
    }

    public NiceVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        container = new FrameLayout(context);
        container.setBackgroundColor(Color.BLACK);
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /** url: a http(s)/file/content/android.resource url or a file path; a number is a raw resource id. */
    public void setUp(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    public void setController(TxVideoPlayerController controller) {
        if (this.controller != null) {
            container.removeView(this.controller);
        }
        this.controller = controller;
        if (controller != null) {
            controller.setNiceVideoPlayer(this);
            container.addView(controller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * The library's player starts only from STATE_IDLE and ignores later calls; here every call
     * sets the uri again and restarts playback.
     */
    public void start() {
        if (TextUtils.isEmpty(url)) {
            state = STATE_ERROR;
            return;
        }
        NiceVideoPlayerManager.instance().setCurrentNiceVideoPlayer(this);
        if (videoView == null) {
            videoView = new VideoView(getContext());
            // The library passes through a prepared state before playing; here a prepared video
            // goes straight to STATE_PLAYING.
            videoView.setOnPreparedListener(mp -> state = STATE_PLAYING);
            videoView.setOnCompletionListener(mp -> state = STATE_COMPLETED);
            videoView.setOnErrorListener((mp, what, extra) -> {
                state = STATE_ERROR;
                return true; // no system error dialog
            });
            container.addView(videoView, 0, new LayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT, Gravity.CENTER));
        }
        videoView.setVideoURI(toUri(url), headers);
        videoView.start();
        state = STATE_PREPARING;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    /**
     * The library also hides the action bar and turns the activity to landscape; here only the
     * window's full-screen flag is set and the orientation stays as it is.
     */
    public void enterFullScreen() {
        Activity activity = findActivity(getContext());
        if (fullScreen || activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        removeView(container);
        content.addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        fullScreen = true;
        if (controller != null) {
            controller.onFullScreenChanged(true);
        }
    }

    /**
     * Unlike the library, leaving full screen here restores neither the action bar nor the
     * orientation, since neither was changed.
     */
    public boolean exitFullScreen() {
        if (!fullScreen) {
            return false;
        }
        Activity activity = findActivity(getContext());
        if (container.getParent() instanceof ViewGroup) {
            ((ViewGroup) container.getParent()).removeView(container);
        }
        addView(container, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        fullScreen = false;
        if (controller != null) {
            controller.onFullScreenChanged(false);
        }
        return true;
    }

    /** Stops playback, leaves full screen and frees the VideoView. */
    public void release() {
        exitFullScreen();
        if (videoView != null) {
            videoView.stopPlayback();
            container.removeView(videoView);
            videoView = null;
        }
        state = STATE_IDLE;
        NiceVideoPlayerManager.instance().forget(this);
    }

    // ---- for tests and the controller ----

    public String getUrl() {
        return url;
    }

    public int getPlayerType() {
        return playerType;
    }

    /** One of the STATE_ constants. */
    public int getState() {
        return state;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING || (videoView != null && videoView.isPlaying());
    }

    public VideoView getVideoView() {
        return videoView;
    }

    private Uri toUri(String url) {
        if (TextUtils.isDigitsOnly(url)) {
            return Uri.parse("android.resource://" + getContext().getPackageName() + "/" + url);
        }
        if (url.startsWith("/")) {
            return Uri.fromFile(new java.io.File(url));
        }
        return Uri.parse(url);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
