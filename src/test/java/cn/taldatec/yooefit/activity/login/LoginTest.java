/*
 * Tests login by password and by SMS code, the portrait lookup on the login form, and
 * registration, all against the test backend. Each flow types into fields, clicks, and waits for a
 * toast or a started activity. It then checks what was saved in PrefsUtil or in backend tables.
 * The code-login and registration tests end with logoutPushed, which delivers a push message and
 * expects the logout screen to start.
 */
package cn.taldatec.yooefit.activity.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.activity.LogoutAcivity;
import cn.taldatec.yooefit.activity.MainActivity;
import cn.taldatec.yooefit.server.MessageApi;
import cn.taldatec.yooefit.util.PrefsUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginTest extends TestSupport {

    private static String main() {
        return MainActivity.class.getName();
    }

    /** A logout pushed by a later login elsewhere signs the member out: the login time is kept. */
    private void logoutPushed() {
        // Builds a message with the test MessageApi for the member id stored in prefs and delivers
        // it through JPushInterface. Idling the looper lets it be handled before the test checks
        // for the next started activity.
        JPushInterface.deliverMessage(context(), MessageApi.push(backend, PrefsUtil.getInt(context(), "member_id"), 1215, "下线", "", null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LogoutAcivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksFieldsPhoneAndPasswordThenStoresTheMember() {
        LoginActivity login = launch(LoginActivity.class);
        // Checks run in order: empty phone, empty password, unknown phone, then wrong password.
        // Each failure only toasts, and the screen stays open.
        click(login, R.id.btn_login_confirm);
        assertEquals("请输入手机号", toast());
        type(login, R.id.et_login_phone, "13900000000");
        click(login, R.id.btn_login_confirm);
        assertEquals("请输入密码", toast());
        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login_confirm);
        waitUntil(() -> "用户不存在，请输入正确的手机号码！".equals(toast()));
        type(login, R.id.et_login_phone, PHONE);
        type(login, R.id.et_login_password, "654321");
        click(login, R.id.btn_login_confirm);
        waitUntil(() -> "密码错误，请输入正确的手机号码或密码！".equals(toast()));
        assertFalse(login.isFinishing());

        type(login, R.id.et_login_password, "123456");
        click(login, R.id.btn_login_confirm);
        waitUntil(login::isFinishing);
        assertEquals(main(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful login stores the member's id, name, image name and gender. The login time
        // is only checked to start with "20".
        assertEquals(MEMBER_ID, PrefsUtil.getInt(context(), "member_id"));
        assertEquals("张三", PrefsUtil.getString(context(), "member_name"));
        assertEquals("member1.png", PrefsUtil.getString(context(), "member_imgurl"));
        assertTrue(PrefsUtil.getBoolean(context(), "member_gender"));
        assertTrue(PrefsUtil.getString(context(), "logintime").startsWith("20"));
    }

    @Test
    public void leavingThePhoneFieldShowsThatMembersPortrait() {
        LoginActivity login = launch(LoginActivity.class);
        ImageView portrait = (ImageView) login.findViewById(R.id.iv_login_portrait);
        Drawable before = portrait.getDrawable();
        // Moving focus from the phone field to the password field is what triggers the portrait
        // lookup for the typed phone.
        login.findViewById(R.id.et_login_phone).requestFocus();
        type(login, R.id.et_login_phone, PHONE);
        login.findViewById(R.id.et_login_password).requestFocus();
        // The wait requires a new BitmapDrawable wider than 100 px, so the drawable shown before
        // the lookup cannot satisfy it.
        waitUntil(() -> portrait.getDrawable() != before && portrait.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) portrait.getDrawable()).getBitmap().getWidth() > 100);
        Bitmap bitmap = ((BitmapDrawable) portrait.getDrawable()).getBitmap();
        // The centre pixel must be exactly this colour, which ties the shown image to the member's
        // picture on the backend.
        assertEquals(0xFF3366CC, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void codeLoginWithTheSentCodeAndAWrongOneThenSendsTheRegistrationIdWithTheMembersProfile() {
        // The list is taken before any action and read again after login, so requests that finish
        // later show up in it.
        List<String> requests = finishedRequests();
        IdentifyActivity identify = launch(IdentifyActivity.class);
        click(identify, R.id.tv_identify_sendcode);
        // Sending a code with an empty phone only toasts, and nothing is sent.
        assertEquals("手机号不能为空！", toast());
        type(identify, R.id.et_identify_phone, PHONE);
        click(identify, R.id.tv_identify_sendcode);
        waitUntil(() -> backend.code("Login", PHONE) != null);
        // Whatever code was sent, the typed one is sure to differ: if the sent code is 000000,
        // 111111 is typed instead.
        type(identify, R.id.et_identify_authcode, "000000".equals(backend.code("Login", PHONE)) ? "111111" : "000000");
        click(identify, R.id.btn_identify_login);
        waitUntil(() -> "请输入正确的验证码！".equals(toast()));
        assertNull(shadowOf(identify).getNextStartedActivity());

        type(identify, R.id.et_identify_authcode, backend.code("Login", PHONE));
        click(identify, R.id.btn_identify_login);
        waitUntil(() -> PrefsUtil.getInt(context(), "member_id") == MEMBER_ID);
        assertEquals(main(), shadowOf(identify).getNextStartedActivity().getComponent().getClassName());
        // isLoginFirst defaults to true when absent, so false here proves the login wrote it.
        assertFalse(PrefsUtil.getBoolean(context(), "isLoginFirst", true));
        // After a code login, the screen requests the name URL and the zone information URL with
        // the member id appended.
        waitUntil(() -> requests.contains(identify.getString(R.string.fragment_name_url)));
        assertTrue(requests.contains(identify.getString(R.string.zone_loadinformation_url) + MEMBER_ID));
        logoutPushed();
    }

    @Test
    public void registrationNeedsEveryFieldAFreePhoneAndTheCode() {
        RegistrationActivity register = launch(RegistrationActivity.class);
        type(register, R.id.et_register_name, "李四");
        type(register, R.id.et_register_phone, PHONE);
        type(register, R.id.et_register_password1, "abc123");
        type(register, R.id.et_registger_password2, "abc123");
        // Every text field is filled except the code and the birth date, which still counts as
        // incomplete.
        click(register, R.id.btn_register_register);
        assertEquals("信息未写完整", toast());

        click(register, R.id.tv_register_sendcode);
        waitUntil(() -> backend.code("Register", PHONE) != null);
        type(register, R.id.et_register_authcode, backend.code("Register", PHONE));
        click(register, R.id.btn_register_register);
        // With the code entered, the birth date is checked on its own.
        assertEquals("出生年月不能为空！", toast());
        click(register, R.id.tv_register_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 2 means March, and the field shows 1995-03-08.
        picker.updateDate(1995, 2, 8);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("1995-03-08", ((android.widget.TextView) register.findViewById(R.id.tv_register_birth)).getText().toString());
        click(register, R.id.btn_register_register);
        // PHONE already belongs to a member, so registration is refused once everything else is
        // valid.
        waitUntil(() -> "该手机号已注册！".equals(toast()));

        String phone = "13911112222";
        type(register, R.id.et_register_phone, phone);
        // Choosing female must store member_gender as false.
        click(register, R.id.rb_registration_female);
        click(register, R.id.tv_register_sendcode);
        waitUntil(() -> backend.code("Register", phone) != null);
        type(register, R.id.et_register_authcode, backend.code("Register", phone));
        click(register, R.id.btn_register_register);
        waitUntil(() -> "注册成功".equals(toast()));
        assertEquals(main(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, PrefsUtil.getString(context(), "phone"));
        assertFalse(PrefsUtil.getBoolean(context(), "member_gender"));
        // The backend keeps the chosen birth date in the member's Age column.
        assertEquals("1995-03-08", backend.find("members", "Telephone", phone).get("Age").getAsString());
        logoutPushed();
    }
}
