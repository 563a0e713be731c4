/*
 * Lists the given strings one per row. ArrayAdapter inflates hh_select_photo_item for each row
 * and, with no text view id given, sets the string on that layout as a TextView.
 */
package pacs.app.galmenix.com.uikit.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import pacs.app.galmenix.com.R;

/**
 * The rows of a choice sheet (DialogPlus list): one centred line of text each.
 */
public class SelectPhotoAdapter extends ArrayAdapter<String> {
    public SelectPhotoAdapter(Context context, String[] items) {
        super(context, R.layout.hh_select_photo_item, items);
    }
}
