/*
 * A plain holder with public fields and no logic. The expert list's binding reads these fields to
 * draw one expert's price line.
 */
package pacs.app.galmenix.com.expert.list.view;

/**
 * What an expert's price line shows: the price (or the alias when the price is hidden), the
 * crossed-out old price of a discount, and whether the price is the lowest of several.
 */
public class HHPriceViewModel {
    public String mShowPrice;
    public String mOldPrice;
    public boolean haveDiscountPrice;
    public boolean hidePrice;
    public boolean showMinPrice;
}
