/*
 * Pushes a RegisterForm's name, four pick texts, their selected flags and four click listeners
 * into the user-info screen, and copies typed names back into form.name. A single dirty boolean
 * replaces per-field bits, so onFieldChange, setViewModel and invalidateAll all lead to one full
 * pass that registers every observable again.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableBoolean;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.user.viewModel.RegisterForm;
import pacs.app.galmenix.com.user.widget.HHUserCardView;

/**
 * Binds activity_hhuser_info to a RegisterForm: [1] name (two-way), [2] hospital row, [3] hospital
 * and [4] department texts, [5] title row, [6] title text, [7] orientation row, [8] orientation
 * text, [9] submit; the toolbar and the card view are found by id. A picked value shows black, a
 * hint grey. Any change of a watched field rebinds every view.
 */
public class ActivityHhuserInfoBinding extends UserInfoBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.card_view, 11);
    }

    /**
     * Holds slots 0 to 9 from mapBindings, with the root at 0; slots 10 and 11, the toolbar and
     * the card view, go to the base class.
     */
    private final View[] views;
    private EditText nameEdit;
    private boolean dirty;
    /**
     * Set by the first bind, so the name watcher is added only once per binding object.
     */
    private boolean watching;

    /**
     * Reads the current form when the text changes, so it follows setViewModel; with no form the
     * text is dropped.
     */
    private final InverseBindingListener nameListener = () -> {
        RegisterForm form = viewModel;
        if (form != null) form.name.set(TextViewBindingAdapter.getTextString(ActivityHhuserInfoBinding.this.nameEdit));
    };

    public ActivityHhuserInfoBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private ActivityHhuserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 local field ids cover 0 for name, then the pairs 1/2, 3/4, 5/6 and 7/8, each pairing a
        // pick text with its selected flag as bindText assigns them.
        super(bindingComponent, root, 9, (Toolbar) bindings[10], (HHUserCardView) bindings[11]);
        views = new View[10];
        for (int i = 0; i < views.length; i++) {
            views[i] = (View) bindings[i];
            views[i].setTag(null);
        }
        nameEdit = (EditText) views[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirty = true;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirty;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 5 is the viewModel variable id.
        if (variableId != 5) return false;
        setViewModel((RegisterForm) variable);
        return true;
    }

    @Override
    public void setViewModel(RegisterForm viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirty = true;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any whole-object change from any of the nine fields just sets the flag; which field
        // changed is not tracked.
        if (fieldId != 0) return false;
        synchronized (this) {
            dirty = true;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flag is cleared before binding, so a change that arrives mid-pass sets it again
            // and leaves a rebind pending.
            dirty = false;
        }
        RegisterForm form = viewModel;
        // A null form makes every text null and every flag false, which clears the texts, greys
        // the four pick texts and removes the clicks.
        bindText(0, nameEdit, form == null ? null : form.name, null);
        // Example: hospitalName sits under slot 1 and hospitalSelected under slot 2, and with
        // hospitalSelected true the hospital text turns black.
        bindText(1, views[3], form == null ? null : form.hospitalName, form == null ? null : form.hospitalSelected);
        bindText(3, views[4], form == null ? null : form.deptName, form == null ? null : form.deptSelected);
        bindText(5, views[6], form == null ? null : form.titleName, form == null ? null : form.titleSelected);
        bindText(7, views[8], form == null ? null : form.standardDeptName, form == null ? null : form.orientationSelected);
        // The department text has no click; the rows at 2, 5 and 7 and the submit view at 9 take
        // the form's listeners.
        views[2].setOnClickListener(form == null ? null : form.onHospitalClick);
        views[5].setOnClickListener(form == null ? null : form.onTitleClick);
        views[7].setOnClickListener(form == null ? null : form.onOrientationClick);
        views[9].setOnClickListener(form == null ? null : form.onSubmitClick);
        if (!watching) {
            watching = true;
            TextViewBindingAdapter.setTextWatcher(nameEdit, null, null, null, nameListener);
        }
    }

    /** Watches text in slot and selected in slot + 1, and shows them on view. */
    private void bindText(int slot, View view, ObservableField<String> text, ObservableBoolean selected) {
        // Passing null drops whatever the slot held before, so a replaced form stops feeding this
        // binding.
        updateRegistration(slot, text);
        TextViewBindingAdapter.setText((TextView) view, text == null ? null : text.get());
        // The name in slot 0 has no selected flag, so it skips the second registration and keeps
        // its colour.
        if (slot == 0) return;
        updateRegistration(slot + 1, selected);
        // An unset or null flag reads false and gives the hh_edit_hint colour; true gives android
        // black.
        boolean picked = selected != null && selected.get();
        ((TextView) view).setTextColor(getColorFromResource(view, picked ? android.R.color.black : R.color.hh_edit_hint));
    }
}
