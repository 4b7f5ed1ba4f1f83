/*
 * Shows the group-class screen's member cards in a list and marks one card as chosen with a
 * selected or unselected icon. The count and items are read from the activity's memberCards list
 * on every call, so changes to that list appear once the adapter is told to refresh. The chosen
 * card is kept as an index, and each row view stores its child views in a holder set as its tag.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;

class CallithenicsCardAdapter extends BaseAdapter
{
	final CallithenicsDetailActivity activity;
	/**
	 * Index of the chosen card; 0 picks the first card before the user taps anything. Setting it
	 * does not redraw the list, so a caller must also notify the adapter.
	 */
	int selectedPosition = 0;

	CallithenicsCardAdapter(CallithenicsDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// A list that was never set counts as empty, so the list view shows no rows instead of
		// failing.
		return this.activity.memberCards != null ? this.activity.memberCards.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		// The position is passed straight to the list, so it must lie below getCount.
		return this.activity.memberCards != null ? this.activity.memberCards.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public void setSelectedPosition(int position)
	{
		this.selectedPosition = position;
	}

	public int getSelectedPosition()
	{
		return this.selectedPosition;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		// The list view asks only for positions below getCount, which is 0 while memberCards is
		// null, so the list is set by the time this runs.
		MemberCardsBean card = (MemberCardsBean)this.activity.memberCards.get(position);
		CallithenicsCardViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item_lv_course_pay, null);
			holder = new CallithenicsCardViewHolder(this.activity);
			holder.cardNameView = ((TextView)convertView.findViewById(R.id.tv_item_card_name));
			holder.cardNoView = ((TextView)convertView.findViewById(R.id.tv_item_card_no));
			holder.cardNumView = ((TextView)convertView.findViewById(R.id.tv_item_card_num));
			holder.cardTimeView = ((TextView)convertView.findViewById(R.id.tv_item_card_time));
			holder.selectIconView = ((ImageView)convertView.findViewById(R.id.iv_item_card_select));

			// Keeping the holder on the row lets a recycled row skip the findViewById lookups in
			// the else branch.
			convertView.setTag(holder);
		}
		else
		{
			holder = (CallithenicsCardViewHolder)convertView.getTag();
		}
		holder.cardNameView.setText(card.getMemberCardName());
		holder.cardNoView.setText("NO：" + card.getMemberCardNo());
		// Invisible keeps the row height when a card has no remaining count.
		holder.cardNumView.setVisibility(card.getRemainNumber() == null ? View.INVISIBLE : View.VISIBLE);
		// With a null count the concatenated text ends in "null", but the line above has already
		// hidden the view.
		holder.cardNumView.setText("剩余次数：" + card.getRemainNumber());
		holder.cardTimeView.setText("有效期至：" + card.getEffectiveEndTime());
		// Only the row whose position equals selectedPosition gets the selected icon; with
		// selectedPosition 2, rows 0, 1 and 3 show the unselected one.
		holder.selectIconView.setImageResource(position == this.selectedPosition ? R.drawable.pay_card_selected : R.drawable.pay_card_unselected);

		return convertView;
	}
}
