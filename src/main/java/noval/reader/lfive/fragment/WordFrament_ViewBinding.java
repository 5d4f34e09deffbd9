/*
 * Binds WordFrament's top bar, feed container and two lists from the inflated layout. There are no
 * click bindings. unbind nulls the four fields and throws if the binding was already cleared.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.saeynhn.xiueogg.faouw.R;

public class WordFrament_ViewBinding implements Unbinder {
  private WordFrament target;

  public WordFrament_ViewBinding(WordFrament target, View source) {
    this.target = target;

    // This id comes from the imported R class, while the other three ids are resolved through
    // noval.reader.lfive.R.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
    target.flFeed = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.list1 = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.list1, "field 'list1'", RecyclerView.class);
    target.btnList = Utils.findRequiredViewAsType(source, noval.reader.lfive.R.id.btnList, "field 'btnList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    WordFrament target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flFeed = null;
    target.list1 = null;
    target.btnList = null;
  }
}
