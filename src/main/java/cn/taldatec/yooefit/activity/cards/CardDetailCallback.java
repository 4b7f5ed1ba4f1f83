package cn.taldatec.yooefit.activity.cards;

import android.util.Log;

import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Class CardDetailCallback
 */
class CardDetailCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardDetailActivity.
	 */
	CardDetailCallback(CardDetailActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when the task is success.
	 *
	 * @param json a function argument, response data from server.
	 */
	@Override
	public void onSuccess(String json)
	{
		Log.d("CardDetailActivity", "会员卡信息：" + json);
		// The bean is kept on the activity so later actions can read it after showing.
		activity.cardBean = activity.gson.fromJson(json, MemberCardsBean.class);
		activity.showCardDetail(activity.cardBean);
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		// On failure only a toast is shown; cardBean is left as it was.
		ToastUtils.showToast(activity.getApplicationContext(), "获取会员卡信息失败，请稍后重试！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardDetailActivity activity;

}
