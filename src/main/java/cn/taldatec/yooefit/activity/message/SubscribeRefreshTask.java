/*
 * Background task for the subscribe screen's pull-to-refresh. It steps the page index and calls
 * refresh on the worker thread, waits briefly, then on the UI thread ends the refresh and returns
 * the selection to the previous first item.
 */
package cn.taldatec.yooefit.activity.message;

import android.os.AsyncTask;

import cn.taldatec.yooefit.db.PushBean;

class SubscribeRefreshTask extends AsyncTask<Void, Void, PushBean> {

	final SubscribeActivity activity;

	SubscribeRefreshTask(SubscribeActivity activity) {
		super();
		this.activity = activity;
	}

	// Loads the next page and returns the item that was first before loading
	protected PushBean refreshInBackground(Void... params) {
		PushBean bean = null;
		// Keeps the old first item by reference. It stays null for an empty list, and then no
		// selection is restored.
		if (activity.messages.size() != 0) {
			bean = activity.messages.get(0);
		}

		try {
			// pageIndex goes up before refresh(), so the next page is requested. Both run off the
			// UI thread.
			activity.pageIndex++;
			activity.refresh();

			// Keeps the indicator visible for at least 500 ms. Interrupts are ignored.
			Thread.sleep(500);

		} catch (InterruptedException e) {
		}
		return bean;
	}

	protected void refreshFinished(PushBean result) {
		activity.listView.onRefreshComplete();
		activity.adapter.notifyDataSetChanged();
		if (result != null) {
			// indexOf gives -1 if the remembered item is gone.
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
