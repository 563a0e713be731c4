/*
 * Adapts a CheckBoxViewModel to the form's component contract, so submit checks and JSON output
 * come straight from the view model assigned to mViewModel.
 */
package pacs.app.galmenix.com.conslulation.create.entity

import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel

class CheckBoxEntity(id: Int, must: Boolean) : ComponentEntity(id, must) {

    /**
     * Passes the inherited required flag, so an optional component always passes and a required
     * one needs at least one selected option.
     */
    override fun canSubmit(): Boolean = mViewModel.canSubmit(required)

    override fun getErrorCode(): HHCreateErrorCode = HHCreateErrorCode.emptyData

    fun json(): String = mViewModel.json()

    override fun getItemType(): Int = 19

    override fun resumeValueChange() {
    }

    override fun valueChange(): Boolean = false

    /**
     * lateinit: canSubmit or json called before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: CheckBoxViewModel
}
