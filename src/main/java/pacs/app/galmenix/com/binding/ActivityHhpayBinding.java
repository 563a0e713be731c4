/*
 * Gives typed access to the views of the activity_hhpay layout and to the PaymentViewModel bound
 * to it, and leaves the binding logic to a subclass that implements setViewModel. The subclass
 * passes the ten view references in through the constructor, and they are kept as final public
 * fields. Code holding the binding can therefore reach the bottom sheet, the signature DrawView,
 * the option layouts and the pay button without looking them up by id. All inflate and bind
 * overloads end in the library's inflateInternal or bind with R.layout.activity_hhpay; the shorter
 * ones only add the default component.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byox.drawview.views.DrawView;
import com.flipboard.bottomsheet.BottomSheetLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pay.PaymentViewModel;

public abstract class ActivityHhpayBinding extends ViewDataBinding {

    public final RelativeLayout rootLayout;
    public final BottomSheetLayout bottomSheet;
    public final TextView titleText;
    public final DrawView signatureView;
    public final Button payButton;
    public final LinearLayout firstOptionLayout;
    public final LinearLayout secondOptionLayout;
    public final LinearLayout thirdOptionLayout;
    public final ImageView checkImage;
    public final Toolbar toolbar;

    /**
     * Holds the model last given to setViewModel; it is null until one is set, and getViewModel
     * returns it unchanged.
     */
    @Bindable
    protected PaymentViewModel mViewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observable slots the
     * subclass can register.
     */
    protected ActivityHhpayBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RelativeLayout rootLayout, BottomSheetLayout bottomSheet, TextView titleText,
        DrawView signatureView, Button payButton, LinearLayout firstOptionLayout,
        LinearLayout secondOptionLayout, LinearLayout thirdOptionLayout, ImageView checkImage,
        Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.bottomSheet = bottomSheet;
        this.titleText = titleText;
        this.signatureView = signatureView;
        this.payButton = payButton;
        this.firstOptionLayout = firstOptionLayout;
        this.secondOptionLayout = secondOptionLayout;
        this.thirdOptionLayout = thirdOptionLayout;
        this.checkImage = checkImage;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(PaymentViewModel viewModel);

    public PaymentViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * When attachToRoot is false, root only supplies layout parameters, and the caller must add
     * the returned root view itself.
     */
    public static ActivityHhpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhpayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ViewDataBinding.<ActivityHhpayBinding>inflateInternal(inflater, R.layout.activity_hhpay, root, attachToRoot, bindingComponent);
    }
    public static ActivityHhpayBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhpayBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return ViewDataBinding.<ActivityHhpayBinding>inflateInternal(inflater, R.layout.activity_hhpay, null, false, bindingComponent);
    }
    public static ActivityHhpayBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityHhpayBinding bind(View view, Object bindingComponent) {
        return (ActivityHhpayBinding)bind(bindingComponent, view, R.layout.activity_hhpay);
    }
}
