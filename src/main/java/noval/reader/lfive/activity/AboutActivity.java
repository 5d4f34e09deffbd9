/*
 * Builds the about screen: a top bar with a Chinese title and two left buttons, a back icon and a
 * back text button, that both close the activity, plus a version label.
 */
package noval.reader.lfive.activity;

import android.widget.TextView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;

public class AboutActivity extends BaseActivity {
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.version)
    TextView version;

    @Override
    protected void init() {
        topBar.setTitle("关于我们");
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn)
                .setOnClickListener(v -> finish());
        topBar.addLeftTextButton("返回", R.id.topbar_text_btn)
                .setOnClickListener(v -> finish());

        // The version shown is a fixed string and is not read from the installed package.
        version.setText("V1.1");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.about_ui;
    }
}
