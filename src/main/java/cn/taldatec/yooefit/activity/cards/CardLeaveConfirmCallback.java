/*
 * Handles the answer to the confirmation dialog that CardLeaveSubmitListener opens; declining
 * changes nothing.
 */
package cn.taldatec.yooefit.activity.cards;

import cn.taldatec.yooefit.util.DialogCallback;

/**
 * Class CardLeaveConfirmCallback
 */
class CardLeaveConfirmCallback extends DialogCallback
{

	CardLeaveConfirmCallback(CardLeaveSubmitListener parent)
	{
		this.parent = parent;
	}


	@Override
	public void onPositive(boolean b)
	{
		// Reaches the activity through the listener and passes the leave bean's current status to
		// toggleLeave.
		parent.activity.toggleLeave(parent.activity.leaveBean.isStatus());
	}


	@Override
	public void onNegative(boolean b)
	{

	}


	final CardLeaveSubmitListener parent;

}
