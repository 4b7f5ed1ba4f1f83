/*
 * Drives CoachResultActivity's follow and unfollow flows against the test backend, with the member
 * logged in before each test. coachPage opens the page the way a scan or a notification does.
 * unfollow walks through the more button, the popup item and the confirmation dialog. follows
 * counts the member's coachrelations rows for a coach. A visible attention button means the coach
 * is not yet followed, and a visible more button means the coach is followed.
 */
package cn.taldatec.yooefit.zxing.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CoachPageTest extends TestSupport {

    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void aCoachIsFollowedAndUnfollowed() {
        CoachResultActivity coach = coachPage(2);
        // The attention button only becomes visible once the page has loaded the coach as not yet
        // followed.
        waitUntil(() -> coach.attentionButton.getVisibility() == View.VISIBLE);
        assertEquals("王芳", ((TextView) coach.findViewById(R.id.tv_scan_result_name)).getText().toString());
        assertEquals("健康生活每一天", ((TextView) coach.findViewById(R.id.tv_scan_result_signature)).getText().toString());
        assertEquals(View.GONE, coach.moreButton.getVisibility());
        click(coach, R.id.iv_scan_result_attention);
        waitUntil(() -> coach.attentionButton.getVisibility() == View.GONE);
        assertEquals("关注成功！", toast());
        // A successful follow leaves exactly one relation row for this member and coach.
        assertEquals(1, follows(2));

        // A fresh launch reloads the follow state, which now shows the more button instead of the
        // attention button.
        CoachResultActivity again = coachPage(2);
        waitUntil(() -> again.moreButton.getVisibility() == View.VISIBLE);
        unfollow(again);
        // A confirmed unfollow that succeeds closes the page.
        waitUntil(again::isFinishing);
        assertEquals("取消关注成功！", toast());
        assertEquals(0, follows(2));
    }

    @Test
    public void aFollowThatFailsCanBeTappedAgain() {
        CoachResultActivity coach = coachPage(2);
        waitUntil(() -> coach.attentionButton.getVisibility() == View.VISIBLE);
        // With the coach's row removed from the backend, the follow request below is expected to
        // fail.
        backend.table("coaches").remove(backend.find("coaches", "CoachId", 2));
        // The list of finished requests is taken before the tap, so waiting for one entry waits
        // for this tap's request.
        List<String> requests = finishedRequests();
        click(coach, R.id.iv_scan_result_attention);
        waitUntil(() -> requests.size() == 1);
        // After the failure the button must stay tappable, and no relation row may be created.
        assertTrue(coach.attentionButton.isClickable());
        assertEquals(0, follows(2));
    }

    @Test
    public void aCoachWithUnfinishedCoursesIsNotUnfollowed() {
        // A record for this member with coach 1 and StatusId 1003 is expected to count as an
        // unfinished course, which blocks the unfollow. Coach 1 is expected to be followed
        // already, since the test waits for the more button.
        JsonObject record = new JsonObject();
        record.addProperty("MemberId", MEMBER_ID);
        record.addProperty("CompanyId", 1);
        record.addProperty("CoachId", 1);
        record.addProperty("StatusId", 1003);
        backend.table("records").add(record);
        CoachResultActivity coach = coachPage(1);
        waitUntil(() -> coach.moreButton.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, coach.attentionButton.getVisibility());
        unfollow(coach);
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("您有该教练的课程未完成，不能取消关注！", toast());
        // A refused unfollow keeps the page open and leaves the relation in place.
        assertFalse(coach.isFinishing());
        assertEquals(1, follows(1));
    }

    /** The coach page as a scanned code or a notification opens it. */
    private static CoachResultActivity coachPage(int coachId) {
        Intent intent = new Intent(context(), CoachResultActivity.class);
        // The page reads the coach id as a String extra, so the int is converted before it is put.
        intent.putExtra("fromnotification", true);
        intent.putExtra("contentid", String.valueOf(coachId));
        return launch(CoachResultActivity.class, intent);
    }

    /** More, then unfollow, then the confirmation. */
    private static void unfollow(CoachResultActivity coach) {
        click(coach, R.id.iv_scan_result_more);
        // The popup shown by the more button is taken from the application's shadow as its latest
        // popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // performClick returns true only when a click listener ran, so this also asserts that the
        // unfollow item has one.
        assertTrue(popup.getContentView().findViewById(R.id.tv_pop_unfollow).performClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消关注？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private int follows(int coachId) {
        // A row counts only when both MemberId and CoachId match.
        return backend.where("coachrelations", "MemberId", MEMBER_ID, "CoachId", coachId).size();
    }
}
