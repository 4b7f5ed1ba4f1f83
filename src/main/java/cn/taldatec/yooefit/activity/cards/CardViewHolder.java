/*
 * Holds the name, store, number, icon and VIP views of one card row, together with the owning
 * CardsActivity.
 */
package cn.taldatec.yooefit.activity.cards;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class CardViewHolder {

	final CardsActivity activity;

	LinearLayout cardLayout;
	TextView nameText;
	TextView companyText;
	TextView numberText;
	ImageView iconView;
	ImageView vipIcon;

	CardViewHolder(CardsActivity cardsActivity) {
		super();
		this.activity = cardsActivity;
	}

}
