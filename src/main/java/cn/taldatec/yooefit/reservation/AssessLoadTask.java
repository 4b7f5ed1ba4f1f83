package cn.taldatec.yooefit.reservation;

import android.os.AsyncTask;

import cn.taldatec.yooefit.bean.AssessBean;

/**
 * Loads the next page in the background and returns the old top item so the list can restore its
 * position.
 */
class AssessLoadTask extends AsyncTask<Void, Void, AssessBean> {

	final AssessController owner;

	AssessLoadTask(AssessController owner) {
		this.owner = owner;
	}

	@Override
	protected AssessBean doInBackground(Void... params) {
		// page is incremented before the request, so the request uses the next page number.
		owner.page++;
		owner.requestAssessData();
		try {
			// Fixed 1.5 s pause before returning; interruption is ignored.
			Thread.sleep(1500);
		} catch (InterruptedException e) {
		}
		// Returns the item at the top of the list, or null when none is (a header, or an empty
		// list) so no selection is made afterwards.
		return (AssessBean) owner.listView.getRefreshableView().getItemAtPosition(
				owner.listView.getRefreshableView().getFirstVisiblePosition());

	}

	@Override
	protected void onPostExecute(AssessBean result) {
		showResult(result);
	}

	protected void showResult(AssessBean topOld) {
		// Refresh state is ended first, then the list is redrawn and scrolled back to the old top
		// item, whose list position counts the header row too.
		owner.listView.onRefreshComplete();
		owner.adapter.notifyDataSetChanged();
		if (topOld != null)
			owner.listView.getRefreshableView().setSelection(owner.dataList
					.indexOf(topOld) + owner.listView.getRefreshableView().getHeaderViewsCount());
	}
}
