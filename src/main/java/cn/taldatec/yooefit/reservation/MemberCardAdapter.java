/*
 * Lists the member's cards from controller.cardItems with name, number, remaining uses and expiry,
 * and marks one card with the selected icon. The selection is a single index held here. Callers
 * change it through setSelectedPosition, and the list must then be refreshed for the icons to
 * follow, because only getView reads the index.
 */
package cn.taldatec.yooefit.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;

class MemberCardAdapter extends BaseAdapter{

	MemberCardAdapter(ReservationController reservationController) {
		super();
		controller = reservationController;
	}

	final ReservationController controller;

	/**
	 * Defaults to 0, so the first card shows as selected until another is picked.
	 */
	int selectedPosition = 0;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MemberCardsBean bean = (MemberCardsBean) controller.cardItems.get(position);
		MemberCardViewHolder holder = null;
		if(convertView == null){
			convertView = LayoutInflater.from(controller.context).inflate(R.layout.item_lv_course_pay, null);
			holder = new MemberCardViewHolder(controller);
			holder.nameText = (TextView)convertView.findViewById(R.id.tv_item_card_name);
			holder.noText = (TextView)convertView.findViewById(R.id.tv_item_card_no);
			holder.numText = (TextView)convertView.findViewById(R.id.tv_item_card_num);
			holder.timeText = (TextView)convertView.findViewById(R.id.tv_item_card_time);
			holder.selectImage = (ImageView)convertView.findViewById(R.id.iv_item_card_select);
			convertView.setTag(holder);
		}else{
			holder = (MemberCardViewHolder) convertView.getTag();
		}
		
		holder.nameText.setText(bean.getMemberCardName());
		holder.noText.setText("NO：" + bean.getMemberCardNo());
		// Cards without a remaining count hide the count as INVISIBLE, which keeps its space in
		// the layout; the text is still set below but stays hidden.
		holder.numText.setVisibility(bean.getRemainNumber() == null ? View.INVISIBLE : View.VISIBLE);
		holder.numText.setText("剩余次数：" + bean.getRemainNumber());
		holder.timeText.setText("有效期至：" + bean.getEffectiveEndTime());
		// Only the row whose position equals selectedPosition gets the selected icon; every other
		// row, including recycled ones, is reset to unselected.
		holder.selectImage.setImageResource(position == selectedPosition ? R.drawable.pay_card_selected : R.drawable.pay_card_unselected);
		return convertView;
	}
	
	@Override
	public int getCount() {
		return controller.cardItems != null ? controller.cardItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return controller.cardItems != null ? controller.cardItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void setSelectedPosition(int position){
		selectedPosition = position;
	}
	
	public int getSelectedPosition(){
		return selectedPosition;
	}

}
