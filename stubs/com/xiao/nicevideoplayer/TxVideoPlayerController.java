/* Stand-in for NiceVideoPlayer (com.xiao.nicevideoplayer, not served): the overlay on the player with
 * the title at the top and a button (content description "fullscreen") that enters / leaves full screen. */
package com.xiao.nicevideoplayer;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The library's controller also has play/pause, a seek bar and other controls with an image button
 * for full screen; here only the title and a text full-screen toggle exist.
 */
public class TxVideoPlayerController extends FrameLayout {

    private final TextView titleView;
    private final TextView fullScreenButton;
    private NiceVideoPlayer player;

    public TxVideoPlayerController(Context context) {
        super(context);
        int pad = Math.round(10 * getResources().getDisplayMetrics().density);

        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(16);
        titleView.setSingleLine(true);
        titleView.setPadding(pad, pad, pad, pad);
        addView(titleView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));

        fullScreenButton = new TextView(context);
        fullScreenButton.setTextColor(Color.WHITE);
        fullScreenButton.setPadding(pad, pad, pad, pad);
        fullScreenButton.setText("全屏");
        fullScreenButton.setContentDescription("fullscreen");
        fullScreenButton.setTag("fullscreen");
        fullScreenButton.setOnClickListener(v -> {
            if (player == null) {
                return;
            }
            if (player.isFullScreen()) {
                player.exitFullScreen();
            } else {
                player.enterFullScreen();
            }
        });
        addView(fullScreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END));
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public TextView getFullScreenButton() {
        return fullScreenButton;
    }

    void setNiceVideoPlayer(NiceVideoPlayer player) {
        this.player = player;
    }

    void onFullScreenChanged(boolean fullScreen) {
        fullScreenButton.setText(fullScreen ? "退出全屏" : "全屏");
    }
}
