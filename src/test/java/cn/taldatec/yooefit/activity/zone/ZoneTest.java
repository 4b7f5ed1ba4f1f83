/*
 * Robolectric tests of the zone tab itself: it shows the cached member, then the server's copy,
 * and its rows open their screens. The simple screens show titles and close, and the member's QR
 * code decodes to the expected address. Native graphics mode gives bitmaps real pixels, which
 * centre() and the ZXing-based decode() read.
 */
package cn.taldatec.yooefit.activity.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ZoneTest extends ZoneTestSupport {

    @Test
    public void tabShowsTheCachedMemberThenTheServersAndItsRowsOpenTheirScreens() {
        // Seeds a cached name and female gender that differ from the server's member. currentpage
        // 4 is the page zoneTab() also opens.
        loggedIn();
        PrefsUtil.put(context(), "member_name", "旧名字");
        PrefsUtil.putBoolean(context(), "member_gender", false);
        PrefsUtil.putInt(context(), "currentpage", 4);
        MainActivity main;
        // Both assertions inside the block see only cached values. The polls below run once the
        // monitor is released.
        synchronized (backend) { // the server answers once the cached member has been seen
            main = launch(MainActivity.class);
            assertEquals("旧名字", text(main, R.id.tv_zone_name));
            assertEquals(R.drawable.zone_sex_female, imageRes(main, R.id.iv_zone_sex));
        }

        waitUntil(() -> "张三".equals(text(main, R.id.tv_zone_name)));
        assertEquals(PHONE, text(main, R.id.tv_zone_phone));
        assertEquals(R.drawable.zone_sex_male, imageRes(main, R.id.iv_zone_sex));
        assertEquals("张三", PrefsUtil.getString(context(), "member_name"));
        assertTrue(PrefsUtil.getBoolean(context(), "member_gender"));
        // The portrait loads separately from the text, so the test polls its centre pixel until it
        // turns the expected colour.
        waitUntil(() -> centre(main.findViewById(R.id.iv_zone_portrait)) == 0xFF3366CC);

        // rows[i] must start an activity whose class name ends with screens[i]. Both arrays must
        // stay in the same order.
        int[] rows = {R.id.ll_zone_detail, R.id.ll_zone_collections, R.id.ll_zone_cards, R.id.ll_zone_integration,
                R.id.ll_zone_help, R.id.ll_zone_setting, R.id.iv_zone_dimensioncode};
        String[] screens = {"InformationActivity", "CollectionsActivity", "cards.CardsActivity", "IntegrationActivity",
                "HelpActivity", "SettingActivity", "DimensionActivity"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            assertTrue(screens[i], startedName(main).endsWith(screens[i]));
        }
    }

    @Test
    public void collectionsHelpAndPointsOpenWithTheirTitlesAndClose() {
        MainActivity main = zoneTab();
        // Each row opens a simple screen that shows titles[i] and closes with its back button.
        int[] rows = {R.id.ll_zone_collections, R.id.ll_zone_help, R.id.ll_zone_integration};
        String[] titles = {"我的收藏", "帮助", "积分中心"};
        for (int i = 0; i < rows.length; i++) {
            click(main, rows[i]);
            Activity screen = follow(main);
            assertEquals(titles[i], text(screen, R.id.tv_zone_simple_title));
            click(screen, R.id.iv_zone_simple_back);
            assertTrue(screen.isFinishing());
        }
    }

    @Test
    public void memberCodeFromTheTabAndTheInformationScreenDecodesToTheMembersAddress() throws Exception {
        // Both the tab's dialog and the information screen's editor must encode this same address.
        String address = "http://127.0.0.1:8080/api/QrCode/Get?id=1&type=1401";
        MainActivity main = zoneTab();
        click(main, R.id.iv_zone_dimensioncode);
        Activity dialog = follow(main);
        assertEquals(address, decode(dialog.findViewById(R.id.iv_dimension)));

        ZoneDetailActivity code = open(information(main), R.id.ll_information_dimensioncode);
        assertEquals(address, decode(code.findViewById(R.id.iv_frag_dimension)));
        click(code, R.id.iv_frag_dimension_back);
        assertTrue(code.isFinishing());
    }

    private static String decode(Object view) throws Exception {
        // Assumes the view shows a BitmapDrawable; any other drawable throws ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) ((ImageView) view).getDrawable()).getBitmap();
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        // Copies all pixels row by row with stride w, which is the layout RGBLuminanceSource
        // expects.
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // QRCodeReader throws when it finds no code, which fails the test instead of returning
        // null.
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)))).getText();
    }
}
