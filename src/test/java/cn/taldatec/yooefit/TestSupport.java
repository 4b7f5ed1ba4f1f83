package cn.taldatec.yooefit;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.TextView;


import cn.taldatec.yooefit.base.VolleyController;
import cn.taldatec.yooefit.server.Backend;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * Shared helpers: the backend stand-in in its seed state, the seeded member logged in, waiting
 * for replies on the main looper, and following the screens the app starts.
 */
public abstract class TestSupport {

    /** The seeded member, password "123456". */
    public static final int MEMBER_ID = 1;
    public static final String PHONE = "13800000000";

    protected Backend backend;

    @Before
    public void startBackend() throws Exception {
        // Each test gets its own backend, so writes from one test don't carry into the next.
        backend = Backend.start();
        // A fresh request queue: a reply the last test left undelivered would hold back its URL.
        Field volley = VolleyController.class.getDeclaredField("instance");
        // Read and cleared by reflection; setAccessible lets that work whatever the field's
        // visibility.
        volley.setAccessible(true);
        if (volley.get(null) != null) {
            ((VolleyController) volley.get(null)).getRequestQueue().stop();
            volley.set(null, null);
        }
        // A fresh local broadcast manager: the last test's screens would still answer its broadcasts.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        broadcasts.setAccessible(true);
        // Cleared without a null check, since setting null to null does no harm.
        broadcasts.set(null, null);
    }

    protected static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Stores the seeded member as the app does after a login. */
    protected static void loggedIn() {
        PrefsUtil.put(context(), "member_id", MEMBER_ID);
        PrefsUtil.put(context(), "member_name", "张三");
        PrefsUtil.put(context(), "phone", PHONE);
        PrefsUtil.put(context(), "logintime", "2026-01-01 00:00:00");
        PrefsUtil.putBoolean(context(), "isLoginFirst", false);
    }

    /**
     * Runs the main looper, with the clock moving on, until the condition holds (server replies
     * arrive on it).
     */
    protected static void waitUntil(BooleanSupplier condition) {
        // The deadline is wall-clock time, because server replies come from real threads and not
        // from the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            // Moves the looper clock 20 ms, running every task due by then, delayed posts
            // included.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real pause so the network threads can deliver before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        // One last check after the deadline, so a condition that turned true on the final step
        // still passes.
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** The URLs of the requests that the app's queue finishes from now on. */
    protected static List<String> finishedRequests() {
        // A concurrent list, since the listener may add while the test reads it.
        List<String> urls = new CopyOnWriteArrayList<>();
        // Only requests finished after this call are recorded, so call it before the action under
        // test.
        VolleyController.getInstance(context()).getRequestQueue().addRequestFinishedListener(request -> urls.add(request.getUrl()));
        return urls;
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(context(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // setup() drives the activity through create, start and resume.
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        return controller.get();
    }

    /** Starts the screen that the activity started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Activity from) {
        // getNextStartedActivity takes the intent off the queue: a second call returns the next
        // one or null.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started", next != null);
        try {
            // The intent must name its component explicitly, or getComponent() is null here.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
            return launch(type, next);
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    protected static String startedName(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started. Like follow, this uses up the intent it reads.
        return next == null ? null : next.getComponent().getShortClassName();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs only what the click posted. Server replies still need waitUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
