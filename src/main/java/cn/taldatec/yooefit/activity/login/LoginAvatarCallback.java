/*
 * Shows the avatar of the user whose phone was typed on the login screen: the reply is parsed into
 * a UserBean, and its image url fills the portrait view through Picasso.
 */
package cn.taldatec.yooefit.activity.login;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.squareup.picasso.Picasso;

class LoginAvatarCallback implements ResultCallback {

    final LoginActivity activity;

    LoginAvatarCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        UserBean userBean = activity.gson.fromJson(json,UserBean.class);
        // The url is server_url plus the resource path plus the image name; the picture is cropped
        // to a 115dp square converted to pixels and made round, with the default portrait shown
        // while loading and on failure.
        Picasso.with(activity.getApplicationContext()).load(activity.getString(R.string.server_url) + "api/Resource/Get/" +  userBean.getImageUrl()).centerCrop()
                .resize(DensityUtil.dip2px(activity.getApplicationContext(),115), DensityUtil.dip2px(activity.getApplicationContext(),115)).placeholder(R.drawable.login_portrait)
                .transform(new CircleTransform()).error(R.drawable.login_portrait).into(activity.portraitView);

    }

    @Override
    public void onError(String e) {

    }


}
