/*
 * Binds Tab2ItemFrament's two lists and its more view from the inflated layout, and routes taps on
 * the more view through a debouncing listener to the fragment's no-argument onClick. unbind clears
 * the fields and the listener, and throws if it is called a second time.
 */
package noval.reader.lfive.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import noval.reader.lfive.R;

public class Tab2ItemFrament_ViewBinding implements Unbinder {
  private Tab2ItemFrament target;

  private View moreView;

  public Tab2ItemFrament_ViewBinding(Tab2ItemFrament target, View source) {
    this.target = target;

    View view;
    target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'", RecyclerView.class);
    target.list2 = Utils.findRequiredViewAsType(source, R.id.list2, "field 'list2'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.more, "method 'onClick'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The bound method takes no parameter, so the clicked view is not passed on.
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    Tab2ItemFrament target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list1 = null;
    target.list2 = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    moreView.setOnClickListener(null);
    moreView = null;
  }
}
