/*
 * Sectioned-adapter row: one constructor makes a category header from a title, the other makes an
 * item row carrying an HHImmunoTag.
 */
package pacs.app.galmenix.com.conslulation.immuno.entity;

import com.chad.library.adapter.base.entity.SectionEntity;

import pacs.app.galmenix.com.conslulation.immuno.data.model.HHImmunoTag;

public class HHImmunoSection extends SectionEntity<HHImmunoTag> {
    public HHImmunoSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public HHImmunoSection(HHImmunoTag tag){
        super(tag);
    }
}
