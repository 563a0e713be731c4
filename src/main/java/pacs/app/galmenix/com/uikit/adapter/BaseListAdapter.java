/*
 * Base for RecyclerView adapters whose positions count getHeaderCount() header rows first and then
 * the list items. Subclasses supply the view holder and may override the header count, which is 0
 * here.
 */
package pacs.app.galmenix.com.uikit.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

/**
 * A RecyclerView adapter over a list, with room for header rows before the items.
 */
public abstract class BaseListAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected ArrayList<T> items;

    public BaseListAdapter(ArrayList<T> items) {
        this.items = items;
    }

    protected abstract RecyclerView.ViewHolder createStudyViewHolder(View view);

    protected int getHeaderCount() {
        return 0;
    }

    /**
     * Skips the header rows: with one header, position 3 gives items[2]. A header position would
     * give a negative index.
     */
    public T getItem(int position) {
        return items.get(position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + (items == null ? 0 : items.size());
    }
}
