/*
 * Expert record for list and detail screens, filled from an SDK doctor record and then turned into
 * display data on demand. bindDoctorInfo copies fields with fallbacks and derives the MDT flag and
 * the department line. The price helpers choose between the normal, feidao and video prices by a
 * type string, and a positive discount wins over the plain price. getPriceViewModel and
 * getTypeViewmodel build their objects once and cache them, so fields changed later are not
 * reflected. initTags must run before getmTagModels, or the empty list created there stops the
 * tags from ever being built.
 */
package pacs.app.galmenix.com.expert.list.model;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.model.HHExpButtonItemModel;

import com.google.common.collect.Lists;

import java.util.ArrayList;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;
import pacs.app.galmenix.com.uikit.tagView.TagModel;

public class HHExpertInfo {

    public String doctorId; //doctorid
    public String name;//doctor姓名
    public String brief = "";//（简介）擅长
    public String title;//职位title

    public String agentName;

    private float discountPrice; //折扣价格
    public boolean online = true; //在线状态
    public float price;//费用
    public String expertStatusDesc;//专家状态描述

    public String specialIcon;//专家标识

    public int activityNumber = 0; //活动id //自定义字段
    public String replyAverage;//回复时效
    public String photo; // 专家头像
    public int deptId;//重新提交的会诊所在科室
    public int subDeptId;//重新提交的会诊所在亚专业
    public String hospital;//医院
    public boolean isMdt;//是否MDT
    public String todayReply = "";//今日回复情况
    public boolean hasTodayReply = false;//是否有今日回复
    public String department;//专家科室
    public String departmentLine;
    public float feidaoPrice;//图文加急咨询价格
    public float videoPrice;//视频咨询价格
    public float videoDiscountPrice;//视频折扣价格
    public float feidaoDiscountPrice;//图文加急折扣价格
    private ArrayList<String> diseaseList;//疾病
    public boolean hidePrice = false;//隐藏费用结构
    public String priceAlias;//隐藏费用结构提示文案
    public ArrayList<HHExpButtonItemModel> buttonList; //专家按钮列表数据
    /**
     * Filled only when the doctor record has a non-empty provide type, by splitting it on commas,
     * so "a,b" gives two entries; otherwise it stays null and is passed on as null to the type
     * view model.
     */
    private String[] providerTypes;
    private HHPriceViewModel priceViewModel;
    private HHExpertTypeView.TypeViewModel typeViewModel;
    /**
     * Null or empty means no fixed consultation type, which makes the price model fall back to the
     * provider types.
     */
    private String priceType = null;
    public HHExpertInfo(){}
    /**
     * The price type given here steers getPriceViewModel; the one-argument constructor leaves it
     * null.
     */
    public HHExpertInfo(HHDoctorInfo doctorInfo,String priceType){
        this.priceType = priceType;
        bindDoctorInfo(doctorInfo);
    }
    public HHExpertInfo(HHDoctorInfo doctorInfo){
        bindDoctorInfo(doctorInfo);
    }

