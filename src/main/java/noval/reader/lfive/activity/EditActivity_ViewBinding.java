/*
 * Binds EditActivity's views by id into its fields and sends clicks on the cover image and on the
 * save and book buttons to target.onClick. Construction fails with an exception if a required view
 * is missing from the layout. unbind clears the fields and listeners and may be called only once.
 */
package noval.reader.lfive.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;

public class EditActivity_ViewBinding implements Unbinder {
  private EditActivity target;

  private View ivFenmianView;

  private View saveView;

  private View btnBookView;

  @UiThread
  public EditActivity_ViewBinding(EditActivity target) {
    // With no explicit root, views are looked up under the window's decor view, so the content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditActivity_ViewBinding(EditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_fenmian, "field 'iv_fenmian' and method 'onClick'");
    target.iv_fenmian = Utils.castView(view, R.id.iv_fenmian, "field 'iv_fenmian'", ImageView.class);
    // The raw view is kept so unbind can detach its listener later.
    ivFenmianView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.bannerView = Utils.findRequiredViewAsType(source, R.id.bannerView, "field 'bannerView'", FrameLayout.class);
    // save and btn_book are bound only for clicks; the activity has no fields for them.
    view = Utils.findRequiredView(source, R.id.save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_book, "method 'onClick'");
    btnBookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail fast instead of nulling fields twice.
    this.target = null;

    target.iv_fenmian = null;
    target.tv_name = null;
    target.topbar = null;
    target.bannerView = null;

    // Listeners capture target, so they are removed to stop the views from keeping the activity
    // reachable.
    ivFenmianView.setOnClickListener(null);
    ivFenmianView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    btnBookView.setOnClickListener(null);
    btnBookView = null;
  }
}
