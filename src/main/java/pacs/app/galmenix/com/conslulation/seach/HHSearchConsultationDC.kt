/*
 * Filters the consultation list held in mData by patient name and converts the matches into
 * section rows. Each search replaces mSearchResult, so get(row) always indexes the latest result,
 * and mData must be set before any search.
 */
package pacs.app.galmenix.com.conslulation.seach

import android.content.Context

import app.galmenix.com.hhsdk.datacontroller.HHDataController

import com.google.common.collect.Lists

import pacs.app.galmenix.com.conslulation.helper.ConsulationListConverter
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel
import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel

class HHSearchConsultationDC(context: Context) : HHDataController<HHConsulationListModel>(context) {
    /**
     * Holds the same items as the list handed to the adapter, so row taps resolve to the displayed
     * item.
     */
    private val mSearchResult = Lists.newArrayList<HHConsListSectionModel>()

    fun search(keyword: String): List<HHConsListSectionModel> {
        mSearchResult.clear()
        // An empty keyword skips filtering and converts the whole order list.
        if (keyword.isEmpty()) {
            val source = ConsulationListConverter.convertData(mData.requestOrderList, false)
            mSearchResult.addAll(source)
            return source
        }
        val originList = mData.requestOrderList
        val searchList: ArrayList<HHConsulationModel> = Lists.newArrayList<HHConsulationModel>()
        for (item in originList) {
            // Simple keyword search logic
            val name: String = item.patient.patientname
            // This is a case-insensitive substring match, so the keyword "AN" matches "Anna" and
            // "Joan".
            if (name.contains(keyword, true)) {
                searchList.add(item)
            }
        }
        // Convert search results to display models
        val target = ConsulationListConverter.convertData(searchList, false)
        mSearchResult.addAll(target)
        return target
    }

    /**
     * Throws IndexOutOfBoundsException for a row outside the latest result.
     */
    operator fun get(row: Int): HHConsListSectionModel {
        return mSearchResult[row]
    }
}
