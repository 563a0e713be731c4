/*
 * Serializable data holder for a doctor as filled from JSON, with a few helpers that turn raw
 * flags into booleans and choose display values. Integer flags use 1 for yes. expertstatus
 * defaults to -1, which marks an ordinary doctor until the server sends a non-negative value.
 */
package app.galmenix.com.hhsdk.model;

import android.text.TextUtils;

import app.galmenix.com.hhsdk.account.HHLoginModel;

import java.io.Serializable;
import java.util.ArrayList;

public class HHDoctorInfo implements Serializable {
    public String id;
    public String doctorid;
    /// 医生姓名
    public String name;
    // 头像
    public String photourl;
    // 电话
    public String phoneno;
    // 等级
    public String title;
    public int titleid;
    // 医院
    public String hospital;
    public String hospitalid;
    // 科室
    public String department;
    public long deptid;
    // 擅长
    public String speciality;
    // 资质
    public String brief;
    // license_photo
    public String license;
    // 医生卡片
    public String cardurl2;
    // 回复率
    public String replyaverage;
    // 今日已回复
    public String todayreply;
    // 医生介绍
    public String descn;
    // 医生介绍
    public String introduction;
    public HHLoginModel login;
    public ArrayList<String> properties;
    //护士id
    public String nurseid;
    public int ishospitalvisible;
    //飞刀价格
    public float feidaoprice;
    //飞刀折扣价格
    public float feidaodiscountprice;
    // 提供方式
    public String providetype;
    // 普通医生价格
    public float price;
    public float discountprice;
    // 视频问诊价格
    public float videoprice;
    public float videodiscountprice;
    // 是否测试
    public int istest;
    // 优惠标注
    public String priceAlias;
    // 专家价格
    public float expertPrice;
    // 专家问诊状态
    public int expertstatus = -1;
    //专家状态描述
    public String expertStatusDesc;
    //专家id
    public String expertid;
    //大小专家问诊按钮列表
    public ArrayList<HHExpButtonItemModel> buttonList;
    //大小专家走马灯数量
    public int activityNumber = 0;
    // 隐藏专家特惠价格
    public boolean hidePrice = false;
    //飞刀活动编号
    public String MDTId;
    //上级医生
    public HHDoctorInfo agentManager;
    //科室分诊元素
    public long standardid;
    public String standardDeptname;
    //专家搜索标签
    public String specialIcon;
    //专家类型标识
    public String serviceTypeStatus;
    //医院
    public HHospital tHospital;
    public ArrayList<String> diseaseList;
    public ArrayList<HHDoctorTitle> doctorCategryList;

    /**
     * Returns photourl unchanged, with no fallback.
     */
    public String SqureUrl() {
        return photourl;
    }

    /**
     * Falls back to logo when photourl is null or empty, so the result can still be null if both
     * are missing.
     */
    public String expertListPhoto() {
        return TextUtils.isEmpty(photourl) ? logo : photourl;
    }

    // 医生姓名 | 医院
    public String getDoctorInfo() {
        // Null fields print as the text "null", e.g. a null hospital gives "Li  |  null".
        return name + "  |  " + hospital;
    }

    public boolean haveNurse() {
        return !TextUtils.isEmpty(nurseid);
    }

    public boolean sameHospitalVisible() {
        // Any value other than 1, including the default 0, means not visible.
        return ishospitalvisible == 1;
    }

    public boolean normalDoctor() {
        // With the default -1 this is true. Any status of 0 or more makes the doctor an expert.
        return expertstatus < 0;
    }

    public boolean containsProperties(String value) {
        // A null list or an empty or null query both return false rather than throwing.
        if (properties == null || TextUtils.isEmpty(value))
            return false;
        return properties.contains(value);
    }

    public String logo;

    public boolean isTest() {
        return istest == 1;
    }

    public boolean hasExpertButtons(){
        // A null list and an empty list both count as no buttons.
        return buttonList != null && buttonList.size() > 0;
    }
}
