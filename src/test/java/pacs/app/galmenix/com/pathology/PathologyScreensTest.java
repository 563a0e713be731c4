/*
 * Walks the three pathology screens in turn, starting each one from the Intent the previous screen
 * fired when a row was clicked. The home grid, the groups list and the viewer each load from
 * ApiServerRule's server, so each step waits with AppStart.until for the expected child count
 * before reading views. The viewer's slides are recovered from its WebView URL by undoing the
 * Base64 and URL encoding and parsing the JSON into HHPDetailModel.
 */
package pacs.app.galmenix.com.pathology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import apistub.ApiServerRule;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.URLDecoder;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.dicom.AppStart;
import pacs.app.galmenix.com.pathology.model.HHPDetailModel;

/**
 * Pathology: the hospital's cases in a grid, a case's slide groups, and a group's slides
 * handed to the viewer page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PathologyScreensTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void start() {
        // Runs before any activity is built, because each screen loads its data during setup.
        AppStart.asDoctor(RuntimeEnvironment.getApplication());
    }

    @Test
    public void aCasesGroupsLeadToItsSlidesInTheViewer() throws Exception {
        HHPathologyHomeAct home = Robolectric.buildActivity(HHPathologyHomeAct.class).setup().get();
        RecyclerView cases = home.findViewById(R.id.recycler);
        // Three children is the number of cases. Reading rows before they arrive would find an
        // empty list.
        AppStart.until(() -> cases.getChildCount() == 3);
        assertEquals("东城第一人民医院", home.getTitle().toString());
        View first = cases.getChildAt(0);
        assertEquals("王建国 肺穿刺活检", ((TextView) first.findViewById(R.id.name)).getText().toString());
        assertEquals("共5张", ((TextView) first.findViewById(R.id.count)).getText().toString());

        first.performClick();
        // getNextStartedActivity takes the intent off the queue. The case name travels in the path
        // extra and becomes the next screen's title.
        Intent groupsIntent = shadowOf(home).getNextStartedActivity();
        assertEquals("王建国 肺穿刺活检", groupsIntent.getStringExtra("path"));
        // The groups screen is built from the captured intent so it receives the extra.
        HHPathologyDetailAct groups = Robolectric.buildActivity(HHPathologyDetailAct.class, groupsIntent).setup().get();
        RecyclerView list = groups.findViewById(R.id.recycler);
        AppStart.until(() -> list.getChildCount() == 2);
        assertEquals("王建国 肺穿刺活检", groups.getTitle().toString());
        assertEquals("王建国 免疫组化", ((TextView) list.getChildAt(1).findViewById(R.id.name)).getText().toString());

        list.getChildAt(0).performClick();
        // The viewer does not start during the click itself. peekNextStartedActivity waits without
        // taking the intent off the queue, and getNextStartedActivity then takes it.
        AppStart.until(() -> shadowOf(groups).peekNextStartedActivity() != null);
        Intent mapIntent = shadowOf(groups).getNextStartedActivity();
        HHPathologyMapAct map = Robolectric.buildActivity(HHPathologyMapAct.class, mapIntent).setup().get();
        assertEquals("王建国 HE染色", map.getTitle().toString());
        String url = shadowOf((WebView) map.findViewById(R.id.webView)).getLastLoadedUrl();
        String prefix = "https://viewer.example/pathology/viewer?para=";
        assertTrue(url, url.startsWith(prefix));
        // Undoes the URL's encoding: strip the prefix, Base64-decode to UTF-8 text, then
        // URL-decode to get the JSON.
        String json = URLDecoder.decode(new String(Base64.decode(url.substring(prefix.length()), Base64.DEFAULT), "UTF-8"), "UTF-8");
        HHPDetailModel slides = new Gson().fromJson(json, HHPDetailModel.class);
        assertEquals("王建国 HE染色", slides.name);
        assertEquals(3, slides.list.size());
    }
}
