/*
 * Binds the activity's cards list to list rows, reading that list directly so the adapter keeps no
 * copy of it. The count and item fall back to zero and null while the list is null. Each row is
 * inflated once and its child views are cached in a CardViewHolder stored as the view's tag, so a
 * reused row skips the lookups. The badge shown on a row depends on the card's status, and its
 * icon and background depend on the card's main base type.
 */
package cn.taldatec.yooefit.activity.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;

/**
 * Class CardsAdapter
 */
class CardsAdapter extends BaseAdapter
{

	CardsAdapter(CardsActivity act)
	{
		activity = act;
	}

	@Override
	public int getCount() {
		return activity.cards != null ? activity.cards.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return activity.cards != null ? activity.cards.get(i) : null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Unlike getCount and getItem, this reads cards without a null check.
		MemberCardsBean bean = activity.cards.get(position);

		CardViewHolder vh;
		// A null convertView means there is no recycled row, so one is inflated and its children
		// cached. Otherwise the holder comes back from the tag.
		if (convertView == null) {
			vh = new CardViewHolder(activity);
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_cards, null);
			vh.cardLayout = (LinearLayout)view.findViewById(R.id.ll_item_cards);
			vh.iconView = (ImageView)view.findViewById(R.id.iv_item_cards_img);
			vh.nameText = (TextView)view.findViewById(R.id.tv_item_cards_name);
			vh.companyText = (TextView)view.findViewById(R.id.tv_item_cards_address);
			vh.numberText = (TextView)view.findViewById(R.id.tv_item_cards_no);
			vh.vipIcon = (ImageView)view.findViewById(R.id.iv_item_cards_status);
			view.setTag(vh);
		}
		else {
			vh = (CardViewHolder)view.getTag();
		}

		vh.companyText.setText(bean.getCompanyName());
		vh.nameText.setText(bean.getMemberCardName());
		vh.numberText.setText("No:" + bean.getMemberCardNo());

		// Status 1 hides the badge. Status 2 shows the leave image, and any other value, such as
		// 3, shows the invalid image.
		if (bean.getStatus() != 1) {
			vh.vipIcon.setVisibility(View.VISIBLE);
			vh.vipIcon.setImageResource(bean.getStatus() == 2 ? R.drawable.cards_leave : R.drawable.cards_invalid);
		}
		else {
			vh.vipIcon.setVisibility(View.GONE);
		}

		// Types 401 to 406 each set a matching icon and background. Any other value hits default
		// and leaves the row's icon and background as they were.
		switch (bean.getMainBaseType()) {
			default:
				break;

			case 401:
				vh.iconView.setImageResource(R.drawable.cards_item_img_401);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_401);
				break;

			case 402:
				vh.iconView.setImageResource(R.drawable.cards_item_img_402);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_402);
				break;

			case 403:
				vh.iconView.setImageResource(R.drawable.cards_item_img_403);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_403);
				break;

			case 404:
				vh.iconView.setImageResource(R.drawable.cards_item_img_404);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_404);
				break;

			case 405:
				vh.iconView.setImageResource(R.drawable.cards_item_img_405);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_405);
				break;

			case 406:
				vh.iconView.setImageResource(R.drawable.cards_item_img_406);
				vh.cardLayout.setBackgroundResource(R.drawable.cards_item_bg_406);
				break;
		}

		return view;
	}


	/**
	 * Variable that holds the parent activity.
	 */
	final CardsActivity activity;

}
