/*
 * Tests the news tab of the main screen: its pager of news groups, each group's paged article
 * list, and the article screen. openNewsTab taps bottom-bar item 2 and returns the view of the
 * fragment at that slot. The first test logs in and checks two user groups, a 15-row first page, a
 * second page fetched from offset 15, the end-of-list footer, and a tap that opens the article.
 * The second test stays logged out and makes the group request fail, then checks the network hint
 * and the reload of all groups after a connectivity broadcast.
 */
package com.zenlevio.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.newsdetail.NewsDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J15: the news tab of the main screen, its pages, their lists and the article screen. */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest extends BackendTest {
    /** Starts the main screen and taps the news item of the bottom bar; gives the tab's view. */
    private View openNewsTab(MainActivity main) {
        ((AHBottomNavigation) main.findViewById(R.id.mainNav)).getViewAtPosition(2).performClick();
        // Checks that the tap really switched the pager before the fragment's view is read.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        return main.navFragments.get(2).getView();
    }

    /**
     * The strip's first child holds one TextView per page, so the i-th of its children is the i-th
     * page title.
     */
    private static String title(ViewGroup strip, int i) {
        return ((TextView) ((ViewGroup) strip.getChildAt(0)).getChildAt(i)).getText().toString();
    }

    @Test
    public void userGroupsArePagesThatLoadPageByPageAndOpenAnArticle() {
        TestSupport.login(server, "u1001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openNewsTab(main);
        ViewPager pager = tab.findViewById(R.id.nav1_pager);
        // Groups load asynchronously; two pages means u1001's own groups arrived.
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 2);
        // The group request must carry the logged-in user's id.
        assertEquals("u1001", server.lastRequest("gg03/getNewsClass").params.get("userId"));
        ViewGroup strip = tab.findViewById(R.id.news_tabs);
        assertEquals("校园新闻", title(strip, 0));
        assertEquals("通知公告", title(strip, 1));

        // The pager adapter's fragment for page 0 holds the first group's list.
        XRecyclerView list = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0).getView()
                .findViewById(R.id.main_newsTabList);
        // The first page of a group is 15 rows.
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 15);
        // A 9000-pixel-tall exact measure and layout lets the rows be bound, so position 0 has a
        // view holder to read.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 9000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("学校召开新学期工作部署会", ((TextView) row.findViewById(R.id.news_title)).getText().toString());
        // the thumbnail is the article's first image
        assertEquals("http://www.portal.example/news/img/n101.png", row.findViewById(R.id.news_img).getTag());

        // Reporting an idle scroll state asks the list to load more. Here that fetches the second
        // page from offset 15, giving 17 rows.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // scrolled to the end: the second page
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 17);
        assertEquals("15", server.lastRequest("gg03/getNews").params.get("offset"));
        // A second idle report finds nothing more; the footer text changes and the row count stays
        // 17.
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);   // and again: nothing more
        TextView foot = (TextView) ((ViewGroup) list.getDefaultFootView()).getChildAt(0);
        TestSupport.waitFor(() -> "~ 我是有底线的 ~".contentEquals(foot.getText()));
        assertEquals(17, list.getAdapter().getItemCount());

        // Tapping the first row starts the article screen with that article.
        row.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        assertEquals("学校召开新学期工作部署会", ((TextView) detail.findViewById(R.id.title_text)).getText().toString());
        // The article body is given to the WebView as data with a base URL; its last such load
        // must contain the paragraph and the image file name.
        String page = shadowOf((WebView) detail.findViewById(R.id.news_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains("<p>学校召开新学期工作部署会。</p>") && page.contains("n101.png"));
    }

    @Test
    public void failedGroupRequestShowsTheHintAndRetriesWhenTheNetworkComesBack() {
        // No login here, so the request runs as a logged-out user; its first call fails.
        server.failNext("gg03/getNewsClass");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tab = openNewsTab(main);
        View hint = tab.findViewById(R.id.mainNetworkNot);
        // The hint appears once the failed request is handled, and the pager stays empty.
        TestSupport.waitFor(() -> hint.getVisibility() == View.VISIBLE);
        ViewPager pager = tab.findViewById(R.id.nav1_pager);
        assertEquals(0, pager.getAdapter().getCount());

        // A connectivity broadcast makes the tab retry; the logged-out answer has three groups and
        // the hint hides again.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        TestSupport.waitFor(() -> pager.getAdapter().getCount() == 3);   // logged out: every group
        assertEquals(View.GONE, hint.getVisibility());
    }
}
