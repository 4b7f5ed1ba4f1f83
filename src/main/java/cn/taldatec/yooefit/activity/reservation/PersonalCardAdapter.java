/*
 * Shows the personal-training screen's member cards in a list, with one card marked as chosen. The
 * row count and items come from the activity's memberCards list each time they are asked for, so
 * the list only changes on screen after notifyDataSetChanged. The item click listener sets the
 * chosen index, and each row keeps its looked-up child views in a holder stored as the view's tag.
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

class PersonalCardAdapter extends BaseAdapter
{
	final PersonalTraineesDetailActivity activity;
	/**
	 * Starts at the first card, so a card is always marked even before the user taps one.
	 */
	int selectedPosition = 0;

	PersonalCardAdapter(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// A null list gives zero rows, which also keeps getView from being called.
		return this.activity.memberCards != null ? this.activity.memberCards.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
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
		// Safe to index only because the list view calls this with positions below getCount.
		MemberCardsBean card = (MemberCardsBean)this.activity.memberCards.get(position);
		PersonalCardViewHolder holder;
		if (convertView == null)
		{
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.item_lv_course_pay, null);
			holder = new PersonalCardViewHolder(this.activity);
			holder.cardNameView = ((TextView)convertView.findViewById(R.id.tv_item_card_name));
			holder.cardNoView = ((TextView)convertView.findViewById(R.id.tv_item_card_no));
			holder.cardNumView = ((TextView)convertView.findViewById(R.id.tv_item_card_num));
			holder.cardTimeView = ((TextView)convertView.findViewById(R.id.tv_item_card_time));
			holder.selectIconView = ((ImageView)convertView.findViewById(R.id.iv_item_card_select));

			// The holder is attached so that recycled rows reach their child views through getTag
			// instead of new lookups.
			convertView.setTag(holder);
		}
		else
		{
			holder = (PersonalCardViewHolder)convertView.getTag();
		}
		holder.cardNameView.setText(card.getMemberCardName());
		holder.cardNoView.setText("NO：" + card.getMemberCardNo());
		// Invisible keeps the row layout steady when there is no count.
		holder.cardNumView.setVisibility(card.getRemainNumber() == null ? View.INVISIBLE : View.VISIBLE);
		// When the count is null the text reads "null", but the view is already invisible.
		holder.cardNumView.setText("剩余次数：" + card.getRemainNumber());
		holder.cardTimeView.setText("有效期至：" + card.getEffectiveEndTime());
		// Rows are compared by position alone; after the list changes, the same index marks
		// whichever card now sits there.
		holder.selectIconView.setImageResource(position == this.selectedPosition ? R.drawable.pay_card_selected : R.drawable.pay_card_unselected);

		return convertView;
	}
}
