package cn.taldatec.yooefit.activity.cards;

import android.view.View;

import cn.taldatec.yooefit.util.DialogUtils;

/**
 * Class CardLeaveSubmitListener
 */
class CardLeaveSubmitListener implements View.OnClickListener
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardLeaveActivity.
	 */
	CardLeaveSubmitListener(CardLeaveActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when clicks the request button.
	 *
	 * @param view a function argument, instance of View.
	 */
	@Override
	public void onClick(View view)
	{
		// leaveBean must be loaded first. A true status asks to cancel the leave; false asks to
		// start it from the start date.
		DialogUtils.showConfirmDialog(activity, activity.leaveBean.isStatus() ? "确定对该会员卡进行销假？"
				: "确定自" + activity.leaveBean.getLeaveStartDate() + "对该会员卡请假？", new CardLeaveConfirmCallback(this));
	}


	/**
	 * Variable that holds the parent activity.
	 */
	final CardLeaveActivity activity;

}
