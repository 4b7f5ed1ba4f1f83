package cn.taldatec.yooefit.activity.cards;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the card list when a card changes (leave asked or cancelled).
 */
class CardsRefreshReceiver extends BroadcastReceiver {

	final CardsActivity activity;

	CardsRefreshReceiver(CardsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Each broadcast starts its own task, so two quick broadcasts run two reloads.
		new CardsRefreshTask(activity).execute();
	}

}
