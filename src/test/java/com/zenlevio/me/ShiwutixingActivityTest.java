/*
 * Logs in u1001, starts ShiwutixingActivity from its intent, and waits until the list has three
 * rows before laying it out, so row views exist. It then checks that the getWorkInfo request named
 * the user, checks the first reminder's text, and checks that the no-data view stays hidden.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenlevio.BackendTest;
import com.zenlevio.Applica;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.shiwutixing.ShiwutixingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J21: the work reminders from getWorkInfo, listed when the screen is started by its intent. */
@RunWith(RobolectricTestRunner.class)
public class ShiwutixingActivityTest extends BackendTest {
    @Test
    public void listsTheUsersWorkReminders() {
        Applica app = TestSupport.login(server, "u1001");
        ShiwutixingActivity activity = Robolectric.buildActivity(ShiwutixingActivity.class,
                new Intent(app, ShiwutixingActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.sw_list);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        // Layout must come after the rows have arrived, or getChildAt(0) has no row.
        list.layout(0, 0, 1080, 1920);

        assertEquals("u1001", server.lastRequest("getWorkInfo").params.get("userId"));
        assertEquals("您有一条请假申请待审批",
                ((TextView) list.getChildAt(0).findViewById(R.id.item_swText)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.sw_notData).getVisibility());
    }
}
