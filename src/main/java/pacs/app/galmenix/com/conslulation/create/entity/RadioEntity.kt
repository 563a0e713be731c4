/*
 * Adapts a CheckBoxViewModel to the form's component contract for a radio item; single-choice
 * behaviour depends on the view model's mode, not on this class.
 */
package pacs.app.galmenix.com.conslulation.create.entity

import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel

class RadioEntity(id: Int, must: Boolean) : ComponentEntity(id, must) {

    /**
     * Passes the inherited required flag, so an optional component always passes and a required
     * one needs one selected option.
     */
    override fun canSubmit(): Boolean = mViewModel.canSubmit(required)

    override fun getErrorCode(): HHCreateErrorCode = HHCreateErrorCode.emptyData

    fun json(): String = mViewModel.json()

    override fun getItemType(): Int = 20

    override fun resumeValueChange() {
    }

    override fun valueChange(): Boolean = false

    /**
     * lateinit: canSubmit or json called before this is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mViewModel: CheckBoxViewModel
}
