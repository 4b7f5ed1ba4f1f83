package cn.taldatec.yooefit.activity.zone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.google.gson.JsonObject;

/**
 * The zone tab with the seeded member fetched, and the way its screens hand edits back.
 */
public abstract class ZoneTestSupport extends TestSupport {

    /**
     * A page index of 4 selects the zone tab before the activity is created.
     */
    protected static MainActivity zoneTab() {
        loggedIn();
        PrefsUtil.putInt(context(), "currentpage", 4);
        MainActivity main = launch(MainActivity.class);
        // member_imgurl is stored with the fetched member, so a non-null value means the fetch has
        // been handled.
        waitUntil(() -> PrefsUtil.getString(context(), "member_imgurl") != null);
        return main;
    }

    protected static InformationActivity information(MainActivity main) {
        click(main, R.id.ll_zone_detail);
        return (InformationActivity) follow(main);
    }

    protected static ZoneDetailActivity open(Activity from, int row) {
        click(from, row);
        return (ZoneDetailActivity) follow(from);
    }

    /** Taps save, waits for the server and hands the result to the screen that opened the editor. */
    protected static void save(Activity from, ZoneDetailActivity detail, int save) {
        click(detail, save);
        // The editor finishes only after the server's reply, so its result code and data are final
        // once this wait ends.
        waitUntil(detail::isFinishing);
        // Robolectric does not deliver results by itself. The editor's own intent has to be passed
        // so the result matches the request that started it.
        shadowOf(from).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
    }

    protected JsonObject member() {
        return backend.find("members", "MemberId", MEMBER_ID);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static int imageRes(Activity activity, int id) {
        // Gives the resource id the drawable was inflated from, so icons are compared by id rather
        // than by pixels.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    /** The colour in the middle of the image a view shows (0 while it shows no bitmap). */
    protected static int centre(View view) {
        // Placeholders, or no drawable at all, give 0 rather than a colour.
        if (!(((ImageView) view).getDrawable() instanceof BitmapDrawable)) {
            return 0;
        }
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }
}
