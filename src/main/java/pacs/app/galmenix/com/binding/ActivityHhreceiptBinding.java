/*
 * Shows four HHReceiptViewModel strings in edit texts, copies typed text back into the same
 * fields, and wires the submit click. Each executeBindings pass rewrites and registers all four
 * texts again, whichever bits are set. The bits only decide whether watchers are attached (full
 * invalidation) and whether the submit listener is applied again (view model or full).
 */
package pacs.app.galmenix.com.binding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.service.HHReceiptViewModel;

/**
 * Binds an HHReceiptViewModel to activity_hhreceipt: bindings[1..4] the title, name, phone and
 * address fields (each two-way), bindings[5] the submit button, the toolbar by its id. Local
 * fields 0..3 are those four observables, 4 the view model; dirty bit 1 << field, 0x20 everything.
 */
public class ActivityHhreceiptBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The toolbar has no binding expression and is found by id, landing in slot 6 after the
        // root and the five bound views.
        sViewsWithIds.put(R.id.toolbar, 6);
    }

    public final Toolbar toolbar;
    private final EditText[] fields = new EditText[4];
    private final InverseBindingListener[] fieldChanged = new InverseBindingListener[4];
    private final Button submitButton;
    @Bindable
    protected HHReceiptViewModel mViewModel;
    /**
     * The field starts with every bit set; invalidateAll in the constructor narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public ActivityHhreceiptBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private ActivityHhreceiptBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5);
        toolbar = (Toolbar) bindings[6];
        submitButton = (Button) bindings[5];
        for (int i = 0; i < fields.length; i++) {
            final int index = i;
            fields[i] = (EditText) bindings[i + 1];
            // Each watcher looks its field up through field() when the text changes, so it follows
            // whichever view model is current, not the one present at construction.
            fieldChanged[i] = () -> {
                ObservableField<String> field = field(index);
                if (field != null) field.set(TextViewBindingAdapter.getTextString(fields[index]));
            };
        }
        // Tags are cleared on slots 0 to 5, the root and the five bound views; the toolbar in slot
        // 6 is left as it is.
        for (int i = 0; i < 6; i++) ((View) bindings[i]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** The view model's field shown in fields[index]: title, username, phone, address. */
    private ObservableField<String> field(int index) {
        HHReceiptViewModel viewModel = mViewModel;
        if (viewModel == null) return null;
        switch (index) {
            case 0:
                return viewModel.title;
            case 1:
                return viewModel.username;
            case 2:
                return viewModel.phone;
            default:
                // Index 3 falls to default and gives address; the constructor and the bind loop
                // only pass 0 to 3.
                return viewModel.address;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
        // 5 is the viewModel variable id, the only variable this binding accepts.
        if (5 != variableId) return false;
        setViewModel((HHReceiptViewModel) variable);
        return true;
    }

    public void setViewModel(HHReceiptViewModel viewModel) {
        // The view model itself is registered as local field 4, so its whole-object notifications
        // reach onFieldChange and set 1 << 4 = 0x10.
        updateRegistration(4, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    public HHReceiptViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes (field id 0) count, and a property-specific notification
        // returns false. Example: phone.set arrives as local id 2 and sets 0x4.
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
        // All four fields are bound whichever bit fired, so a change to phone also rewrites title,
        // username and address.
        for (int i = 0; i < fields.length; i++) {
            ObservableField<String> field = field(i);
            updateRegistration(i, field);
            TextViewBindingAdapter.setText(fields[i], field == null ? null : field.get());
            // Watchers are added only on a full invalidation, which the constructor triggers.
            if ((dirtyFlags & 0x20L) != 0) {
                TextViewBindingAdapter.setTextWatcher(fields[i], null, null, null, fieldChanged[i]);
            }
        }
        // 0x30 covers a new view model (0x10) or a full invalidation (0x20); a null view model
        // clears the listener.
        if ((dirtyFlags & 0x30L) != 0) {
            submitButton.setOnClickListener(mViewModel == null ? null : mViewModel.clickListener);
        }
    }
}
