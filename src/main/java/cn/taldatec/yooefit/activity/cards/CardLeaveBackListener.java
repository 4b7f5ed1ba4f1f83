package cn.taldatec.yooefit.activity.cards;

import android.view.View;

/**
 * Class CardLeaveBackListener
 */
class CardLeaveBackListener implements View.OnClickListener
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardLeaveActivity.
	 */
	CardLeaveBackListener(CardLeaveActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when clicks the back button in the title bar.
	 *
	 * @param view a function argument, instance of View.
	 */
	@Override
	public void onClick(View view)
	{
		// Closes this screen and goes back to the previous one.
		activity.finish();
	}


	/**
	 * Variable that holds the parent activity.
	 */
	final CardLeaveActivity activity;

}
