/*
 * Tests the tag manager screen: after login, it shows the user's tags in one grid and the
 * remaining tags in another, and tapping a tag in the second grid moves it to the end of the
 * first. tags() flattens a grid's adapter into its tag texts joined by single spaces.
 */
package com.zenlevio.news;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.GridView;

import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.tagmanager.TagManagerActivity;
import com.zenlevio.beans.JsonTag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J16: the tag manager shows the user's tags and the others, and a tap moves a tag across. */
@RunWith(RobolectricTestRunner.class)
public class TagManagerTest extends BackendTest {
    /**
     * Reads items from the adapter rather than the views, so items that are not on screen count
     * too. An empty adapter gives "".
     */
    private static String tags(GridView grid) {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            s.append(((JsonTag.TagBean) grid.getAdapter().getItem(i)).TEXT).append(' ');
        }
        return s.toString().trim();
    }

    @Test
    public void showsBothGridsAndMovesATag() {
        TestSupport.login(server, "u1001");
        TagManagerActivity a = Robolectric.buildActivity(TagManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TagManagerActivity.class)).setup().get();
        GridView user = a.findViewById(R.id.tag_UserGrid);
        GridView other = a.findViewById(R.id.tag_outherGrid);
        // The tags load asynchronously; the second grid gets its adapter once they arrive.
        TestSupport.waitFor(() -> other.getAdapter() != null);
        assertEquals("校园新闻 通知公告", tags(user));
        assertEquals("学术动态", tags(other));

        // Clicking position 0 moves 学术动态; both grids are checked again straight away.
        other.performItemClick(other.getAdapter().getView(0, null, other), 0, 0);
        assertEquals("校园新闻 通知公告 学术动态", tags(user));
        assertEquals("", tags(other));
    }
}
