/*
 * Binds CheckFileActivity's top bar, file list and banner container by id under a root view,
 * failing at once if any is missing, and clears them on unbind.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class CheckFileActivity_ViewBinding implements Unbinder {
  private CheckFileActivity target;

  public CheckFileActivity_ViewBinding(CheckFileActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public CheckFileActivity_ViewBinding(CheckFileActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CheckFileActivity target = this.target;
    // Guards against a second unbind, since target is nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.list = null;
    target.bannerView = null;
  }
}
