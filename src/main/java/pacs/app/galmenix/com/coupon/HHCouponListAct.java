/*
 * Screen that lists the user's coupons in a pull-to-refresh recycler view. initData starts a
 * refresh, and onRefresh asks the coupon data controller to fetch. The stored callback then stops
 * the spinner and either rebuilds the list or shows the error. The first successful load creates
 * and binds the adapter with an empty view, and later loads replace that adapter's data.
 */
package pacs.app.galmenix.com.coupon;

import android.view.View;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.coupon.adapter.HHCouponAdapter;
import pacs.app.galmenix.com.coupon.data.HHCouponDataController;
import pacs.app.galmenix.com.coupon.model.HHCouponModel;
import pacs.app.galmenix.com.coupon.model.HHCouponSection;
import pacs.app.galmenix.com.uikit.HHRecyclerAct;

public class HHCouponListAct extends HHRecyclerAct {

    /**
     * Created once in the constructor and reused for every refresh.
     */
    private ResultListener requestCallback;

    public HHCouponListAct() {
        requestCallback = (result, err) -> onCouponLoaded(result, err);
    }

    @Override
    protected HHDataController createDataController() {
        return createCouponDataController();
    }

    @Override
    protected void initData() {
        super.initData();
        refreshData();
    }


    /**
     * A subclass can override this to supply its own controller; onRefresh and showCoupons cast
     * dataController to this type.
     */
    protected HHCouponDataController createCouponDataController(){
        return new HHCouponDataController(this);
    }

    @Override
    public void onRefresh() {
        HHCouponDataController dc = (HHCouponDataController) dataController;
        dc.getCoupon(requestCallback);
    }

    private void onCouponLoaded(boolean result, String err) {
        // The spinner stops on both success and failure.
        mSwipeRefreshLayout.setRefreshing(false);
        if (result) {
            showCoupons();
        } else {
            showToast(err);
        }
    }

    private void showCoupons() {
        if (isAdapterNull()) {
            // Coupons are read from the controller's mData; this runs only after the request
            // reports success.
            ArrayList<HHCouponModel> coupons = ((HHCouponDataController) dataController).mData;
            ArrayList<HHCouponSection> list = CouponListConverter.convetCouponlist(coupons);
            HHCouponAdapter adapter = new HHCouponAdapter(list);
            View emptyView = inflateView(R.layout.hh_coupon_empty);
            adapter.setEmptyView(emptyView);
            bindAdapter(adapter);
        } else {
            HHCouponAdapter couponAdapter = (HHCouponAdapter) adapter;
            ArrayList<HHCouponModel> coupons = ((HHCouponDataController) dataController).mData;
            ArrayList<HHCouponSection> list = CouponListConverter.convetCouponlist(coupons);
            couponAdapter.setNewData(list);
        }
    }

    @Override
    protected void onItemClicked(int position) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hhcoupon_list;
    }
}
