/*
 * List adapter for the cancel dialog. It shows one TextView row per entry of the string array
 * hh_detail_cancel, loaded once in the constructor, and reuses recycled rows through the view tag.
 */
package pacs.app.galmenix.com.conslulation.detail.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import pacs.app.galmenix.com.R;

public class CancelReasonAdapter extends BaseAdapter {

    private String[] cancelItems;

    public CancelReasonAdapter(Context context) {
        cancelItems = context.getResources().getStringArray(R.array.hh_detail_cancel);
    }

    @Override
    public int getCount() {
        return cancelItems.length;
    }

    @Override
    public Object getItem(int position) {
        // Rows expose no item or id, so a click handler can only use the position to index the
        // reasons.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View v = inflater.inflate(R.layout.hh_detail_cancel_dialog_item, parent, false);
            textView = (TextView) v.findViewById(R.id.name);
            // Keeping the TextView as the row's tag lets a recycled convertView skip findViewById.
            v.setTag(textView);
            convertView = v;
        } else {
            textView = (TextView) convertView.getTag();
        }
        textView.setText(cancelItems[position]);
        // The third entry (position 2) is black and all others blue. The colour is set on every
        // bind so a recycled row never keeps the previous one.
        int colorRes = position == 2 ? R.color.hh_black : R.color.hh_blue;
        textView.setTextColor(ContextCompat.getColor(parent.getContext(), colorRes));
        return convertView;
    }
}
