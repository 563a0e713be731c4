/*
 * Holds the options of a choice question, parsed from a JSON array of HHCheckBoxModel, and tracks
 * the selected ones in a map keyed by each option's value. The starting selection comes from the
 * content JSON when it is non-empty, and otherwise from the options already marked checked.
 * clickItem changes the selection in multi- or single-select mode, as set by setIsCheckBox.
 * updateInput stores typed text on a selected option, and json writes the selected options back
 * out in list order. The companion turns such JSON into a comma-separated display string.
 */
package pacs.app.galmenix.com.conslulation.create.viewModel

import android.databinding.BaseObservable
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import pacs.app.galmenix.com.conslulation.model.HHCheckBoxModel

open class CheckBoxViewModel(json: String, content: String?) : BaseObservable() {
    var mItems: List<HHCheckBoxModel>
    private var isCheckBox: Boolean = false
    /**
     * Keyed by value, so options sharing a value count as one selection; entries parsed from
     * content are separate objects from mItems, which is why json copies input across.
     */
    private val selectedMap: HashMap<String?, HHCheckBoxModel> = HashMap()

    init {
        val itemListToken = object : TypeToken<List<HHCheckBoxModel>>() {}.type
        mItems = Gson().fromJson(json, itemListToken)

        val selectedList: List<HHCheckBoxModel> = if (TextUtils.isEmpty(content)) {
            ArrayList<HHCheckBoxModel>().let { list ->
                mItems.forEach { item ->
                    if (item.isChecked()) list.add(item)
                }
                list
            }

        } else {
            Gson().fromJson(content, itemListToken)
        }
        selectedList.forEach { item ->
            selectedMap[item.value] = item
        }
    }

    fun item(position: Int): HHCheckBoxModel? = mItems.getOrNull(position)

    fun setIsCheckBox(isCheckBox: Boolean) {
        this.isCheckBox = isCheckBox
    }

    fun isChecked(item: HHCheckBoxModel): Boolean {
        return selectedMap.containsKey(item.value)
    }

    // Multi-select toggles the item; single-select replaces the selection.
    fun clickItem(position: Int) {
        // Kept so needFocus can tell which "other" option was tapped last.
        currentClick = mItems[position]
        if (isCheckBox) {
            if (isChecked(currentClick!!)) {
                selectedMap.remove(currentClick!!.value)
            } else {
                selectedMap[currentClick!!.value] = currentClick!!
            }
        } else {
            // Tapping the option that is already selected leaves it selected, so single-select
            // never ends up empty.
            if (!isChecked(currentClick!!)) {
                selectedMap.clear()
                selectedMap[currentClick!!.value] = currentClick!!
            }
        }
    }

    fun json(): String {
        val selected = ArrayList<HHCheckBoxModel>().let {
            mItems.forEach { item ->
                val click = selectedMap[item.value]
                if (null != click) {
                    // Output follows mItems order; a selected entry whose value matches no option
                    // is left out.
                    item.input = click.input
                    it.add(item)
                }
            }
            it
        }
        return Gson().toJson(selected)
    }

    fun updateInput(key: String, value: String) {
        if (selectedMap.containsKey(key)) {
            selectedMap[key]!!.input = value
        }
    }

    fun showEdit(item: HHCheckBoxModel?): HHCheckBoxModel? {
        val clicked = selectedMap[item?.value]
        if (null != clicked && null != item && item.isOther) {
            return clicked
        }
        return null
    }

    fun canSubmit(must: Boolean): Boolean {
        if (!must) return true
        return selectedMap.size > 0
    }

    private var currentClick: HHCheckBoxModel? = null

    fun resetCurrentClick() {
        currentClick = null
    }

    fun needFocus(item: HHCheckBoxModel?): Boolean {
        if (null != item && item.isOther) {
            // True only for an "other" option that is both the last one clicked and still
            // selected.
            return item.value == currentClick?.value && null != selectedMap[item.value]
        }
        return false
    }

    companion object ChoiceTextFormatter {
        fun detail(json: String): String {
            val token = object : TypeToken<List<HHCheckBoxModel>>() {}.type
            val detailList: List<HHCheckBoxModel>? = Gson().fromJson(json, token)
            if (null != detailList) {
                val sb = StringBuilder()
                val size = detailList.size
                detailList.forEachIndexed { index, hhCheckBoxModel ->
                    val other: String = if (hhCheckBoxModel.isOther && hhCheckBoxModel.hasInput()) {
                        "（" + hhCheckBoxModel.input + "）"
                    } else {
                        ""
                    }
                    // No separator after the last entry: labels A and B, with B being "other" with
                    // input x, give "A, B（x）".
                    val append = if (index == size - 1) "" else ", "
                    sb.append("${hhCheckBoxModel.label}$other$append")
                }
                return sb.toString()
            } else {
                return ""
            }
        }
    }
}
