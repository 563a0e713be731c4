/*
 * Abstract base for the rows of a multi-type list in the consultation create form. Each subclass
 * keeps an id and a required flag, reports its row type through getItemType, and answers submit
 * checks, error codes and change tracking. The media hooks updateContent, removeContent, setError
 * and uploading default to no-ops or false, so only media subclasses override them.
 */
package pacs.app.galmenix.com.conslulation.create.entity;

import app.galmenix.com.hhsdk.model.HHCaseImageModel;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;

import pacs.app.galmenix.com.media.HHUploadResponse;

public abstract class ComponentEntity implements MultiItemEntity {
    public int componentId;
    public boolean required;

    public ComponentEntity(int id, boolean require) {
        setmComponentId(id);
        required = require;
    }

    public void setmComponentId(int mComponentId) {
        this.componentId = mComponentId;
    }

    /**
     * Matches by component id only; the required flag plays no part.
     */
    public boolean sameId(int id) {
        return componentId == id;
    }

    // Voice, image-with-voice and image components carry media
    public boolean filterMedia() {
        int type = getItemType();
        return type == 4 || type == 6 || type == 8;
    }

    public void updateContent(ArrayList<HHCaseImageModel> list) {
    }

    public void removeContent(ArrayList<String> list) {
    }

    public void updateContent(HHUploadResponse response) {
    }

    public abstract boolean canSubmit();

    public abstract HHCreateErrorCode getErrorCode();

    public abstract boolean valueChange();

    public boolean uploading() {
        return false;
    }

    public abstract void resumeValueChange();

    public boolean setError(String s) {
        return false;
    }
}
