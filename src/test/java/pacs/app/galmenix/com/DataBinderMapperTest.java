package pacs.app.galmenix.com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v4.app.FragmentActivity;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;

/**
 * Every layout the app's data-binding mapper lists inflates through DataBindingUtil into its binding,
 * and the mapper finds each layout again by its root tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBinderMapperTest {

    @Test
    public void everyMappedLayoutInflatesThroughTheMapper() throws Exception {
        Field field = DataBinderMapperImpl.class.getDeclaredField("layoutCodes");
        field.setAccessible(true);
        SparseIntArray codes = (SparseIntArray) field.get(null);
        assertEquals(43, codes.size());

        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        LayoutInflater inflater = LayoutInflater.from(activity);
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (int i = 0; i < codes.size(); i++) {
            int layout = codes.keyAt(i);
            String name = activity.getResources().getResourceEntryName(layout);
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, new FrameLayout(activity), false);
            assertNotNull(name, binding);
            assertEquals(name, layout, mapper.getLayoutId("layout/" + name + "_0"));
        }
    }
}
