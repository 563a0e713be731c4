/*
 * Connects HHPhotoDemoView's recycler field to the view with id recycler and clears it on unbind.
 * Unbind may run only once; a second call throws IllegalStateException.
 */
package pacs.app.galmenix.com.conslulation.create.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHPhotoDemoView_ViewBinding implements Unbinder {
  private HHPhotoDemoView target;

  public HHPhotoDemoView_ViewBinding(HHPhotoDemoView target) {
    // Searches for the views inside the target itself.
    this(target, target);
  }

  public HHPhotoDemoView_ViewBinding(HHPhotoDemoView target, View source) {
    this.target = target;

    // Throws if the id is absent or the view is not a RecyclerView, and names the field in the
    // message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HHPhotoDemoView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
