/*
 * Pushes PaymentViewModel values into the pay screen's views and writes the phone edit's text
 * back. Setting the view model, or a change in one of its six observable fields, sets a dirty bit
 * and requests a rebind. executeBindings then takes the bits under the lock and refreshes only the
 * views whose mask matches, registering each field again through text and flag.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.byox.drawview.views.DrawView;
import com.flipboard.bottomsheet.BottomSheetLayout;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.pay.PaymentViewModel;

/**
 * Binds activity_hhpay to a PaymentViewModel: price, coupon and amount texts, the patient phone
 * (two-way), the stored-signature image shown once the signature is uploaded, and the coupon,
 * re-sign, protocol and pay clicks. PaymentViewModel is not observable itself, so its listeners
 * are read when it is set. Dirty bits: 0x1 priceText, 0x2 couponText, 0x4 payAmountText,
 * 0x8 phoneText, 0x10 couponSelectable, 0x20 signUploaded, 0x40 the view model, 0x80 all.
 */
public class ActivityHhpayBindingImpl extends ActivityHhpayBinding {

    /**
     * The layout has no included layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expressions go to slots 10 to 12, after the root at 0 and
     * the bound views at 1 to 9.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.bottom_sheet, 11);
        sViewsWithIds.put(R.id.signature_view, 12);
    }
    private final TextView couponText;
    private final TextView amountText;
    private final EditText phoneEdit;

    /**
     * This is the two-way half for the phone edit: each text change goes back into phoneText, and
     * the typed text is dropped when there is no view model or no field.
     */
    private InverseBindingListener phoneEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            PaymentViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.phoneText != null) {
                viewModel.phoneText.set(TextViewBindingAdapter.getTextString(phoneEdit));
            }
        }
    };

    /**
     * The field starts with every bit set; the constructor's invalidateAll narrows it to 0x80,
     * which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ActivityHhpayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 13 slots hold the root, the nine bound views and the three id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private ActivityHhpayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 reserves local field ids 0 to 5, one per observable, matching the range onFieldChange
        // accepts.
        super(bindingComponent, root, 6
                , (RelativeLayout) bindings[0]
                , (BottomSheetLayout) bindings[11]
                , (TextView) bindings[1]
                , (DrawView) bindings[12]
                , (Button) bindings[9]
                , (LinearLayout) bindings[2]
                , (LinearLayout) bindings[7]
                , (LinearLayout) bindings[8]
                , (ImageView) bindings[6]
                , (Toolbar) bindings[10]
        );
        this.couponText = (TextView) bindings[3];
        this.amountText = (TextView) bindings[4];
        this.phoneEdit = (EditText) bindings[5];
        for (Object view : bindings) {
            if (view instanceof View) ((View) view).setTag(null);
        }
        setRootTag(root);
        // Schedules the first full bind, so the views show the view model and the phone watcher
        // gets attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the id of the "viewModel" variable
        if (5 == variableId) {
            setViewModel((PaymentViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PaymentViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so a new view model refreshes all
            // texts, flags and clicks and registers all six fields again.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local ids: 0 priceText, 1 couponText, 2 payAmountText, 3 phoneText, 4 couponSelectable,
        // 5 signUploaded; each marks its own bit
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 5) return false;
        // Field id 0 is the whole-object change an ObservableField reports on set; any other field
        // id, or a local id outside 0 to 5, returns false. Example: couponText.set arrives as
        // local id 1 and sets 1 << 1 = 0x2, so the next bind refreshes only the coupon text, since
        // only mask 0xc2 matches.
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step keeps a change that arrives during
            // the bind as fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PaymentViewModel viewModel = mViewModel;
        View.OnClickListener couponClick = null;
        View.OnClickListener signClick = null;
        View.OnClickListener protocolClick = null;
        View.OnClickListener submitClick = null;
        // Clicks are read only for bit 0x40 or 0x80, the same mask as the listener block below, so
        // they are applied only when they were read.
        if ((dirtyFlags & 0xc0L) != 0 && viewModel != null) {
            couponClick = viewModel.onCouponClickListener;
            signClick = viewModel.onSignClickListener;
            protocolClick = viewModel.protocolClickListener;
            submitClick = viewModel.onSubmitClickListener;
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // A null view model passes null to updateRegistration, dropping local field 0, and
            // clears the price text.
            TextViewBindingAdapter.setText(this.titleText, text(0, viewModel == null ? null : viewModel.priceText));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.couponText, text(1, viewModel == null ? null : viewModel.couponText));
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            TextViewBindingAdapter.setText(this.amountText, text(2, viewModel == null ? null : viewModel.payAmountText));
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.phoneEdit, text(3, viewModel == null ? null : viewModel.phoneText));
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            // The coupon row's enabled state follows couponSelectable; a null view model or field
            // reads as false and disables the row.
            this.firstOptionLayout.setEnabled(flag(4, viewModel == null ? null : viewModel.couponSelectable));
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            // A null or false signUploaded hides the check image with GONE, so it takes no space.
            this.checkImage.setVisibility(flag(5, viewModel == null ? null : viewModel.signUploaded) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            this.firstOptionLayout.setOnClickListener(couponClick);
            this.secondOptionLayout.setOnClickListener(signClick);
            this.thirdOptionLayout.setOnClickListener(protocolClick);
            this.payButton.setOnClickListener(submitClick);
        }
        // Only a full invalidation attaches the watcher, so the constructor attaches it once
        // rather than every bind doing so.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (TextViewBindingAdapter.BeforeTextChanged) null,
                    (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, phoneEditListener);
        }
    }

    /** Registers the field on its local id and reads it; a null field reads as null. */
    private String text(int localFieldId, ObservableField<String> field) {
        // Registering again under the same local id replaces the field held there, so after a view
        // model swap the old object's changes no longer reach onFieldChange.
        updateRegistration(localFieldId, field);
        return field == null ? null : field.get();
    }

    /**
     * This is the ObservableBoolean counterpart of text: it registers the field and reads it,
     * counting a null field as false.
     */
    private boolean flag(int localFieldId, ObservableBoolean field) {
        updateRegistration(localFieldId, field);
        return field != null && field.get();
    }
}
