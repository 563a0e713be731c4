/*
 * Acts as a drop-down picker on a text view. attachDataSource stores the items and shows the
 * first, and a tap opens a modal ListPopupWindow under the view. Choosing a row shows that item,
 * closes the popup and reports the position to the listener. Items are shown through
 * String.valueOf, so each object's toString is the visible text.
 */
package pacs.app.galmenix.com.uikit.widget.nickSpinner;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ListPopupWindow;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down picker: shows the chosen item, and a tap opens the list under it. Choosing an item
 * shows it and tells the listener its position.
 */
public class NiceSpinner extends AppCompatTextView {
    private final List<Object> items = new ArrayList<>();
    private AdapterView.OnItemSelectedListener listener;
    private ListPopupWindow popup;

    public NiceSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> showDropDown());
    }

    /** The first item is shown selected; the listener is not told. */
    public <T> void attachDataSource(List<T> dataset) {
        items.clear();
        items.addAll(dataset);
        // An empty list shows an empty text.
        setText(items.isEmpty() ? "" : String.valueOf(items.get(0)));
    }

    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void showDropDown() {
        // With no items, a tap does nothing.
        if (items.isEmpty()) return;
        // A new popup is built on each tap over the current items; the popup field keeps the
        // latest so onItemClick can dismiss it.
        popup = new ListPopupWindow(getContext());
        popup.setAnchorView(this);
        popup.setModal(true);
        popup.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, items));
        popup.setOnItemClickListener(this::onItemClick);
        popup.show();
    }

    private void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
        setText(String.valueOf(items.get(position)));
        popup.dismiss();
        // The listener receives this spinner as the view, not the clicked row.
        if (listener != null) listener.onItemSelected(parent, this, position, id);
    }
}
