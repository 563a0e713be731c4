/*
 * Fetches the recommended-doctor list through the SDK's data controller and flattens the parsed
 * reply into list items. recommend sends a RecommendRequest; once the controller holds the parsed
 * HHExpertListModel in mData, getExpertSection walks its groups and wraps each doctor in an item
 * of type 1 with no second expert argument.
 */
package pacs.app.galmenix.com.expert.recommend;

import android.content.Context;
import android.util.Log;

import app.galmenix.com.hhsdk.datacontroller.HHDataController;
import app.galmenix.com.hhsdk.datacontroller.ResultListener;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.list.model.HHExpertBaseModel;
import pacs.app.galmenix.com.expert.list.model.HHExpertInfo;
import pacs.app.galmenix.com.expert.list.model.HHExpertListModel;

public class RecommendDC extends HHDataController<HHExpertListModel> {
    public RecommendDC(Context context) {
        super(context);
    }

    public void recommend(ResultListener listener) {
        RecommendRequest request = new RecommendRequest();
        request(request, listener);
    }

    /**
     * An empty list comes back when nothing has loaded yet or the reply had no groups. A group
     * whose data is null is skipped instead of failing, so one empty group never hides the others.
     */
    public ArrayList<HHExpertItem> getExpertSection(){
        ArrayList<HHExpertItem> list = Lists.newArrayList();
        if (mData != null && mData.dataList != null) {
            for (HHExpertBaseModel model : mData.dataList) {
                if (null == model.data) continue;
                for (HHDoctorInfo info : model.data) {
                    Log.e("doctor info", info.name + info.hidePrice + info.priceAlias);
                    HHExpertItem item = new HHExpertItem(1, new HHExpertInfo(info, null));
                    list.add(item);
                }
            }
        }
        return list;
    }
}
