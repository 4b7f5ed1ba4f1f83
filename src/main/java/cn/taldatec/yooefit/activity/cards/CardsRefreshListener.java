package cn.taldatec.yooefit.activity.cards;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * Class CardsRefreshListener
 */
class CardsRefreshListener implements PullToRefreshBase.OnRefreshListener
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardsActivity.
	 */
	CardsRefreshListener(CardsActivity activity)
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
		new CardsRefreshTask(activity).execute();
	}


	/**
	 * Variable that holds the parent instance.
	 */
	final CardsActivity activity;

}
