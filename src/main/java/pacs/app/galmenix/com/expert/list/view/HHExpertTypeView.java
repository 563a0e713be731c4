/*
 * Displays which consultation types an expert offers and reports the width that display needs.
 * TypeViewModel turns an array of type codes into observable flags for the data-bound layout to
 * read, and counts the types that take an icon slot. bindModel must run before getShowWidth, which
 * measures one icon and scales it by that count.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableBoolean;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.binding.ExpertTypeViewBinding;

public class HHExpertTypeView extends FrameLayout {
    private ExpertTypeViewBinding binding;
    /**
     * Kept so that getShowWidth can read the slot count.
     */
    private TypeViewModel model;

    public HHExpertTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.hh_expert_type_view, this, false);
        addView(binding.getRoot());
    }

    public void bindModel(TypeViewModel model) {
        this.model = model;
        binding.setModel(model);
    }

    public int getShowWidth(){
        // UNSPECIFIED lets the icon report its natural size whatever the parent's current layout
        // is.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        binding.iconView.measure(w, h);
        return model.getShowWidth(binding.iconView.getMeasuredWidth());
    }

    public static class TypeViewModel extends BaseObservable {
        public ObservableBoolean normal = new ObservableBoolean(),
                video = new ObservableBoolean(),
                feidao = new ObservableBoolean(),
                chuzhen = new ObservableBoolean(),
                geneTest = new ObservableBoolean(),
                immuno = new ObservableBoolean(),
                shuzhongBingli = new ObservableBoolean();
        /**
         * Counts video, feidao, normal, chuzhen and shuzhong_bingli. gene_test and immuno set
         * their flags but add no slot.
         */
        private int typeCount = 0;
        public boolean multiType;

        public TypeViewModel(String[] types) {
            if (types != null) {
                // This local count covers only video, feidao and normal, and it alone decides
                // multiType. For example, ["video","chuzhen"] gives a slot count of 2 but a local
                // count of 1, so multiType stays false, while ["video","normal"] sets it.
                int typeCount = 0;
                for (String t : types) {
                    // Unknown codes are ignored. A repeated code counts again, so
                    // ["video","video"] gives 2 slots and sets multiType.
                    switch (t) {
                        case "video":
                            video.set(true);
                            typeCount++;
                            this.typeCount++;
                            break;
                        case "feidao":
                            feidao.set(true);
                            typeCount++;
                            this.typeCount++;
                            break;
                        case "gene_test":
                            geneTest.set(true);
                            break;
                        case "immuno":
                            immuno.set(true);
                            break;
                        case "normal":
                            normal.set(true);
                            typeCount++;
                            this.typeCount++;
                            break;
                        case "chuzhen":
                            chuzhen.set(true);
                            this.typeCount++;
                            break;
                        case "shuzhong_bingli":
                            shuzhongBingli.set(true);
                            this.typeCount++;
                            break;
                    }
                }
                if (typeCount > 1) {
                    multiType = true;
                }
            }
        }

        public String getTypeStr() {
            // The first set flag wins, in the order video, feidao, immuno, gene_test, chuzhen; for
            // example, feidao plus immuno gives "feidao". With none of these set, the result is
            // "normal".
            if (video.get()) {
                return "video";
            } else if (feidao.get()) {
                return "feidao";
            } else if (immuno.get()) {
                return "immuno";
            } else if (geneTest.get()) {
                return "gene_test";
            } else if (chuzhen.get()) {
                return "shuzhong_bingli";
            }
            return "normal";
        }

        /**
         * Looks only at immuno and then gene_test, and otherwise returns "normal".
         */
        public String getNormalType() {
            if (immuno.get()) {
                return "immuno";
            } else if (geneTest.get()) {
                return "gene_test";
            }
            return "normal";
        }

        public boolean checkType() {
            return geneTest.get() || immuno.get();
        }

        /**
         * Adds typeCount icons with a 2dp gap between each pair. For example, itemWidth 30 and 3
         * types give 90 + 2 × dpToPx(2).
         */
        public int getShowWidth(int itemWidth){
            int w = 0;
            w += itemWidth * typeCount;
            w += (typeCount - 1) * QMUIDisplayHelper.dpToPx(2);
            return w;
        }
    }
}
