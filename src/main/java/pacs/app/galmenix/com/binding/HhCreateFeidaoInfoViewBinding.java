package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;
import android.widget.EditText;

import pacs.app.galmenix.com.conslulation.create.viewModel.FeidaoViewModel;
import pacs.app.galmenix.com.uikit.widget.HHRadioButton;

/**
 * Binds a FeidaoViewModel to hh_create_feidao_info_view: bindings[1] the date (two-way),
 * bindings[2] and [3] the yes / no choice of changing the expert. Local fields: 0 date,
 * 1 changeExpertYes, 2 changeExpertNo, 3 the view model; dirty bit 1 << field, 0x10 everything.
 */
public class HhCreateFeidaoInfoViewBinding extends FeidaoInfoBinding {
    private final EditText dateEdit;
    private final HHRadioButton yesRadio;
    private final HHRadioButton noRadio;
    private long mDirtyFlags = -1L;

    private final InverseBindingListener dateEditChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            FeidaoViewModel viewModel = mViewModel;
            if (viewModel != null && viewModel.date != null) {
                viewModel.date.set(TextViewBindingAdapter.getTextString(dateEdit));
            }
        }
    };

    public HhCreateFeidaoInfoViewBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
    }

    private HhCreateFeidaoInfoViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4);
        dateEdit = (EditText) bindings[1];
        yesRadio = (HHRadioButton) bindings[2];
        noRadio = (HHRadioButton) bindings[3];
        for (Object view : bindings) ((View) view).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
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
        if (5 != variableId) return false;
        setViewModel((FeidaoViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(FeidaoViewModel viewModel) {
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (fieldId != 0) return false;
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeidaoViewModel viewModel = mViewModel;
        ObservableField<String> date = viewModel == null ? null : viewModel.date;
        ObservableBoolean yes = viewModel == null ? null : viewModel.changeExpertYes;
        ObservableBoolean no = viewModel == null ? null : viewModel.changeExpertNo;
        updateRegistration(0, date);
        updateRegistration(1, yes);
        updateRegistration(2, no);
        TextViewBindingAdapter.setText(dateEdit, date == null ? null : date.get());
        CompoundButtonBindingAdapter.setChecked(yesRadio, yes != null && yes.get());
        CompoundButtonBindingAdapter.setChecked(noRadio, no != null && no.get());
        if ((dirtyFlags & 0x18L) != 0) {
            yesRadio.setOnClickListener(viewModel == null ? null : viewModel.yesClickListener);
            noRadio.setOnClickListener(viewModel == null ? null : viewModel.noClickListener);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(dateEdit, null, null, null, dateEditChanged);
        }
    }
}
