/*
 * Connects HHImmunoListAct to its layout after the parent binding has bound the shared list views.
 * It fills the side bar and selection view fields by id and routes finish-view clicks to onFinish.
 * unbind undoes each step and then defers to the parent.
 */
package pacs.app.galmenix.com.conslulation.immuno;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedView;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHImmunoListAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHImmunoListAct target;

  private View finishView;

  public HHImmunoListAct_ViewBinding(HHImmunoListAct target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public HHImmunoListAct_ViewBinding(final HHImmunoListAct target, View source) {
    super(target, source);

    this.target = target;

    target.mSliderBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'mSliderBar'", WaveSideBar.class);
    target.mSelectView = Utils.findRequiredViewAsType(source, R.id.select_view, "field 'mSelectView'", ImmunoSelectedView.class);
    View view;
    // The finish view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.finish, "method 'onFinish'");
    finishView = view;
    // The debouncing listener ignores rapid repeat taps, so onFinish is not run twice from one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
  }

  @Override
  public void unbind() {
    HHImmunoListAct target = this.target;
    // Because target is cleared below, a second unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSliderBar = null;
    target.mSelectView = null;

    finishView.setOnClickListener(null);
    finishView = null;

    super.unbind();
  }
}
