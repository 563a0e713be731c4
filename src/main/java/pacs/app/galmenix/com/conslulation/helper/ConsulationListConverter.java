/*
 * Turns consultation orders into rows for a sectioned list and keeps that list in step with change
 * events. Each instance holds one row's display data, filled by convertItem from an
 * HHConsulationModel. The static builders lay rows out under group header sections, and createData
 * also tags each row with its group through convertGroup. updateSection then edits a built list in
 * place for a Del or Update HHListEvent, finding the row by order id with findSection and adding
 * headers when a new order lands in a list that does not start with the given group's header.
 */
package pacs.app.galmenix.com.conslulation.helper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.d.TimeFormatter;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.application.ProvideTypeHelper;
import pacs.app.galmenix.com.conslulation.constants.HHConsulationState;
import pacs.app.galmenix.com.conslulation.constants.HHGroup;
import pacs.app.galmenix.com.conslulation.constants.TipsColors;
import pacs.app.galmenix.com.conslulation.event.HHListEvent;
import pacs.app.galmenix.com.conslulation.model.HHConsListSectionModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationListModel;
import pacs.app.galmenix.com.conslulation.model.HHConsulationModel;
import pacs.app.galmenix.com.conslulation.util.ConsulationUtils;

public class ConsulationListConverter {
    /**
     * Used for message tips whose order message carries a colour; gray otherwise.
     */
    private static final int alertColor = Color.argb(255, 248, 30, 30);
    public static final int grayColor = Color.argb(255, 153, 153, 153);
    public String patientName;
    public String provideType;
    public String doctorInfo;
    public String timeHeader;
    public String messageTips;
    public String statusTips;
    public HHConsulationState state;
    public boolean hasTimeHeader;
    public boolean hasMessageTips;
    public int tipsColor = grayColor;
    public String orderId;
    /**
     * Set only for rows built with showDoc true.
     */
    public boolean fromWMP = false;
    /** the group createData put the row in; null for a row that an event added */
    public HHGroup group;

    public boolean isHiddenStatusTips() {
        return TextUtils.isEmpty(statusTips);
    }

    public boolean isDraft() {
        return state == HHConsulationState.DRAFT;
    }

    /**
     * Colour is chosen by TipsColors from the status tips text, including the unpaid literal
     * convertItem may put there.
     */
    public int statusColor() {
        return TipsColors.getTipsColor(statusTips);
    }

    /**
     * Request rows are added whenever the request list is non-null, even if empty; their header
     * appears only when responses exist. E.g. 2 requests and 0 responses give 2 rows with no
     * header; 2 and 1 give request header, 2 rows, response header, 1 row.
     */
    public static ArrayList<HHConsListSectionModel> convertInner(HHConsulationListModel listModel) {
        ArrayList<HHConsListSectionModel> dataList = Lists.newArrayList();
        if (listModel.requestOrderList != null) {
            if (listModel.responseOrderList != null && !listModel.responseOrderList.isEmpty()) {
                dataList.add(new HHConsListSectionModel(true, HHGroup.innerRequest));
            }
            dataList.addAll(convertData(listModel.requestOrderList, false));
        }
        if (listModel.responseOrderList != null && !listModel.responseOrderList.isEmpty()) {
            dataList.add(new HHConsListSectionModel(true, HHGroup.innerResponse));
            dataList.addAll(convertData(listModel.responseOrderList, true));
        }
        return dataList;
    }

    /**
     * A flat list with no headers, rows showing the expert; a null list yields an empty one.
     */
    public static ArrayList<HHConsListSectionModel> convertHostoryInner(ArrayList<HHConsulationModel> listModel) {
        ArrayList<HHConsListSectionModel> dataList = Lists.newArrayList();
        dataList.addAll(convertData(listModel, false));
        return dataList;
    }

