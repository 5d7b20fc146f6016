/*
 * Checks AppRunInfo's run-time statistics end to end: MainActivity fills the singleton's runBean,
 * pausing writes rows into the xUtils database, and the next MainActivity uploads those rows
 * through the statistics API and deletes them. The uploads are read back from the server's data as
 * JSON strings. When an upload fails the row stays, and the second test checks what a later screen
 * adds to it.
 */
package com.zenlevio.sutils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.google.gson.JsonParser;
import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.beans.AppRunInfoBean;
import com.zenlevio.configs.API2;
import com.zenlevio.configs.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.DbManager;

import java.util.List;

/** J27: the main screen's run and tab times are saved in the database when it pauses and uploaded (then removed) at the next start. */
@RunWith(RobolectricTestRunner.class)
public class AppRunInfoTest extends BackendTest {
    @Test
    public void pausedRunTimeIsStoredThenUploadedAndRemoved() throws Exception {
        DbManager db = ((Applica) RuntimeEnvironment.getApplication()).getDbManager();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        AppRunInfo info = AppRunInfo.getInstance();
        // Waits until the screen has counted some run time, so the pause has something to store.
        TestSupport.waitFor(() -> info.runBean != null && info.runBean.appRunTime > 0);
        main.pause();
        int stored = 0; // one row per user; an earlier test's user may leave a second one
        for (AppRunInfoBean row : db.findAll(AppRunInfoBean.class)) stored += row.appRunTime;
        assertTrue(stored > 0);

        main.stop().destroy();
        Robolectric.buildActivity(MainActivity.class).setup();
        // The second screen uploads and deletes the rows in the background; the test polls until
        // the table is empty, which findAll reports as null or as an empty list.
        TestSupport.waitFor(() -> {
            try {
                List<AppRunInfoBean> left = db.findAll(AppRunInfoBean.class);
                return left == null || left.isEmpty();
            } catch (Exception e) {
                // A database error fails the test instead of being read as rows still present.
                throw new AssertionError(e);
            }
        });
        int uploaded = 0;
        for (String row : server.data().uploads) {
            uploaded += JsonParser.parseString(row).getAsJsonObject().get("appRunTime").getAsInt();
        }
        // The uploaded total must match the stored total; for example, rows of 3 and 2 stored give
        // uploads summing to 5.
        assertEquals(stored, uploaded);
    }

    @Test
    public void afterAFailedUploadASecondScreenAddsOnlyItsOwnTimeOnTheTabThatShows() throws Exception {
        Applica app = TestSupport.login(server, "u1001");
        DbManager db = app.getDbManager();
        // Starts from an empty table, so rowOf finds only rows this test writes.
        db.delete(AppRunInfoBean.class);
        AppRunInfo info = AppRunInfo.getInstance();
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        ((AHBottomNavigation) first.get().findViewById(R.id.mainNav)).getViewAtPosition(3).performClick();
        // Clicking position 3 makes tab 3 the shown one; the wait ensures time was counted on it
        // before the screen closes.
        TestSupport.waitFor(() -> info.runBean.tab3Time > 0);
        first.pause().stop().destroy();
        AppRunInfoBean stored = rowOf(db, "u1001");

        // the next screen, in the same process, opens on the apps tab; the stored row's upload fails
        server.failNext("monitorApkPage");
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.waitFor(() -> info.runBean.tab0Time + info.runBean.tab3Time >= 2);
        second.pause();
        // Read after pause, which writes the row, and before stop and destroy.
        AppRunInfoBean row = rowOf(db, "u1001");
        second.stop().destroy();
        // Tab 3 keeps the first screen's value, while tab 0 has grown by at least the 2 counted on
        // the second screen.
        assertEquals(stored.tab3Time, row.tab3Time);
        assertTrue(row.tab0Time >= stored.tab0Time + 2);
    }

    @Test
    public void retrofitUploadsAStatisticsRow() {
        // ApiManager.api is called through reflection; blockingFirst below waits for the response,
        // so the upload is recorded before the assert.
        API2 api = ReflectionHelpers.callStaticMethod(ApiManager.class, "api");
        api.sendStatisticalInfo("{\"appRunTime\":3}").blockingFirst();
        assertEquals(List.of("{\"appRunTime\":3}"), server.data().uploads);
    }

    private static AppRunInfoBean rowOf(DbManager db, String userId) throws Exception {
        // The first row whose userid column equals the given id.
        return db.selector(AppRunInfoBean.class).where("userid", "=", userId).findFirst();
    }
}
