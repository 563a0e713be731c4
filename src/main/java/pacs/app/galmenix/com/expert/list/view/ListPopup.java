/*
 * Shows a list of strings as a drop-down below an anchor view and reports the tapped position. The
 * constructor inflates the given layout (hh_pop_list by default), which must hold a RecyclerView
 * with id recycler. It also sets the window to wrap its content, take focus and close on outside
 * taps. show and showDropDown each put a new adapter on the list and then display the window.
 * addListener returns the popup so calls can be chained.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class ListPopup extends PopupWindow {
    private RecyclerView recycler;

    public interface OnItemSelectListener {
        void onSelectItem(int pos);
    }

    private OnItemSelectListener itemListener;

    public ListPopup(Context context) {
        super(context);
        initView(context, R.layout.hh_pop_list);
    }

    public ListPopup(Context context, int layout) {
        super(context);
        initView(context, layout);
    }

    private void initView(Context context, int layout) {
        // With a null root, the root's layout params are not applied; the window size comes from
        // setAuto.
        View view = LayoutInflater.from(context).inflate(layout, null);
        recycler = view.findViewById(R.id.recycler);
        recycler.setLayoutManager(new LinearLayoutManager(context));
        recycler.addItemDecoration(KeyboardUtils.getRecyclerDiver(context));
        recycler.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // With no listener, a tap does nothing and the popup stays open. With one, the
                // callback runs before dismiss.
                if (itemListener != null) {
                    // The position is an index into the list last passed to show or showDropDown.
                    itemListener.onSelectItem(i);
                    dismiss();
                }
            }
        });
        setContentView(view);
        setAuto();
        setFocusable(true);
        setOutsideTouchable(true);
        // A transparent background, together with focusable and outside-touchable, lets taps
        // outside close the popup without drawing a visible frame.
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setAuto(){
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void show(View parent, ArrayList<String> list) {
        recycler.setAdapter(new ListAdapter(list));
        showAsDropDown(parent);
        // update applies the window settings to the popup that is already showing.
        update();
    }

    private static class ListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

        ListAdapter(List<String> data) {
            super(R.layout.hh_pop_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, String item) {
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder holder, String item) {
            holder.setText(R.id.name, item);
        }
    }

    public void showDropDown(View view, ArrayList<String> list) {
        recycler.setAdapter(new ListAdapter(list));
        showAsDropDown(view);
        update();
    }

    public ListPopup addListener(OnItemSelectListener listener) {
        this.itemListener = listener;
        return this;
    }
}
