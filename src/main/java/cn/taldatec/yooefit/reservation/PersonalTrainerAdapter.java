/*
 * Renders personal trainer rows from controller.personalItems, each with a round coach portrait,
 * course name, time range, duration and a reserve toggle. At most one row is expanded at a time:
 * selectedPosition holds its index, or -1 for none. Only that row shows the shared
 * controller.timeAdapter grid, a bookable message and the confirm button. Taps on the toggle, a
 * time cell or confirm go to PersonalTrainerToggleListener, TimeItemClickListener and
 * ConfirmClickListener, which call back into the controller.
 */
package cn.taldatec.yooefit.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.view.DisplayGridView;

class PersonalTrainerAdapter extends BaseAdapter {

	PersonalTrainerAdapter(ReservationController reservationController) {
		imageTransform = new CircleTransform();
		// -1 means no row is expanded when the list first appears.
		selectedPosition = -1;
		controller = reservationController;
	}

	final ReservationController controller;
	CircleTransform imageTransform;
	int selectedPosition;

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		final CallithenicsBean bean = (CallithenicsBean) controller.personalItems.get(position);
		PersonalTrainerViewHolder holder = null;
		if (view == null) {
			holder = new PersonalTrainerViewHolder(controller);
			view = LayoutInflater.from(controller.context).inflate(R.layout.item_lv_reservation_personaltrainer, null);
			holder.portrait = (ImageView) view.findViewById(R.id.iv_item_reservation_personaltrainer_portrait);
			holder.typeText = (TextView) view.findViewById(R.id.tv_item_reservation_personaltrainer_type);
			holder.timeText = (TextView) view.findViewById(R.id.tv_item_reservation_personaltrainer_time);
			holder.coachText = (TextView) view.findViewById(R.id.tv_item_reservation_personaltrainees_coach);
			holder.tagText = (TextView) view.findViewById(R.id.tv_item_reservation_personaltrainer_tag);
			holder.durationText = (TextView) view.findViewById(R.id.tv_item_reservation_personaltrainer_duration);
			holder.reserveImage = (ImageView) view.findViewById(R.id.iv_item_reservation_personaltrainer_reserve);					
			holder.timeGrid = (DisplayGridView) view.findViewById(R.id.gv_item_reservation);
			holder.confirmButton = (Button) view.findViewById(R.id.btn_item_reservation);
			holder.bookableText = (TextView) view.findViewById(R.id.tv_item_reservation_bookable);
			view.setTag(holder);
		} else {
			holder = (PersonalTrainerViewHolder) view.getTag();
		}
		// The portrait comes from the server_url resource plus the coach's image id; it is cropped
		// to a 43dp square and made round by the shared CircleTransform, with the default image
		// shown while loading or on error.
		String imgUrl = controller.context.getString(R.string.server_url) + "api/Resource/Get/" + bean.getCoach().getImageUrl();
		com.squareup.picasso.Picasso.with(controller.context).load(imgUrl).placeholder(R.drawable.reservation_item_personaltrainees_img)
		.error(R.drawable.reservation_item_personaltrainees_img).transform(imageTransform).resize(DensityUtil.dpToPx(controller.context, 43), DensityUtil.dpToPx(controller.context, 43)).centerCrop().into(holder.portrait);
		holder.typeText.setText(bean.getCourseName());
		holder.timeText.setText(new StringBuilder().append(bean.getStartTime()).append("-").append(bean.getEndTime()).toString());
		// Appends an apostrophe after the total time, so a total of 60 reads as 60'.
		holder.durationText.setText("时长：" + bean.getTotalTime() + "\'");
		holder.coachText.setText(bean.getCoach().getCoachName());

		if (getSelectedPosition() == position) {
			holder.reserveImage.setSelected(true);
			// The row may be bound into a view whose grid was never opened.
			holder.timeGrid.setAdapter(controller.timeAdapter);
			holder.timeGrid.setVisibility(View.VISIBLE);
			holder.bookableText.setVisibility(View.VISIBLE);
			// An empty schedule for the expanded coach shows the fully booked message and hides
			// confirm, so no booking can be sent without slots.
			if (controller.reserveItems.size() == 0) {
				holder.bookableText.setText("该教练预约时间已满！");
				holder.confirmButton.setVisibility(View.GONE);
			} else {
				holder.bookableText.setText("当前可预约时间:");
				holder.confirmButton.setVisibility(View.VISIBLE);
			}
		} else {
			// Collapsed rows hide all schedule views, which matters for recycled views last bound
			// to the expanded row.
			holder.timeGrid.setVisibility(View.GONE);
			holder.confirmButton.setVisibility(View.GONE);
			holder.bookableText.setVisibility(View.GONE);
			holder.reserveImage.setSelected(false);
		}
		// All three listeners are recreated on each bind so each captures this position, bean and
		// holder rather than those of an earlier row in the same recycled view.
		holder.reserveImage.setOnClickListener(new PersonalTrainerToggleListener(this, holder, position, bean));
		holder.timeGrid.setOnItemClickListener(new TimeItemClickListener(this));
		holder.confirmButton.setOnClickListener(new ConfirmClickListener(this, position, bean, holder));
		return view;
	}

	@Override
	public int getCount() {
		return controller.personalItems != null ? controller.personalItems.size() : 0;
	}

	@Override
	public Object getItem(int i) {
		return getBean(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public CallithenicsBean getBean(int position){
		// Returns null when the list is not loaded yet; the cast assumes every entry is a
		// CallithenicsBean.
		return controller.personalItems != null ? (CallithenicsBean) controller.personalItems.get(position) : null;
	}

}
