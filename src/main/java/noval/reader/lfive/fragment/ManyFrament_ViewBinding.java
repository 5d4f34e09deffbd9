/*
 * Assigns ManyFrament's list, feed container and top bar from the inflated layout, and nulls them
 * on unbind.
 */
package noval.reader.lfive.fragment;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class ManyFrament_ViewBinding implements Unbinder {
  private ManyFrament target;

  public ManyFrament_ViewBinding(ManyFrament target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent from the layout or the view has the wrong
    // type.
    target.btnList = Utils.findRequiredViewAsType(source, R.id.btnList, "field 'btnList'", RecyclerView.class);
    target.flFeed = Utils.findRequiredViewAsType(source, R.id.fl_feed, "field 'flFeed'", FrameLayout.class);
    target.topBar = Utils.findRequiredViewAsType(source, com.saeynhn.xiueogg.faouw.R.id.topBar, "field 'topBar'", QMUITopBarLayout.class);
  }

  @Override
  public void unbind() {
    ManyFrament target = this.target;
    // target is cleared before the fields, so unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnList = null;
    target.flFeed = null;
    target.topBar = null;
  }
}
