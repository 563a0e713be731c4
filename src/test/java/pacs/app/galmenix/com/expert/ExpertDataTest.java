package pacs.app.galmenix.com.expert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import app.galmenix.com.hhsdk.account.AccountManager;
import app.galmenix.com.hhsdk.model.HHDoctorInfo;
import app.galmenix.com.hhsdk.storage.SpStore;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.expert.invite.data.HHInviteDC;
import pacs.app.galmenix.com.expert.invite.data.HHSearchOperationsDC;
import pacs.app.galmenix.com.expert.invite.data.InviteCache;
import pacs.app.galmenix.com.expert.list.dataController.HHDepartDC;
import pacs.app.galmenix.com.expert.list.entity.HHExpertItem;
import pacs.app.galmenix.com.expert.recommend.RecommendDC;
import pacs.app.galmenix.com.expert.select.dataController.HHExpertHistoryController;
import pacs.app.galmenix.com.expert.select.model.HHDeptModel;

/**
 * The experts' data against the API stand-in: the recommended list (E1), departments (E2, E6),
 * inviting (E5) and the request history (E6).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExpertDataTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void login() {
        SpStore.init(app);
        Reply reply = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", reply);
        assertTrue(reply.await().success);
    }

    private static Reply await(java.util.function.Consumer<Reply> request) {
        Reply reply = new Reply();
        request.accept(reply);
        return reply.await();
    }

    @Test
    public void recommendedExpertsAndTeamsComeInOneListUnderBanners() {
        RecommendDC recommend = new RecommendDC(app);
        assertTrue(await(recommend::recommend).success);
        List<String> names = new ArrayList<>();
        for (HHExpertItem item : recommend.getExpertSection()) {
            names.add(item.getExpertInfo().name + (item.getExpertInfo().isMdt ? "(MDT)" : ""));
        }
        assertEquals("[张国华, 陈静, 王强, 心血管多学科会诊团队(MDT), 心律失常会诊团队(MDT), 肿瘤多学科会诊团队(MDT)]",
                names.toString());
        assertTrue(recommend.mData.isHaveBanner());
        assertEquals("https://www.consult.example/activity/mdt", recommend.mData.bannerList.getForwardUrl(1));
    }

    @Test
    public void departmentsOfATypeAreThoseWithAnExpertGivingIt() {
        HHDepartDC all = new HHDepartDC(app);
        assertTrue(await(r -> all.requestAllDept(null, r)).success);
        assertEquals(8, all.mData.deptList.size());
        assertEquals(1, all.mData.selectDeptId);
        assertEquals("冠心病", all.getDefaultModel().deptList.get(0).name);

        HHDepartDC feidao = new HHDepartDC(app);
        assertTrue(await(r -> feidao.requestAllDept("feidao", r)).success);
        List<String> names = new ArrayList<>();
        for (HHDeptModel dept : feidao.mData.deptList) names.add(dept.name);
        assertEquals("[心血管内科, 普外科, 病理科]", names.toString());
    }

    @Test
    public void anExpertIsInvitedIntoAnOrderOnce() {
        HHSearchOperationsDC operations = new HHSearchOperationsDC(app);
        assertTrue(await(operations::requestOperations).success);
        assertEquals("13800000099", operations.getNotifyMobile());

        assertEquals("会诊不存在", await(r -> new HHInviteDC(app, "O1").invite("E1001", r)).reason);
        HHInviteDC invite = new HHInviteDC(app, "20240601002");
        assertTrue(await(r -> invite.invite("E1001", r)).success);
        Reply again = await(r -> invite.invite("E1001", r));
        assertFalse(again.success);
        assertEquals("该专家已受邀加入此会诊", again.reason);
        assertEquals("该专家暂不接诊", await(r -> invite.invite("E1002", r)).reason);
        assertEquals(1, api.server.state.table("expert_invites").size());

        InviteCache.addCache("张国华");
        InviteCache.addCache("王强");
        InviteCache.addCache("张国华");
        assertEquals("[王强, 张国华]", InviteCache.getCacheList().toString());
    }

    @Test
    public void theRequestHistoryIsTheLatestFirstOfTheType() {
        HHExpertHistoryController history = new HHExpertHistoryController(app, null);
        assertTrue(await(history::requestHistoryExpert).success);
        assertEquals("normal", history.getCreateType());
        assertEquals("[王强, 张国华, 陈静]", names(history.mData));

        HHExpertHistoryController video = new HHExpertHistoryController(app, "video");
        assertTrue(await(video::requestHistoryExpert).success);
        assertEquals("[张国华, 陈静]", names(video.mData));
    }

    private static String names(List<HHDoctorInfo> doctors) {
        List<String> names = new ArrayList<>();
        for (HHDoctorInfo d : doctors) names.add(d.name);
        return names.toString();
    }
}
