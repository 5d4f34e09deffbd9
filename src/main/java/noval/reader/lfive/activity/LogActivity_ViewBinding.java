/*
 * Connects each LogActivity view field to its view in the layout, and sets them all back to null
 * on unbind.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.saeynhn.xiueogg.faouw.R;

public class LogActivity_ViewBinding implements Unbinder {
  private LogActivity target;

  public LogActivity_ViewBinding(LogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LogActivity_ViewBinding(LogActivity target, View source) {
    this.target = target;

    // Here the unqualified R is the com.saeynhn.xiueogg.faouw one, matching the @BindView on
    // topBar. The remaining ids are fully qualified with noval.reader.lfive.R.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    // If any required view is missing or has a different type, findRequiredViewAsType throws while
    // the binding is being created. So every id listed here must exist in activity_log.
    target.et_title = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.title, "field 'et_title'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.content, "field 'et_content'", EditText.class);
    target.time = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.time, "field 'time'", TextView.class);
    target.add = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.add, "field 'add'", ImageView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.bannerView, "field 'bannerView'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    LogActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field means the activity no longer holds the views after unbind.
    target.topBar = null;
    target.et_title = null;
    target.et_content = null;
    target.time = null;
    target.add = null;
    target.bannerView = null;
  }
}
