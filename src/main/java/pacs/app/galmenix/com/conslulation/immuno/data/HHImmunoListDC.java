/*
 * Loads the immuno item list and turns it into rows for a sectioned list and for a selected-items
 * popup. The starting selection comes from the launching Intent's "data" extra. The list rows come
 * from mData, which is filled once requestImmunoList succeeds, so getShowList has rows only after
 * that call. getSelectedItems works from whatever map the caller passes and always appends a fixed
 * base entry last.
 */
package pacs.app.galmenix.com.conslulation.immuno.data;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoCatogery;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoList;
import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.immuno.entity.HHImmunoSection;
import pacs.app.galmenix.com.conslulation.immuno.widget.ImmunoSelectedItem;

public class HHImmunoListDC extends HHDataController<HHImmunoList> {
    /**
     * Selected tags keyed by string; stays null when the controller is built with a null Intent or
     * the extra is absent.
     */
    public HashMap<String,HHImmunoTag> mSelected;
    public HHImmunoListDC(Context context,Intent intent) {
        super(context);
        if(intent != null){
            mSelected = (HashMap<String, HHImmunoTag>) intent.getSerializableExtra("data");
        }
    }

    public void requestImmunoList(ResultListener listener){
        request(new HHImmunoListRequest(),listener);
    }

    /**
     * Flattens the categories in order, each as one header row followed by its tag rows; two
     * categories with 3 and 2 tags give 2 + 5 = 7 rows. Returns an empty list until data has
     * arrived.
     */
    public ArrayList<HHImmunoSection> getShowList(){
        ArrayList<HHImmunoSection> list = Lists.newArrayList();
        if(mData == null || mData.immuno == null)return list;

        for(HHImmunoCatogery catogery : mData.immuno){
            HHImmunoSection header = new HHImmunoSection(true,catogery.indexName);
            list.add(header);
            for(HHImmunoTag tag : catogery.imCatogery){
                HHImmunoSection section = new HHImmunoSection(tag);
                list.add(section);
            }
        }
        return list;
    }

    /**
     * Builds one deletable row per map value, in the map's iteration order, then the base row; an
     * empty map yields just the base row.
     */
    public ArrayList<ImmunoSelectedItem> getSelectedItems(@NonNull HashMap<String, HHImmunoTag> selected){
        ArrayList<ImmunoSelectedItem> list = Lists.newArrayList();
        for (HHImmunoTag tag : selected.values()){
            ImmunoSelectedItem item = createTagItem(tag);
            list.add(item);
        }
        ImmunoSelectedItem baseItem = createBaseItem();
        list.add(baseItem);
        return list;
    }

    private ImmunoSelectedItem createBaseItem(){
        ImmunoSelectedItem item = new ImmunoSelectedItem(mContext.getString(R.string.hh_immuno_base_name),"120");
        item.deletable = false;
        return item;
    }

    private ImmunoSelectedItem createTagItem(@NonNull HHImmunoTag tag){
        // The price is cast to int before formatting, so 12.9 shows as "12".
        ImmunoSelectedItem item = new ImmunoSelectedItem(tag.name, String.valueOf((int) tag.price));
        item.tagId = tag.id;
        return item;
    }
}
