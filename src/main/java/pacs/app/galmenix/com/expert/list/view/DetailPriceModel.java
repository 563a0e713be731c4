/*
 * Plain data holder with no logic. The values pair up as a flag and its text
 * (hasTodayReply/todayReply, haveDiscount/oldPrice, video/videoPrice with its discount pair,
 * feidao likewise, hidePrice/priceAlias), so each string goes with the flag beside it.
 */
package pacs.app.galmenix.com.expert.list.view;

/**
 * What the price panel of an expert's detail header shows (hh_expert_detail_price), filled by
 * HHExpertInfoHeader: the consultation price with its old price when discounted, the video and
 * feidao (operation) prices when the expert offers them, the alias shown in place of every price
 * when prices are hidden, and today's reply line.
 */
public class DetailPriceModel {
    public boolean hasTodayReply;
    public String todayReply;
    public boolean hasPrice;
    public String showPrice;
    public boolean haveDiscount;
    public String oldPrice;
    public boolean video;
    public String videoPrice;
    public boolean haveVideoDiscount;
    public String videoOldPrice;
    public boolean feidao;
    public String feidaoPrice;
    public boolean haveFeidaoDiscount;
    public String feidaoOldPrice;
    public boolean hidePrice;
    public String priceAlias;
}
