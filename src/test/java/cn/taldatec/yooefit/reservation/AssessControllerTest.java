/*
 * Drives MainActivity's assessment list against the test backend. The first page shows ten
 * assessments, and a row shows its weight change. A pull-up then appends the last two, and
 * scrolling to the end reaches the oldest.
 */
package cn.taldatec.yooefit.reservation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssessControllerTest extends TestSupport {

    @Test
    public void assessmentTabShowsTheMembersAssessmentsAndPullingUpLoadsTheNextPage() throws Exception {
        loggedIn();
        // Stored before launch so MainActivity opens on the page that holds the assessment list.
        PrefsUtil.putInt(context(), "currentpage", 3);
        MainActivity main = launch(MainActivity.class);
        PullToRefreshListView list = (PullToRefreshListView) main.findViewById(R.id.lv_assess);
        ListView rows = list.getRefreshableView();
        // Counts include the pull-to-refresh header and footer, so 2 + 10 means ten assessments on
        // the first page.
        waitUntil(() -> list.getVisibility() == View.VISIBLE && rows.getAdapter().getCount() == 2 + 10);

        // Position 0 is the header, so position 1 is the newest assessment.
        View first = rows.getAdapter().getView(1, null, rows);
        assertEquals("2026-12-05", ((TextView) first.findViewById(R.id.tv_item_assess_date)).getText().toString());
        // the newest row shows its change against the one before it
        assertEquals("67.6 ↓", ((TextView) first.findViewById(R.id.tv_assess_item_data_weight)).getText().toString());
        assertEquals("-0.4", ((TextView) first.findViewById(R.id.tv_assess_item_variation_weight)).getText().toString());
        assertEquals(View.GONE, rows.getAdapter().getView(2, null, rows)
                .findViewById(R.id.tv_assess_item_variation_weight).getVisibility());

        // The refresh listener is private, so it is read by reflection to fire a pull-up without a
        // touch gesture.
        Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        listener.setAccessible(true);
        synchronized (backend) { // the next page comes in after the loading task has ended
            ((PullToRefreshBase.OnRefreshListener2) listener.get(list)).onPullUpToRefresh(list);
            Thread.sleep(2000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Twelve assessments now: the ten already shown plus two from the second page.
        waitUntil(() -> rows.getAdapter().getCount() == 2 + 12);
        for (int i = 0; i < 30; i++) { // the member scrolls down to the end
            rows.scrollListBy(rows.getHeight() / 2);
        }
        waitUntil(() -> rows.getLastVisiblePosition() == 2 + 12 - 1);
        // Position 12 is the last assessment (rows at 1 to 12, footer at 13, which is 2 + 12 - 1);
        // subtracting the first visible position turns it into a child index.
        View last = rows.getChildAt(12 - rows.getFirstVisiblePosition());
        assertEquals("2026-01-05", ((TextView) last.findViewById(R.id.tv_item_assess_date)).getText().toString());
    }
}
