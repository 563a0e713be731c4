/*
 * Binds the wallet home screen to a WalletHomeViewModel with the Android data binding library:
 * five click listeners go on five views, three observable strings fill the title, balance and
 * amount texts, and the scoreVisible flag shows or hides one button. setViewModel and the
 * per-observable callbacks only OR bits into mDirtyFlags and request a rebind; executeBindings
 * takes and clears the bits under the lock, then refreshes just the views whose mask overlaps
 * them. Bit 0x20, set only by invalidateAll, and bit 0x8, the view model, appear in every mask, so
 * either one refreshes everything.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.uikit.widget.HHBroadcastView;
import pacs.app.galmenix.com.user.wallet.WalletHomeViewModel;

public class WalletBinding extends WalletHomeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The toolbar and broadcast view are located by id into slots 9 and 10; the remaining
        // slots up to 8 are the views cast in the private constructor.
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.broadcast_view, 10);
    }
    private final TextView titleText;
    private final TextView amountText;
    private final RelativeLayout rootLayout;
    // the bound views under the names executeBindings uses (the same views as the base fields)
    private final Button adjudicatedButton;
    private final Button analysisButton;
    private final Button feedbackButton;
    private final TextView detailText;

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x20.
     */
    private long mDirtyFlags = -1L;

    public WalletBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds));
    }

    private WalletBinding(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        // The base class receives slots 7, 10, 5, 1, 4, 6, 8 and 9 in its parameter order; slots
        // 5, 4, 8 and 6 are also kept below under this class's own names, so both sets of fields
        // refer to the same view objects.
        super(bindingComponent, root, 5
                , (Button) bindings[7]
                , (HHBroadcastView) bindings[10]
                , (Button) bindings[5]
                , (TextView) bindings[1]
                , (Button) bindings[4]
                , (TextView) bindings[6]
                , (Button) bindings[8]
                , (Toolbar) bindings[9]
        );
        adjudicatedButton = (Button) bindings[5];
        analysisButton = (Button) bindings[4];
        feedbackButton = (Button) bindings[8];
        detailText = (TextView) bindings[6];
        adjudicatedButton.setTag(null);
        analysisButton.setTag(null);
        balanceText.setTag(null);
        // Slots 0, 2 and 3 are held only by this class: the root layout and the title and amount
        // texts.
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        titleText = (TextView) bindings[2];
        titleText.setTag(null);
        amountText = (TextView) bindings[3];
        amountText.setTag(null);
        feedbackButton.setTag(null);
        detailText.setTag(null);
        withdrawButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment leaves only bit 0x20, which lies in every mask executeBindings tests
            // (0x28, 0x29, 0x2a, 0x2c, 0x38), so the next pass re-reads every view model value.
            mDirtyFlags = 0x20l;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 5 is the id of the "viewModel" variable
        if (5 == variableId) {
            setViewModel((WalletHomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(WalletHomeViewModel ViewModel) {
        // Slot 3 listens to the model object itself; bit 0x8 is in every mask, so swapping models
        // refreshes all listeners, texts and the visibility.
        updateRegistration(3, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8l;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots match the updateRegistration calls in executeBindings: 0 canTakeMoney, 1
        // pointInfo, 2 scoreVisible, 3 the view model, 4 totalMoney; each handler marks its bit
        // only for fieldId 0.
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 1 :
                return onSubtitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onVisibleChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onViewModelChanged((WalletHomeViewModel) object, fieldId);
            case 4 :
                return onAmountChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> TitleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onSubtitleChanged(ObservableField<String> SubtitleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onVisibleChanged(ObservableBoolean VisibleObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onViewModelChanged(WalletHomeViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8l;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onAmountChanged(ObservableField<String> AmountObservable, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x10l;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes arriving mid-pass set new bits for another
        // pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelCanTakeMoneyGet = null;
        View.OnClickListener viewModelCardClickListener = null;
        View.OnClickListener viewModelCertifyClickListener = null;
        View.OnClickListener viewModelStatusClickListener = null;
        View.OnClickListener viewModelWithdrawClickListener = null;
        View.OnClickListener viewModelDetailClickListener = null;
        String viewModelTotalMoneyGet = null;
        String viewModelPointInfoGet = null;
        int viewModelVisibleViewVISIBLEViewGONE = 0;
        WalletHomeViewModel viewModel = this.mViewModel;

        if ((dirtyFlags & 0x3fl) != 0) {

            // Listeners are read only on a model or full refresh; a null model leaves all five
            // null, which clears the click listeners set below.
            if ((dirtyFlags & 0x28l) != 0) {
                if (viewModel != null) {
                    viewModelDetailClickListener = viewModel.agreementClickListener;
                    viewModelCertifyClickListener = viewModel.certifyClickListener;
                    viewModelCardClickListener = viewModel.cardClickListener;
                    viewModelWithdrawClickListener = viewModel.faqClickListener;
                    viewModelStatusClickListener = viewModel.statusClickListener;
                }
            }

            if ((dirtyFlags & 0x29l) != 0) {
                ObservableField<String> viewModelCanTakeMoney = null;
                if (viewModel != null) {
                    viewModelCanTakeMoney = viewModel.canTakeMoney;
                }
                // Re-registering slot 0 tracks whichever canTakeMoney instance the model now holds
                // and drops the old listener; if it is null the title text is set to null.
                updateRegistration(0, viewModelCanTakeMoney);
                if (viewModelCanTakeMoney != null) {
                    viewModelCanTakeMoneyGet = viewModelCanTakeMoney.get();
                }
            }
            if ((dirtyFlags & 0x2al) != 0) {
                ObservableField<String> viewModelPointInfo = null;
                if (viewModel != null) {
                    viewModelPointInfo = viewModel.pointInfo;
                }
                updateRegistration(1, viewModelPointInfo);
                if (viewModelPointInfo != null) {
                    viewModelPointInfoGet = viewModelPointInfo.get();
                }
            }
            if ((dirtyFlags & 0x2cl) != 0) {
                ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    viewModelVisible = viewModel.scoreVisible;
                }
                updateRegistration(2, viewModelVisible);
                boolean viewModelVisibleGet = false;
                if (viewModelVisible != null) {
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if ((dirtyFlags & 0x2cl) != 0) {
                    if (viewModelVisibleGet) {
                        dirtyFlags |= 0x80l;
                    }
                    else {
                        dirtyFlags |= 0x40l;
                    }
                }
                // scoreVisible false, a null scoreVisible or a null model all yield GONE, so the
                // feedback button is hidden by default.
                viewModelVisibleViewVISIBLEViewGONE = viewModelVisibleGet ? View.VISIBLE : View.GONE;
            }
            // Mask 0x38 covers totalMoney, the model or a full refresh: a totalMoney change alone
            // sets 0x10, which overlaps only this mask, so just amountText is rewritten.
            if ((dirtyFlags & 0x38l) != 0) {
                ObservableField<String> viewModelTotalMoney = null;
                if (viewModel != null) {
                    viewModelTotalMoney = viewModel.totalMoney;
                }
                updateRegistration(4, viewModelTotalMoney);
                if (viewModelTotalMoney != null) {
                    viewModelTotalMoneyGet = viewModelTotalMoney.get();
                }
            }
        }


        if ((dirtyFlags & 0x28l) != 0) {

            // The pairings are adjudicatedButton with the certify listener, analysisButton with
            // status, feedbackButton with card, detailText with agreement and withdrawButton with
            // faq.
            this.adjudicatedButton.setOnClickListener(viewModelCertifyClickListener);
            this.analysisButton.setOnClickListener(viewModelStatusClickListener);
            this.feedbackButton.setOnClickListener(viewModelCardClickListener);
            this.detailText.setOnClickListener(viewModelDetailClickListener);
            this.withdrawButton.setOnClickListener(viewModelWithdrawClickListener);
        }
        if ((dirtyFlags & 0x2al) != 0) {

            // balanceText shows pointInfo and titleText shows canTakeMoney, each updated only when
            // its own bit, the model bit or the full-refresh bit is set.
            TextViewBindingAdapter.setText(this.balanceText, viewModelPointInfoGet);
        }
        if ((dirtyFlags & 0x29l) != 0) {

            TextViewBindingAdapter.setText(this.titleText, viewModelCanTakeMoneyGet);
        }
        if ((dirtyFlags & 0x38l) != 0) {

            TextViewBindingAdapter.setText(this.amountText, viewModelTotalMoneyGet);
        }
        if ((dirtyFlags & 0x2cl) != 0) {

            // The same feedbackButton also gets the card listener above; its visibility follows
            // scoreVisible.
            this.feedbackButton.setVisibility(viewModelVisibleViewVISIBLEViewGONE);
        }
    }
    /* flag mapping
        flag 0 (0x1l): viewModel.canTakeMoney
        flag 1 (0x2l): viewModel.pointInfo
        flag 2 (0x4l): viewModel.visible
        flag 3 (0x8l): viewModel
        flag 4 (0x10l): viewModel.totalMoney
        flag 5 (0x20l): null
        flag 6 (0x40l): viewModel.visible.get() is false
        flag 7 (0x80l): viewModel.visible.get() is true
    flag mapping end*/
}
