/*
 * Opens a book file in the readbook reader: the intent's path is read into one string, and an
 * anonymous ReaderBuilder hands that text and the title to NurReaderView together with a
 * NurReaderController. The controller's back button finishes the activity.
 */
package noval.reader.lfive.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soldavan.readbook.buidler.ReaderBuilder;
import com.soldavan.readbook.utils.FileUtils;
import com.soldavan.readbook.utils.NurReaderController;
import com.soldavan.readbook.widget.NurReaderView;

import noval.reader.lfive.R;
import noval.reader.lfive.base.BaseActivity;

/**
 * 书架里的 txt 书：按页阅读（readbook 阅读器）
 */
public class TurnBookActivity extends BaseActivity implements NurReaderController.OnClickIconListener {
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_PATH = "path";
    private static final String EXTRA_ID = "id";

    private NurReaderView readerView;
    private String title;
    private String content;

    /**
     * Packs title, path and id into the intent under the keys init() reads back.
     */
    public static void startActivity(Context context, String title, String path, long id) {
        Intent intent = new Intent(context, TurnBookActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_PATH, path);
        intent.putExtra(EXTRA_ID, id);
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-activity context, such as the application, needs a
            // new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_turn_book;
    }

    @Override
    protected void init() {
        title = getIntent().getStringExtra(EXTRA_TITLE);
        // A missing title becomes empty so getTitle never returns null.
        if (title == null) {
            title = "";
        }
        String path = getIntent().getStringExtra(EXTRA_PATH);
        // A missing path gives empty content and the reader still opens; only a null result from
        // FileUtils.readTxt is treated as a failure below.
        content = path == null ? "" : FileUtils.readTxt(path);
        if (content == null) {
            showToast("书籍文件读取失败");
            finish();
            // Returning stops init before the reader view is looked up or built.
            return;
        }

        readerView = findViewById(R.id.readerView);
        // getTitle and getData return the activity fields, which are already filled at this point.
        ReaderBuilder builder = new ReaderBuilder(activity) {
            @Override
            public String getTitle() {
                return title;
            }

            @Override
            public String getData() {
                return content;
            }
        };
        builder.setController(new NurReaderController(activity, true, this));
        readerView.init(builder);
    }

    @Override
    public void onBackPress(View v) {
        finish();
    }

    @Override
    public void onCollectionPress(View v) {
        // 书从书架打开，已在书架中；收藏按钮在 nur_reader_controller_toolbar 中隐藏
    }
}
