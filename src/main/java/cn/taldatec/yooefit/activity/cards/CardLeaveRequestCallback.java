package cn.taldatec.yooefit.activity.cards;

import android.content.Intent;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Class CardLeaveRequestCallback
 */
class CardLeaveRequestCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardLeaveActivity.
	 */
	CardLeaveRequestCallback(CardLeaveActivity activity)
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
		ToastUtils.showToast(activity.getApplicationContext(), "请假成功！");
		// Other screens get the broadcast first, then this screen reloads its own leave info.
		activity.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.card"));
		activity.loadLeaveInfo();
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		ToastUtils.showToast(activity.getApplicationContext(), "请假失败，请稍后重试！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardLeaveActivity activity;

}
