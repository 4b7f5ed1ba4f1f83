/*
 * Loads the next page of consume records when the list is pulled. The background step advances the
 * activity's page counter and requests that page. The UI step then ends the pull animation, picks
 * a background and redraws the list.
 */
package cn.taldatec.yooefit.activity.cards;

import android.graphics.Color;
import android.os.AsyncTask;

import cn.taldatec.yooefit.R;

/**
 * Class CardConsumeRefreshTask
 */
class CardConsumeRefreshTask extends AsyncTask<Void, Void, Void>
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	CardConsumeRefreshTask(CardConsumeActivity activity)
	{
		this.activity = activity;
	}

	/**
	 * The page counter is incremented before the request, so each pull asks for the next page (1
	 * becomes 2). The sleep delays completion by 500 ms.
	 */
	protected Void refreshInBackground(Void... voids) {
		activity.pageIndex++;
		activity.loadRecordPage();
		try {
			Thread.sleep(500L);
		}
		catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}


	protected void updateViews(Void result)
	{
		// onRefreshComplete is called only while the list is still refreshing.
		if (activity.recordsList.isRefreshing()) {
			activity.recordsList.onRefreshComplete();
		}
		// An empty record list shows a drawable in place of the plain color.
		if (activity.records.size() == 0) {
			activity.recordsList.setBackgroundResource(R.drawable.card_consume_bg);
		}
		else {
			activity.recordsList.setBackgroundColor(Color.parseColor("#f8f8f8"));
		}
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	protected Void doInBackground(Void... voids) {
		return refreshInBackground(voids);
	}

	@Override
	protected void onPostExecute(Void result) {
		updateViews(result);
	}

	final CardConsumeActivity activity;
}
