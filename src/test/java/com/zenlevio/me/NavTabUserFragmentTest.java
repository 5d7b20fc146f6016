/*
 * Opens the main screen on tab 3 while logged out. It checks that the login button shows and the
 * profile is hidden, and that the button starts OauthActivity. After TestSupport.login it waits
 * for the name that the getUserInfo answer fills in and checks the department line. It then checks
 * that the settings and message rows start their activities, and that exit login restores the
 * logged-out views with an empty name.
 */
package com.zenlevio.me;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.norlenia.oauthsdk.OauthActivity;
import com.zenlevio.BackendTest;
import com.zenlevio.R;
import com.zenlevio.TestSupport;
import com.zenlevio.activitys.appsetting.SettingActivity;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.activitys.newactivity.NewUserMessageListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavTabUserFragmentTest extends BackendTest {
    @Test
    public void meTabLogsInShowsProfileAndOpensItsScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((AHBottomNavigation) main.findViewById(R.id.mainNav)).getViewAtPosition(3).performClick();
        // Idling lets the tab change settle before the pager and views are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.main_viewpager)).getCurrentItem());
        View loginBtn = main.findViewById(R.id.btn_login);
        View profile = main.findViewById(R.id.m_fragment_root);
        assertEquals(View.VISIBLE, loginBtn.getVisibility());
        assertEquals(View.GONE, profile.getVisibility());

        loginBtn.performClick();
        // The OAuth screen start is recorded on the application shadow.
        Intent oauth = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(OauthActivity.class.getName(), oauth.getComponent().getClassName());
        TestSupport.login(server, "u1001");
        TextView name = main.findViewById(R.id.m_user_Name);
        // The profile loads asynchronously after login. contentEquals compares the name against
        // the view's CharSequence.
        TestSupport.waitFor(() -> "张三".contentEquals(name.getText()));
        assertEquals(View.VISIBLE, profile.getVisibility());
        assertEquals("信息中心", ((TextView) main.findViewById(R.id.m_Employee_Type)).getText().toString());
        // The profile request names the logged-in user.
        assertEquals("u1001", server.lastRequest("gg05/getUserInfo").params.get("userId"));

        main.findViewById(R.id.m_Setting_Line).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.m_SystemMsg_linear).performClick();
        assertEquals(NewUserMessageListActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btn_exit_login).performClick();
        // The logout reaches the views only after the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, loginBtn.getVisibility());
        assertEquals("", name.getText().toString());
    }
}
