package cn.taldatec.yooefit.activity.cards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the shown card when a card changes (leave asked or cancelled).
 */
class DetailRefreshReceiver extends BroadcastReceiver {

	final CardDetailActivity activity;

	DetailRefreshReceiver(CardDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Uses the activity's cardId at the moment the broadcast arrives.
		activity.loadCardDetail(activity.cardId);
	}

}
