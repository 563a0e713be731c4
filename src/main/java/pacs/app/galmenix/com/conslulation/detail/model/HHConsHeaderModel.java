/*
 * Holds one consultation header's title, message and image list, and lazily builds the adapter
 * that shows those images.
 */
package pacs.app.galmenix.com.conslulation.detail.model;

import java.util.ArrayList;

import pacs.app.galmenix.com.conslulation.detail.adapter.HHConsHeaderImageAdapter;

public class HHConsHeaderModel {
    public ArrayList<HHConsHeaderImageModel> images;
    public String title;
    public HHConsMessage message;
    private HHConsHeaderImageAdapter adapter;
    public HHConsHeaderImageAdapter getAdapter() {
        // The adapter is built once, and each later call passes the current images list to
        // setNewData.
        if (adapter == null)adapter = new HHConsHeaderImageAdapter(images);
        else adapter.setNewData(images);
        return adapter;
    }
}
