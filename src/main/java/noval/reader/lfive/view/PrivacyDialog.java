/*
 * Shows a blocking consent dialog until the user agrees. showPrivacy first checks a stored flag;
 * if it is unset, it builds a message with two clickable links to PrivacyActivity and reports the
 * button pressed through OnClickBottomListener. Only the positive button writes the flag, so
 * declining lets the dialog appear again on the next call.
 */
package noval.reader.lfive.view;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import noval.reader.lfive.R;
import noval.reader.lfive.activity.PrivacyActivity;

/**
 * 首次启动时的隐私政策与用户协议确认弹窗
 */
public class PrivacyDialog {

    public interface OnClickBottomListener {
        void onPositiveClick();

        void onNegtiveClick();
    }

    /**
     * @return 需要用户确认并已弹出时为 true; 用户已同意过时为 false
     */
    public static boolean showPrivacy(Activity activity, OnClickBottomListener listener) {
        SharedPreferences sp = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        if (sp.getBoolean("agreed", false)) {
            return false;
        }
        String appName = activity.getString(R.string.app_name);
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + appName + "！请您仔细阅读");
        appendLink(text, "《用户协议》", PrivacyActivity.ShowUserAgreement);
        text.append("和");
        appendLink(text, "《隐私政策》", PrivacyActivity.ShowPolicy);
        text.append("，同意后开始使用我们的服务。");

        TextView message = new TextView(activity);
        // 20dp is converted to pixels with the screen density (40px at density 2); the bottom
        // padding stays 0.
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would be drawn but would not respond to
        // taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());

        // setCancelable(false) ignores back presses and outside taps, so the dialog closes only
        // through its two buttons. listener must be non-null because both handlers call it
        // directly.
        new AlertDialog.Builder(activity)
                .setTitle("用户协议和隐私政策")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    sp.edit().putBoolean("agreed", true).apply();
                    dialog.dismiss();
                    listener.onPositiveClick();
                })
                .setNegativeButton("不同意", (dialog, which) -> {
                    dialog.dismiss();
                    listener.onNegtiveClick();
                })
                .show();
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, String label, int type) {
        // start is taken before appending so the span covers exactly the label.
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text appended afterwards, such as "和", out of the link.
        int start = text.length();
        text.append(label);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                PrivacyActivity.showRule(widget.getContext(), type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
