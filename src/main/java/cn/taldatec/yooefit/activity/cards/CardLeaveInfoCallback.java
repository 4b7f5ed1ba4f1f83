package cn.taldatec.yooefit.activity.cards;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.bean.CardLeaveBean;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Class CardLeaveInfoCallback
 */
class CardLeaveInfoCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardLeaveActivity.
	 */
	CardLeaveInfoCallback(CardLeaveActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when the task is success.
	 *
	 * @param response a function argument, response data from server.
	 */
	@Override
	public void onSuccess(String response)
	{
		Log.d("CardLeaveActivity", response);
		// This is an exact string match. Any change in spacing or field order falls through to the
		// parsing branch.
		if (response.equals("{\"result\":\"limit\"}")) {
			activity.leaveLayout.setVisibility(View.GONE);
			activity.tipText.setText("该卡请假次数已达上限，不能再请假。");
			activity.leaveToggle.setVisibility(View.GONE);
		}
		else {
			// The bean is stored before the layout is shown. The submit button later reads
			// leaveBean.
			activity.leaveBean = activity.gson.fromJson(response, CardLeaveBean.class);
			activity.leaveLayout.setVisibility(View.VISIBLE);
			activity.showLeaveInfo(activity.leaveBean);
		}
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		ToastUtils.showToast(activity.getApplicationContext(), "获取请假信息失败！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardLeaveActivity activity;

}
