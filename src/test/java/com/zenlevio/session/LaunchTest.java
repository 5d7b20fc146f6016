/*
 * Tests a later app launch: with every requested permission granted and the first-run flag
 * cleared, InitActivity must start SplashActivity, and the splash must go straight to
 * MainActivity.
 */
package com.zenlevio.session;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.zenlevio.InitActivity;
import com.zenlevio.SplashActivity;
import com.zenlevio.activitys.main.MainActivity;
import com.zenlevio.sutils.SpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J1 on a later run (the first run is StartApp's check): no consent, no intro pages, straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void laterRunGoesFromSplashToMain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Grants every permission the manifest requests, read from the package info, so no launch
        // step waits for a permission answer.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        SpUtil.setAppIsFirstRun(false); // what the first run's splash left behind

        // Only checks which screen InitActivity starts; that screen is then built from the same
        // intent.
        Activity init = Robolectric.buildActivity(InitActivity.class).setup().get();
        Intent splash = shadowOf(init).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        Activity splashScreen = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // The splash's first started activity must be the main screen, so no consent or intro page
        // comes in between.
        assertEquals(MainActivity.class.getName(),
                shadowOf(splashScreen).getNextStartedActivity().getComponent().getClassName());
    }
}
