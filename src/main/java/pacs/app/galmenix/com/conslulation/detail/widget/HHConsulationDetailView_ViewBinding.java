/*
 * Finds the detail view's recycler and MDT icon by id, stores them in its fields, and clears those
 * fields again on unbind.
 */
package pacs.app.galmenix.com.conslulation.detail.widget;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHConsulationDetailView_ViewBinding implements Unbinder {
  private HHConsulationDetailView target;

  @UiThread
  public HHConsulationDetailView_ViewBinding(HHConsulationDetailView target) {
    // With one argument the view itself is the root searched for the children.
    this(target, target);
  }

  @UiThread
  public HHConsulationDetailView_ViewBinding(HHConsulationDetailView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another type, and puts the quoted
    // field name into the error message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.consulation_detail_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mMdtIcon = Utils.findRequiredViewAsType(source, R.id.mdt_icon, "field 'mMdtIcon'", ImageView.class);
  }

  @Override
  public void unbind() {
    HHConsulationDetailView target = this.target;
    // Unbinding works only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mMdtIcon = null;
  }
}
