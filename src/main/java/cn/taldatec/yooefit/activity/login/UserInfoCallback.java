/*
 * Turns the reply to the portrait lookup into a round avatar in IdentifyActivity's portrait view;
 * an error leaves the view unchanged.
 */
package cn.taldatec.yooefit.activity.login;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.squareup.picasso.Picasso;

class UserInfoCallback implements ResultCallback {
	final IdentifyActivity activity;

	UserInfoCallback(IdentifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {

		UserBean bean = activity.gson.fromJson(result, UserBean.class);
		// The address is the server base plus "api/Resource/Get/" plus the bean's image URL.
		// Picasso needs resize before centerCrop, here a 115 dp square in pixels, and the login
		// drawable shows while loading and on failure.
		Picasso.with(activity.getApplicationContext())
				.load(activity.getString(R.string.server_url) + "api/Resource/Get/" + bean.getImageUrl()).centerCrop()
				.resize(DensityUtil.dp2px(activity.getApplicationContext(), 115),
						DensityUtil.dp2px(activity.getApplicationContext(), 115))
				.placeholder(R.drawable.login_portrait).transform(new CircleTransform())
				.error(R.drawable.login_portrait).into(activity.portraitView);

	}

	@Override
	public void onError(String errorMessage) {

	}
}
