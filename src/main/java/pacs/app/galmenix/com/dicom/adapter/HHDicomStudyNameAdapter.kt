/*
 * List adapter that shows each entry as a study name in the hh_dicom_study_name_layout row.
 */
package pacs.app.galmenix.com.dicom.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import pacs.app.galmenix.com.R

class HHDicomStudyNameAdapter(list: MutableList<Any?>) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.hh_dicom_study_name_layout, list) {

    /**
     * Casts each entry to String?, so a non-string entry throws here, while a null entry shows as
     * empty text.
     */
    public override fun convert(holder: BaseViewHolder, item: Any?) = bindStudyName(holder, item as String?)

    protected fun bindStudyName(holder: BaseViewHolder, name: String?) {
        holder.setText(R.id.study_name, name ?: "")
    }
}
