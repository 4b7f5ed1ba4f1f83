/*
 * Covers gym search and the gym page each result opens, against the fake backend's companies and
 * companyrelations tables. A member is logged in before every test, and a query is sent by the
 * search button or the keyboard's search action. Results are read from the list rows, including a
 * pixel of each row's image. The gym page is reached by tapping a result or through gymPage, which
 * opens it as a notification would; popupItem opens its more menu and taps an item. relation reads
 * the member's row for a gym, where RelatedStatus 1 follows after a follow and 2 after starring.
 */
package cn.taldatec.yooefit.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;

import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Native graphics decodes the images into real bitmaps, so getPixel returns their colors.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SearchTest extends TestSupport {

    @Before
    public void login() {
        loggedIn();
    }

    @Test
    public void searchListsTheMatchingGymsWithTheirPictures() {
        SearchActivity search = launch(SearchActivity.class);
        type(search, R.id.et_search, "健身");
        click(search, R.id.tv_search);
        ListView list = (ListView) search.findViewById(R.id.lv_search);
        // Images load after the rows, so the wait ends only once the second row's image shows its
        // expected pixel; the first row's is checked after.
        waitUntil(() -> list.getChildCount() == 2 && pixel(list.getChildAt(1)) == 0xFF43A047);
        assertEquals("阳光健身房", text(list.getChildAt(0), R.id.tv_item_search_title));
        assertEquals("器械齐全，私教一对一", text(list.getChildAt(1), R.id.tv_item_search_content));
        assertEquals(0xFFE53935, pixel(list.getChildAt(0)));
    }

    @Test
    public void anEmptyQueryOrNoMatchShowsItsMessage() {
        SearchActivity search = launch(SearchActivity.class);
        click(search, R.id.tv_search);
        // Searching with nothing typed already shows the no-results toast; the shown-toast count
        // tells it apart from the second one.
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("没有搜索到相关结果！", toast());
        type(search, R.id.et_search, "游泳");
        // IME_ACTION_SEARCH on the field runs the same search as the button, and no match leaves
        // results empty.
        search.etSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil(() -> ShadowToast.shownToastCount() == 2);
        assertEquals("没有搜索到相关结果！", toast());
        assertEquals(0, search.results.size());
    }

    @Test
    public void aGymFromTheResultsIsFollowedStarredUnstarredAndUnfollowed() {
        SearchActivity search = launch(SearchActivity.class);
        type(search, R.id.et_search, "星光");
        click(search, R.id.tv_search);
        waitUntil(() -> search.results.size() == 1);
        GymResultActivity gym = open(search);
        waitUntil(() -> gym.btnAttention.getVisibility() == View.VISIBLE);
        assertEquals("星光健身中心", text(gym, R.id.tv_search_result_name));
        assertEquals("010-88880002", text(gym, R.id.tv_search_result_phone));
        click(gym, R.id.iv_search_result_attention);
        // Following hides the attention button and creates a relation with RelatedStatus 1 for
        // company 2.
        waitUntil(() -> gym.btnAttention.getVisibility() == View.GONE);
        assertEquals(1, relation(2).get("RelatedStatus").getAsInt());

        GymResultActivity again = open(search);
        waitUntil(() -> again.ivMore.getVisibility() == View.VISIBLE);
        // The top item toggles the star: status 2 shows the star and relabels the item, and a
        // second tap returns the status to 1.
        popupItem(again, R.id.tv_pop_top);
        waitUntil(() -> again.ivStar.getVisibility() == View.VISIBLE);
        assertEquals(2, relation(2).get("RelatedStatus").getAsInt());
        assertEquals("取消星标", again.tvPopTop.getText().toString());
        popupItem(again, R.id.tv_pop_top);
        waitUntil(() -> again.ivStar.getVisibility() == View.GONE);
        assertEquals(1, relation(2).get("RelatedStatus").getAsInt());

        popupItem(again, R.id.tv_pop_gym_unfollow);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认取消关注？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A confirmed unfollow finishes the page and removes the relation row, so relation returns
        // null.
        waitUntil(again::isFinishing);
        assertEquals("取消关注成功！", toast());
        assertEquals(null, relation(2));
    }

    @Test
    public void aFollowThatFailsCanBeTappedAgain() {
        GymResultActivity gym = gymPage(3);
        waitUntil(() -> gym.btnAttention.getVisibility() == View.VISIBLE);
        JsonObject company = backend.find("companies", "CompanyId", 3);
        // Removing company 3 makes the follow request fail; once that one request has finished,
        // the button must stay visible and clickable for another tap.
        backend.table("companies").remove(company);
        List<String> requests = finishedRequests();
        click(gym, R.id.iv_search_result_attention);
        waitUntil(() -> requests.size() == 1);
        assertTrue(gym.btnAttention.isClickable());
        assertEquals(View.VISIBLE, gym.btnAttention.getVisibility());
    }

    @Test
    public void theRelationDecidesTheControls() {
        // Only the first row of companyrelations is changed. Company 1's page then shows the star,
        // hides the follow button and labels the top item for unstarring.
        backend.table("companyrelations").get(0).getAsJsonObject().addProperty("RelatedStatus", 2);
        GymResultActivity starred = gymPage(1);
        waitUntil(() -> starred.ivMore.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, starred.ivStar.getVisibility());
        assertEquals(View.GONE, starred.btnAttention.getVisibility());
        assertEquals("取消星标", starred.tvPopTop.getText().toString());

        // Company 3 has no relation, so only the follow button shows and the more menu stays
        // hidden.
        GymResultActivity stranger = gymPage(3);
        waitUntil(() -> stranger.btnAttention.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, stranger.ivMore.getVisibility());
        assertEquals("动感瑜伽馆", text(stranger, R.id.tv_search_result_title));
    }

    @Test
    public void aGymWithUnfinishedCoursesIsNotUnfollowed() {
        JsonObject record = new JsonObject();
        record.addProperty("MemberId", MEMBER_ID);
        record.addProperty("CompanyId", 1);
        record.addProperty("CoachId", 1);
        // A record with StatusId 1001 for company 1 blocks the unfollow: a toast shows, the page
        // stays open and the relation keeps status 1.
        record.addProperty("StatusId", 1001);
        backend.table("records").add(record);
        GymResultActivity gym = gymPage(1);
        waitUntil(() -> gym.ivMore.getVisibility() == View.VISIBLE);
        popupItem(gym, R.id.tv_pop_gym_unfollow);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("您有该健身房的课程未完成，不能取消关注！", toast());
        assertFalse(gym.isFinishing());
        assertEquals(1, relation(1).get("RelatedStatus").getAsInt());
    }

    /** Taps the only result and opens the gym page it starts. */
    private static GymResultActivity open(SearchActivity search) {
        ListView list = (ListView) search.findViewById(R.id.lv_search);
        // Position 0 and id 0 with a null view are enough for the click listener to open the only
        // result.
        list.performItemClick(null, 0, 0);
        return (GymResultActivity) follow(search);
    }

    /** The gym page as a notification or a scanned code opens it. */
    private static GymResultActivity gymPage(int companyId) {
        Intent intent = new Intent(context(), GymResultActivity.class);
        intent.putExtra("fromnotification", true);
        // The company id goes in as a String under contentid, together with fromnotification.
        intent.putExtra("contentid", String.valueOf(companyId));
        return launch(GymResultActivity.class, intent);
    }

    private static void popupItem(GymResultActivity gym, int id) {
        click(gym, R.id.iv_search_result_more);
        assertTrue(gym.popupWindow.isShowing());
        // performClick returns true only when the item has a click listener, so an item without
        // one fails here.
        assertTrue(gym.popupWindow.getContentView().findViewById(id).performClick());
    }

    private JsonObject relation(int companyId) {
        List<JsonObject> rows = backend.where("companyrelations", "MemberId", MEMBER_ID, "CompanyId", companyId);
        // null when the member has no relation with that gym.
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static int pixel(View row) {
        ImageView image = (ImageView) row.findViewById(R.id.iv_item_search_img);
        // The pixel at (40, 40) samples the loaded image; the cast expects the image to have been
        // set as a bitmap.
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(40, 40);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
