/*
 * Section row for a sectioned list: a body item wraps an expert record, while a header item
 * carries only a string title.
 */
package pacs.app.galmenix.com.expert.list.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;

public class HHExpertSectionEntity extends SectionEntity<HHExpertInfo> {
    public HHExpertSectionEntity(HHExpertInfo expertInfo) {
        super(expertInfo);
    }

    public HHExpertSectionEntity(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
