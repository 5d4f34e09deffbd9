/*
 * Lets the user pick a txt file through CheckFileActivity, name it and save it as a BookModel. The
 * picker result fills path and, while the name field is empty, a name taken from the file name.
 * save() checks the path before the name, stores the record and then posts an AddBookSuccessEvent
 * through EventBus.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;
import noval.reader.lfive.entity.AddBookSuccessEvent;
import noval.reader.lfive.entity.BookModel;
import noval.reader.lfive.util.MyPermissionsUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 导入本地txt小说: 选择文件, 取名, 保存到书架
 */
public class InputActivity extends BaseActivity {
    private QMUITopBarLayout topBar;
    private EditText etName;
    private TextView tvPath;
    private String path;
    private ActivityResultLauncher<Intent> fileLauncher;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_input;
    }

    @Override
    protected void init() {
        topBar = findViewById(R.id.topbar);
        etName = findViewById(R.id.et_name);
        tvPath = findViewById(R.id.tv_path);
        topBar.setTitle("导入小说");
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topBar.addRightTextButton("保存", R.id.topbar_right_btn).setOnClickListener(v -> save());

        // The launcher is registered in init(), which BaseActivity calls from onCreate; result
        // launchers must be registered before the activity starts, so this cannot move into a
        // click handler.
        fileLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == RESULT_OK && result.getData() != null) {
                // The picker returns the chosen file's path in the "path" extra.
                path = result.getData().getStringExtra("path");
                tvPath.setText(path);
                // A name the user already typed is kept.
                if (TextUtils.isEmpty(etName.getText())) {
                    // For "/sdcard/book.txt" the name becomes "book"; replace removes every
                    // ".txt", so "a.txt.txt" becomes "a".
                    etName.setText(new File(path).getName().replace(".txt", ""));
                }
            }
        });
        // The picker is opened only inside the callback handed to
        // MyPermissionsUtils.requestPermissionsTurn.
        tvPath.setOnClickListener(v -> MyPermissionsUtils.requestPermissionsTurn(activity, () -> {
            Intent intent = new Intent(activity, CheckFileActivity.class);
            intent.putExtra("title", "选择txt文件");
            intent.putExtra("kind", "txt");
            intent.putExtra("type", 3);
            intent.putExtra("way", 1);
            fileLauncher.launch(intent);
        }, Manifest.permission.MANAGE_EXTERNAL_STORAGE));
    }

    private void save() {
        String name = etName.getText().toString().trim();
        // A missing file is reported before a missing name, so only one tip shows at a time.
        if (TextUtils.isEmpty(path)) {
            showErrorTip(topBar, "请选择txt文件");
        } else if (name.isEmpty()) {
            showErrorTip(topBar, "请输入书名");
        } else {
            BookModel model = new BookModel();
            model.setTitle(name);
            model.setPath(path);
            model.save();
            // The event is posted only after save(), so receivers can already load the new record.
            EventBus.getDefault().post(new AddBookSuccessEvent(true));
            showToast("导入成功");
            finish();
        }
    }
}
