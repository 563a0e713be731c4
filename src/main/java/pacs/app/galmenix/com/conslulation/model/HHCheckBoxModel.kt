/*
 * Serializable checkbox option in which only a checked flag of 1 counts as checked, and isOther is
 * true only when value is "other".
 */
package pacs.app.galmenix.com.conslulation.model

import java.io.Serializable

class HHCheckBoxModel : Serializable {
    val label: String? = ""
    val value: String? = ""

    var checked = 0
        private set
    var input = ""

    fun isChecked(): Boolean {
        return checked == 1
    }

    fun hasInput(): Boolean {
        return input.isNotEmpty()
    }

    val isOther: Boolean
        get() = "other" == value
}
