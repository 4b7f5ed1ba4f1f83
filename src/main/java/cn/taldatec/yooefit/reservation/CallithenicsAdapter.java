/*
 * Renders group class rows from controller.courseItems, each with a coach portrait, a
 * booked-versus-capacity count, the course name, a time range and a reserve button. The button's
 * image and selected state come from the class time window and how full the class is. The selected
 * flag on the reserve image also gates clicks: CallithenicsClickListener only starts a reservation
 * when the image is not selected. Row views are recycled through CallithenicsViewHolder, so every
 * field is rewritten on each bind.
 */
package cn.taldatec.yooefit.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ImageLoadListener;

class CallithenicsAdapter extends BaseAdapter {

	CallithenicsAdapter(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;

	/**
	 * One listener instance is shared as the Picasso transform for every row's portrait.
	 */
	ImageLoadListener imgListener = new ImageLoadListener();

	@Override
	public View getView(int position, View view, ViewGroup viewgroup) {
		final CallithenicsBean bean = (CallithenicsBean) controller.courseItems.get(position);
		CallithenicsViewHolder holder = null;
		if (null == view) {
			holder = new CallithenicsViewHolder(controller);
			view = LayoutInflater.from(controller.context).inflate(R.layout.item_lv_reservation_callisthenics, null);
			holder.portrait = (ImageView) view.findViewById(R.id.iv_item_reservation_callisthenics_portrait);
			holder.alreadyText = (TextView) view.findViewById(R.id.tv_item_reservation_callisthenics_already);
			holder.typeText = (TextView) view.findViewById(R.id.tv_item_reservation_callisthenics_type);
			holder.timeText = (TextView) view.findViewById(R.id.tv_item_reservation_callisthenics_time);
			holder.coachText = (TextView) view.findViewById(R.id.tv_item_reservation_callisthenics_coach);
			holder.tagText = (TextView) view.findViewById(R.id.tv_item_reservation_callisthenics_tag);
			holder.reserveImage = (ImageView) view.findViewById(R.id.iv_item_reservation_callisthenics_reserve);
			holder.fullImage = (ImageView) view.findViewById(R.id.iv_item_reservation_callisthenics_full);
			view.setTag(holder);
		} else {
			holder = (CallithenicsViewHolder) view.getTag();
		}
		
		// The image address is the server_url string resource plus the resource path and the
		// bean's image id; the default portrait shows while loading or on error, and the image is
		// scaled into a 43dp square and center-cropped.
		String imgUrl = controller.context.getString(R.string.server_url) + "api/Resource/Get/" + bean.getImageUrl();
		com.squareup.picasso.Picasso.with(controller.context).load(imgUrl).resize(DensityUtil.dpToPx(controller.context, 43), DensityUtil.dpToPx(controller.context, 43)).centerCrop()
		.transform(imgListener).placeholder(R.drawable.reservation_item_callithenics_portrait)
		.error(R.drawable.reservation_item_callithenics_portrait).into(holder.portrait);

		// Shows booked over capacity, e.g. 3 booked of 10 places gives "3/10".
		holder.alreadyText.setText(new StringBuilder().append(bean.getReservedNumber()).append("/").append(bean.getReservationNumber()).toString());
		holder.typeText.setText(bean.getCourseName());
		holder.timeText.setText(new StringBuilder().append(bean.getStartTime()).append("-").append(bean.getEndTime()).toString());
		// -1: not started yet, 0: in progress, 1: finished
		switch (controller.checkTimeRange(bean.getStartTime(), bean.getEndTime())) {
			// Before start the image defaults to the cancel drawable and is then overridden when
			// the class is full: 10/10, or an over-booked 11/10, shows the reserve drawable plus
			// the full badge and marks the image selected so taps are ignored, while 3/10 keeps
			// the cancel drawable, hides the badge and stays clickable.
			case -1:
				holder.reserveImage.setImageResource(R.drawable.reservation_callithenics_cancle);
				if (bean.getReservedNumber() == bean.getReservationNumber()) {
					holder.reserveImage.setImageResource(R.drawable.reservation_callithenics_reserve);
					holder.fullImage.setVisibility(View.VISIBLE);
					holder.reserveImage.setSelected(true);
				} else if (bean.getReservedNumber() < bean.getReservationNumber()) {
					holder.fullImage.setVisibility(View.GONE);
					holder.reserveImage.setSelected(false);
				} else if (bean.getReservedNumber() > bean.getReservationNumber()) {
					holder.fullImage.setVisibility(View.VISIBLE);
					holder.reserveImage.setSelected(true);
					holder.reserveImage.setImageResource(R.drawable.reservation_callithenics_reserve);
				}
				break;
			// During the class the button is always selected, so no booking starts; the full badge
			// still shows whether capacity is reached.
			case 0:
				holder.reserveImage.setSelected(true);
				holder.reserveImage.setImageResource(R.drawable.reservation_callithenics_underway);
				holder.fullImage.setVisibility(bean.getReservedNumber() >= bean.getReservationNumber() ? View.VISIBLE : View.GONE);
				break;
			// A finished class never shows the full badge.
			case 1:
				holder.fullImage.setVisibility(View.GONE);
				holder.reserveImage.setSelected(true);
				holder.reserveImage.setImageResource(R.drawable.reservation_callithenics_finish);
				break;
		}
		holder.coachText.setText(bean.getCoach().getCoachName());
		holder.tagText.setText("标签");
		// A new listener is attached on every bind so it captures this position's bean and holder
		// rather than those of the row that last used the recycled view.
		holder.reserveImage.setOnClickListener(new CallithenicsClickListener(this, holder, bean));
		return view;
	}

	@Override
	public int getCount() {
		return controller.courseItems != null ? controller.courseItems.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return controller.courseItems != null ? controller.courseItems.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

}