    /**
     * A group's header is added only when something already precedes it, so the first group shown
     * has no header, except requests, which get one when responses exist. E.g. only department
     * orders give bare rows.
     */
    public static ArrayList<HHConsListSectionModel> createData(HHConsulationListModel listModel) {
        ArrayList<HHConsListSectionModel> dataList = Lists.newArrayList();
        if (listModel.requestOrderList != null && !listModel.requestOrderList.isEmpty()) {
            if (listModel.responseOrderList != null && !listModel.responseOrderList.isEmpty()) {
                dataList.add(new HHConsListSectionModel(true, HHGroup.request));
            }
            dataList.addAll(convertGroup(listModel.requestOrderList, false, HHGroup.request));
        }
        if (listModel.responseOrderList != null) {
            ArrayList<HHConsulationModel> mdt = Lists.newArrayList();
            ArrayList<HHConsulationModel> common = Lists.newArrayList();
            for (HHConsulationModel model : listModel.responseOrderList) {
                // MDT and invited orders form the mdt group; the rest form the response group.
                if (model.isMdt() || model.haveInvite()) {
                    mdt.add(model);
                } else {
                    common.add(model);
                }
            }
            if (!mdt.isEmpty()) {
                if (!dataList.isEmpty()) {
                    dataList.add(new HHConsListSectionModel(true, HHGroup.mdt));
                }
                dataList.addAll(convertGroup(mdt, true, HHGroup.mdt));
            }
            if (!common.isEmpty()) {
                if (!dataList.isEmpty()) {
                    dataList.add(new HHConsListSectionModel(true, HHGroup.response));
                }
                dataList.addAll(convertGroup(common, true, HHGroup.response));
            }
        }
        if (listModel.deptOrderList != null && !listModel.deptOrderList.isEmpty()) {
            if (!dataList.isEmpty()) {
                dataList.add(new HHConsListSectionModel(true, HHGroup.dept));
            }
            dataList.addAll(convertGroup(listModel.deptOrderList, true, HHGroup.dept));
        }
        return dataList;
    }

    /**
     * showDoc picks the requesting doctor and hospital over the chosen expert and group for the
     * doctor line.
     */
    public static ArrayList<HHConsListSectionModel> convertData(ArrayList<HHConsulationModel> orderList, boolean showDoc) {
        ArrayList<HHConsListSectionModel> dataList = Lists.newArrayList();
        if (orderList == null) return dataList;
        for (HHConsulationModel model : orderList) {
            dataList.add(convertItem(model, showDoc));
        }
        return dataList;
    }

    /**
     * Only rows built here carry a group; updateSection reads it to restore a missing header.
     */
    private static ArrayList<HHConsListSectionModel> convertGroup(ArrayList<HHConsulationModel> orderList, boolean showDoc, HHGroup group) {
        ArrayList<HHConsListSectionModel> dataList = convertData(orderList, showDoc);
        for (HHConsListSectionModel m : dataList) m.t.group = group;
        return dataList;
    }

    /**
     * Missing patient or name falls back to a fixed literal. The time header is set only when the
     * order is not a finished video and the formatted time is non-empty; ProvideTypeHelper decides
     * day or time format.
     */
    private static HHConsListSectionModel convertItem(HHConsulationModel model, boolean showDoc) {
        ConsulationListConverter entity = new ConsulationListConverter();
        entity.statusTips = model.orderStatusTips;
        if (model.patient == null) {
            entity.patientName = "患者";
        } else {
            entity.patientName = !TextUtils.isEmpty(model.patient.patientname) ? model.patient.patientname : "患者";
        }
        entity.provideType = model.provideType;
        entity.orderId = model.orderid;
        String timeStr;
        if (ProvideTypeHelper.formatDay(model.provideType)) {
            timeStr = TimeFormatter.formatDay(model.provideTime);
        } else {
            timeStr = TimeFormatter.formatTime(model.provideTime);
        }
        if (!model.isVideoFinish && !TextUtils.isEmpty(timeStr)) {
            entity.timeHeader = ProvideTypeHelper.getTypeTimeHeader(model.provideType) + timeStr;
        }
        if (model.haveMessageTips()) {
            entity.messageTips = model.orderMessage.msg;
            entity.hasMessageTips = true;
            entity.tipsColor = !TextUtils.isEmpty(model.orderMessage.color) ? alertColor : grayColor;
        }
        if (showDoc) {
            entity.doctorInfo = model.doctorname + "   " + model.hospitalname;
            entity.fromWMP = model.fromWMP();
        } else {
            if (TextUtils.isEmpty(model.serviceExpertName)) {
                entity.doctorInfo = "还未选择专家";
            } else {
                entity.doctorInfo = model.serviceExpertName + "   " + model.getGroupName();
            }
        }
        entity.state = HHConsulationState.convert(model.state);
        // Any ispay of zero or below on a SUBMIT order replaces the status tips with a fixed
        // literal.
        if (model.ispay <= 0 && entity.state.isSame(HHConsulationState.SUBMIT)) {
            entity.statusTips = "待付款";
        }
        // Derived last, after the time header may have been skipped.
        entity.hasTimeHeader = !TextUtils.isEmpty(entity.timeHeader);
        return new HHConsListSectionModel(entity);
    }

