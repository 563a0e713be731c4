/*
 * Connects HHExpertDetailAct's button and bottom-bar fields to views in its layout and routes each
 * button's clicks to the matching handler, using ButterKnife's helpers. The constructor looks up
 * each required view, stores it on the target and keeps its own reference to each clickable view.
 * unbind clears the target fields and the click listeners, and it may run only once.
 */
package pacs.app.galmenix.com.expert.list;

import android.view.View;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerAct_ViewBinding;

public class HHExpertDetailAct_ViewBinding extends HHRecyclerAct_ViewBinding {
  private HHExpertDetailAct target;

  private View consultationView;

  private View videoView;

  private View feidaoView;

  private View shuzhongView;

  public HHExpertDetailAct_ViewBinding(HHExpertDetailAct target) {
    // The one-argument form binds against the activity window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public HHExpertDetailAct_ViewBinding(final HHExpertDetailAct target, View source) {
    // The superclass binds the inherited recycler-screen views first.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.consulation, "field 'mConsulationBtn' and method 'consultationClick'");
    target.mConsulationBtn = Utils.castView(view, R.id.consulation, "field 'mConsulationBtn'", Button.class);
    consultationView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled on
    // the main thread, so a quick double tap does not start two checks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.consultationClick();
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
    view = Utils.findRequiredView(source, R.id.shuzhong, "field 'mShuzhongBtn' and method 'shuzongClick'");
    target.mShuzhongBtn = Utils.castView(view, R.id.shuzhong, "field 'mShuzhongBtn'", Button.class);
    shuzhongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shuzongClick();
      }
    });
  }

  @Override
  public void unbind() {
    HHExpertDetailAct target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConsulationBtn = null;
    target.mBottomView = null;
    target.mCVideoBtn = null;
    target.mCFeidaoBtn = null;
    target.mShuzhongBtn = null;

    // Removing the listeners drops the views' references to the activity held through the
    // anonymous listeners.
    consultationView.setOnClickListener(null);
    consultationView = null;
    videoView.setOnClickListener(null);
    videoView = null;
    feidaoView.setOnClickListener(null);
    feidaoView = null;
    shuzhongView.setOnClickListener(null);
    shuzhongView = null;

    super.unbind();
  }
}
