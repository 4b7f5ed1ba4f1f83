package cn.taldatec.yooefit.activity.login;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.d.a.ak;

class UserInfoCallback implements ResultCallback {
	final IdentifyActivity activity;

	UserInfoCallback(IdentifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {

		UserBean bean = activity.gson.fromJson(result, UserBean.class);
		ak.a(activity.getApplicationContext())
				.a("http://203.0.113.10:8080/api/Resource/Get/" + bean.getImageUrl()).b()
				.a(DensityUtil.dp2px(activity.getApplicationContext(), 115),
						DensityUtil.dp2px(activity.getApplicationContext(), 115))
				.b(R.drawable.login_portrait).a(new CircleTransform())
				.a(R.drawable.login_portrait).a(activity.portraitView);

	}

	@Override
	public void onError(String errorMessage) {

	}
}
