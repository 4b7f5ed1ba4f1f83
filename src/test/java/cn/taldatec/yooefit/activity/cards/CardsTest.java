/*
 * Robolectric tests that drive the member-card screens against the test backend: the card list,
 * detail, leave, consumption records, notes, valid gyms and the zone variant. Most tests log in,
 * launch the list, wait for its six rows and open one through openDetail. The leave, consume,
 * notes and company screens are then reached by clicking on the detail screen and following the
 * activity it started. Backend rows are edited to set up state and read back to check what the
 * screens sent. Private helpers read laid-out list rows, badge and image resource ids and texts,
 * and simulate finger drags and confirmation dialogs.
 */
package cn.taldatec.yooefit.activity.cards;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.time.Duration;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class CardsTest extends TestSupport {

    @Test
    public void listShowsCardsByStatusRefreshesOnPullAndIsEmptyForNone() {
        loggedIn();
        CardsActivity cards = launch(CardsActivity.class);
        // The cards arrive after launch, so the test waits until six name rows exist before it
        // reads them.
        waitUntil(() -> rows(cards.listView, R.id.tv_item_cards_name).size() == 6);
        assertEquals(Arrays.asList("季卡", "金卡年卡", "私教课程卡", "家庭卡", "体验卡", "十次卡"), rows(cards.listView, R.id.tv_item_cards_name));
        // A 0 entry means the badge view is not visible. The invalid badge first and the leave
        // badge last follow the status order 0, 1, 2 checked in
        // statusOrderIsInvalidThenNormalThenLeave.
        assertEquals(Arrays.asList(R.drawable.cards_invalid, 0, 0, 0, 0, R.drawable.cards_leave), badges(cards.listView));
        assertEquals(R.drawable.cards_bg, shadowOf(cards.listView.getBackground()).getCreatedFromResId());

        // The server-side change only shows after a refresh. The 600 px downward drag triggers
        // that refresh, and the card then sorts into the second row among the status-0 cards.
        backend.find("cards", "MemberCardId", 6).addProperty("Status", 0);
        pull(cards.listView, 600);
        waitUntil(() -> rows(cards.listView, R.id.tv_item_cards_name).get(1).equals("体验卡"));

        // Member 2 is expected to have no cards, so the list shows the empty background in place
        // of cards_bg, and the adapter holds nothing.
        PrefsUtil.put(context(), "member_id", 2);
        CardsActivity none = launch(CardsActivity.class);
        // The background is set only once the load has finished, so its appearance is the signal
        // that the load is done.
        waitUntil(() -> none.listView.getBackground() != null);
        assertEquals(R.drawable.cards_bg_null, shadowOf(none.listView.getBackground()).getCreatedFromResId());
        assertEquals(0, none.adapter.getCount());
    }

    @Test
    public void aListRotatedOrClosedByTheSystemStopsHearingCardChanges() {
        loggedIn();
        // setup() runs create, start and resume, and the controller is kept so the test can
        // recreate and destroy the same activity later.
        ActivityController<CardsActivity> list = Robolectric.buildActivity(CardsActivity.class).setup();
        waitUntil(() -> list.get().cards.size() == 6);
        // A recreate stands in for a rotation. Exactly one receiver afterwards means the old
        // instance unregistered and only the new one is listening.
        list.recreate();
        Intent change = new Intent("cn.taldatec.yooefit.broadcast.refresh.card");
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(change).size());
        list.pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(change));
    }

    @Test
    public void statusOrderIsInvalidThenNormalThenLeave() {
        List<MemberCardsBean> list = new ArrayList<>();
        // The statuses are unsorted and include duplicates. The comparator must group them
        // ascending, giving 0, 0, 1, 1, 2, 2.
        for (int status : new int[]{2, 1, 0, 1, 2, 0}) {
            MemberCardsBean bean = new MemberCardsBean();
            bean.setStatus(status);
            list.add(bean);
        }
        Collections.sort(list, new MemberCardStatusComparator());
        List<Integer> order = new ArrayList<>();
        list.forEach(b -> order.add(b.getStatus()));
        assertEquals(Arrays.asList(0, 0, 1, 1, 2, 2), order);
    }

    @Test
    public void detailOpensFromTheListWithFiguresAndDates() {
        // Position 3 is the third card row, because the header sits at position 0; that row is
        // 私教课程卡 in the list order asserted above.
        CardDetailActivity detail = openDetail(3);
        assertEquals("阳光健身房", text(detail, R.id.tv_cards_detail_address));
        assertEquals("NO：A0004", text(detail, R.id.tv_cards_detail_no));
        assertEquals("2027-12-31", text(detail, R.id.tv_cards_deatil_limit));
        assertEquals("5次", text(detail, R.id.tv_cards_deatil_num));
        // A card with a count shows the count row and the vip icon, and a normal card hides the
        // status badge.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_cards_detail_num).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_cards_detail_vip).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.iv_cards_detail_status).getVisibility());
    }

    @Test
    public void leaveAskedWithDatesThenCancelled() {
        // Position 2 opens 金卡年卡, which the backend checks below treat as MemberCardId 1.
        CardDetailActivity detail = openDetail(2);
        click(detail, R.id.ll_cards_detail_leave);
        CardLeaveActivity leave = (CardLeaveActivity) follow(detail);
        String today = LocalDate.now().toString();
        // The start date defaults to the device's today and the end date to one month later, so
        // both are computed with LocalDate at run time, not fixed.
        waitUntil(() -> today.equals(text(leave, R.id.tv_card_leave_start)));
        assertEquals(LocalDate.now().plusMonths(1).toString(), text(leave, R.id.tv_card_leave_end));
        assertEquals(R.drawable.card_leave_leave, image(leave, R.id.iv_card_leave));

        // The dialog title must contain the start date, which proves the request uses the date
        // shown on the screen.
        confirm(leave, "确定自" + today + "对该会员卡请假？");
        // On success the toggle switches to its cancel image and the server stores status 2. The
        // still-open detail screen then shows the leave badge without being reopened.
        waitUntil(() -> "请假成功！".equals(toast()) && image(leave, R.id.iv_card_leave) == R.drawable.card_leave_back);
        assertEquals(2, backend.find("cards", "MemberCardId", 1).get("Status").getAsInt());
        waitUntil(() -> image(detail, R.id.iv_cards_detail_status) == R.drawable.cards_leave);
        assertEquals("1次", text(leave, R.id.tv_card_leave_num));

        // A second tap on the same toggle cancels the leave: the server status goes back to 1 and
        // the detail screen hides its badge again.
        confirm(leave, "确定对该会员卡进行销假？");
        waitUntil(() -> "销假成功！".equals(toast()) && image(leave, R.id.iv_card_leave) == R.drawable.card_leave_leave);
        assertEquals(1, backend.find("cards", "MemberCardId", 1).get("Status").getAsInt());
        waitUntil(() -> detail.findViewById(R.id.iv_cards_detail_status).getVisibility() == View.GONE);
    }

    @Test
    public void leaveRulesInvalidRangeAndUsedQuota() {
        loggedIn();
        // The leave screen is started directly for card 1, without going through the list.
        CardLeaveActivity leave = launchLeave(1);
        waitUntil(() -> leave.leaveBean != null);
        // With the end date set equal to the start date, the server rejects the leave. The card
        // stays at status 1 and cardleaves keeps its 2 rows, so nothing was stored.
        leave.leaveBean.setLeaveEndDate(leave.leaveBean.getLeaveStartDate());
        confirm(leave, "确定自" + LocalDate.now() + "对该会员卡请假？");
        waitUntil(() -> "请假失败，请稍后重试！".equals(toast()));
        assertEquals(1, backend.find("cards", "MemberCardId", 1).get("Status").getAsInt());
        assertEquals(2, backend.table("cardleaves").size());

        // Card 4 has used up its leave quota, so the screen shows the tip and hides both the
        // toggle and the leave layout.
        CardLeaveActivity limit = launchLeave(4);
        waitUntil(() -> "该卡请假次数已达上限，不能再请假。".equals(text(limit, R.id.tv_card_leave_tip)));
        assertEquals(View.GONE, limit.findViewById(R.id.iv_card_leave).getVisibility());
        assertEquals(View.GONE, limit.findViewById(R.id.ll_card_leave).getVisibility());
    }

    @Test
    public void consumeRecordsPageOnPullUp() {
        CardDetailActivity detail = openDetail(3);
        click(detail, R.id.tv_cards_detail_consume);
        CardConsumeActivity consume = (CardConsumeActivity) follow(detail);
        // The first page holds 10 records; the summary figures come from the same load.
        waitUntil(() -> consume.adapter.getCount() == 10);
        assertEquals("5", text(consume, R.id.tv_card_consume_num));
        assertEquals("25", text(consume, R.id.tv_card_consume_confirmed));
        assertEquals("1", text(consume, R.id.tv_card_consume_unconfirmed));
        assertEquals("2026-09-01 10:00:00", rows(consume.recordsList, R.id.tv_item_card_consume_date).get(0));
        assertEquals("剩余5次", rows(consume.recordsList, R.id.tv_item_card_consume_remain).get(0));

        // Each upward pull loads one more page: 10 becomes 20, then 25, because the last page
        // holds only 5 records.
        for (int expected : new int[]{20, 25}) {
            ListView list = consume.recordsList.getRefreshableView();
            // Selecting the second-to-last row puts the list at its end, so the upward drag pulls
            // from the bottom.
            list.setSelection(list.getCount() - 2);
            pull(consume.recordsList, -600);
            // The test also waits for refreshing to end, so the next drag starts on an idle list.
            waitUntil(() -> consume.adapter.getCount() == expected && !consume.recordsList.isRefreshing());
        }
        assertEquals("私教课", consume.records.get(24).getConsumeName());
        assertEquals(Integer.valueOf(29), consume.records.get(24).getRemainNumber());
    }

    @Test
    public void notesAndValidGymsShowWhatTheServerHolds() {
        // The companies table is seeded only when it is empty, so ids 1 to 3 always have names and
        // addresses known to the assertions below.
        if (backend.table("companies").size() == 0) {
            for (int id = 1; id <= 3; id++) {
                JsonObject company = new JsonObject();
                company.addProperty("CompanyId", id);
                company.addProperty("CompanyName", "门店" + id);
                company.addProperty("Address", "地址" + id);
                backend.table("companies").add(company);
            }
        }
        CardDetailActivity detail = openDetail(2);
        assertEquals("通用", text(detail, R.id.tv_cards_deatil_company));
        click(detail, R.id.ll_cards_detail_notes);
        Activity notes = follow(detail);
        // The notes screen must show card 1's Instructions exactly as the server holds them.
        String instructions = backend.find("cards", "MemberCardId", 1).get("Instructions").getAsString();
        waitUntil(() -> instructions.equals(text(notes, R.id.tv_card_notes_content)));

        click(detail, R.id.ll_cards_detail_company);
        CardCompanyActivity gyms = (CardCompanyActivity) follow(detail);
        ListView list = (ListView) gyms.findViewById(R.id.lv_card_company);
        // The three rows are compared in id order, so the gym list is expected in that order.
        waitUntil(() -> rows(list, R.id.tv_item_card_company_name).size() == 3);
        for (int id = 1; id <= 3; id++) {
            JsonObject company = backend.find("companies", "CompanyId", id);
            assertEquals(company.get("CompanyName").getAsString(), rows(list, R.id.tv_item_card_company_name).get(id - 1));
            assertEquals(company.get("Address").getAsString(), rows(list, R.id.tv_item_card_company_address).get(id - 1));
        }
    }

    @Test
    public void zoneVersionsOpen() {
        // This is the zone package's CardsActivity, a different class with the same simple name,
        // so it is fully qualified.
        cn.taldatec.yooefit.activity.zone.CardsActivity cards = launch(cn.taldatec.yooefit.activity.zone.CardsActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.lv_cards);
        assertEquals(20, list.getAdapter().getCount());
        // Its 20 items are present at once, but the rows are only laid out after the main looper
        // idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("阳光健身房", ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(follow(cards) instanceof cn.taldatec.yooefit.activity.zone.CardDetailActivity);
    }

    /** The cards list as the zone tab opens it, then the row at the list position (header is 0). */
    private CardDetailActivity openDetail(int position) {
        loggedIn();
        CardsActivity cards = launch(CardsActivity.class);
        waitUntil(() -> rows(cards.listView, R.id.tv_item_cards_name).size() == 6);
        ListView list = cards.listView.getRefreshableView();
        // rows() skips the header because it has no name view, so list position p maps to name
        // index p - 1; position 3 reads index 2.
        String name = rows(cards.listView, R.id.tv_item_cards_name).get(position - 1);
        // The child index equals the list position only because the list has not been scrolled.
        list.performItemClick(list.getChildAt(position), position, position);
        CardDetailActivity detail = (CardDetailActivity) follow(cards);
        // Waiting for the detail name to match the tapped row confirms that the right card opened
        // and has loaded.
        waitUntil(() -> name.equals(text(detail, R.id.tv_cards_detail_name)));
        return detail;
    }

    /**
     * Builds the intent that starts the leave screen directly, with the card id under "temp" and a
     * card name.
     */
    private CardLeaveActivity launchLeave(int cardId) {
        Intent intent = new Intent(context(), CardLeaveActivity.class).putExtra("temp", cardId).putExtra("cardname", "卡");
        return launch(CardLeaveActivity.class, intent);
    }

    /** Taps the leave toggle and accepts the confirmation with the given title. */
    private static void confirm(CardLeaveActivity leave, String title) {
        click(leave, R.id.iv_card_leave);
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Checking the title ensures the tap asked for the expected action (leave or cancel)
        // before it is accepted.
        assertEquals(title, dialog.getTitle().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** Drags the list by dy pixels (down when positive) as a finger would. */
    private static void pull(PullToRefreshListView view, int dy) {
        // Pending main-looper work gets 100 ms to run first, so the drag starts on a settled view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Every event reuses t as its down and event time, so the whole gesture happens at one
        // instant.
        long t = SystemClock.uptimeMillis();
        int x = view.getWidth() / 2, y = view.getHeight() / 2;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // The drag moves in ten equal steps; with dy = 600 that is y+60, y+120, … y+600.
            // Multiplying before dividing keeps small dy values from truncating to 0.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y + dy, 0));
        // Idling afterwards lets the refresh that the gesture started run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Collects the text of the given view from each laid-out row, unwrapping a
     * PullToRefreshListView to its inner list. Rows without that view, such as headers, are
     * skipped, and off-screen rows are not seen.
     */
    private static List<String> rows(View list, int id) {
        List<String> texts = new ArrayList<>();
        ListView view = list instanceof PullToRefreshListView ? ((PullToRefreshListView) list).getRefreshableView() : (ListView) list;
        for (int i = 0; i < view.getChildCount(); i++) {
            View row = view.getChildAt(i).findViewById(id);
            if (row != null) {
                texts.add(((TextView) row).getText().toString());
            }
        }
        return texts;
    }

    /**
     * Yields one entry per row that has a status badge: the badge's drawable resource if it is
     * visible, else 0.
     */
    private static List<Integer> badges(PullToRefreshListView list) {
        List<Integer> ids = new ArrayList<>();
        ListView view = list.getRefreshableView();
        for (int i = 0; i < view.getChildCount(); i++) {
            View badge = view.getChildAt(i).findViewById(R.id.iv_item_cards_status);
            if (badge != null) {
                ids.add(badge.getVisibility() == View.VISIBLE ? image((ImageView) badge) : 0);
            }
        }
        return ids;
    }

    private static int image(Activity activity, int id) {
        return image((ImageView) activity.findViewById(id));
    }

    /**
     * Returns 0 when the view has no drawable, otherwise the resource id that drawable was created
     * from.
     */
    private static int image(ImageView view) {
        return view.getDrawable() == null ? 0 : shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
