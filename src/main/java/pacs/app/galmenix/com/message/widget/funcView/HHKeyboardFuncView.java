/*
 * Shows function entries in a four-column vertical staggered grid and passes a tap on an entry's
 * icon to the public listener, along with the FuncViewItem at that position. Construction inflates
 * the layout and binds mRecyclerView through ButterKnife before configuring it, so setData and
 * getDataSize work only after a constructor has finished. The adapter is created by the first
 * setData and reused after that, so the touch listener added in init stays valid across data
 * changes.
 */
package pacs.app.galmenix.com.message.widget.funcView;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;

public class HHKeyboardFuncView extends FrameLayout {
    public FuncItemClickListener listener;
    RecyclerView mRecyclerView;
    /**
     * Grid column count; it is static, so every instance shares it.
     */
    private static int spanCount = 4;

    public HHKeyboardFuncView(Context context) {
        super(context, null);
        init(context);
    }

    public HHKeyboardFuncView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.hh_message_keyboard_funcview, this);
        // Must follow inflate because the binding looks up the recycler inside the inflated
        // layout; until then mRecyclerView is null and the next line would throw.
        ButterKnife.bind(this);
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                HHKeyboardFuncView.this.onItemClick(i);
            }
        });
    }

    /**
     * A tap while listener is null is ignored; i is the adapter position, so it indexes the list
     * most recently given to setData.
     */
    private void onItemClick(int i) {
        if (listener != null) {
            HHFuncViewAdapter adapter = (HHFuncViewAdapter) mRecyclerView.getAdapter();
            listener.onClick((FuncViewItem) adapter.getItem(i));
        }
    }

    public void setData(ArrayList<FuncViewItem> items) {
        // The first call creates and attaches the adapter; later calls swap its list with
        // setNewData so the same adapter instance keeps serving clicks.
        if (mRecyclerView.getAdapter() == null) {
            HHFuncViewAdapter adapter = new HHFuncViewAdapter(items);
            mRecyclerView.setAdapter(adapter);
        } else {
            ((HHFuncViewAdapter) mRecyclerView.getAdapter()).setNewData(items);
        }
    }

    public int getDataSize() {
        // Before any setData there is no adapter, so the size is reported as 0 instead of
        // throwing.
        if (mRecyclerView.getAdapter() == null) {
            return 0;
        }
        return mRecyclerView.getAdapter().getItemCount();
    }
}
