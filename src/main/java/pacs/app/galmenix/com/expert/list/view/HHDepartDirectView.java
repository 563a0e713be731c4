/*
 * Two-column picker: the left list shows departments and the right list shows the directions
 * (sub-departments) of the chosen department. Picking a department swaps the right list and clears
 * the direction without notifying anyone. Picking a direction notifies the listener with isClick
 * true, while setSelect notifies with false. setData must run before any click, since the click
 * handlers use both adapters and the department model.
 */
package pacs.app.galmenix.com.expert.list.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import app.galmenix.com.hhsdk.model.HHSubDept;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.select.adapter.HHSelectDepartAdapter;
import pacs.app.galmenix.com.expert.select.adapter.HHSelectDirectionAdapter;
import pacs.app.galmenix.com.expert.select.model.HHAllDepartModel;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

public class HHDepartDirectView extends RelativeLayout {
    private RecyclerView departRecycler, directionRecycler;
    /**
     * Only directionIndex starts at -1, meaning no direction is chosen; departIndex starts at 0.
     */
    private int departIndex, directionIndex = -1;
    private HHSelectDepartAdapter departAdapter;
    private HHSelectDirectionAdapter directionAdapter;
    private HHAllDepartModel allDepartModel;
    private DirectSelectListener selectListener;
    /**
     * Set by findSubDepts to the department row that is highlighted when data arrives.
     */
    private int lastDepartIndex;

    public HHDepartDirectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.hh_depart_direct_view, this);
        departRecycler = findViewById(R.id.hh_select_depart_recycle);
        departRecycler.setLayoutManager(new LinearLayoutManager(context));
        directionRecycler = findViewById(R.id.hh_select_direction_recycle);
        directionRecycler.setLayoutManager(new LinearLayoutManager(context));

        departRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.hh_select_depart_item_btn) {
                    departIndex = position;
                    directionIndex = -1;
                    departAdapter.updateSelect(position);
                    // The direction is reset before the list is swapped, so an old direction is
                    // never paired with the new department; no callback fires until a direction is
                    // picked.
                    directionAdapter.updateData(getSubDepts(position));
                    directionAdapter.updateSelect(-1);
                }
            }
        });

        directionRecycler.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.hh_select_direciton_item_btn) {
                    directionIndex = position;
                    directionAdapter.updateSelect(position);
                    notifySelectDirect(true);
                }
            }
        });
    }

    /**
     * Null data is ignored, and the current adapters are kept.
     */
    public void setData(HHAllDepartModel allDepartModel){
        if(allDepartModel == null) return;
        this.allDepartModel = allDepartModel;
        departAdapter = new HHSelectDepartAdapter(allDepartModel.deptList);
        departRecycler.setAdapter(departAdapter);
        // findSubDepts also sets lastDepartIndex, so it must run before the department highlight
        // below.
        directionAdapter = new HHSelectDirectionAdapter(findSubDepts(allDepartModel.selectDeptId));
        directionRecycler.setAdapter(directionAdapter);
        departAdapter.updateSelect(lastDepartIndex);
        directionAdapter.updateSelect(-1);
    }

    /**
     * The adapters are updated only once setData has created them, but the listener is told either
     * way, with isClick false.
     */
    public void setSelect(int mDepeartIndex, int mDirectIndex){
        this.departIndex = mDepeartIndex;
        this.directionIndex = mDirectIndex;
        if (departAdapter != null) {
            departAdapter.updateSelect(departIndex);
            directionAdapter.updateSelect(directionIndex);
        }
        notifySelectDirect(false);
    }

    private void notifySelectDirect(boolean isClick){
        if(selectListener != null) selectListener.doSelectDirect(departIndex, directionIndex, isClick);
    }

    /**
     * If a direction is already chosen and departIndex is in range, that department's directions
     * are reused. Otherwise the departments are searched by id: an id of 12 at position 3 sets
     * both indexes to 3. Returns null when no id matches, leaving the indexes unchanged.
     */
    private ArrayList<HHSubDept> findSubDepts(int departId){
        if (directionIndex >= 0 && allDepartModel.deptList.size() > departIndex) {
            lastDepartIndex = departIndex;
            return allDepartModel.deptList.get(departIndex).deptList;
        }
        for (HHDeptModel model : allDepartModel.deptList) {
            if (departId == model.id) {
                lastDepartIndex = allDepartModel.deptList.indexOf(model);
                departIndex = lastDepartIndex;
                return model.deptList;
            }
        }
        return null;
    }

    /**
     * The index must be a valid position in the department list.
     */
    private ArrayList<HHSubDept> getSubDepts(int index){
        return allDepartModel.deptList.get(index).deptList;
    }

    public int getMDepeartIndex() {
        return departIndex;
    }

    public int getmDirectIndex() {
        return directionIndex;
    }

    public void setSelected(DirectSelectListener listener) {
        selectListener = listener;
    }

    /**
     * Receives both indexes; isClick tells a user tap apart from a setSelect call.
     */
    public interface DirectSelectListener {
        void doSelectDirect(int depeartIndex, int directIndex, boolean isClick);
    }
}
