/*
 * Copies fields of an HHExpertInfo into the expert info views through the Android data binding
 * library. setModel stores the record, sets dirty bit 0x1 and asks for a rebind, and invalidateAll
 * does the same with bit 0x2. executeBindings later takes and clears the bits under the lock and,
 * if either bit is set, writes all the bound texts and visibilities. The record's fields are read
 * directly and are not observed. Editing a record that was already passed in therefore changes
 * nothing on screen until setModel or invalidateAll is called again.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.CircularImageView;

import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;

public class ExpertInfoViewBindingImpl extends ExpertInfoViewBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the views reached by id to slots 8 to 13 of the array that mapBindings fills. Slots
        // 0 to 7 hold the root and the views found by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.avator, 8);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.name_info, 9);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.type, 10);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.price_view, 11);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.tags, 12);
        sViewsWithIds.put(pacs.app.galmenix.com.R.id.hh_expert_list_split_line, 13);
    }
    /**
     * Bit 0x1 means the model changed and 0x2 means a full refresh. Starting at all ones keeps
     * hasPendingBindings true until the constructor's invalidateAll replaces the value with 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final TextView mboundView6;
    private final TextView mboundView7;

    public ExpertInfoViewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Fourteen slots cover the root, seven tagged views and six views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ExpertInfoViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because nothing observable is registered. Slots 1 to 5 become
        // introView, priceText, titleView, hospitalView and departmentView, and slots 8 to 13
        // become the views looked up by id.
        super(bindingComponent, root, 0
            , (CircularImageView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (pacs.app.galmenix.com.expert.list.view.HHPriceView) bindings[11]
            , (pacs.app.galmenix.com.uikit.tagView.TagView) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (pacs.app.galmenix.com.expert.list.view.HHExpertTypeView) bindings[10]
            );
        // Clearing the tags used for lookup frees them for other code. setRootTag then links the
        // root view back to this binding.
        this.hospitalView.setTag(null);
        this.titleView.setTag(null);
        this.departmentView.setTag(null);
        this.introView.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Schedules a first pass that fills the views even before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, since a full refresh already covers the model bit.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 6 is the variable id this binding uses for model, the same id setModel passes to
        // notifyPropertyChanged. Any other id is rejected with false.
        if (6 == variableId) {
            setModel((HHExpertInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(HHExpertInfo Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags under the lock means a setModel that arrives during this
        // pass sets fresh bits and gets its own pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String todayReReply = null;
        int modelHasTodayReplyViewVISIBLEViewGONE = 0;
        java.lang.String modelName = null;
        pacs.app.galmenix.com.expert.list.model.HHExpertInfo model = mModel;
        boolean modelOnline = false;
        java.lang.String modelHospital = null;
        java.lang.String modelExpertStatusDesc = null;
        java.lang.String modelDepartment = null;
        boolean modelHasTodayReply = false;
        java.lang.String modelTitle = null;
        int modelOnlineViewVISIBLEViewGONE = 0;

        // Runs when either the model bit 0x1 or the refresh bit 0x2 is set; otherwise nothing is
        // read or written.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model every local keeps its default: null for the strings and false
                // for online and hasTodayReply.
                if (model != null) {
                    // read model.todayReply
                    todayReReply = model.todayReply;
                    // read model.name
                    modelName = model.name;
                    // read model.hasTodayReply
                    modelHasTodayReply = model.hasTodayReply;
                    // read model.online
                    modelOnline = model.online;
                    // read model.hospital
                    modelHospital = model.hospital;
                    // read model.expertStatusDesc
                    modelExpertStatusDesc = model.expertStatusDesc;
                    // read model.department
                    modelDepartment = model.department;
                    // read model.title
                    modelTitle = model.title;
                }
            // Bits 0x4 to 0x20 note which side of each condition was taken, and only in the local
            // copy. The visibility values below are computed either way.
            if((dirtyFlags & 0x3L) != 0) {
                if(modelHasTodayReply) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(modelOnline) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read model.online ? View.GONE : View.VISIBLE
                modelOnlineViewVISIBLEViewGONE = ((modelOnline) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read model.hasTodayReply ? View.VISIBLE : View.GONE
                modelHasTodayReplyViewVISIBLEViewGONE = ((modelHasTodayReply) ? (android.view.View.VISIBLE) : (android.view.View.GONE));



        }
        // Example: online true and hasTodayReply false hide mboundView6, mboundView7 and
        // priceText. Online false and hasTodayReply true show all three.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each text view receives the field exactly as written here: hospitalView gets title,
            // titleView gets department, departmentView gets hospital and introView gets name.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.hospitalView, modelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, modelDepartment);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.departmentView, modelHospital);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.introView, modelName);
            // Both views share one visibility value and are shown only when the expert is not
            // online. Only mboundView7 also gets text.
            this.mboundView6.setVisibility(modelOnlineViewVISIBLEViewGONE);
            this.mboundView7.setVisibility(modelOnlineViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, modelExpertStatusDesc);
            // priceText shows todayReply and is visible only when hasTodayReply is true.
            this.priceText.setVisibility(modelHasTodayReplyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.priceText, todayReReply);
        }
    }
}
