/*
 * Connects the search view in the consultation list layout to HHConsulationFragment.onSearchClick,
 * on top of the parent's bindings, and removes that listener on unbind.
 */
package pacs.app.galmenix.com.conslulation;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.HHRecyclerFragment_ViewBinding;

public class HHConsulationFragment_ViewBinding extends HHRecyclerFragment_ViewBinding {
  private HHConsulationFragment target;

  private View searchButton;

  public HHConsulationFragment_ViewBinding(final HHConsulationFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchButton = view;
    // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a fast
    // double tap opens search only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Removing the listener drops the click callback's reference to the fragment.
    searchButton.setOnClickListener(null);
    searchButton = null;

    super.unbind();
  }
}
