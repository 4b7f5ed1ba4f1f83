package cn.taldatec.yooefit.activity.message;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest extends MessageTestSupport {

    private void follow(String table, String key, int id, String extra) {
        backend.table(table).add(JsonParser.parseString("{\"" + key + "\":" + id + ",\"MemberId\":1" + extra + "}"));
    }

    /** Each row's letter header (when shown) and name. */
    private static String rows(ListView list) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            TextView letter = (TextView) row.findViewById(R.id.tv_sort_letter);
            text.append(letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "")
                    .append(((TextView) row.findViewById(R.id.tv_sort_name)).getText()).append(' ');
        }
        return text.toString().trim();
    }

    /** Touches the side bar on the letter, as the member's finger does. */
    private static void touch(SideBar bar, int index, int count) {
        float y = (index + 0.5f) * bar.getHeight() / count;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void contactsShowTheFixedRowsThenTheFollowedCoachesByPinyinAndOpenTheirScreens() {
        loggedIn();
        backend.table("coaches").add(JsonParser.parseString("{\"CoachId\":4,\"CoachName\":\"Amy\",\"Signature\":\"瑜伽\",\"ImageUrl\":\"coach1.png\"}"));
        backend.table("coaches").add(JsonParser.parseString("{\"CoachId\":5,\"CoachName\":\"8号教练\",\"ImageUrl\":\"coach2.png\"}"));
        for (int coach : new int[] {5, 3, 4, 2}) {
            follow("coachrelations", "CoachId", coach, "");
        }
        onTop(MainActivity.class);
        push(1213, 2);
        ContactsActivity contacts = launch(ContactsActivity.class);
        ListView list = (ListView) contacts.findViewById(R.id.lv_contacts);
        waitUntil(() -> list.getAdapter().getCount() == 12);
        assertEquals("课程提醒 YooeFit活动 体测评估 通知消息 订阅号 添加提醒 支付助手 A:Amy L:李强 W:王芳 Z:赵磊 #:8号教练", rows(list));
        assertEquals("1", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.tv_sort_count)).getText().toString());

        SideBar bar = (SideBar) contacts.findViewById(R.id.sidrbar_contacts);
        touch(bar, 1, 28);
        assertEquals("A", ((TextView) contacts.findViewById(R.id.tv_contacts_dialog)).getText().toString());
        assertEquals(7, list.getFirstVisiblePosition());

        Class<?>[] screens = {RemindActivity.class, EventActivity.class, AssessActivity.class, NotificationActivity.class,
                SubscripeListActivity.class, AddActivity.class, HelperActivity.class, CoachResultActivity.class};
        Intent next = null;
        for (int i = 0; i < screens.length; i++) {
            shadowOf(list).performItemClick(i);
            next = shadowOf(contacts).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        assertEquals("Amy", ((CoachInformationBean) next.getParcelableExtra("coachinformationbean")).getCoachName());
    }

    @Test
    public void theGymListShowsTheFollowedGymsStarredFirstThenByPinyinAndFollowsChanges() {
        loggedIn();
        follow("companyrelations", "CompanyId", 3, ",\"RelatedStatus\":1");
        follow("companyrelations", "CompanyId", 2, ",\"RelatedStatus\":2");
        SubscripeListActivity gyms = launch(SubscripeListActivity.class);
        ListView list = (ListView) gyms.findViewById(R.id.lv_subscription);
        waitUntil(() -> list.getAdapter().getCount() == 4);
        assertEquals("☆:星光健身中心 D:动感瑜伽馆 X:星光健身中心 Y:阳光健身房", rows(list));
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
        waitUntil(() -> list.getAdapter().getCount() == 2);
        assertEquals("D:动感瑜伽馆 Y:阳光健身房", rows(list));
    }
}
