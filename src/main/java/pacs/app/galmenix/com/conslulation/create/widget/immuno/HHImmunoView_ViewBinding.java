/*
 * Connects HHImmunoView to its inflated layout: it looks up items_layout and remove_item into the
 * view's fields and routes clicks on remove_item and add_item to onRemoveItem and addItemClick.
 * Both listeners are DebouncingOnClickListener, so repeated clicks arriving before the main thread
 * runs again are ignored. unbind reverses all of this and may be called only once.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHImmunoView_ViewBinding implements Unbinder {
  private HHImmunoView target;

  private View removeItemView;
  private View addItemView;

  public HHImmunoView_ViewBinding(HHImmunoView target) {
    // Uses the view itself as the root to search, which works because HHImmunoView inflates its
    // layout into itself.
    this(target, target);
  }

  public HHImmunoView_ViewBinding(final HHImmunoView target, View source) {
    this.target = target;

    View view;
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.items_layout, "field 'mContentView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.remove_item, "field 'mRemoveView' and method 'onRemoveItem'");
    target.mRemoveView = view;
    removeItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_item, "method 'addItemClick'");
    addItemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addItemClick();
      }
    });
  }

  @Override
  public void unbind() {
    HHImmunoView target = this.target;
    // A second unbind throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mRemoveView = null;

    removeItemView.setOnClickListener(null);
    removeItemView = null;
    addItemView.setOnClickListener(null);
    addItemView = null;
  }
}
