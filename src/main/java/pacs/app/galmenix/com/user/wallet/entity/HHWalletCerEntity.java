/*
 * Row for a sectioned list: either a header with optional description text, or an item carrying an
 * edit flag and an input kind that picks its hint.
 */
package pacs.app.galmenix.com.user.wallet.entity;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.SectionEntity;

public class HHWalletCerEntity extends SectionEntity<String> {

    public HHCerInputType mType = HHCerInputType.Default;
    public boolean canEdit;
    public boolean haveSectionDes;
    public String mSectionDes;

    /**
     * haveSectionDes is computed once here, so changing mSectionDes later does not update it.
     */
    public HHWalletCerEntity(boolean isHeader, String header, String sectionDes) {
        super(isHeader, header);
        this.mSectionDes = sectionDes;
        haveSectionDes = !TextUtils.isEmpty(mSectionDes);
    }

    public HHWalletCerEntity(String type, boolean canEdit) {
        super(type);
        this.canEdit = canEdit;
    }

    public int getDefaultHint() {
        return mType.getHint();
    }
}
