package pacs.app.galmenix.com.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import pacs.app.galmenix.com.db.dao.HHSearchHistoryDao;
import pacs.app.galmenix.com.db.table.HHSearchHistory;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HHSearchHistoryDaoTest {

    @Test
    public void latestSearchFirstAndEachKeyOnceAcrossInstances() {
        HHSearchHistoryDao dao = new HHSearchHistoryDao(RuntimeEnvironment.getApplication());
        assertEquals(0, dao.getAll().size());
        add(dao, "心内科");
        add(dao, "王医生");
        add(dao, "心内科");

        List<HHSearchHistory> all = new HHSearchHistoryDao(RuntimeEnvironment.getApplication()).getAll();
        ArrayList<String> keys = new ArrayList<>();
        for (HHSearchHistory history : all) keys.add(history.getKey());
        assertEquals("[心内科, 王医生]", keys.toString());
    }

    private static void add(HHSearchHistoryDao dao, String key) {
        HHSearchHistory history = new HHSearchHistory();
        history.setKey(key);
        dao.add(history);
    }
}
