/*
 * Adds two entries to a stored order's orderaskList, logs in and loads the order through
 * HHConsulationDetailController. MessageListBuilder then turns it into MessageItem rows, which are
 * bound in a RecyclerView so each row's text can be read. The added entries come after what the
 * order already holds, so rows 2 and 3 are theirs and rows 0 and 1 come from the stored thread.
 * Each step waits on the previous Reply, because the detail request needs the login and the rows
 * need the loaded order.
 */
package pacs.app.galmenix.com.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.galmenix.com.hhsdk.SdkBootstrap;
import app.galmenix.com.hhsdk.account.AccountManager;

import apistub.ApiServerRule;
import apistub.ApiServerRule.Reply;

import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.dataController.HHConsulationDetailController;

/**
 * An order's thread, as the detail screens load it, becomes chat rows: the doctor's own
 * text on the sending side, the expert's text and images (with their count) on the receiving
 * side, the video time notice.
 */
@RunWith(RobolectricTestRunner.class)
// a tall screen: every row is laid out
@Config(application = Application.class, qualifiers = "w360dp-h1200dp")
public class MessageRowsTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Test
    public void anOrdersThreadBecomesRows() {
        Application app = RuntimeEnvironment.getApplication();
        SdkBootstrap.init(app);
        // An entry with two case images and no comments. It becomes the image row whose count
        // shows two.
        api.server.state.find("orders", "orderid", "20240601003").getAsJsonArray("orderaskList").add(new JsonParser().parse(
                "{\"doctorid\":\"1002\",\"status\":202,\"role\":2,\"createtime\":1718024500000,"
                        + "\"caseImageList\":[{\"s3key\":\"https://imgs.example/ct1.jpg\"},{\"s3key\":\"https://imgs.example/ct2.jpg\"}]}"));
        // contentType videotime turns this entry into a notice row that shows its comments.
        api.server.state.find("orders", "orderid", "20240601003").getAsJsonArray("orderaskList").add(new JsonParser().parse(
                "{\"doctorid\":\"1002\",\"status\":0,\"role\":2,\"createtime\":1718024600000,\"contentType\":\"videotime\","
                        + "\"comments\":\"视频会诊时间：06-12 10:00\"}"));
        Reply login = new Reply();
        AccountManager.getInstance(app).login("13800000001", "123456", login);
        // await returns the Reply itself, so reason becomes the failure message and success is the
        // result.
        assertTrue(login.await().reason, login.success);
        HHConsulationDetailController detail = new HHConsulationDetailController("20240601003", app);
        Reply loaded = new Reply();
        detail.requestDetail(loaded);
        assertTrue(loaded.await().reason, loaded.success);

        // The rows are built from the loaded mData.order before any view exists.
        List<MessageItem> rows = MessageListBuilder.getMessagelist(detail.mData.order, app);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        // The list is attached to the activity before the adapter is set, so the idle below
        // measures it and lays out its children.
        host.setContentView(list);
        list.setAdapter(new HHMessageAdapter(rows));
        shadowOf(Looper.getMainLooper()).idle();

        // Four rows: the two already stored with the order, then the two added above, in that
        // order.
        assertEquals(4, rows.size());
        // Row types are compared as the adapter's int codes. Text is read from the laid-out child
        // at the same position, which needs every row on screen; the tall qualifier on the class
        // provides that.
        assertEquals(6, rows.get(0).getItemType());
        assertEquals("专家您好，患者近期头痛加重，请帮忙看看。", text(list, 0, R.id.h_chat_text));
        assertEquals(1, rows.get(1).getItemType());
        assertEquals("请补充近期的头颅CT检查结果。", text(list, 1, R.id.h_chat_text));
        assertEquals("陈静", text(list, 1, R.id.h_chat_name));
        assertEquals(5, rows.get(2).getItemType());
        assertEquals("共2张", text(list, 2, R.id.number));
        // The count view must also be visible, not only filled.
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.number).getVisibility());
        assertEquals(13, rows.get(3).getItemType());
        assertEquals("视频会诊时间：06-12 10:00", text(list, 3, R.id.h_notify_text));
    }

    private static String text(RecyclerView list, int row, int id) {
        // getChildAt lines up with the adapter position only because the list has not scrolled.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }
}
