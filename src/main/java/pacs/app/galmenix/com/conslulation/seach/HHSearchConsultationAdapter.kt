/*
 * Binds each consultation section model to a list row, filling the name, doctor info, status tag,
 * type icon, time header and message tip. A null model still binds: texts are set to null, and the
 * status, time header, message tip, detail and mini-tips views are hidden.
 */
package pacs.app.galmenix.com.conslulation.seach

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.application.ProvideTypeHelper
import pacs.app.galmenix.com.conslulation.constants.TipsColors
import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel

class HHSearchConsultationAdapter(data: List<HHConsListSectionModel>) :
        BaseQuickAdapter<HHConsListSectionModel, BaseViewHolder>(R.layout.hh_consulation_list_item, data) {

    override fun convert(helper: BaseViewHolder, item: HHConsListSectionModel?) {
        bindItem(helper, item)
    }

    protected fun bindItem(helper: BaseViewHolder, item: HHConsListSectionModel?) {
        val model = item?.t
        // Set texts first
        helper.setText(R.id.cons_list_name, model?.patientName)
        helper.setText(R.id.cons_list_detail, model?.doctorInfo)

        // The status background comes from a cache keyed by the model's status color; setGone with
        // true shows the view, and with false removes it from the layout.
        if (model != null && !model!!.isHiddenStatusTips) {
            val stateShape = TipsColors.BackgroundCache.getBackground(model.statusColor())
            val statusView = helper.getView<TextView>(R.id.cons_list_status)
            statusView?.background = stateShape
            helper.setGone(R.id.cons_list_status, true)
        } else {
            helper.setGone(R.id.cons_list_status, false)
        }

        val typeIcon = ProvideTypeHelper.getTypeIcon(model?.provideType)
        // A type icon of 0 means there is no icon, so the view is hidden and no resource is set.
        helper.setGone(R.id.icon, typeIcon != 0)
        if (typeIcon != 0) {
            helper.setImageResource(R.id.icon, typeIcon)
        }
        // The status text is set even when the status view is hidden.
        helper.setText(R.id.cons_list_status, model?.statusTips)

        helper.setText(R.id.tips, model?.timeHeader)
        helper.setGone(R.id.tips, model != null && model.hasTimeHeader)

        helper.setGone(R.id.msg_tips, model != null && model.hasMessageTips)
        // Message tip and doctor detail share a slot: when a model exists, exactly one of them is
        // shown.
        helper.setGone(R.id.cons_list_detail, model != null && !model.hasMessageTips)
        // setVisible leaves the view's space in place when hidden, unlike setGone.
        helper.setVisible(R.id.hh_mini_tips, model != null && model.fromWMP)

        helper.setText(R.id.msg_tips, model?.messageTips)
        // The tip color falls back to the converter's gray when the model or its color is null.
        helper.setTextColor(R.id.msg_tips, model?.tipsColor ?: ConsulationListConverter.grayColor)
    }
}
