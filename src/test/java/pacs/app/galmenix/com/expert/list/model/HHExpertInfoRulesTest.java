/*
 * Rule checks on HHExpertInfo, HHPriceViewModel and TypeViewModel that need no server: each test
 * builds an HHDoctorInfo, wraps it and asserts the strings and flags that get shown. The doctor
 * helper gives a baseline price of 500 for normal, 800 for video and 20000 for feidao, which tests
 * then change field by field to reach each pricing case. An HHExpertInfo built with a type name
 * prices only that type; one built without picks among the doctor's providetype list.
 */
package pacs.app.galmenix.com.expert.list.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.model.HHDoctorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pacs.app.galmenix.com.expert.list.view.HHExpertTypeView.TypeViewModel;
import pacs.app.galmenix.com.expert.list.view.HHPriceViewModel;

/**
 * The price and type rules of an expert (HHExpertInfo, TypeViewModel) that the lists and the
 * detail header show.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HHExpertInfoRulesTest {

    /**
     * providetype is a comma-separated list of types; all discount prices are left unset so each
     * test adds only the ones it needs.
     */
    private static HHDoctorInfo doctor(String types) {
        HHDoctorInfo d = new HHDoctorInfo();
        d.doctorid = "E1";
        d.name = "张国华";
        d.department = "心内科";
        d.title = "主任医师";
        d.expertstatus = 0;
        d.providetype = types;
        d.price = 500;
        d.videoprice = 800;
        d.feidaoprice = 20000;
        return d;
    }

    @Test
    public void typesCountOnlyConsultationKindsAndNameTheCreateType() {
        // video with chuzhen leaves multiType false, while normal with feidao sets it, so chuzhen
        // does not count as a second kind here.
        TypeViewModel two = new TypeViewModel(new String[]{"video", "chuzhen"});
        assertTrue(two.video.get() && two.chuzhen.get());
        assertFalse(two.multiType);
        assertEquals("video", two.getTypeStr());
        assertTrue(new TypeViewModel(new String[]{"normal", "feidao"}).multiType);
        // chuzhen on its own maps to the create type shuzhong_bingli rather than to its own name.
        assertEquals("shuzhong_bingli", new TypeViewModel(new String[]{"chuzhen"}).getTypeStr());
        TypeViewModel test = new TypeViewModel(new String[]{"immuno"});
        assertEquals("immuno", test.getNormalType());
        assertTrue(test.checkType());
        // A null type array falls back to normal.
        assertEquals("normal", new TypeViewModel(null).getNormalType());
    }

    @Test
    public void aSingleTypeShowsItsDiscountWithTheOldPrice() {
        HHDoctorInfo d = doctor("normal");
        // One type with a discount: 400 is shown, 500 stays as the old price, and no lowest-price
        // marker is set.
        d.discountprice = 400;
        HHPriceViewModel price = new HHExpertInfo(d).getPriceViewModel();
        assertEquals("400", price.mShowPrice);
        assertTrue(price.haveDiscountPrice);
        assertEquals("500", price.mOldPrice);
        assertFalse(price.showMinPrice);
    }

    @Test
    public void severalTypesShowTheLowestPriceFrom() {
        HHDoctorInfo d = doctor("normal,video,feidao");
        d.discountprice = 400;
        d.videodiscountprice = 300;
        HHPriceViewModel price = new HHExpertInfo(d).getPriceViewModel();
        // The offers are normal 400 after discount, video 300 after discount and feidao 20000, so
        // 300 is shown as a lowest price, with no single-price discount flag.
        assertEquals("300", price.mShowPrice);
        assertTrue(price.showMinPrice);
        assertFalse(price.haveDiscountPrice);

        // a feidao price of 0 is no offer: it does not make the lowest price
        d.feidaoprice = 0;
        // Now video is 600 with no usable discount and feidao is 0; the candidates are 400 and 600
        // with 0 skipped, so 400 is shown.
        d.videodiscountprice = 0;
        d.videoprice = 600;
        assertEquals("400", new HHExpertInfo(d).getPriceViewModel().mShowPrice);
    }

    @Test
    public void aChosenTypeShowsThatTypesPriceAndTheOldOneOnlyWhenDiscounted() {
        HHDoctorInfo d = doctor("normal,video");
        // Priced as video only: 800 with no discount leaves mOldPrice null rather than repeating
        // the shown price.
        HHPriceViewModel video = new HHExpertInfo(d, "video").getPriceViewModel();
        assertEquals("800", video.mShowPrice);
        assertFalse(video.haveDiscountPrice);
        assertNull(video.mOldPrice);

        d.videodiscountprice = 700;
        // A video discount of 700 against 800 now fills both the shown and the old price.
        video = new HHExpertInfo(d, "video").getPriceViewModel();
        assertEquals("700", video.mShowPrice);
        assertEquals("800", video.mOldPrice);
    }

    @Test
    public void aHiddenPriceShowsTheAliasOnly() {
        HHDoctorInfo d = doctor("normal");
        d.discountprice = 400;
        // hidePrice overrides the 400 discount: only the alias shows, with no old price and no
        // discount flag.
        d.hidePrice = true;
        d.priceAlias = "价格面议";
        HHPriceViewModel price = new HHExpertInfo(d, "normal").getPriceViewModel();
        assertEquals("价格面议", price.mShowPrice);
        assertTrue(price.hidePrice);
        assertFalse(price.haveDiscountPrice);
        assertNull(price.mOldPrice);
    }

    @Test
    public void teamsAreToldByTheirIdAndTodaysReplyReplacesTheAverage() {
        HHDoctorInfo team = new HHDoctorInfo();
        team.MDTId = "MDT001";
        team.name = "心血管多学科会诊团队";
        team.expertstatus = 1;
        HHExpertInfo info = new HHExpertInfo(team);
        // A team has no doctorid; its MDTId fills doctorId and sets isMdt.
        assertEquals("MDT001", info.doctorId);
        assertTrue(info.isMdt);
        // Teams get an empty department line and a fixed hospital label, and expertstatus 1 reads
        // as not online.
        assertEquals("", info.departmentLine);
        assertEquals("多学科会诊团队", info.hospital);
        assertFalse(info.online);

        HHDoctorInfo d = doctor("normal");
        d.replyaverage = "平均2小时回复";
        // Department and title are joined with " | ".
        assertEquals("心内科 | 主任医师", new HHExpertInfo(d).departmentLine);
        assertEquals("平均2小时回复", new HHExpertInfo(d).replyAverage);
        // Once todayreply is set, hasTodayReply is true and replyAverage becomes null, even though
        // replyaverage is still set.
        d.todayreply = "今日已回复3单";
        HHExpertInfo replied = new HHExpertInfo(d);
        assertTrue(replied.hasTodayReply);
        assertNull(replied.replyAverage);
    }
}
