/*
 * Connects HHExpertHomeHeader's view fields and click handlers to the views in its layout, and
 * removes both again on unbind. The constructor looks up each required view by id under source and
 * casts it where the field is narrower than View. It then attaches debounced click listeners that
 * call the header's handler methods. The clicked views are also kept in this object's own fields,
 * so unbind can detach their listeners after the header's fields are cleared.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.support.v7.widget.GridLayout;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.youth.banner.Banner;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.tagView.TagView;

public class HHExpertHomeHeader_ViewBinding implements Unbinder {
  private HHExpertHomeHeader target;

  private View viewFirst;

  private View viewSecond;

  private View viewThird;

  private View viewMoreDepart;

  private View viewSearch;

  public HHExpertHomeHeader_ViewBinding(HHExpertHomeHeader target) {
    // The one-argument form uses the header itself as the root to search.
    this(target, target);
  }

  public HHExpertHomeHeader_ViewBinding(final HHExpertHomeHeader target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is absent or the
    // view has another type, so a mismatch between layout and fields shows up at bind time.
    target.mGridLayout = Utils.findRequiredViewAsType(source, R.id.grid_layout, "field 'mGridLayout'", GridLayout.class);
    target.mTagView = Utils.findRequiredViewAsType(source, R.id.tags, "field 'mTagView'", TagView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    view = Utils.findRequiredView(source, R.id.first, "field 'mFirstBtn' and method 'onFirstClick'");
    target.mFirstBtn = Utils.castView(view, R.id.first, "field 'mFirstBtn'", Button.class);
    viewFirst = view;
    // The debouncing listener ignores clicks that arrive before ButterKnife re-enables clicking,
    // so one quick double tap calls onFirstClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.second, "field 'mSecondBtn' and method 'onSecondClick'");
    target.mSecondBtn = Utils.castView(view, R.id.second, "field 'mSecondBtn'", Button.class);
    viewSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.third, "field 'mThirdBtn' and method 'onThirdClick'");
    target.mThirdBtn = Utils.castView(view, R.id.third, "field 'mThirdBtn'", Button.class);
    viewThird = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onThirdClick();
      }
    });
    // These three are plain View fields, so no cast is done.
    target.mLine = Utils.findRequiredView(source, R.id.line, "field 'mLine'");
    target.mDepartLayout = Utils.findRequiredView(source, R.id.depart_layout, "field 'mDepartLayout'");
    target.mTopDepart = Utils.findRequiredView(source, R.id.top_depart, "field 'mTopDepart'");
    view = Utils.findRequiredView(source, R.id.more_depart, "field 'mMoreBtn' and method 'onMoreDepart'");
    target.mMoreBtn = view;
    viewMoreDepart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMoreDepart();
      }
    });
    // The search view has no header field, only a click handler, so viewSearch is the only
    // reference kept to it.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearch'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind() {
    HHExpertHomeHeader target = this.target;
    // A second unbind throws. Because target is cleared right after this check, every later call
    // fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridLayout = null;
    target.mTagView = null;
    target.mBanner = null;
    target.mFirstBtn = null;
    target.mSecondBtn = null;
    target.mThirdBtn = null;
    target.mLine = null;
    target.mDepartLayout = null;
    target.mTopDepart = null;
    target.mMoreBtn = null;

    // Removing the listeners stops these views from calling back into the header once the bindings
    // are gone.
    viewFirst.setOnClickListener(null);
    viewFirst = null;
    viewSecond.setOnClickListener(null);
    viewSecond = null;
    viewThird.setOnClickListener(null);
    viewThird = null;
    viewMoreDepart.setOnClickListener(null);
    viewMoreDepart = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
