/*
 * Holds the rows of the immuno form, parsed from a JSON string with Gson and written back to JSON
 * by getContent. After construction there is at least one row. updateImmnuo hands picked tags to
 * the row that ImmunoItemViewModel flagged when it opened the picker. canSubmit checks that every
 * row is complete, and removeLast and moreOne let callers shrink the list.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel.immuno;

import android.databinding.BaseObservable;
import android.text.TextUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.model.HHImmunoItemModel;
import pacs.app.galmenix.com.conslulation.model.HHImmunoModel;

public class ImmunoListViewModel extends BaseObservable {
    private ArrayList<ImmunoItemViewModel> items = Lists.newArrayList();

    /**
     * Null or empty content, and JSON that yields no rows, both end with one blank row so the form
     * never opens empty.
     */
    public ImmunoListViewModel(String content) {
        if (!TextUtils.isEmpty(content)) {
            parseItems(content);
        }
        if (items.isEmpty()) {
            items.add(new ImmunoItemViewModel(null));
        }
    }

    private void parseItems(String content) {
        Gson gson = new Gson();
        // Gson throws JsonSyntaxException on malformed input, so a bad string fails the
        // constructor.
        HHImmunoModel models = gson.fromJson(content, HHImmunoModel.class);
        if (models != null) {
            for (HHImmunoItemModel item : models.immunos) {
                items.add(new ImmunoItemViewModel(item));
            }
        }
    }

    public ArrayList<ImmunoItemViewModel> getmItems() {
        return items;
    }

    /**
     * Only the first flagged row gets the tags and loses its flag, because of the break. If no row
     * is flagged, the tags are dropped.
     */
    public void updateImmnuo(Collection<HHImmunoTag> tags) {
        if (items.isEmpty()) {
            return;
        }
        for (ImmunoItemViewModel item : items) {
            if (item.awaitingUpdate) {
                item.tags.clear();
                item.tags.addAll(tags);
                item.awaitingUpdate = false;
                break;
            }
        }
    }

    /**
     * An empty list, which removeLast can produce, returns true because no row fails.
     */
    public boolean canSubmit() {
        for (ImmunoItemViewModel vm : items) {
            if (!vm.isComplete()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rows are written in list order, each through ImmunoItemViewModel.toModel.
     */
    public String getContent() {
        HHImmunoModel model = toModel();
        Gson gson = new Gson();
        return gson.toJson(model);
    }

    private HHImmunoModel toModel() {
        HHImmunoModel model = new HHImmunoModel();
        for (ImmunoItemViewModel item : items) {
            model.immunos.add(item.toModel());
        }
        return model;
    }

    /**
     * This can remove the final row and leave the list empty, so callers check moreOne first if
     * one row must remain.
     */
    public boolean removeLast() {
        if (items.isEmpty()) {
            return false;
        }else {
            items.remove(items.size() - 1);
            return true;
        }
    }

    /**
     * True only with two or more rows.
     */
    public boolean moreOne() {
        return items.size() > 1;
    }
}
