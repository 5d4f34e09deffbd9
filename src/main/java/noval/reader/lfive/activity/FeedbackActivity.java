/*
 * Collects feedback text and appends it, ending in a newline, to one entry in a private
 * preferences file, then closes the screen.
 */
package noval.reader.lfive.activity;

import android.content.SharedPreferences;
import android.widget.EditText;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;

/**
 * 意见反馈: 内容保存在本地
 */
public class FeedbackActivity extends BaseActivity {
    private QMUITopBarLayout topBar;
    private EditText etContent;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void init() {
        topBar = findViewById(R.id.topbar);
        etContent = findViewById(R.id.et_content);
        topBar.setTitle("意见反馈");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        findViewById(R.id.submit).setOnClickListener(v -> submit());
    }

    private void submit() {
        String content = etContent.getText().toString().trim();
        // Input is trimmed first, so whitespace-only text counts as empty and shows an error tip
        // instead.
        if (content.isEmpty()) {
            showErrorTip(topBar, "请输入反馈内容");
            return;
        }
        SharedPreferences sp = getSharedPreferences("feedback", MODE_PRIVATE);
        // Reads the stored text and writes it back with the new entry added, so entries pile up:
        // "a\n" plus "b" is saved as "a\nb\n".
        sp.edit().putString("content", sp.getString("content", "") + content + "\n").apply();
        showToast("感谢您的反馈");
        finish();
    }
}
