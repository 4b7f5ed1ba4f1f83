package cn.taldatec.yooefit.activity.cards;

import android.content.Intent;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Class CardCancelLeaveCallback
 */
class CardCancelLeaveCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardLeaveActivity.
	 */
	CardCancelLeaveCallback(CardLeaveActivity activity)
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
		ToastUtils.showToast(activity.getApplicationContext(), "销假成功！");
		// The leave info is reloaded so the button and text match the new state. The broadcast
		// then tells other screens to refresh their cards.
		activity.loadLeaveInfo();
		activity.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.card"));
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		ToastUtils.showToast(activity.getApplicationContext(), "销假失败，请稍后重试！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardLeaveActivity activity;

}
