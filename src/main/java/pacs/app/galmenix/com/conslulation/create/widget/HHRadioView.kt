/*
 * Shows a CheckBoxViewModel's options as a vertical list for single choice and forwards each tap
 * to clickItem. The layout is inflated and attached once at construction, and setData then binds
 * the view model and adapter. Only the first setData call takes effect, so later calls are
 * ignored.
 */
package pacs.app.galmenix.com.conslulation.create.widget

import android.content.Context
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.binding.CreateCheckboxViewBinding
import pacs.app.galmenix.com.conslulation.create.viewModel.CheckBoxViewModel
import pacs.app.galmenix.com.uikit.KeyboardUtils

class HHRadioView(context: Context, attributes: AttributeSet) : FrameLayout(context, attributes) {
    private var binding: CreateCheckboxViewBinding? = null
    /**
     * lateinit, assigned only in setData; reading it before then throws.
     */
    lateinit var mViewModel: CheckBoxViewModel
    private var dataSet: Boolean = false
    private lateinit var mAdapter: RadioItemAdapter


    init {
        initView(context)
    }

    private fun initView(context: Context?) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.hh_create_checkbox_view, this, false)
        binding?.recyclerView?.layoutManager = LinearLayoutManager(context)
        binding?.recyclerView?.addItemDecoration(KeyboardUtils.getRecyclerDiver(getContext()))
        binding?.root?.let { addView(it) }
    }

    fun setData(vm: CheckBoxViewModel) {
        if (!dataSet) {
            mViewModel = vm
            mAdapter = RadioItemAdapter(mViewModel.mItems, mViewModel)
            binding?.recyclerView?.adapter = mAdapter
            mAdapter.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                    mViewModel.clickItem(position)
                    // The whole list is redrawn because a single-select click can clear the
                    // previously selected row as well as mark the new one.
                    adapter?.notifyDataSetChanged()
                }

            }
            dataSet = true
        }
    }
}
