/*
 * Wraps either a header or a converted order row in the section entity that a sectioned list
 * adapter expects.
 */
package pacs.app.galmenix.com.conslulation.model;

import com.chad.library.adapter.base.entity.SectionEntity;

import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter;

/**
 * One row of a consultation list: a group header titled by its group, or one order's row.
 * isHiddenHistory hides a header's link to the history.
 */
public class HHConsListSectionModel extends SectionEntity<ConsulationListConverter> {
    public boolean isHiddenHistory;

    public HHConsListSectionModel(boolean isHeader, HHGroup group) {
        // Only the group's title is kept as the header text; the group itself is not stored.
        // isHeader is passed through, so false would make a non-header row with no item.
        super(isHeader, group.getGroupTitle());
    }

    public HHConsListSectionModel(ConsulationListConverter item) {
        super(item);
    }
}
