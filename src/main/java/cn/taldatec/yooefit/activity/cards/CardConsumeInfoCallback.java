package cn.taldatec.yooefit.activity.cards;

import android.util.Log;

import cn.taldatec.yooefit.bean.CardInfoBean;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Class CardConsumeInfoCallback
 */
class CardConsumeInfoCallback implements ResultCallback
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	CardConsumeInfoCallback(CardConsumeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * This function is called when the task is success.
	 *
	 * @param result a function argument, response data from server.
	 */
	@Override
	public void onSuccess(String result)
	{
		Log.d("CardConsumeActivity", "会员卡消费记录详情：" + result);

		// The bean is stored on the activity before anything is shown. The record rows read
		// activity.cardInfo to decide whether to show the remaining count.
		activity.cardInfo = activity.gson.fromJson(result, CardInfoBean.class);
		activity.showCardInfo(activity.cardInfo);
		activity.showRecords(activity.cardInfo.getMemberCardConsumeRecords());
	}


	/**
	 * This function is called when the task is error.
	 *
	 * @param message a function argument, error message.
	 */
	@Override
	public void onError(String message)
	{
		// On failure only a toast is shown. cardInfo keeps its earlier value, which is null on the
		// first load.
		ToastUtils.showToast(activity.getApplicationContext(), "获取会员卡消费记录失败！");
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardConsumeActivity activity;

}
