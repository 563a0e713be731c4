/*
 * Holds one editable row of number, part, count and tags for data binding, filled from an
 * HHImmunoItemModel and turned back into one by toModel. A click posts an immuno event on the
 * default EventBus carrying the row's tags keyed by id, and flags the row with awaitingUpdate.
 * ImmunoListViewModel.updateImmnuo then looks for that flag to know which row should receive the
 * picked tags. A static weak reference to the last clicked row lets a click on another row clear
 * the earlier row's flag first.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel.immuno;

import android.databinding.BaseObservable;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.text.TextUtils;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventData;
import pacs.app.galmenix.com.conslulation.create.event.HHCreateEventType;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.model.HHImmunoItemModel;

public class ImmunoItemViewModel extends BaseObservable {
    /**
     * Count is kept as a String for the bound text field and is parsed back to an int in toModel.
     */
    public ObservableField<String> number = new ObservableField<>();
    public ObservableField<String> part = new ObservableField<>();
    public ObservableField<String> count = new ObservableField<>();
    /**
     * Bound from the layout; it forwards every click on the row to onClick.
     */
    public View.OnClickListener clickListener = v -> onClick(v);
    public ObservableArrayList<HHImmunoTag> tags = new ObservableArrayList<>();
    // Marks the item whose tags are replaced by the next updateImmnuo call
    boolean awaitingUpdate = false;
    // The row that most recently opened the tag picker
    private static WeakReference<ImmunoItemViewModel> lastPosted;

    /**
     * A null item leaves every field empty and the tag list empty; otherwise count is shown as
     * text, e.g. 3 becomes "3".
     */
    public ImmunoItemViewModel(HHImmunoItemModel item) {
        if (item != null) {
            number.set(item.number);
            part.set(item.part);
            count.set(String.valueOf(item.count));
            if (item.tags != null) {
                tags.addAll(item.tags);
            }
        }
    }

    private void onClick(View v) {
        postImmunoEvent();
    }

    /**
     * The event is built before the flags change, so it carries this row's current tags as the
     * picker's starting selection.
     */
    private void postImmunoEvent() {
        HHCreateEventData d = new HHCreateEventData(HHCreateEventType.immuno, tagMap());
        // The reference is weak, so a row that is no longer held elsewhere can be collected, and
        // get() then returns null.
        ImmunoItemViewModel previous = lastPosted != null ? lastPosted.get() : null;
        // Clearing the earlier row's flag keeps a second click on another row from leaving two
        // rows flagged.
        if (previous != null && previous != this) {
            previous.awaitingUpdate = false;
        }
        lastPosted = new WeakReference<>(this);
        awaitingUpdate = true;
        EventBus.getDefault().post(d);
    }

    /**
     * Tags that share an id collapse into one entry, and the later tag in the list wins.
     */
    private HashMap<String, HHImmunoTag> tagMap() {
        HashMap<String, HHImmunoTag> map = new HashMap<>();
        for (HHImmunoTag tag : tags) {
            map.put(tag.id, tag);
        }
        return map;
    }

    /**
     * An empty count leaves model.count at its default, while text that is not an integer makes
     * parseInt throw NumberFormatException.
     */
    HHImmunoItemModel toModel() {
        HHImmunoItemModel model = new HHImmunoItemModel();
        if (!TextUtils.isEmpty(count.get())) {
            model.count = Integer.parseInt(count.get());
        }
        model.number = number.get();
        model.part = part.get();
        model.tags.addAll(tags);
        return model;
    }

    /**
     * All four parts are required, so for example a row with number, part and count but no tags
     * returns false.
     */
    boolean isComplete() {
        return !tags.isEmpty() && !TextUtils.isEmpty(number.get())
                && !TextUtils.isEmpty(count.get())
                && !TextUtils.isEmpty(part.get());
    }
}
