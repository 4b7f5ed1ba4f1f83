/*
 * Reloads the member cards on pull-to-refresh. reloadCards runs off the main thread, followed by a
 * 1.5-second pause. The UI step then ends the refresh, chooses a background from the card count
 * and scrolls to the top.
 */
package cn.taldatec.yooefit.activity.cards;

import android.os.AsyncTask;

import cn.taldatec.yooefit.R;

/**
 * Class CardsRefreshTask
 */
class CardsRefreshTask extends AsyncTask<Void, Void, Void>
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardsActivity.
	 */
	CardsRefreshTask(CardsActivity activity)
	{
		this.activity = activity;
	}


	@Override
	protected void onPreExecute()
	{
	}


	protected Void refreshInBackground(Void... voids) {
		activity.reloadCards();
		try {
			Thread.sleep(1500L);
		}
		catch (InterruptedException e) {
		}
		return null;
	}


	/**
	 * CardsCallback also calls this directly after sorting, outside onPostExecute, with a null
	 * result that this method ignores.
	 */
	protected void updateViews(Void result)
	{
		activity.listView.onRefreshComplete();
		if (activity.cards.size() == 0) {
			activity.listView.setBackgroundResource(R.drawable.cards_bg_null);
		}
		else {
			activity.listView.setBackgroundResource(R.drawable.cards_bg);
		}

		activity.adapter.notifyDataSetChanged();
		// Selecting position 0 returns the list to its first card after every update.
		activity.listView.getRefreshableView().setSelection(0);
	}

	@Override
	protected Void doInBackground(Void... voids) {
		return refreshInBackground(voids);
	}

	@Override
	protected void onPostExecute(Void result) {
		updateViews(result);
	}

	final CardsActivity activity;

}
