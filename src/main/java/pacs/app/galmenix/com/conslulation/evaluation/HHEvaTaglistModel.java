/*
 * Holds the full tag list and filters it by star count on demand.
 */
package pacs.app.galmenix.com.conslulation.evaluation;

import java.util.ArrayList;

/**
 * Every evaluation tag of the rater's role; each tag names the star count it belongs to.
 */
public class HHEvaTaglistModel {
    public ArrayList<HHEvaTagModel> tagList;

    /**
     * Returns a new list on each call, in tagList order. A null tagList, or a star with no tags,
     * gives an empty list, never null.
     */
    public ArrayList<HHEvaTagModel> getForStar(int star) {
        ArrayList<HHEvaTagModel> result = new ArrayList<>();
        if (tagList == null) return result;
        for (HHEvaTagModel tag : tagList) {
            if (tag.star == star) result.add(tag);
        }
        return result;
    }
}
