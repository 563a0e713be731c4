/*
 * Full-screen popup that lists selected items, each with a delete button that is hidden for rows
 * marked not deletable. show() installs a new adapter over the given list, displays the popup at
 * the top of the anchor's window and fades the background view in. Tapping a delete button reports
 * the row's tagId to OnDelListener and removes the row. The popup closes once a single row is
 * left, and tapping the background or the bottom view also closes it.
 */
package pacs.app.galmenix.com.conslulation.immuno.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.KeyboardUtils;

public class ImmunoSelectedPopup extends PopupWindow {

    private View background;
    private RecyclerView listView;
    /**
     * Notified of each delete with the removed row's tagId; when it is null, rows are still
     * removed.
     */
    private OnDelListener listener;

    public ImmunoSelectedPopup(@NonNull Context context,OnDelListener listener) {
        super(context);
        this.listener = listener;
        initView(context,R.layout.hh_immuno_selected_list);
    }
    private void initView(Context context,int layoutId){
        View contentView = LayoutInflater.from(context).inflate(layoutId,null);
        listView = (RecyclerView) contentView.findViewById(R.id.list_view);
        listView.setLayoutManager(new LinearLayoutManager(context));
        listView.addItemDecoration(KeyboardUtils.getRecyclerDiver(context));
        // Fires for child views registered through addOnClickListener in bindItem, and the delete
        // button is the only one registered.
        listView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(listener != null){
                    // The row is read before remove(), because afterwards the position points at a
                    // different row or at none.
                    ImmunoSelectedItem item = (ImmunoSelectedItem) adapter.getItem(position);
                    listener.onDel(item.tagId);
                }
                adapter.remove(position);
                // only the fixed base item is left
                if(adapter.getItemCount() == 1){
                    dismiss();
                }
            }
        });
        background = contentView.findViewById(R.id.bg);
        background.setOnClickListener(this::onBackgroundClick);
        contentView.findViewById(R.id.bottom_view).setOnClickListener(this::onBottomViewClick);
        setContentView(contentView);

        // The window fills the screen, so the inflated layout, including its background view,
        // covers the whole display.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // The drawable is transparent, so only the inflated layout is drawn.
        setBackgroundDrawable(new ColorDrawable(0x00000000));
    }

    private void onBackgroundClick(View view){
        dismiss();
    }

    private void onBottomViewClick(View view){
        dismiss();
    }

    /**
     * Each call installs a new adapter over list and anchors the popup at the top with no offset.
     * It then starts the fade, and update() applies the window settings made in initView.
     */
    public void show(View location, ArrayList<ImmunoSelectedItem> list){
        listView.setAdapter(new ItemAdapter(list));
        showAtLocation(location,Gravity.TOP,0,0);
        playFadeIn();
        update();
    }

    private void playFadeIn(){
        // Animates the background view's alpha from 0 to 1 over 1000 ms, once, slowing toward the
        // end.
        ObjectAnimator fadeIn = ObjectAnimator.ofFloat(background,"alpha",0f,1f);
        fadeIn.setDuration(1000);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setRepeatCount(0);
        fadeIn.start();
    }

    private class ItemAdapter extends BaseQuickAdapter<ImmunoSelectedItem,BaseViewHolder>{

        private ItemAdapter(@Nullable List<ImmunoSelectedItem> data) {
            super(R.layout.hh_immuno_seleted_list_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, ImmunoSelectedItem item) {
            bindItem(helper,item);
        }

        protected void bindItem(BaseViewHolder holder,ImmunoSelectedItem item){
            holder.setText(R.id.name,item.name);
            holder.setText(R.id.price,item.price);
            ImageButton btn = (ImageButton) holder.getView(R.id.del);
            // INVISIBLE rather than GONE keeps the row layout the same but leaves no button to
            // tap, so a non-deletable row cannot be removed.
            if(item.deletable)btn.setVisibility(View.VISIBLE);
            else btn.setVisibility(View.INVISIBLE);
            holder.addOnClickListener(R.id.del);
        }
    }

    public interface OnDelListener{
        void onDel(String id);
    }
}
