/*
 * Editable list of immuno items: it keeps one HHImmunoItemView per ImmunoItemViewModel inside
 * mContentView, in the same order as the ImmunoListViewModel's items. ButterKnife.bind in initView
 * wires mContentView, mRemoveView and the add and remove clicks, so it has to run after the layout
 * is inflated. bindData must be called before the add and remove clicks do anything, because both
 * return early while no list model is set.
 */
package pacs.app.galmenix.com.conslulation.create.widget.immuno;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoItemViewModel;
import pacs.app.galmenix.com.conslulation.create.viewModel.immuno.ImmunoListViewModel;

public class HHImmunoView extends FrameLayout {
    LinearLayout mContentView;
    View mRemoveView;
    private ImmunoListViewModel immunoViewModel;

    public HHImmunoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        inflate(getContext(), R.layout.hh_create_immuno_view, this);
        ButterKnife.bind(this);
    }

    protected void addItemClick(){
        if(immunoViewModel == null){
            return;
        }

        ImmunoItemViewModel viewModel = new ImmunoItemViewModel(null);
        immunoViewModel.getmItems().add(viewModel);
        addItemView(viewModel);
        mRemoveView.setVisibility(View.VISIBLE);

    }

    protected void onRemoveItem(){
        if(immunoViewModel == null){
            return;
        }
        // The views are touched only when the model actually removed an item; the last child is
        // then dropped to match, which relies on children and items staying in the same order and
        // count.
        if(immunoViewModel.removeLast()){
            mRemoveView.setVisibility(immunoViewModel.moreOne() ? VISIBLE : GONE);
            int index = mContentView.getChildCount() - 1;
            mContentView.removeViewAt(index);
        }
    }

    public void bindData(ImmunoListViewModel viewModel){
        if(viewModel == null){
            return;
        }
        this.immunoViewModel = viewModel;
        mContentView.removeAllViews();
        for(ImmunoItemViewModel itemViewModel : viewModel.getmItems()){
            addItemView(itemViewModel);
        }
    }

    private void addItemView(ImmunoItemViewModel viewModel){
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Each item gets a bottom margin of the dp_10 dimension, truncated to whole pixels by the
        // int cast.
        params.bottomMargin = (int) getResources().getDimension(R.dimen.dp_10);
        HHImmunoItemView itemView = new HHImmunoItemView(getContext(), null);
        itemView.bindData(viewModel);
        mContentView.addView(itemView, params);
    }
}
