/*
 * Butter Knife binding for HHMdtDetailAct: finds the three buttons and the bottom layout, casts
 * the buttons, and wires each button to its click method through a debouncing listener. The
 * clickable views are kept in fields so unbind can remove their listeners.
 */
package pacs.app.galmenix.com.expert.list;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHMdtDetailAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHMdtDetailAct target;

  private View consulationView;

  private View videoView;

  private View feidaoView;

  @UiThread
  public HHMdtDetailAct_ViewBinding(HHMdtDetailAct target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HHMdtDetailAct_ViewBinding(final HHMdtDetailAct target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent from the layout, so all
    // four views must exist.
    view = Utils.findRequiredView(source, R.id.consulation, "field 'mConsulationBtn' and method 'consulationClick'");
    target.mConsulationBtn = Utils.castView(view, R.id.consulation, "field 'mConsulationBtn'", Button.class);
    consulationView = view;
    // The debouncing listener drops repeated taps until the next frame, which limits duplicate
    // check requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consulationClick();
      }
    });
    target.mBottomView = Utils.findRequiredView(source, R.id.bottom_menu_layout, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.video, "field 'mCVideoBtn' and method 'videoClick'");
    target.mCVideoBtn = Utils.castView(view, R.id.video, "field 'mCVideoBtn'", Button.class);
    videoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.videoClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.feidao, "field 'mCFeidaoBtn' and method 'feidaoClick'");
    target.mCFeidaoBtn = Utils.castView(view, R.id.feidao, "field 'mCFeidaoBtn'", Button.class);
    feidaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.feidaoClick();
      }
    });
  }

  @Override
  public void unbind() {
    HHMdtDetailAct target = this.target;
    // Unbinding twice throws because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsulationBtn = null;
    target.mBottomView = null;
    target.mCVideoBtn = null;
    target.mCFeidaoBtn = null;

    // Listeners are removed so the views no longer hold the activity through the anonymous
    // classes.
    consulationView.setOnClickListener(null);
    consulationView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    feidaoView.setOnClickListener(null);
    feidaoView = null;

    super.unbind();
  }
}
