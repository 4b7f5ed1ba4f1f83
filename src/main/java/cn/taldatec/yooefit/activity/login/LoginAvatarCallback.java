package cn.taldatec.yooefit.activity.login;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.d.a.ak;

/**
 * Loads the avatar for the phone typed on the login screen.
 */
class LoginAvatarCallback implements ResultCallback {

    final LoginActivity activity;

    LoginAvatarCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        UserBean userBean = activity.gson.fromJson(json,UserBean.class);
        // The image id from the reply is appended to a fixed host path; if it is null, the URL
        // ends in "null" and the placeholder stays. The image is sized to 115 dp square and
        // cropped to a circle.
        ak.a(activity.getApplicationContext()).a("http://203.0.113.10:8080/api/Resource/Get/" +  userBean.getImageUrl()).b()
                .a(DensityUtil.dip2px(activity.getApplicationContext(),115), DensityUtil.dip2px(activity.getApplicationContext(),115)).b(R.drawable.login_portrait)
                .a(new CircleTransform()).a(R.drawable.login_portrait).a(activity.portraitView);

    }

    /**
     * On error the default portrait in the layout stays as it is.
     */
    @Override
    public void onError(String e) {

    }


}
