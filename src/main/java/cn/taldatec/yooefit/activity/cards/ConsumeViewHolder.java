package cn.taldatec.yooefit.activity.cards;

import android.widget.TextView;

/**
 * Class ConsumeViewHolder
 */
class ConsumeViewHolder
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	ConsumeViewHolder(CardConsumeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * These are filled once for each inflated row and reused when the row is recycled.
	 */
	TextView typeText;
	TextView dateText;
	TextView numText;
	TextView remainText;

	/**
	 * Variable that holds the parent instance.
	 */
	final CardConsumeActivity activity;

}
