/*
 * Writes an expert's name, department line and hospital from an HHExpertInfo into the header
 * layout, and hides the department line when it is empty. Nothing is observed: setHeaderModel or
 * invalidateAll sets a bit and requests a rebind. executeBindings then rewrites the three texts
 * and the department visibility together. The icon, price panel and divider are only located by id
 * here, and no values are bound to them.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.view.HHDetailPriceView;

public class ExpertInfoHeaderBindingImpl extends ExpertInfoHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These three views have no expressions and are found by id at slots 4 to 6; slots 0 to 3
        // are the tagged views.
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.price_line, 5);
        sViewsWithIds.put(R.id.m_price, 6);
    }

    // views
    private final RelativeLayout mboundView0;
    private final TextView mboundView2;
    private final TextView mboundView3;
    // state field.
    private long mDirtyFlags = -1;

    public ExpertInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ExpertInfoHeaderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots: fields changed in place on the model show only after setHeaderModel
        // or invalidateAll; nameText is tagged slot 1.
        super(bindingComponent, root, 0
                , (CircularImageView) bindings[4]
                , (HHDetailPriceView) bindings[6]
                , (TextView) bindings[1]
                , (View) bindings[5]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is invalidate-all; together with the 0x1 from setHeaderModel it forms the 0x3
            // mask that gates every write.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 4 is the header model; any other id returns false.
        if (4 == variableId) {
            setHeaderModel((HHExpertInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHeaderModel(HHExpertInfo HeaderModel) {
        this.mHeaderModel = HeaderModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HHExpertInfo headerModel = mHeaderModel;
        long headerModelDirty = dirtyFlags & 0x3L;
        // Starts at 0, which is View.VISIBLE, and becomes GONE only when the department line is
        // empty.
        int textViewEmptyHeaderModelDepartmentLineInt0DXGONEVISIBLE = 0;
        String headerModelDepartmentLine = null;
        String headerModelHospital;
        String headerModelName;

        if (headerModelDirty != 0L) {
            if (headerModel != null) {
                // read headerModel.name
                headerModelName = headerModel.name;
                // read headerModel.hospital
                headerModelHospital = headerModel.hospital;
                // read headerModel.departmentLine
                headerModelDepartmentLine = headerModel.departmentLine;
            } else {
                // A null model leaves departmentLine at its null initializer, which the emptiness
                // test below treats as empty.
                headerModelName = null;
                headerModelHospital = null;
            }

            // read TextUtils.isEmpty(headerModel.departmentLine)
            boolean textViewEmptyHeaderModelDepartmentLine = TextUtils.isEmpty(headerModelDepartmentLine);
            if (headerModelDirty != 0L) {
                dirtyFlags |= textViewEmptyHeaderModelDepartmentLine ? 0x8L : 0x4L;
            }

            // TextUtils.isEmpty is true for both null and "", so either hides the department view,
            // while any non-empty line keeps it visible.
            if (textViewEmptyHeaderModelDepartmentLine) {
                textViewEmptyHeaderModelDepartmentLineInt0DXGONEVISIBLE = View.GONE;
            }
        } else {
            headerModelName = null;
            headerModelHospital = null;
        }
        // All four writes share the 0x3 test; the department text is set even when its view is
        // then hidden.
        if ((dirtyFlags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, headerModelDepartmentLine);
            this.mboundView2.setVisibility(textViewEmptyHeaderModelDepartmentLineInt0DXGONEVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, headerModelHospital);
            TextViewBindingAdapter.setText(this.nameText, headerModelName);
        }
    }
}
