/*
 * Connects HHAddDicomAct to its layout. The constructors look up the DICOM selection view and the
 * toolbar by id and store them on the activity, and they attach a debouncing click listener to the
 * add button that calls addDicomClick. unbind clears all of these once; a second call throws
 * IllegalStateException because target is already null.
 */
package pacs.app.galmenix.com.conslulation.reply;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.widget.HHSelectDicomView;

public class HHAddDicomAct_ViewBinding implements Unbinder {
  private HHAddDicomAct target;

  private View add;

  public HHAddDicomAct_ViewBinding(HHAddDicomAct target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  public HHAddDicomAct_ViewBinding(final HHAddDicomAct target, View source) {
    this.target = target;

    target.mDicomView = Utils.findRequiredViewAsType(source, R.id.dicom_view, "field 'mDicomView'", HHSelectDicomView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Only the button view is kept here, so that unbind can detach its listener later.
    add = Utils.findRequiredView(source, R.id.add_dicom, "method 'addDicomClick'");
    add.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addDicomClick();
      }
    });
  }

  @Override
  public void unbind() {
    HHAddDicomAct target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDicomView = null;
    target.mToolbar = null;

    add.setOnClickListener(null);
    add = null;
  }
}
