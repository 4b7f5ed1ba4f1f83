/*
 * Robolectric tests for the settings screen opened from the zone tab: notification switches,
 * password and phone changes confirmed by a sent code, the about screen, cache clearing and
 * logout. settings() taps the tab's setting row and follows the activity it starts. Each setting
 * is then edited in a ZoneDetailActivity reached through open(). backend.code(purpose, phone)
 * returns the code the server issued, so tests poll it until the asynchronous send finishes and
 * then type it back in. The logout test checks that preferences, push state, the local push
 * database and the server's registration id are all reset.
 */
package cn.taldatec.yooefit.activity.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.server.Backend;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ZoneTestSupport {

    private static SettingActivity settings(MainActivity main) {
        // The row starts SettingActivity; follow() returns that started activity so later taps can
        // act on it.
        click(main, R.id.ll_zone_setting);
        return (SettingActivity) follow(main);
    }

    @Test
    public void notificationSwitchesAreKept() {
        SettingActivity settings = settings(zoneTab());
        ZoneDetailActivity first = open(settings, R.id.rl_setting_notification);
        ((CheckBox) first.findViewById(R.id.cb_notification_sound)).setChecked(true);
        click(first, R.id.iv_frag_notification_back);
        assertTrue(first.isFinishing());

        ZoneDetailActivity again = open(settings, R.id.rl_setting_notification);
        assertTrue(((CheckBox) again.findViewById(R.id.cb_notification_sound)).isChecked());
        // Receive starts unchecked; it is switched on and saved here.
        assertFalse(((CheckBox) again.findViewById(R.id.cb_notification_receive)).isChecked());
        ((CheckBox) again.findViewById(R.id.cb_notification_receive)).setChecked(true);
        click(again, R.id.iv_frag_notification_save);
        assertTrue(again.isFinishing());
        assertTrue(PrefsUtil.getBoolean(context(), "set_receive") && PrefsUtil.getBoolean(context(), "set_sound"));
        // Only the two switches turned on are stored as true; vibrate and show-detail stay false.
        assertFalse(PrefsUtil.getBoolean(context(), "set_vibrate") || PrefsUtil.getBoolean(context(), "set_showdetail"));
    }

    @Test
    public void passwordChangesWithTheSentCodeAndAWrongCodeIsRefused() throws Exception {
        ZoneDetailActivity password = open(settings(zoneTab()), R.id.rl_setting_password);
        click(password, R.id.tv_password_sendcode);
        // Sending is asynchronous, so the test polls until the server holds a code for the
        // "Password" purpose and this phone.
        waitUntil(() -> backend.code("Password", PHONE) != null);
        // Adding a "0" makes the code wrong on purpose.
        type(password, R.id.et_password_authcode, backend.code("Password", PHONE) + "0");
        type(password, R.id.et_frag_password, "654321");
        // A mismatched repeat is refused with a toast before the code matters.
        type(password, R.id.et_frag_password_again, "654320");
        click(password, R.id.iv_frag_password_save);
        assertEquals("两次密码输入不一致", toast());
        type(password, R.id.et_frag_password_again, "654321");
        click(password, R.id.iv_frag_password_save);
        waitUntil(() -> "请输入正确的验证码！".equals(toast()));
        // After the wrong code the stored password is still the MD5 of the original "123456".
        assertEquals(Backend.md5("123456"), member().get("Password").getAsString());

        type(password, R.id.et_password_authcode, backend.code("Password", PHONE));
        click(password, R.id.iv_frag_password_save);
        // With the correct code the editor finishes on its own, and the new password's MD5 is
        // stored.
        waitUntil(password::isFinishing);
        assertEquals("密码修改成功", toast());
        assertEquals(Backend.md5("654321"), member().get("Password").getAsString());
    }

    @Test
    public void aCodeIsSentToTheNewPhoneWhoseChangeIsSavedAndShownInSettingsAndOnTheTab() {
        MainActivity main = zoneTab();
        SettingActivity settings = settings(main);
        assertEquals(PHONE, text(settings, R.id.tv_setting_phone));
        ZoneDetailActivity phone = open(settings, R.id.rl_setting_phone);
        click(phone, R.id.iv_frag_phone_save);
        // Saving an empty number is refused with a toast.
        assertEquals("输入不能为空", toast());
        type(phone, R.id.et_frag_phone, "13900000001");
        click(phone, R.id.tv_frag_phone_sendcode);
        // Right after sending, the send button is disabled and greyed to 0xFFBFBFBF.
        assertFalse(phone.findViewById(R.id.tv_frag_phone_sendcode).isEnabled());
        assertEquals(0xFFBFBFBF, ((TextView) phone.findViewById(R.id.tv_frag_phone_sendcode)).getCurrentTextColor());
        waitUntil(() -> backend.code("Phone", "13900000001") != null);
        // save() hands the result back to settings, which then shows the new number.
        save(settings, phone, R.id.iv_frag_phone_save);
        assertEquals("13900000001", member().get("Telephone").getAsString());
        assertEquals("13900000001", text(settings, R.id.tv_setting_phone));
        // The tab updates on its own schedule, so it is polled.
        waitUntil(() -> "13900000001".equals(text(main, R.id.tv_zone_phone)));
    }

    @Test
    public void aboutShowsTheVersionAndClearingTheCacheEmptiesIt() {
        SettingActivity settings = settings(zoneTab());
        ZoneDetailActivity about = open(settings, R.id.rl_setting_about);
        assertEquals("1.0", text(about, R.id.tv_frag_about_versionname));
        click(about, R.id.iv_frag_about_back);
        assertTrue(about.isFinishing());

        ZoneDetailActivity common = open(settings, R.id.rl_setting_common);
        click(common, R.id.tv_frag_common_clean);
        // Cleaning empties the whole preference file, not just a few keys.
        assertTrue(PrefsUtil.getPrefs(context()).getAll().isEmpty());
    }

    @Test
    public void logoutAsksFirstThenClearsTheLoginAndOpensTheLoginScreen() throws Exception {
        SettingActivity settings = settings(zoneTab());
        // Gives the member a registration id, so the logout clearing it can be seen.
        member().addProperty("RegistrationId", "device-1");
        DbUtils db = DbUtils.create(context(), "YooeFit");
        // A stored push message in the local "YooeFit" database, which logout must delete.
        db.save(new PushBean(1201, "提醒", "内容", null, "2026-01-01 10:00", 3, false));

        click(settings, R.id.tv_setting_logout);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("确认退出？", shadowOf(dialog).getMessage().toString());
        // Cancelling closes the dialog and keeps the login: member_id is unchanged.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Idles the main looper so the dialog dismissal is processed before the assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(MEMBER_ID, PrefsUtil.getInt(context(), "member_id"));

        click(settings, R.id.tv_setting_logout);
        // Confirming finishes settings, starts the login screen and clears the stored login.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(startedName(settings).endsWith("login.LoginActivity"));
        assertTrue(settings.isFinishing());
        assertNull(PrefsUtil.getString(context(), "member_id"));
        assertNull(PrefsUtil.getString(context(), "phone"));
        assertTrue(PrefsUtil.getBoolean(context(), "isLoginFirst"));
        assertTrue(JPushInterface.isPushStopped(context()));
        assertEquals(0, db.count(Selector.from(PushBean.class)));
        // The server clears the registration id asynchronously, so it is polled.
        waitUntil(() -> member().get("RegistrationId").getAsString().isEmpty());
        // Restarts push, so later tests begin with it running.
        JPushInterface.resumePush(context());
    }
}
