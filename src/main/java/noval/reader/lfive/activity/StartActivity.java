/*
 * Entry screen that puts the privacy dialog in front of LauncherActivity. If showPrivacy returns
 * false, it goes straight on to LauncherActivity. Otherwise, accepting opens LauncherActivity and
 * declining only closes this screen.
 */
package noval.reader.lfive.activity;

import android.content.Intent;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.view.PrivacyDialog;

/**
 * 启动界面
 */
public class StartActivity extends BaseActivity {
    /**
     * 初始化
     */
    @Override
    protected void init() {
        // Every branch finishes this activity, so back from LauncherActivity does not return here.
        if (!PrivacyDialog.showPrivacy(this, new PrivacyDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                startActivity(new Intent(activity, LauncherActivity.class));
                finish();
            }

            @Override
            public void onNegtiveClick() {
                finish();
            }
        })) {
            //直接跳转到LauncherActivity
            startActivity(new Intent(this, LauncherActivity.class));
            finish();
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_start_ui;
    }
}
