package cn.taldatec.yooefit.activity.cards;

import android.view.View;

/**
 * Class CardNotesBackListener
 */
class CardNotesBackListener implements View.OnClickListener
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardNotesActivity.
	 */
	CardNotesBackListener(CardNotesActivity activity)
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
	final CardNotesActivity activity;

}
