// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library.adapter.base.BaseQuickAdapter), not served
// for the support library: a RecyclerView adapter over a list of items, one layout per row, bound in
// convert(); with a header layout, a footer layout and an empty view around the rows, and item clicks and
// child clicks reported to the adapter's OnItemClickListener and to the listener.* touch listeners added to
// the RecyclerView. Positions reported are row positions in getData() (the header is not counted).
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    static final int HEADER_VIEW = 0x10000111;
    static final int FOOTER_VIEW = 0x10000333;
    static final int EMPTY_VIEW = 0x10000555;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private OnItemClickListener mOnItemClickListener;
    private RecyclerView mRecyclerView;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0) this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    protected abstract void convert(K helper, T item);

    public List<T> getData() {
        return mData;
    }

    /** The item at a row position, or null when there is none. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    /**
     * Adding repaints the whole list here, where the library notifies only the inserted row.
     */
    public void addData(T data) {
        mData.add(data);
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored here, while the library removes from the list
        // directly and so throws; it also notifies only the removed row, not the whole data set.
        if (position < 0 || position >= mData.size()) return;
        mData.remove(position);
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newFixedLayout(header.getContext());
            mHeaderLayout.addView(header);
            notifyDataSetChanged();
        } else {
            mHeaderLayout.addView(header);
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = newFixedLayout(footer.getContext());
            mFooterLayout.addView(footer);
            notifyDataSetChanged();
        } else {
            mFooterLayout.addView(footer);
        }
    }

    public LinearLayout getFooterLayout() {
        return mFooterLayout;
    }

    /** Shown in place of the rows while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
        mEmptyLayout.addView(emptyView, params != null ? new FrameLayout.LayoutParams(params)
                : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return mOnItemClickListener;
    }

    private static LinearLayout newFixedLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private int headerCount() {
        return mHeaderLayout == null ? 0 : 1;
    }

    private boolean showsEmpty() {
        return mEmptyLayout != null && mData.isEmpty();
    }

    @Override
    public int getItemCount() {
        // While the empty view shows, header and footer stay in the list here; the library by
        // default drops them then, unless header-and-empty or footer-and-empty is turned on.
        int body = showsEmpty() ? 1 : mData.size();
        return headerCount() + body + (mFooterLayout == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) return HEADER_VIEW;
        int row = position - headerCount();
        if (showsEmpty()) return row == 0 ? EMPTY_VIEW : FOOTER_VIEW;
        return row < mData.size() ? getDefItemViewType(row) : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        mLayoutInflater = LayoutInflater.from(mContext);
        K holder;
        switch (viewType) {
            case HEADER_VIEW:
                holder = createBaseViewHolder(detached(mHeaderLayout));
                break;
            case FOOTER_VIEW:
                holder = createBaseViewHolder(detached(mFooterLayout));
                break;
            case EMPTY_VIEW:
                holder = createBaseViewHolder(detached(mEmptyLayout));
                break;
            default:
                holder = onCreateDefViewHolder(parent, viewType);
                K row = holder;
                row.itemView.setOnClickListener(v -> dispatchItemClick(row, v));
        }
        holder.adapter = this;
        return holder;
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        return view;
    }

    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(getItemView(mLayoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(View view) {
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        int type = holder.getItemViewType();
        if (type == HEADER_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW) return;
        bind(holder, mData.get(position - headerCount()));
    }

    void bind(K holder, T item) {
        convert(holder, item);
    }

    /** Header, footer and empty view take a whole row in a staggered grid. */
    boolean isFullRow(int viewType) {
        return viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW;
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params instanceof StaggeredGridLayoutManager.LayoutParams && isFullRow(holder.getItemViewType())) {
            ((StaggeredGridLayoutManager.LayoutParams) params).setFullSpan(true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (mRecyclerView == recyclerView) mRecyclerView = null;
    }

    private int rowOf(BaseViewHolder holder) {
        int position = holder.getLayoutPosition();
        return position == RecyclerView.NO_POSITION ? RecyclerView.NO_POSITION : position - headerCount();
    }

    private void dispatchItemClick(BaseViewHolder holder, View view) {
        int row = rowOf(holder);
        if (row == RecyclerView.NO_POSITION) return;
        if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(this, view, row);
        for (RecyclerView.OnItemTouchListener l : touchListeners()) {
            if (l instanceof com.chad.library.adapter.base.listener.OnItemClickListener) {
                ((com.chad.library.adapter.base.listener.OnItemClickListener) l).onSimpleItemClick(this, view, row);
            }
        }
    }

    void dispatchChildClick(BaseViewHolder holder, View view) {
        int row = rowOf(holder);
        if (row == RecyclerView.NO_POSITION) return;
        for (RecyclerView.OnItemTouchListener l : touchListeners()) {
            if (l instanceof OnItemChildClickListener) ((OnItemChildClickListener) l).onSimpleItemChildClick(this, view, row);
        }
    }

    boolean dispatchChildLongClick(BaseViewHolder holder, View view) {
        int row = rowOf(holder);
        boolean handled = false;
        if (row == RecyclerView.NO_POSITION) return false;
        for (RecyclerView.OnItemTouchListener l : touchListeners()) {
            if (l instanceof OnItemChildLongClickListener) {
                ((OnItemChildLongClickListener) l).onSimpleItemChildLongClick(this, view, row);
                handled = true;
            }
        }
        return handled;
    }

    /** The touch listeners added to the RecyclerView: RecyclerView keeps them in a private list. */
    @SuppressWarnings("unchecked")
    private List<RecyclerView.OnItemTouchListener> touchListeners() {
        if (mRecyclerView == null) return Collections.emptyList();
        try {
            Field field = RecyclerView.class.getDeclaredField("mOnItemTouchListeners");
            field.setAccessible(true);
            return new ArrayList<>((List<RecyclerView.OnItemTouchListener>) field.get(mRecyclerView));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
