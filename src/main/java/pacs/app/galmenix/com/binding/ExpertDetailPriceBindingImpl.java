/*
 * Fills the expert price panel from a DetailPriceModel. The panel has three price rows, each with
 * a price text, an optional struck-through original price and a view hidden along with the unified
 * price, plus a description in priceText. The model has no listener slot, so setModel or
 * invalidateAll sets a dirty bit, and executeBindings then reads the model fields in one pass and
 * writes every view. When hidePrice is set, priceAlias replaces all three prices, three views are
 * hidden and no original price is shown. Bits 0x1 and 0x2 mark a new model and invalidate-all, and
 * higher bits set during the pass choose which fields get read.
 */
package pacs.app.galmenix.com.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.DetailPriceModel;
import pacs.app.galmenix.com.uikit.widget.HHStrikeTextView;

public class ExpertDetailPriceBindingImpl extends ExpertDetailPriceBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title has no binding expression, so it alone is found by id, at the last slot,
        // 18; slots 0 to 17 are tagged views.
        sViewsWithIds.put(R.id.normal_title, 18);
    }

    // views
    private final LinearLayout mboundView0;
    private final RelativeLayout mboundView1;
    private final LinearLayout mboundView10;
    private final HHStrikeTextView mboundView11;
    private final View mboundView12;
    private final RelativeLayout mboundView13;
    private final TextView mboundView14;
    private final TextView mboundView15;
    private final LinearLayout mboundView16;
    private final HHStrikeTextView mboundView17;
    private final TextView mboundView3;
    private final TextView mboundView4;
    private final LinearLayout mboundView5;
    private final HHStrikeTextView mboundView6;
    private final RelativeLayout mboundView7;
    private final TextView mboundView8;
    private final TextView mboundView9;
    // state field.
    private long mDirtyFlags = -1;

    public ExpertDetailPriceBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: tagged views 0 to 17 plus the title at 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private ExpertDetailPriceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero listener slots, so onFieldChange never fires; a model whose fields change in place
        // must be set again, or the binding invalidated, before the views follow.
        super(bindingComponent, root, 0
                , (TextView) bindings[18]
                , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (LinearLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (HHStrikeTextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (View) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (TextView) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView15 = (TextView) bindings[15];
        this.mboundView15.setTag(null);
        this.mboundView16 = (LinearLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView17 = (HHStrikeTextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (LinearLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (HHStrikeTextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (RelativeLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone is enough because every write below tests the 0x3 mask, which includes it.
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
        // Variable id 6 is the model; any other id returns false.
        if (6 == variableId) {
            setModel((DetailPriceModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setModel(DetailPriceModel Model) {
        // The model is stored and flagged but not observed; there is no updateRegistration call.
        this.mModel = Model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is nothing to mark dirty, so every change report is
        // declined.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        DetailPriceModel model = mModel;
        // Either a new model or invalidate-all counts as a model change, and everything below is
        // recomputed whenever either bit is set.
        long modelDirty = dirtyFlags & 0x3L;
        boolean modelShowThirdOriginalPrice;
        String modelSecondOriginalPrice;
        String modelThirdOriginalPrice;
        boolean modelShowFirstOriginalPrice;
        boolean modelUseUnifiedPrice;
        boolean modelShowSecondOriginalPrice;
        int thirdPriceVisibility;
        int firstPriceVisibility;
        int secondPriceVisibility;
        int nonUnifiedVisibility;
        String modelFirstOriginalPrice;
        String modelPriceDescription;
        int priceDescriptionVisibility;

        if (modelDirty != 0L) {
            boolean modelShowPriceDescription;
            boolean modelShowThirdPrice;
            boolean modelShowFirstPrice;
            boolean modelShowSecondPrice;
            if (model != null) {
                modelShowThirdOriginalPrice = model.haveFeidaoDiscount;
                modelPriceDescription = model.todayReply;
                modelShowPriceDescription = model.hasTodayReply;
                modelSecondOriginalPrice = model.videoOldPrice;
                modelShowThirdPrice = model.feidao;
                modelShowFirstPrice = model.hasPrice;
                modelShowSecondPrice = model.video;
                modelThirdOriginalPrice = model.feidaoOldPrice;
                modelFirstOriginalPrice = model.oldPrice;
                modelShowFirstOriginalPrice = model.haveDiscount;
                modelUseUnifiedPrice = model.hidePrice;
                modelShowSecondOriginalPrice = model.haveVideoDiscount;
            } else {
                modelThirdOriginalPrice = null;
                modelSecondOriginalPrice = null;
                modelPriceDescription = null;
                modelFirstOriginalPrice = null;
                modelShowSecondOriginalPrice = false;
                modelShowFirstOriginalPrice = false;
                modelShowSecondPrice = false;
                modelShowPriceDescription = false;
                modelShowThirdPrice = false;
                modelShowFirstPrice = false;
                modelShowThirdOriginalPrice = false;
                modelUseUnifiedPrice = false;
            }
            if (modelDirty != 0L) {
                // dirtyFlags is a local copy, so bits ORed here and below only steer later tests
                // in this pass and never reach mDirtyFlags.
                dirtyFlags |= modelShowThirdOriginalPrice ? 0x80L : 0x40L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowPriceDescription ? 0x20000L : 0x10000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowThirdPrice ? 0x200000L : 0x100000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowFirstPrice ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowSecondPrice ? 0x200L : 0x100L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowFirstOriginalPrice ? 0x20000000L : 0x10000000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                // The branches set disjoint bit groups: hidePrice selects 0x8, 0x20 and 0x2000000,
                // which make only priceAlias be read below; otherwise 0x4, 0x10 and 0x1000000 make
                // the three separate prices be read.
                if (modelUseUnifiedPrice) {
                    dirtyFlags |= 0x8L | 0x20L | 0x2000000L | 0x8000000L;
                } else {
                    dirtyFlags |= 0x4L | 0x10L | 0x1000000L | 0x4000000L;
                }
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= modelShowSecondOriginalPrice ? 0x800L : 0x400L;
            }

            priceDescriptionVisibility = modelShowPriceDescription ? View.VISIBLE : View.GONE;
            thirdPriceVisibility = modelShowThirdPrice ? View.VISIBLE : View.GONE;
            firstPriceVisibility = modelShowFirstPrice ? View.VISIBLE : View.GONE;
            secondPriceVisibility = modelShowSecondPrice ? View.VISIBLE : View.GONE;
            // The inverse of hidePrice drives mboundView4, mboundView9 and mboundView15, one per
            // row, so those views disappear while the alias price is in use.
            nonUnifiedVisibility = modelUseUnifiedPrice ? View.GONE : View.VISIBLE;
        } else {
            // These defaults are never written, since every view setter is behind the same 0x3
            // test.
            modelThirdOriginalPrice = null;
            modelSecondOriginalPrice = null;
            modelFirstOriginalPrice = null;
            modelPriceDescription = null;
            modelShowSecondOriginalPrice = false;
            modelShowFirstOriginalPrice = false;
            secondPriceVisibility = 0;
            priceDescriptionVisibility = 0;
            thirdPriceVisibility = 0;
            firstPriceVisibility = 0;
            nonUnifiedVisibility = 0;
            modelShowThirdOriginalPrice = false;
            modelUseUnifiedPrice = false;
        }

        String modelSecondPrice;
        // The second price is fetched only when the non-unified branch set 0x1000000, so with
        // hidePrice on it stays null.
        if ((dirtyFlags & 0x1000000L) != 0L && model != null) {
            modelSecondPrice = model.videoPrice;
        } else {
            modelSecondPrice = null;
        }
        String modelThirdPrice;
        if ((dirtyFlags & 0x4L) != 0L && model != null) {
            modelThirdPrice = model.feidaoPrice;
        } else {
            modelThirdPrice = null;
        }
        String modelFirstPrice;
        if ((dirtyFlags & 0x10L) != 0L && model != null) {
            modelFirstPrice = model.showPrice;
        } else {
            modelFirstPrice = null;
        }
        String modelUnifiedPrice;
        // 0x2000028 is the union of the three unified-branch bits, so priceAlias is read whenever
        // hidePrice is on.
        if ((dirtyFlags & 0x2000028L) != 0L && model != null) {
            modelUnifiedPrice = model.priceAlias;
        } else {
            modelUnifiedPrice = null;
        }
        boolean notUnified;
        // 0x20000880 joins the bits set when any of the three discount flags is true; only then is
        // notUnified needed, because each show-original test below falls to false when its flag is
        // false.
        if ((dirtyFlags & 0x20000880L) != 0L) {
            notUnified = !modelUseUnifiedPrice;
        } else {
            notUnified = false;
        }

        long priceDirty = dirtyFlags & 0x3L;
        int thirdOriginalPriceVisibility;
        int secondOriginalPriceVisibility;
        int firstOriginalPriceVisibility;
        String thirdPriceText;
        String firstPriceText;
        String secondPriceText;
        if (priceDirty != 0L) {
            // the unified price replaces every single price
            thirdPriceText = modelUseUnifiedPrice ? modelUnifiedPrice : modelThirdPrice;
            // For example, hidePrice true with priceAlias "X" puts "X" in all three price texts,
            // while showPrice, videoPrice and feidaoPrice are not read at all.
            firstPriceText = modelUseUnifiedPrice ? modelUnifiedPrice : modelFirstPrice;
            secondPriceText = modelUseUnifiedPrice ? modelUnifiedPrice : modelSecondPrice;
            // An original price shows only when its discount flag is on and hidePrice is off:
            // haveDiscount true with hidePrice true gives false, hiding the struck-through first
            // price.
            boolean showThirdOriginal = modelShowThirdOriginalPrice ? notUnified : false;
            boolean showSecondOriginal = modelShowSecondOriginalPrice ? notUnified : false;
            boolean showFirstOriginal = modelShowFirstOriginalPrice ? notUnified : false;
            if (priceDirty != 0L) {
                dirtyFlags |= showThirdOriginal ? 0x800000L : 0x400000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showSecondOriginal ? 0x2000L : 0x1000L;
            }
            if ((dirtyFlags & 0x3L) != 0L) {
                dirtyFlags |= showFirstOriginal ? 0x80000L : 0x40000L;
            }
            thirdOriginalPriceVisibility = showThirdOriginal ? View.VISIBLE : View.GONE;
            secondOriginalPriceVisibility = showSecondOriginal ? View.VISIBLE : View.GONE;
            firstOriginalPriceVisibility = showFirstOriginal ? View.VISIBLE : View.GONE;
        } else {
            thirdPriceText = null;
            secondPriceText = null;
            firstPriceText = null;
            secondOriginalPriceVisibility = 0;
            thirdOriginalPriceVisibility = 0;
            firstOriginalPriceVisibility = 0;
        }

        // Row layout: the first row is mboundView1 with 3 to 6, the second mboundView7 with 8 to
        // 11, the third mboundView12 and 13 with 14 to 17; each row has a container, a price text,
        // a non-unified view, an original-price container and its text.
        if ((dirtyFlags & 0x3L) != 0L) {
            this.mboundView1.setVisibility(firstPriceVisibility);
            this.mboundView10.setVisibility(secondOriginalPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, modelSecondOriginalPrice);
            this.mboundView12.setVisibility(thirdPriceVisibility);
            this.mboundView13.setVisibility(thirdPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView14, thirdPriceText);
            this.mboundView15.setVisibility(nonUnifiedVisibility);
            this.mboundView16.setVisibility(thirdOriginalPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView17, modelThirdOriginalPrice);
            TextViewBindingAdapter.setText(this.mboundView3, firstPriceText);
            this.mboundView4.setVisibility(nonUnifiedVisibility);
            this.mboundView5.setVisibility(firstOriginalPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView6, modelFirstOriginalPrice);
            this.mboundView7.setVisibility(secondPriceVisibility);
            TextViewBindingAdapter.setText(this.mboundView8, secondPriceText);
            this.mboundView9.setVisibility(nonUnifiedVisibility);
            this.priceText.setVisibility(priceDescriptionVisibility);
            // The description text is always written; its visibility comes from hasTodayReply, not
            // from whether the text is empty.
            TextViewBindingAdapter.setText(this.priceText, modelPriceDescription);
        }
    }
}
