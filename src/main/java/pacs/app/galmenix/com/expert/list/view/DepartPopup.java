/*
 * Shows departments in a popup grid anchored to a view, highlights the current one and hands the
 * tapped department to a listener. parserView sets up the four-column list and the dim background,
 * so it must run before setDepartList, which puts a new adapter on that list. A tap on an item or
 * on the background dismisses the popup. show anchors the popup and then fades the background in.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;
import pacs.app.galmenix.com.uikit.widget.BasePopup;

class DepartPopup extends BasePopup {
    private View bgView;
    private RecyclerView recycler;
    /**
     * Receives the department model at the tapped position.
     */
    interface OnDepartSelectListener{
        void onSelect(HHDeptModel model);
    }
    private OnDepartSelectListener selectListener;

    DepartPopup(Context context) {
        super(context);
    }

    @Override
    public void parserView(View view) {
        recycler = view.findViewById(R.id.depart_view);
        // Four columns, filled in vertical order.
        recycler.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The listener is optional, but dismiss runs either way, so any item tap closes
                // the popup.
                if (selectListener != null){
                    selectListener.onSelect((HHDeptModel) baseQuickAdapter.getItem(i));
                }
                dismiss();
            }
        });
        bgView = view.findViewById(R.id.bg);
        // A background tap closes the popup without selecting anything.
        bgView.setOnClickListener(this::onBgClick);
    }

    private void onBgClick(View v) {
        dismiss();
    }

    /**
     * selectedId is a position in list, not a department id; the adapter turns it into the
     * department's id.
     */
    void setDepartList(ArrayList<HHDeptModel> list, int selectedId){
        recycler.setAdapter(new DepartAdapter(list, selectedId));
    }

    void setOnSelectListener(OnDepartSelectListener listener){
        this.selectListener = listener;
    }

    @Override
    public int getViewLayout() {
        return R.layout.hh_depart_list_pop;
    }

    /**
     * Binds each department to a button and colors the selected one blue and the rest black.
     */
    private class DepartAdapter extends BaseQuickAdapter<HHDeptModel, BaseViewHolder> {
        int selectedId;
        DepartAdapter(List<HHDeptModel> data, int selectedId) {
            super(R.layout.hh_depart_pop_item, data);
            // Turns the position into that department's id. A position at or past the end leaves
            // the field at 0; for example, with 3 departments and selectedId 5, only a department
            // whose id is 0 would be highlighted.
            if (selectedId < data.size()){
                this.selectedId = data.get(selectedId).id;
            }
        }

        @Override
        protected void convert(BaseViewHolder helper, HHDeptModel item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, HHDeptModel model) {
            Button btn = holder.getView(R.id.depart);
            btn.setText(model.name);
            // Compares ids, not positions, so the highlight follows the department even if the
            // list order changes.
            if (model.id == selectedId){
                btn.setTextColor(ContextCompat.getColor(btn.getContext(), R.color.hh_blue));
            } else {
                btn.setTextColor(ContextCompat.getColor(btn.getContext(), android.R.color.black));
            }
        }
    }
    public void show(View target){
        showAnchored(target);
        // bgView was set by parserView, so fading it needs the layout to be parsed first.
        fadeIn(bgView);
    }
}
