/*
 * Tests the contacts screen and the followed-gym list, both built by MessageTestSupport helpers
 * against the test backend. Follows are added as relation rows for member 1. Each list is read
 * through its adapter as letter headers plus names, so the sorting and grouping are checked across
 * every row, not only the visible ones. Side-bar touches check scrolling to a letter, and item
 * clicks check which screen opens. Refresh broadcasts sent after the screen was recreated or
 * destroyed check that old instances no longer reload.
 */
package cn.taldatec.yooefit.activity.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.activity.search.GymResultActivity;
import cn.taldatec.yooefit.activity.search.SearchActivity;
import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.sortlistview.SideBar;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends MessageTestSupport {

    /**
     * Adds a relation row for member 1; extra must start with a comma. For example, CompanyId 3
     * with ",\"RelatedStatus\":1" gives {"CompanyId":3,"MemberId":1,"RelatedStatus":1}.
     */
    private void follow(String table, String key, int id, String extra) {
        backend.table(table).add(JsonParser.parseString("{\"" + key + "\":" + id + ",\"MemberId\":1" + extra + "}"));
    }

    /** Each row's letter header (when shown) and name. */
    private static String rows(ListView list) {
        // Every row is built with getView, so rows that are not laid out are read too.
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = (TextView) row.findViewById(R.id.tv_sort_letter);
            // The letter and a colon are written only when that row shows its header, so only the
            // first row of each letter group carries one.
            text.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
                    .append(((TextView) row.findViewById(R.id.tv_sort_name)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /** Touches the side bar on the letter, as the member's finger does. */
    private static void touch(SideBar bar, int index, int count) {
        // The bar is split into count equal bands, and the touch lands mid-band; on a 560 px bar,
        // index 1 of 28 gives y = 1.5 × 560 / 28 = 30.
        float y = (index + 0.5f) * bar.getHeight() / count;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsShowTheFixedRowsThenTheFollowedCoachesByPinyinAndOpenTheirScreens() {
        loggedIn();
        backend.table("coaches").add(JsonParser.parseString("{\"CoachId\":4,\"CoachName\":\"Amy\",\"Signature\":\"瑜伽\",\"ImageUrl\":\"coach1.png\"}"));
        backend.table("coaches").add(JsonParser.parseString("{\"CoachId\":5,\"CoachName\":\"8号教练\",\"ImageUrl\":\"coach2.png\"}"));
        // The coaches are followed out of order, so the asserted order can only come from the
        // screen's sorting.
        for (int coach : new int[] {5, 3, 4, 2}) {
            follow("coachrelations", "CoachId", coach, "");
        }
        onTop(MainActivity.class);
        push(1213, 2);
        ActivityController<ContactsActivity> screen = Robolectric.buildActivity(ContactsActivity.class).setup();
        ContactsActivity contacts = screen.get();
        ListView list = (ListView) contacts.findViewById(R.id.lv_contacts);
        // 12 rows are the seven fixed entries followed by the five listed coaches.
        waitUntil(() -> list.getAdapter().getCount() == 12);
        // Coaches sort by the letter of their name, and the name that starts with a digit goes
        // last under "#".
        assertEquals("课程提醒 YooeFit活动 体测评估 通知消息 订阅号 添加提醒 支付助手 A:Amy L:李强 W:王芳 Z:赵磊 #:8号教练", rows(list));
        // After the push sent above, the sixth fixed row shows a count of 1.
        assertEquals("1", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.tv_sort_count)).getText().toString());

        SideBar bar = (SideBar) contacts.findViewById(R.id.sidrbar_contacts);
        // Touching the second of 28 bands selects "A", shows it in the letter dialog, and scrolls
        // so that the first coach row, position 7, is at the top.
        touch(bar, 1, 28);
        assertEquals("A", ((TextView) contacts.findViewById(R.id.tv_contacts_dialog)).getText().toString());
        assertEquals(7, list.getFirstVisiblePosition());

        Class<?>[] screens = {RemindActivity.class, EventActivity.class, AssessActivity.class, NotificationActivity.class,
                SubscripeListActivity.class, AddActivity.class, HelperActivity.class, CoachResultActivity.class};
        Intent next = null;
        // The first eight positions open these screens in order; position 7 is the first coach,
        // Amy.
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            next = shadowOf(contacts).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        assertEquals("Amy", ((CoachInformationBean) next.getParcelableExtra("coachinformationbean")).getCoachName());

        // the screen is rebuilt on a rotation: the old one no longer reloads when a follow changes
        screen.recreate();
        context().sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.contact"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(12, list.getAdapter().getCount());
    }

    @Test
    public void theGymListShowsTheFollowedGymsStarredFirstThenByPinyinAndFollowsChanges() {
        loggedIn();
        // RelatedStatus 2 puts a gym in the starred section at the top, and it also stays in its
        // own letter group. That is why 星光健身中心 appears twice.
        follow("companyrelations", "CompanyId", 3, ",\"RelatedStatus\":1");
        follow("companyrelations", "CompanyId", 2, ",\"RelatedStatus\":2");
        ActivityController<SubscripeListActivity> screen = Robolectric.buildActivity(SubscripeListActivity.class).setup();
        SubscripeListActivity gyms = screen.get();
        ListView list = (ListView) gyms.findViewById(R.id.lv_subscription);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("☆:星光健身中心 D:动感瑜伽馆 X:星光健身中心 Y:阳光健身房", rows(list));
        // Position 3 is 阳光健身房, and its company id is passed on as the string "1".
        shadowOf(list).performItemClick(3);
        Intent gym = shadowOf(gyms).getNextStartedActivity();
        assertEquals(GymResultActivity.class.getName(), gym.getComponent().getClassName());
        assertEquals("1", gym.getStringExtra("contentid"));
        click(gyms, R.id.iv_subscription_more);
        assertEquals(SearchActivity.class.getName(), shadowOf(gyms).getNextStartedActivity().getComponent().getClassName());

        // unfollowed on the gym page, which tells the other screens
        backend.table("companyrelations").remove(backend.where("companyrelations", "CompanyId", 2).get(0));
        gyms.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.contact"));
        shadowOf(Looper.getMainLooper()).idle();
        // Removing the starred gym drops two rows, its starred entry and its letter entry, so 4
        // becomes 2.
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("D:动感瑜伽馆 Y:阳光健身房", rows(list));

        // more gyms than the screen holds: a letter further down shows its pinned header
        for (int id = 4; id < 12; id++) {
            // Eight more gyms, ids 4 to 11, bring the list to 10 rows.
            backend.table("companies").add(JsonParser.parseString("{\"CompanyId\":" + id + ",\"CompanyName\":\"健身房" + id + "\"}"));
            follow("companyrelations", "CompanyId", id, ",\"RelatedStatus\":1");
        }
        gyms.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.contact"));
        waitUntil(() -> list.getAdapter().getCount() == 10);
        // Touching band 26 of 29 scrolls the list down, and the pinned header layout appears above
        // it.
        touch((SideBar) gyms.findViewById(R.id.sidrbar_subscription), 26, 29);
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertEquals(View.VISIBLE, gyms.findViewById(R.id.ll_subscription_layout).getVisibility());

        // closed by back, the list no longer reloads when a follow changes
        gyms.onBackPressed();
        screen.pause().stop().destroy();
        backend.table("companyrelations").remove(backend.where("companyrelations", "CompanyId", 3).get(0));
        context().sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.contact"));
        shadowOf(Looper.getMainLooper()).idle();
        // Company 3 was removed from the server, yet the destroyed screen's list keeps its 10
        // rows.
        assertEquals(10, list.getAdapter().getCount());
    }
}