    /**
     * Copies fields with fallbacks: the id comes from doctorid, then MDTId, then id; the brief
     * comes from brief, else speciality; the photo comes from the list photo, else the logo.
     */
    private void bindDoctorInfo(HHDoctorInfo active) {
        name = active.name;
        department = active.department;
        title = active.title;
        // Only status 0 counts as online.
        online = active.expertstatus == 0;
        price = active.price;
        doctorId = TextUtils.isEmpty(active.doctorid) ? active.MDTId : active.doctorid;
        brief = TextUtils.isEmpty(active.brief) ? active.speciality : active.brief;
        // An empty hospital is replaced by a fixed team label.
        hospital = TextUtils.isEmpty(active.hospital) ? "多学科会诊团队" : active.hospital;
        discountPrice = active.discountprice;
        photo = active.expertListPhoto();
        if (active.agentManager != null) {
            agentName = active.agentManager.name;
        }
        // Third fallback, used when both doctorid and MDTId are empty.
        if(TextUtils.isEmpty(doctorId)) {
            doctorId = active.id;
        }

        if(TextUtils.isEmpty(photo))
            photo = active.logo;

        if(!TextUtils.isEmpty(active.providetype)) {
            providerTypes = active.providetype.split(",");
        }

        specialIcon = active.specialIcon;
        expertStatusDesc = active.expertStatusDesc;
        activityNumber = active.activityNumber;
        replyAverage = active.replyaverage;
        // A team is recognised only by its id prefix, so this must come after the id fallbacks
        // above.
        isMdt = !TextUtils.isEmpty(doctorId)&&doctorId.startsWith("MDT");
        // Team rows get an empty line. Otherwise a department "Cardiology" with the title "Chief"
        // gives "Cardiology | Chief", and an empty title gives just the department.
        if(isMdt){
            departmentLine = "";
        }else{
            if(TextUtils.isEmpty(title)) departmentLine = department;
            else departmentLine = department + " | " + title;
        }
        videoDiscountPrice = active.videodiscountprice;
        feidaoDiscountPrice = active.feidaodiscountprice;
        videoPrice = active.videoprice;
        feidaoPrice = active.feidaoprice;
        // A reply today takes the place of the average reply time, which is cleared.
        if (!TextUtils.isEmpty(active.todayreply)){
            todayReply = active.todayreply;
            hasTodayReply = true;
            replyAverage = null;
        }
        diseaseList = active.diseaseList;
        hidePrice = active.hidePrice;
        priceAlias = active.priceAlias;
        this.buttonList = active.buttonList;
    }

    public boolean haveDiscount(){
        return discountPrice > 0;
    }

    /**
     * Maps a type string to its discount check; empty or unknown types report no discount.
     */
    private boolean hasDiscountForType(String type){
        if(TextUtils.isEmpty(type)) return false;
        switch (type){
            case "feidao":
                return haveFeidaoDiscount();
            case "normal":
                return haveDiscount();
            case "video":
                return haveVideoDiscount();
            default:
                return false;
        }
    }

    /**
     * Returns the undiscounted price truncated to an int; empty or unknown types fall back to the
     * normal price.
     */
    private String getPriceForType(String type){
        if(TextUtils.isEmpty(type)) return String.valueOf((int)price);
        switch (type){
            case "feidao":
                return String.valueOf((int)feidaoPrice);
            case "normal":
                return String.valueOf((int)price);
            case "video":
                return String.valueOf((int)videoPrice);
            default:
                return String.valueOf((int)price);
        }
    }

    public boolean haveVideoDiscount() {
        return videoDiscountPrice > 0;
    }

    public boolean haveFeidaoDiscount() {
        return feidaoDiscountPrice > 0;
    }

    public String getShowPrice(){
        return formatPrice(price, discountPrice);
    }

    /**
     * Built on the first call and cached. Hidden prices show only the alias text. With a fixed
     * price type, the old price is set only when that type is discounted. Without one, several
     * provider types produce a minimum price with no discount mark, while a single type uses that
     * type's discount check and always sets its old price.
     */
    public HHPriceViewModel getPriceViewModel(){
        if(priceViewModel == null) {
            if(hidePrice){
                priceViewModel = new HHPriceViewModel();
                priceViewModel.mShowPrice = priceAlias;
                priceViewModel.haveDiscountPrice = false;
                priceViewModel.hidePrice = hidePrice;
                priceViewModel.mOldPrice = null;
            }else {
                priceViewModel = new HHPriceViewModel();
                priceViewModel.mShowPrice = getShowPriceForType(priceType);
                if(isPriceTypeEmpty()) {
                    if (isMinPriceShown()) {
                        priceViewModel.haveDiscountPrice = false;
                        priceViewModel.showMinPrice = true;
                    } else {
                        priceViewModel.haveDiscountPrice = hasDiscountForType(getTypeViewmodel().getTypeStr());
                        priceViewModel.mOldPrice = getPriceForType(getTypeViewmodel().getTypeStr());
                    }
                }else{
                    priceViewModel.haveDiscountPrice = hasDiscountForType(priceType);
                    if(priceViewModel.haveDiscountPrice) {
                        priceViewModel.mOldPrice = getPriceForType(priceType);
                    }
                }
            }
        }
        return priceViewModel;
    }

    private boolean isPriceTypeEmpty(){
        return TextUtils.isEmpty(priceType) ;
    }