    public static boolean updateSection(ArrayList<HHConsListSectionModel> dataList, HHListEvent info, Context context) {
        return updateSection(dataList, info, context, HHGroup.request);
    }

    /**
     * Returns true only when a new row was inserted; deletes, in-place updates and events for
     * unknown deletions return false.
     */
    public static boolean updateSection(ArrayList<HHConsListSectionModel> dataList, HHListEvent info, Context context, HHGroup request) {
        HHConsListSectionModel section = findSection(dataList, info);
        ConsulationUtils.registeAccount(context);
        // Rows built for the requesting doctor use showDoc false, so they show the expert.
        boolean isRequestDoctor = ConsulationUtils.isRequest(context, info.mModel.doctorid);
        switch (info.mType) {
            case Del:
                if (section != null) {
                    // With at most two entries and no row at index 0, e.g. one header and its one
                    // row, deleting clears the list so no lone header stays.
                    if (dataList.size() <= 2 && dataList.get(0).t == null) {
                        dataList.clear();
                    } else {
                        dataList.remove(section);
                    }
                }
                break;
            case Update:
                if (section != null) {
                    // The rebuilt row replaces the old one; its group stays null because
                    // convertItem never sets it.
                    ConsulationListConverter model = convertItem(info.mModel, !isRequestDoctor).t;
                    // Message tips from the old row are kept even when the new order has none.
                    if (!TextUtils.isEmpty(section.t.messageTips)) {
                        model.hasMessageTips = true;
                        model.messageTips = section.t.messageTips;
                    }
                    section.t = model;
                } else {
                    // An empty list gets the given group's header followed by the row.
                    if (dataList.isEmpty()) {
                        dataList.add(new HHConsListSectionModel(true, request));
                        dataList.add(convertItem(info.mModel, !isRequestDoctor));
                    } else {
                        // A new order goes first, just under the given group's header. The header
                        // is added at index 0 when the list does not already start with it; a first
                        // group of another kind, shown without a header, then gets its own.
                        if (TextUtils.equals(dataList.get(0).header, request.getGroupTitle())) {
                            dataList.add(1, convertItem(info.mModel, !isRequestDoctor));
                        } else {
                            // Read before inserting; a header at index 0 gives null, so only a
                            // leading row of another group causes a second header, e.g. [mdt row…]
                            // becomes [request header, new row, mdt header, mdt row…].
                            HHGroup first = dataList.get(0).t == null ? null : dataList.get(0).t.group;
                            dataList.add(0, new HHConsListSectionModel(true, request));
                            dataList.add(1, convertItem(info.mModel, !isRequestDoctor));
                            if (first != null && first != request) dataList.add(2, new HHConsListSectionModel(true, first));
                        }
                    }
                    return true;
                }
                break;
        }
        return false;
    }

    /**
     * Returns the first row whose order id matches; TextUtils.equals lets two null ids match.
     */
    private static HHConsListSectionModel findSection(ArrayList<HHConsListSectionModel> dataList, HHListEvent entity) {
        for (HHConsListSectionModel m : dataList) {
            if (m.t == null) continue;
            ConsulationListConverter model = (ConsulationListConverter) m.t;
            if (TextUtils.equals(model.orderId, entity.mModel.orderid)) {
                return m;
            }
        }
        return null;
    }
}
