/*
 * Section row holding a plain string, built either as a body item or, with the flag, as a header.
 */
package pacs.app.galmenix.com.expert.list.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HHExpertDetailSection extends SectionEntity<String>{
    public HHExpertDetailSection(String header) {
        super(header);
    }

    public HHExpertDetailSection(boolean isHeader, String header) {
        super(isHeader, header);
    }
}