    /**
     * Lazily wraps providerTypes, which may be null; its multiType flag, its video and feidao
     * flags and getTypeStr decide the minimum price.
     */
    public HHExpertTypeView.TypeViewModel getTypeViewmodel(){
        if(typeViewModel == null)
            typeViewModel = new HHExpertTypeView.TypeViewModel(providerTypes);
        return typeViewModel;
    }

    /**
     * For a single type this is just that type's shown price. For several types the lowest
     * effective price wins. For example, price 100 with no discount, video at 80 discounted to 60,
     * and a feidao price of 0: the start is 100, video gives min(100, 60) = 60, and feidao is
     * skipped because its price is not positive, so the result is "60".
     */
    private String getMinPriceText(){
        HHExpertTypeView.TypeViewModel viewModel = getTypeViewmodel();
        if(!viewModel.multiType){
            return getShowPriceForType(viewModel.getTypeStr());
        }
        float mdiscountPrice = haveDiscount() ? discountPrice : price;
        if(viewModel.video.get()) {
            mdiscountPrice = Math.min(mdiscountPrice, haveVideoDiscount() ? videoDiscountPrice : videoPrice);
        }
        // Unlike video, feidao counts only when its price is positive, and its discount is capped
        // by its own price.
        if(viewModel.feidao.get() && feidaoPrice > 0) {
            mdiscountPrice = Math.min(mdiscountPrice,haveFeidaoDiscount() ? Math.min(feidaoPrice,feidaoDiscountPrice) : feidaoPrice);
        }
        // The cast truncates, so 59.9 shows as "59".
        return String.valueOf((int)mdiscountPrice);
    }

    /**
     * An empty type asks for the minimum price; "normal" and any unknown type use the normal price
     * with its discount.
     */
    private String getShowPriceForType(String type){
        if(TextUtils.isEmpty(type)) return getMinPriceText();
        switch (type){
            case "video":
                return formatPrice(videoPrice, videoDiscountPrice);
            case "feidao":
                return formatPrice(feidaoPrice, feidaoDiscountPrice);
            case "normal":
            default:
                return getShowPrice();
        }
    }

    /**
     * A positive discount replaces the normal price, and both are truncated to whole numbers:
     * (120, 99.5) gives "99".
     */
    private String formatPrice(float normal, float discount) {
        if (discount > 0) return String.valueOf((int)discount);
        return String.valueOf((int)normal);
    }

    /**
     * Several provider types switch the price model to showing the minimum price.
     */
    private boolean isMinPriceShown(){
        return getTypeViewmodel().multiType;
    }

    private ArrayList<TagModel> tagModels;

    /**
     * Creates an empty list if initTags has not built one; once that happens, initTags no longer
     * runs.
     */
    public ArrayList<TagModel> getmTagModels() {
        if(tagModels == null) tagModels = Lists.newArrayList();
        return tagModels;
    }

    /**
     * Builds the disease tags once, taking border and text colors, border width and radius from
     * resources, with a fixed text size of 13. Does nothing if tags already exist or there is no
     * disease list.
     */
    public void initTags(Context context){
        if(tagModels != null) return;
        if(diseaseList == null) return;

        int mtagBorderColor;
        int mTagColor;
        float mtagBorderWidth;
        float mRadius;
        mtagBorderColor = ContextCompat.getColor(context, R.color.hh_expert_tag_border);
        mTagColor = ContextCompat.getColor(context, R.color.hh_expert_tag_text);
        mtagBorderWidth = context.getResources().getDimension(R.dimen.hh_border_width);
        mRadius = context.getResources().getDimension(R.dimen.hh_radius);

        tagModels = Lists.newArrayList();
        for(String tag : diseaseList){
            TagModel model = new TagModel(tag);
            model.borderColor = mtagBorderColor;
            model.borderWidth = mtagBorderWidth;
            model.radius = mRadius;
            model.textColor = mTagColor;
            model.textSize = 13;
            tagModels.add(model);
        }
    }

    /**
     * True only for a non-null, non-empty button list.
     */
    public boolean hasExpertButtons(){
        return buttonList!=null && buttonList.size()>0;
    }
}
