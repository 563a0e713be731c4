/*
 * Sets HHSearchBar's button, edit text and container fields to views in its layout and sends
 * button clicks to onSearch. The button is also kept in searchButtonView so unbind can remove its
 * listener after clearing the fields. A second unbind throws IllegalStateException.
 */
package pacs.app.galmenix.com.uikit.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;

public class HHSearchBar_ViewBinding implements Unbinder {
  private HHSearchBar target;

  private View searchButtonView;

  public HHSearchBar_ViewBinding(HHSearchBar target) {
    this(target, target);
  }

  public HHSearchBar_ViewBinding(HHSearchBar target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'mSearchBtn' and method 'onSearch'");
    target.mSearchBtn = Utils.castView(view, R.id.search_btn, "field 'mSearchBtn'", Button.class);
    searchButtonView = view;
    // The debouncing listener ignores clicks that follow a handled click too closely, so a quick
    // double tap calls onSearch once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearch();
      }
    });
    target.mText = Utils.findRequiredViewAsType(source, R.id.hh_search_edit, "field 'mText'", EditText.class);
    target.mSearchMain = Utils.findRequiredView(source, R.id.search_main, "field 'mSearchMain'");
  }

  @Override
  public void unbind() {
    HHSearchBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBtn = null;
    target.mText = null;
    target.mSearchMain = null;

    // Removing the listener drops the anonymous class's reference to the target, which it captured
    // when the binding was built.
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
  }
}
