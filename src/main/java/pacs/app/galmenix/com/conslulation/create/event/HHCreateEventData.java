/*
 * Carries one event from the consultation creation form: a type plus the payload that type uses.
 * Each constructor sets the type and fills one payload field (count, immuno tag map, title and
 * url, gene items, or a string list). The other fields keep their defaults, so a reader must
 * choose the field from the type.
 */
package pacs.app.galmenix.com.conslulation.create.event;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;
import pacs.app.galmenix.com.conslulation.model.HHGeneItemModel;

public class HHCreateEventData {
    public int count;
    public HashMap<String,HHImmunoTag> immunoTags;
    public HHCreateEventType type;
    public String title;
    public String url;
    public List<HHGeneItemModel> geneItems;

    public ArrayList<String> stringList;

    public HHCreateEventData(String title, String url) {
        this.title = title;
        this.url = url;
        // The title and url constructor always sets the url type, so callers cannot pick another
        // type for it.
        this.type = HHCreateEventType.url;;
    }

    public HHCreateEventData(HHCreateEventType type, int count) {
        this.type = type;
        this.count = count;
    }

    public HHCreateEventData(HHCreateEventType type, HashMap<String,HHImmunoTag> immunoTags) {
        this.type = type;
        this.immunoTags = immunoTags;
    }

    public HHCreateEventData(HHCreateEventType type, List<HHGeneItemModel> items) {
        this.type = type;
        this.geneItems = items;
    }

    public HHCreateEventData(HHCreateEventType type, ArrayList<String> tags) {
        this.type = type;
        // Builds a new list and copies the tags in, so later changes to the caller's list do not
        // show up here.
        stringList = Lists.newArrayList();
        stringList.addAll(tags);
    }
}
