/*
 * Robolectric tests that edit the seeded member through the information screen's detail editors,
 * then compare what the backend stored with what the screens show. Every test starts from
 * zoneTab(). information() opens the information screen and open() follows one of its rows into a
 * ZoneDetailActivity. save() taps that editor's save button, waits for it to finish and passes its
 * result back to the screen that opened it. The address tests put a location into
 * AMapLocationClient, and the @After method clears it afterwards.
 */
package cn.taldatec.yooefit.activity.zone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.DatePicker;
import android.widget.RadioGroup;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.cityselect.CityData;
import cn.taldatec.yooefit.cityselect.WheelView;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest extends ZoneTestSupport {

    @After
    public void noLocation() {
        // setLocation is called on the class, so the location is static state; without this reset,
        // a later test that taps "locate me" would get the previous test's place.
        AMapLocationClient.setLocation(null);
    }

    @Test
    public void nameSexBirthdayProfessionAndSignatureAreSavedAndShownAgain() {
        MainActivity main = zoneTab();
        InformationActivity info = information(main);
        // These are the seeded member's values, shown before any edit.
        assertEquals("张三", text(info, R.id.tv_information_name));
        assertEquals("男", text(info, R.id.tv_information_sex));
        assertEquals("1990-05-01", text(info, R.id.tv_information_birthday));
        assertEquals("北京市朝阳区建国路1号", text(info, R.id.tv_information_address));

        ZoneDetailActivity name = open(info, R.id.ll_information_name);
        // A name made only of spaces is refused with a toast. The same editor is reused on the
        // next line, so the refusal leaves it open.
        type(name, R.id.et_frag_name, "  ");
        click(name, R.id.iv_frag_name_save);
        assertEquals("用户名不能为空!", toast());
        type(name, R.id.et_frag_name, "李四");
        save(info, name, R.id.iv_frag_name_save);

        ZoneDetailActivity sex = open(info, R.id.ll_information_sex);
        ((RadioGroup) sex.findViewById(R.id.rg_frag_sex)).check(R.id.rb_registration_female);
        save(info, sex, R.id.iv_frag_sex_save);

        ZoneDetailActivity birthday = open(info, R.id.ll_information_birthday);
        ((DatePicker) birthday.findViewById(R.id.dp_frag_birthday)).updateDate(1995, 2, 5);
        save(info, birthday, R.id.iv_frag_birthday_save);

        ZoneDetailActivity profession = open(info, R.id.ll_information_profession);
        type(profession, R.id.et_frag_profession, "设计师");
        save(info, profession, R.id.iv_frag_profession_save);

        ZoneDetailActivity signature = open(info, R.id.ll_information_signature);
        type(signature, R.id.et_frag_signature, "坚持");
        save(info, signature, R.id.iv_frag_signature_save);

        JsonObject m = member();
        assertEquals("李四", m.get("MemberName").getAsString());
        assertFalse(m.get("Sex").getAsBoolean());
        assertEquals("1995-03-05", m.get("Age").getAsString());
        assertEquals("设计师", m.get("Occupation").getAsString());
        assertEquals("坚持", m.get("Signature").getAsString());
        // The two arrays run in parallel: views[i] must show shown[i], so they need the same
        // length and order.
        String[] shown = {"李四", "女", "1995-03-05", "设计师", "坚持"};
        int[] views = {R.id.tv_information_name, R.id.tv_information_sex, R.id.tv_information_birthday,
                R.id.tv_information_profession, R.id.tv_information_signature};
        for (int i = 0; i < views.length; i++) {
            assertEquals(shown[i], text(info, views[i]));
        }
        // The tab updates asynchronously, so the test polls until both the new name and the female
        // icon appear. The cached gender flag is checked only after that.
        waitUntil(() -> "李四".equals(text(main, R.id.tv_zone_name)) && imageRes(main, R.id.iv_zone_sex) == R.drawable.zone_sex_female);
        assertFalse(PrefsUtil.getBoolean(context(), "member_gender"));
    }

    @Test
    public void aBirthdayNeverPickedStaysUnset() {
        // Age is set to JSON null on the server record before the tab loads, so the member has no
        // birthday at all.
        member().add("Age", JsonNull.INSTANCE);
        InformationActivity info = information(zoneTab());
        ZoneDetailActivity birthday = open(info, R.id.ll_information_birthday);
        assertEquals("请选择生日", text(birthday, R.id.tv_frag_birthday));
        // Saving without touching the picker must keep Age null on the server and leave the
        // information screen's birthday empty.
        save(info, birthday, R.id.iv_frag_birthday_save);
        assertTrue(member().get("Age").isJsonNull());
        assertEquals("", text(info, R.id.tv_information_birthday));
    }

    @Test
    public void cityDataHoldsEveryProvinceWithItsCitiesDistrictsAndZipCodes() {
        // Fills CityData's static tables from the context. A wheel test below relies on this
        // loading having happened.
        CityData.initProvinceData(context());
        assertArrayEquals(new String[]{"北京市", "上海市", "广东省", "浙江省", "江苏省"}, CityData.provinces);
        assertArrayEquals(new String[]{"广州市", "深圳市"}, CityData.citiesMap.get("广东省"));
        assertArrayEquals(new String[]{"罗湖区", "福田区", "南山区"}, CityData.districtsMap.get("深圳市"));
        assertEquals("518051", CityData.zipCodesMap.get("南山区"));
        // After loading, the current selection is Beijing's Dongcheng district with zip 100010.
        // One concatenation checks all three fields.
        assertEquals("北京市东城区100010", CityData.currentCity + CityData.currentDistrict + CityData.currentZipCode);
        // Every city of every province must have at least one district. The city name is the
        // failure message, so a failure names the empty city.
        for (String province : CityData.provinces) {
            for (String city : CityData.citiesMap.get(province)) {
                assertFalse(city, CityData.districtsMap.get(city).length == 0);
            }
        }
    }

    @Test
    public void hometownWheelsFollowEachOtherAndThePickedPlaceIsSaved() {
        InformationActivity info = information(zoneTab());
        ZoneDetailActivity home = open(info, R.id.ll_information_home);
        assertEquals("北京", text(home, R.id.tv_frag_home));
        WheelView province = (WheelView) home.findViewById(R.id.id_frag_home_province);
        WheelView city = (WheelView) home.findViewById(R.id.id_frag_home_city);
        WheelView district = (WheelView) home.findViewById(R.id.id_frag_home_district);

        // With Beijing selected by default, district index 0 is 东城区 and index 1 is 朝阳区.
        district.setCurrentItem(1);
        assertEquals("北京市朝阳区", text(home, R.id.tv_frag_home));
        // Province index 2 is 广东省 in the order checked above. Changing the province drops city and
        // district back to their first entries, 广州市 and 越秀区.
        province.setCurrentItem(2);
        assertEquals("广东省广州市越秀区", text(home, R.id.tv_frag_home));
        // Uses a touch drag instead of setCurrentItem on the city wheel. The district wheel must
        // return to index 0, so the label reads 深圳市罗湖区.
        drag(city, 1);
        assertEquals(0, district.getCurrentItem());
        assertEquals("广东省深圳市罗湖区", text(home, R.id.tv_frag_home));
        // Two rows down is index 2, 南山区, whose zip 518051 matches zipCodesMap.
        drag(district, 2);
        assertEquals("广东省深圳市南山区", text(home, R.id.tv_frag_home));
        assertEquals("518051", CityData.currentZipCode);

        save(info, home, R.id.iv_frag_home_save);
        assertEquals("广东省深圳市南山区", member().get("Hometown").getAsString());
        assertEquals("广东省深圳市南山区", text(info, R.id.tv_information_home));
    }

    @Test
    public void addressFromTheWheelsWithDetailOrFromLocateMeIsSaved() {
        InformationActivity info = information(zoneTab());
        ZoneDetailActivity address = open(info, R.id.ll_information_address);
        // The seeded address "北京市朝阳区建国路1号" is split into the region field and the detail field.
        assertEquals("北京市朝阳区", text(address, R.id.et_frag_address));
        assertEquals("建国路1号", text(address, R.id.et_frag_address_detail));
        // Tapping the region field shows the wheels already set to the saved region: district 1 is
        // 朝阳区.
        click(address, R.id.et_frag_address);
        WheelView district = (WheelView) address.findViewById(R.id.id_frag_address_district);
        assertEquals(View.VISIBLE, district.getVisibility());
        assertEquals(1, district.getCurrentItem());
        ((WheelView) address.findViewById(R.id.id_frag_address_province)).setCurrentItem(1);
        assertEquals("上海市黄浦区", text(address, R.id.et_frag_address));
        type(address, R.id.et_frag_address_detail, "南京东路100号");
        save(info, address, R.id.iv_frag_address_save);
        // The server joins region and detail with a comma; the information screen shows them with
        // no separator.
        assertEquals("上海市黄浦区,南京东路100号", member().get("Address").getAsString());
        assertEquals("上海市黄浦区南京东路100号", text(info, R.id.tv_information_address));

        ZoneDetailActivity again = open(info, R.id.ll_information_address);
        // No location has been set yet, so "locate me" leaves the region unchanged.
        click(again, R.id.tv_frag_address_current);
        assertEquals("上海市黄浦区", text(again, R.id.et_frag_address));
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("广东省");
        fix.setCity("广州市");
        fix.setDistrict("天河区");
        fix.setStreet("天河路");
        fix.setNumber("385号");
        AMapLocationClient.setLocation(fix);
        // Once a location is set, the region is built from province, city and district, and the
        // detail from street and number. The district wheel also moves to 天河区, which is index 2.
        click(again, R.id.tv_frag_address_current);
        assertEquals("广东省广州市天河区", text(again, R.id.et_frag_address));
        assertEquals("天河路385号", text(again, R.id.et_frag_address_detail));
        assertEquals(2, ((WheelView) again.findViewById(R.id.id_frag_address_district)).getCurrentItem());
        save(info, again, R.id.iv_frag_address_save);
        assertEquals("广东省广州市天河区,天河路385号", member().get("Address").getAsString());
    }

    @Test
    public void aLocatedPlaceWithoutACityCharacterOpensTheWheels() {
        ZoneDetailActivity address = open(information(zoneTab()), R.id.ll_information_address);
        AMapLocation fix = new AMapLocation("gps");
        fix.setProvince("湖北省");
        // 神农架林区 has no 市, yet tapping the region field must still open the wheels and keep the
        // located text.
        fix.setCity("神农架林区");
        fix.setDistrict("木鱼镇");
        AMapLocationClient.setLocation(fix);
        click(address, R.id.tv_frag_address_current);
        assertEquals("湖北省神农架林区木鱼镇", text(address, R.id.et_frag_address));
        click(address, R.id.et_frag_address);
        assertEquals(View.VISIBLE, address.findViewById(R.id.id_frag_address_district).getVisibility());
        assertEquals("湖北省神农架林区木鱼镇", text(address, R.id.et_frag_address));
    }

    /** Drags the wheel up by the given number of rows (a row is twice the 16dp text). */
    private static void drag(WheelView wheel, int rows) {
        long now = SystemClock.uptimeMillis();
        // A row is 32dp in pixels; at density 1.0 that is 32px.
        float row = 32 * wheel.getResources().getDisplayMetrics().density;
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 300, 0));
        // The finger moves up from y=300 by the whole rows plus a quarter row, so it passes the
        // exact row boundary. For rows=2 at density 1.0 it ends at 300-64-8=228.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 10, 300 - rows * row - row / 4, 0));
        // UP at the same point ends the gesture. All three events share one timestamp.
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 300 - rows * row - row / 4, 0));
    }
}
