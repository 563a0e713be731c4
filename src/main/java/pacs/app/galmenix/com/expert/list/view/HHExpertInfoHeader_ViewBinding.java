/*
 * Fills HHExpertInfoHeader's mIcon and mDetailPrice from the views with ids icon and m_price under
 * source. It throws an exception if either view is missing or of another type, and clears both
 * fields on unbind. A second unbind throws, because target is cleared on the first one.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;

import pacs.app.galmenix.com.R;

public class HHExpertInfoHeader_ViewBinding implements Unbinder {
  private HHExpertInfoHeader target;

  public HHExpertInfoHeader_ViewBinding(HHExpertInfoHeader target) {
    this(target, target);
  }

  public HHExpertInfoHeader_ViewBinding(HHExpertInfoHeader target, View source) {
    this.target = target;

    target.mIcon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'mIcon'", CircularImageView.class);
    target.mDetailPrice = Utils.findRequiredViewAsType(source, R.id.m_price, "field 'mDetailPrice'", HHDetailPriceView.class);
  }

  @Override
  public void unbind() {
    HHExpertInfoHeader target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mDetailPrice = null;
  }
}
