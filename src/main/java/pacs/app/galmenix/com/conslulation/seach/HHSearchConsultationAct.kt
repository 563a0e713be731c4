/*
 * Activity that searches the consultation list passed in the intent and shows the matches in a
 * recycler view. initData stores that list in the data controller and runs an empty search, so the
 * adapter is bound before any typing. Each text change runs search again, which binds a new
 * adapter the first time and after that replaces the adapter's data. Tapping a row looks up the
 * same row in the controller's latest result: draft orders load their detail first and then open
 * the editor, and other orders go straight to detail. The keyboard hides on a touch-down while the
 * search box has focus, or on the Done action.
 */
package pacs.app.galmenix.com.conslulation.seach

import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import app.galmenix.com.hhsdk.datacontroller.HHDataController
import app.galmenix.com.hhsdk.datacontroller.ResultListener

import com.qmuiteam.qmui.util.QMUIKeyboardHelper
import com.xw.repo.XEditText

import pacs.app.galmenix.com.R
import pacs.app.galmenix.com.conslulation.ConsultationRouter
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController
import pacs.app.galmenix.com.conslulation.model.HHConsulationDetailModel
import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel
import pacs.app.galmenix.com.uikit.HHRecyclerAct
import pacs.app.galmenix.com.uikit.KeyboardUtils

class HHSearchConsultationAct : HHRecyclerAct<HHSearchConsultationAdapter, HHSearchConsultationDC>() {

    lateinit var mSearch: XEditText

    override fun initViews() {
        super.initViews()
        setupRecyclerView()
        setupSearchListeners()
    }

    private fun setupRecyclerView() {
        mRecyclerView.addItemDecoration(KeyboardUtils.getRecyclerDiver(this))
        // Pull-to-refresh is disabled, which matches the empty onRefresh below.
        mSwipeRefreshLayout.setEnabled(false)
    }

    private fun setupSearchListeners() {
        mSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke runs the filter again over the full list; clearing the text
                // gives an empty keyword, which restores the whole list.
                search(s.toString())
            }
            override fun afterTextChanged(s: Editable?) {}
        })
        mSearch.setOnEditorActionListener(KeyboardHideListener)
    }

    override fun onRefresh() {
    }

    protected fun newDataController(): HHSearchConsultationDC {
        return HHSearchConsultationDC(this)
    }

    override fun createDataController(): HHSearchConsultationDC {
        return newDataController()
    }

    /**
     * The list must be in the controller before search() runs, because the controller's search
     * reads the order list from mData.
     */
    override fun initData() {
        super.initData()
        (dataController as HHSearchConsultationDC).mData = intent.getSerializableExtra("model") as HHConsulationListModel?
        search()
    }

    fun search(keyword: String = "") {
        val data = (dataController as HHSearchConsultationDC).search(keyword)
        // Only the first call binds an adapter; later calls reuse it and swap in the new data.
        if (isAdapterNull) {
            bindAdapter(HHSearchConsultationAdapter(data))
        } else {
            (adapter as HHSearchConsultationAdapter).setNewData(data)
        }
    }

    override fun onItemClicked(row: Int) {
        openItem(row)
    }

    private fun openItem(row: Int) {
        // The row indexes the controller's last search result, which holds the same items the
        // adapter received from the same search call.
        val t = (dataController as HHSearchConsultationDC)[row].t
        t?.let {
            // A draft needs its full detail model before the editor can open; other orders open
            // detail with just the id and provide type.
            if (it.isDraft) {
                loadConsultationDetail(t.orderId)
            } else {
                ConsultationRouter.forward2Detail(this, it.orderId, it.provideType, false)
            }
        }
    }

    private fun loadConsultationDetail(orderId: String) {
        showLoading()
        val controller = HHConsulationDetailController(orderId, this)
        // Progress is dismissed before either branch, so it also closes on failure; on success the
        // controller's mData is cast to the detail model to get the order.
        controller.requestDetail(ResultListener { success, message ->
            dismissProgress()
            if (success) {
                ConsultationRouter.forwardEditConsulation(this, (controller.mData as HHConsulationDetailModel).order)
            } else {
                showToast(message)
            }
        })
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (ev?.action == MotionEvent.ACTION_DOWN) {
            if (currentFocus == mSearch) {
                QMUIKeyboardHelper.hideKeyboard(getCurrentFocus())
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    private object KeyboardHideListener : TextView.OnEditorActionListener {
        override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                QMUIKeyboardHelper.hideKeyboard(v)
            }
            // Returning true consumes every editor action, not only Done.
            return true
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_consultation_search
}
