package cn.taldatec.yooefit.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.LogoutAcivity;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.login.LoginActivity;
import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.activity.search.SearchActivity;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
/** Pushed messages: stored once, shown where the member is, and the forced logout. */
public class PushTest extends MessageTestSupport {

    @Test
    public void aPushIsStoredOnceAndReachesTheTabTheOpenListOrANotificationButNotAClosedList() throws Exception {
        loggedIn();
        MainActivity main = launch(MainActivity.class);
        onTop(MainActivity.class);
        PushBean remind = push(1201, 1);
        // The identical message is delivered a second time; it must still be stored once and
        // counted once.
        deliver(new Gson().toJson(remind));
        assertEquals(1, stored("PushMessageId", remind.getPushMessageId()).size());
        ListView tab = (ListView) main.findViewById(R.id.lv_message);
        View row = tab.getAdapter().getView(0, null, tab);
        assertEquals("内容1201", ((TextView) row.findViewById(R.id.tv_item_message_content)).getText().toString());
        // The tab's count stays at 1 despite the second delivery.
        assertEquals("1", ((TextView) row.findViewById(R.id.tv_item_message_count)).getText().toString());
        assertTrue(notifications().isEmpty());

        RemindActivity list = launch(RemindActivity.class);
        // The 4 seeded reminders plus the 1201 just pushed.
        waitUntil(() -> list.messages.size() == 5);
        onTop(RemindActivity.class);
        PushBean shown = push(1202, 2);
        assertEquals(6, list.messages.size());
        assertEquals(shown.getPushMessageId(), list.messages.get(5).getPushMessageId());
        // A message that arrives while its list is open is stored as read (status 2), not left
        // unread (status 1).
        assertEquals(2, (int) stored("PushMessageId", shown.getPushMessageId()).get(0).getPushStatus());
        assertTrue(notifications().isEmpty());

        // Built through a controller so the test can run it through pause, stop and destroy later.
        ActivityController<AddActivity> addList = Robolectric.buildActivity(AddActivity.class).setup();
        AddActivity add = addList.get();
        waitUntil(() -> add.messages.size() == 4);
        onTop(AddActivity.class);
        PushBean coach = push(1213, 2);
        waitUntil(() -> add.messages.size() == 5);
        assertEquals(coach.getPushMessageId(), add.messages.get(4).getPushMessageId());
        // once closed, the add list reacts to no push: add messages that come later stay unread
        add.onBackPressed();
        addList.pause().stop().destroy();
        onTop(MainActivity.class);
        PushBean unread = push(1213, 3);
        onTop(RemindActivity.class);
        push(1201, 3);
        assertEquals(5, add.messages.size());
        // Pushed with the main screen on top after the add list closed, this message keeps status
        // 1.
        assertEquals(1, (int) stored("PushMessageId", unread.getPushMessageId()).get(0).getPushStatus());

        onTop(SearchActivity.class);
        // With a screen on top that handles no messages, the member gets a notification, and the
        // tab still gains the notice as its second row.
        PushBean notice = push(1218, 1);
        Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
        assertEquals(NotificationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals(notice.getContentId(), opens.getSerializableExtra("contentid"));
        assertEquals("内容1218", ((TextView) tab.getAdapter().getView(1, null, tab)
                .findViewById(R.id.tv_item_message_content)).getText().toString());
    }

    /**
     * Each type takes one of three routes. With its list on top it goes out as a local broadcast.
     * With the main screen on top it becomes an in-app "show" broadcast. With the app in the
     * background it becomes a notification for the screen in rule[2].
     */
    @Test
    public void eachTypeGoesToItsOpenListToTheTabOrToANotificationOfItsScreen() {
        loggedIn();
        List<Intent> local = new ArrayList<>();
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity"));
        Object[][] rules = {{1201, RemindActivity.class, CourseActivity.class}, {1202, RemindActivity.class, CourseActivity.class},
                {1205, NotificationActivity.class, NotificationActivity.class}, {1218, NotificationActivity.class, NotificationActivity.class},
                {1207, SubscribeActivity.class, SubscribeActivity.class}, {1209, AssessActivity.class, AssessActivity.class},
                {1210, EventActivity.class, EventActivity.class}, {1212, AddActivity.class, AddActivity.class},
                {1213, AddActivity.class, AddActivity.class}, {1217, HelperActivity.class, HelperActivity.class}};
        for (Object[] rule : rules) {
            int type = (Integer) rule[0];
            onTop((Class<?>) rule[1]);
            PushBean bean = push(type, 7);
            // Each push takes its broadcast off the list, so the later size checks see only new
            // ones.
            assertEquals(bean.getPushMessageId(), ((PushBean) local.remove(0).getParcelableExtra("pushbean")).getPushMessageId());
            assertEquals(0, shows().size() + notifications().size());

            onTop(MainActivity.class);
            bean = push(type, null);
            List<PushBean> shown = shows();
            assertEquals(1, shown.size());
            assertEquals(bean.getPushMessageId(), shown.get(0).getPushMessageId());
            // A null contentId must still be null after the parcel trip.
            assertNull(shown.get(0).getContentId());
            assertEquals(0, local.size() + notifications().size());

            // The main screen is still the top task, yet a background process must get a
            // notification instead of the in-app show.
            inBackground(true);
            bean = push(type, 7);
            Intent opens = shadowOf(notifications().get(0).contentIntent).getSavedIntent();
            assertEquals(((Class<?>) rule[2]).getName(), opens.getComponent().getClassName());
            assertEquals(7, opens.getSerializableExtra("contentid"));
            // In this table only 1201 and 1202 carry the reminder extras: 1201 gives remind_type 3
            // and 1202 gives 6.
            if (type <= 1202) {
                assertEquals(type == 1201 ? 3 : 6, opens.getIntExtra("remind_type", 0));
                assertEquals(bean.getPushMessageId(), opens.getSerializableExtra("pushbean_id"));
            }
            assertEquals(0, local.size() + shows().size());
            ((android.app.NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
            inBackground(false);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aClosedListReactsToNoPushOfItsType() throws Exception {
        loggedIn();
        Object[][] lists = {{RemindActivity.class, 1202}, {NotificationActivity.class, 1218}, {SubscribeActivity.class, 1207},
                {AssessActivity.class, 1209}, {EventActivity.class, 1210}};
        for (Object[] each : lists) {
            Class<? extends Activity> screen = (Class<? extends Activity>) each[0];
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            List<PushBean> rows = (List<PushBean>) screen.getDeclaredField("messages").get(controller.get());
            // Waits for the first page, so the size recorded below no longer changes from loading.
            waitUntil(() -> !rows.isEmpty());
            int shown = rows.size();
            controller.get().onBackPressed();
            controller.pause().stop().destroy();
            // the member opens the list again and a message of its type comes in
            onTop(screen);
            push((Integer) each[1], 1);
            // The destroyed instance's rows must not grow, even with its screen reported as on
            // top.
            assertEquals(screen.getSimpleName(), shown, rows.size());
        }
    }

    private static void inBackground(boolean background) {
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(context().getPackageName(), 1, null);
        // Only the importance tells foreground from background; pid 1 is just a value.
        process.importance = background ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
    }

    /** The beans of the in-app "show" broadcasts sent since the last call, parcelled as Android sends them. */
    private static List<PushBean> shows() {
        List<PushBean> shown = new ArrayList<>();
        for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if ("cn.taldatec.yooefit.broadcast.pushmessage.show".equals(intent.getAction())) {
                shown.add(parcelled(intent));
            }
        }
        // Clearing the recorded broadcasts makes each call return only those sent since the
        // previous call.
        shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
        return shown;
    }

    @Test
    public void aLogoutPushedAfterTheLoginLogsTheMemberOutAndAnEarlierOneIsIgnored() throws Exception {
        loggedIn();
        // A login time later than any push time makes this logout push count as earlier than the
        // login.
        PrefsUtil.put(context(), "logintime", "2999-01-01 00:00:00");
        push(1215, null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // An ignored logout starts nothing and stores nothing. An empty result is read as either
        // null or an empty list.
        assertTrue(stored("PushTypeId", 1215) == null || stored("PushTypeId", 1215).isEmpty());

        onTop(MainActivity.class);
        // A stored message that the logout must delete.
        push(1201, 1);
        PrefsUtil.put(context(), "logintime", "2000-01-01 00:00:00");
        JPushInterface.resumePush(context());
        PushBean logout = push(1215, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LogoutAcivity.class.getName(), next.getComponent().getClassName());
        LogoutAcivity screen = launch(LogoutAcivity.class, next);
        // The toast quotes the logout message's own PushTime.
        assertEquals("您的账号于" + logout.getPushTime() + "在其他设备登录，请重新登录", toast());
        assertTrue(screen.isFinishing());
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertFalse(PrefsUtil.getPrefs(context()).contains("member_id"));
        assertTrue(PrefsUtil.getBoolean(context(), "isLoginFirst"));
        assertTrue(JPushInterface.isPushStopped(context()));
        assertTrue(stored("PushTypeId", 1201).isEmpty());
    }
}
