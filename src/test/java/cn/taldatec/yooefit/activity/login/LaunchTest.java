/*
 * Tests the first-launch path from splash to guide to login and on to the main screen, and checks
 * that a later launch after login goes straight to the main screen.
 */
package cn.taldatec.yooefit.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends TestSupport {

    @Test
    public void freshLaunchShowsGuideThenLoginAndALoginSkipsThemNextTime() {
        SplashActivity splash = launch(SplashActivity.class);
        // Advancing the main looper 1.5 s lets the splash screen's delay pass so that it starts
        // the next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        Activity guide = follow(splash);
        assertTrue(guide instanceof GuideActivity);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.vp_guide);
        assertEquals(3, pager.getAdapter().getCount());
        View button = guide.findViewById(R.id.btn_guide);
        // The guide's button stays hidden until the last of the three pages is shown.
        assertEquals(View.GONE, button.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Activity login = follow(guide);
        assertTrue(login instanceof LoginActivity);

        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login_confirm);
        // After a good login the login screen finishes and starts the main screen.
        waitUntil(() -> login.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());

        // The stored login makes a fresh splash screen go directly to the main screen, skipping
        // the guide.
        SplashActivity again = launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
