/*
 * Background task behind the remind screen's pull-to-refresh. It steps the page index, reloads on
 * the worker thread, waits briefly, then on the UI thread ends the refresh and returns the
 * selection to the item that was first before the reload.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class RemindRefreshTask extends AsyncTask<Void, Void, PushBean> {

	final RemindActivity activity;

	RemindRefreshTask(RemindActivity activity) {
		super();
		this.activity = activity;
	}

	// Loads the next page and returns the item that was first before loading
	protected PushBean refreshInBackground(Void... params) {
		PushBean bean = null;
		// Keeps a reference to the old first item so the list can jump back to it after the reload
		// inserts rows before it.
		if (activity.messages.size() != 0) {
			bean = activity.messages.get(0);
		}

		try {
			// The page index must rise before reloadList runs, so the reload asks for the next
			// page. Both happen off the UI thread.
			activity.pageIndex++;
			activity.reloadList();

			// Keeps the refresh indicator visible for at least 500 ms. An interrupt is swallowed.
			Thread.sleep(500);

		} catch (InterruptedException e) {
		}
		return bean;
	}

	protected void refreshFinished(PushBean result) {
		activity.listView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		if (result != null) {
			// indexOf returns -1 when the old first item is no longer in the list.
			activity.listView.getRefreshableView()
					.setSelection(activity.messages
							.indexOf(result));
		}
	}

	@Override
	protected PushBean doInBackground(Void... params) {
		return refreshInBackground(params);
	}

	@Override
	protected void onPostExecute(PushBean result) {
		refreshFinished(result);
	}
}
