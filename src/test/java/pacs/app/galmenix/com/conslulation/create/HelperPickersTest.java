package pacs.app.galmenix.com.conslulation.create;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.click;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.find;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.tap;
import static pacs.app.galmenix.com.conslulation.create.CreateFormTest.waitFor;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import apistub.ApiServerRule;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.Map;

import pacs.app.galmenix.com.R;
import pacs.app.galmenix.com.conslulation.gene.HHGeneListAct;
import pacs.app.galmenix.com.conslulation.immuno.HHImmunoListAct;

/**
 * Job C6, the create form's pickers: the gene tests and the immuno stains the doctor ticks are
 * totalled on the screen and handed back to the form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, qualifiers = "h4000dp")
public class HelperPickersTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void logIn() {
        CreateFormTest.logIn();
    }

    private static boolean shows(Activity screen, String text) {
        return find(screen.getWindow().getDecorView(), v -> v instanceof TextView && v.isShown()
                && text.equals(((TextView) v).getText().toString())) != null;
    }

    @Test
    public void genePicksAreTotalledAndHandedBack() {
        HHGeneListAct picker = Robolectric.buildActivity(HHGeneListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), HHGeneListAct.class).putExtra("orderId", "20240601001")).setup().get();
        waitFor(() -> shows(picker, "EGFR基因突变检测"));
        View list = picker.findViewById(R.id.recycler);
        tap(list, "EGFR基因突变检测");
        tap(list, "BRCA1/2胚系突变检测");
        assertEquals("￥5000.00", ((TextView) picker.findViewById(R.id.price)).getText().toString());
        tap(list, "EGFR基因突变检测");
        assertEquals("￥3200.00", ((TextView) picker.findViewById(R.id.price)).getText().toString());

        click(picker.findViewById(R.id.finish));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        List<?> picked = (List<?>) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals(1, picked.size());
    }

    @Test
    public void immunoPicksAreCountedPricedAndHandedBack() {
        HHImmunoListAct picker = Robolectric.buildActivity(HHImmunoListAct.class,
                new Intent(RuntimeEnvironment.getApplication(), HHImmunoListAct.class)).setup().get();
        waitFor(() -> shows(picker, "ALK"));
        tap(picker.getWindow().getDecorView(), "ALK");
        tap(picker.getWindow().getDecorView(), "HER2");
        assertEquals(true, shows(picker, "270"));

        click(picker.findViewById(R.id.finish));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Map<?, ?> picked = (Map<?, ?>) shadowOf(picker).getResultIntent().getSerializableExtra("data");
        assertEquals(2, picked.size());
    }
}
