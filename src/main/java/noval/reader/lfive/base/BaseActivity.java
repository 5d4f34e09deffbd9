/*
 * Base for every screen: onCreate sets the subclass layout, binds ButterKnife fields and then
 * calls init(), so subclasses set up their views in init. It also holds at most one loading dialog
 * and shows toasts and short error tips.
 */
package noval.reader.lfive.base;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

/**
 * 所有界面的基类: 设置布局, 绑定控件, 然后调用 init()
 */
public abstract class BaseActivity extends AppCompatActivity {
    protected AppCompatActivity activity;
    private QMUITipDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned before init so subclass lambdas can use it as a Context.
        activity = this;
        setContentView(getContentViewId());
        // Binding needs the content view, so it must follow setContentView.
        ButterKnife.bind(this);
        init();
    }

    protected abstract int getContentViewId();

    protected abstract void init();

    public void showLoading(String msg) {
        // Any earlier loading dialog is dismissed first, so only one is ever held.
        hideLoading();
        loadingDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                .setTipWord(msg)
                .create();
        loadingDialog.show();
    }

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    //错误提示, 显示一会儿后自动消失
    public void showErrorTip(View view, String msg) {
        QMUITipDialog tipDialog = new QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_FAIL)
                .setTipWord(msg)
                .create();
        tipDialog.show();
        // Dismissal is posted through the given view 1500 ms later, so the tip closes without any
        // caller action.
        view.postDelayed(tipDialog::dismiss, 1500);
    }

    @Override
    public void onBackPressed() {
        // Goes through doOnBackPressed so subclasses can override back handling and still reach
        // the default through super.
        doOnBackPressed();
    }

    protected void doOnBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // The loading dialog is dismissed before the window goes away.
        hideLoading();
        super.onDestroy();
    }
}
