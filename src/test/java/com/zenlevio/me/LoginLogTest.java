/*
 * Fills the app's xUtils database with LOGIN_COUNT old rows for u1001, then sends a connectivity
 * broadcast. It checks that one address lookup was made, that its answer became the newest row,
 * and that the oldest row was dropped, before showing the list on LoginLogActivity. A second test
 * calls ApiManager's static api() by reflection and blocks on the lookup.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.loginlog.LoginLogActivity;
import com.zenlevio.beans.LoginLogBean;
import com.zenlevio.configs.API2;
import com.zenlevio.configs.ApiManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.DbManager;

import java.util.List;

/** J22: a network change logs the looked-up address, keeps the newest 50 rows, and the log screen lists them. */
@RunWith(RobolectricTestRunner.class)
public class LoginLogTest extends BackendTest {
    @Test
    public void networkChangeLogsTheAddressAndDropsTheOldestRow() throws Exception {
        Applica app = TestSupport.login(server, "u1001");
        DbManager db = app.getDbManager();
        // Rows old-0 onward are saved. After one new row, the test expects 50 rows with old-1 last
        // and old-0 gone, so getList returns the newest first.
        for (int i = 0; i < LoginLogActivity.LOGIN_COUNT; i++) {
            LoginLogBean old = new LoginLogBean();
            old.userID = "u1001";
            old.address = "old-" + i;
            db.save(old);
        }

        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // getList(app).get(0) is the newest row. Waiting on its address means the lookup has been
        // saved.
        TestSupport.waitFor(() -> "上海市 电信".equals(LoginLogActivity.getList(app).get(0).address));

        List<LoginLogBean> rows = LoginLogActivity.getList(app);
        assertEquals(50, rows.size());
        assertEquals("old-1", rows.get(49).address);
        assertFalse(rows.stream().anyMatch(r -> "old-0".equals(r.address)));
        // Exactly one request reached the lookup host, so one broadcast gives one lookup.
        assertEquals(1, server.requests().stream().filter(r -> r.host.equals("ip.chinaz.com")).count());

        LoginLogActivity activity = Robolectric.buildActivity(LoginLogActivity.class,
                new Intent(app, LoginLogActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.loginlog_list);
        // Measuring and laying out the list makes the RecyclerView create its row views. Without
        // this, getChildAt(0) has no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(50, list.getAdapter().getItemCount());
        assertEquals("上海市 电信",
                ((TextView) list.getChildAt(0).findViewById(R.id.loginlog_item)).getText().toString());
    }

    @Test
    public void retrofitLooksUpTheAddress() {
        // callStaticMethod reaches api() by name whatever its visibility, and blockingFirst waits
        // for the first answer.
        API2 api = ReflectionHelpers.callStaticMethod(ApiManager.class, "api");
        assertTrue(api.getIpAddress("http://ip.chinaz.com/getip.aspx").blockingFirst().contains("上海市 电信"));
    }
}
