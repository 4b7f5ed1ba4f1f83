/*
 * Checks where a member's push registration ID goes: once it is registered, it must reach the
 * backend's member row and be saved in preferences under "registrationid".
 */
package cn.taldatec.yooefit.receiver;

import static org.junit.Assert.assertEquals;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.TestSupport;
import cn.taldatec.yooefit.util.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest extends TestSupport {

    @Test
    public void registrationIdIsStoredAndSentToTheServerWithTheProfile() {
        loggedIn();
        JPushInterface.register(context(), "reg-42");
        waitUntil(() -> "reg-42".equals(backend.find("members", "MemberId", MEMBER_ID).get("RegistrationId").getAsString()));
        assertEquals("reg-42", PrefsUtil.getString(context(), "registrationid"));
        // The name must still be there, so the upload carries the whole profile and not the ID
        // alone.
        assertEquals("张三", backend.find("members", "MemberId", MEMBER_ID).get("MemberName").getAsString());
    }
}
