package cn.taldatec.yooefit.activity.cards;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Class CardConsumeRefreshListener
 */
class CardConsumeRefreshListener implements PullToRefreshBase.OnRefreshListener
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	CardConsumeRefreshListener(CardConsumeActivity activity)
	{
		this.activity = activity;
	}


	/**
	 * This function is called when the ListView is refreshed.
	 *
	 * @param refreshView a function argument, instance of PullToRefreshBase.
	 */
	@Override
	public void onRefresh(PullToRefreshBase refreshView)
	{
		// An AsyncTask can run only once, so every pull needs a new task.
		new CardConsumeRefreshTask(activity).execute();
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardConsumeActivity activity;

}
