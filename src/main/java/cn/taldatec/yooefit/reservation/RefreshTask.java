package cn.taldatec.yooefit.reservation;

import android.os.AsyncTask;
import android.view.View;

import cn.taldatec.yooefit.R;

/**
 * 测评页面刷新数据的任务
 * 
 */
class RefreshTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Fields of the controller are read and written from both the background thread and the UI
	 * thread; only the view changes happen in onPreExecute and onPostExecute.
	 */
	final AssessController controller;

	RefreshTask(AssessController controller) {
		this.controller = controller;
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadData(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		showRefreshResult(result);
	}

	@Override
	protected void onPreExecute() {
		controller.listView.setVisibility(View.GONE);
		controller.loadingLayout.setVisibility(View.VISIBLE);
	}

	protected Void loadData(Void... params) {
		controller.requestAssessData();
		try {
			// Holds the loading view on screen at least two seconds after the request call
			// returns; an interrupt ends the wait early and is ignored.
			Thread.sleep(2000L);
		} catch (InterruptedException e) {
		}
		return null;
	}

	protected void showRefreshResult(Void result) {
		controller.listView.setVisibility(View.VISIBLE);
		controller.loadingLayout.setVisibility(View.GONE);
		controller.listView.onRefreshComplete();
		// An empty list shows the empty background instead of the normal one.
		if (controller.dataList.size() == 0) {
			controller.listView.setBackgroundResource(R.drawable.assess_bg_null);
		} else {
			controller.listView.setBackgroundResource(R.drawable.assess_bg);
		}
		controller.adapter.notifyDataSetChanged();
		controller.listView.getRefreshableView().setSelection(0);
	}

}
