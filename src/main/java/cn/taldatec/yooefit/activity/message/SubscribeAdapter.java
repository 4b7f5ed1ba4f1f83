/*
 * Binds SubscribeActivity's push messages to reusable list rows, reading activity.messages on each
 * call. Each row shows a 240-pixel server image when the push has an image id, plus the time, the
 * title and the content.
 */
package cn.taldatec.yooefit.activity.message;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ImageLoadListener;

import com.squareup.picasso.Picasso;

class SubscribeAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getPushBean(position);
	}

	final SubscribeActivity activity;

	/**
	 * One instance is shared by all rows and passed to Picasso as a transformation.
	 */
	ImageLoadListener imageListener = new ImageLoadListener();

	SubscribeAdapter(SubscribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so getView is not reached while messages is unset.
		return activity.messages != null ? activity.messages.size() : 0;
	}

	public PushBean getPushBean(int position) {
		if (activity.messages != null) {
			return activity.messages.get(position);
		}
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PushBean bean = activity.messages.get(position);
		SubscribeViewHolder viewHolder = null;
		// The holder is built only when a row is inflated. Recycled rows get it back from the tag.
		if (convertView == null) {
			viewHolder = new SubscribeViewHolder(activity);
			convertView = LayoutInflater
					.from(activity.getApplicationContext())
					.inflate(R.layout.item_lv_subscribe, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_item_subscribe);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_subscribe_time);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.tv_item_subscribe_type);
			viewHolder.statusView = (TextView) convertView
					.findViewById(R.id.tv_item_subscribe_status);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (SubscribeViewHolder) convertView.getTag();
		}

		// No image request is made when the id is empty. Images are resized to 240 by 240 without
		// cropping.
		if (!TextUtils.isEmpty(bean.getImgUrl())) {
			Picasso.with(activity.getApplicationContext())
					.load(activity.getString(R.string.server_url) + "api/Resource/Get/" + bean.getImgUrl())
					.transform(imageListener).resize(240, 240).error(R.drawable.circleimg)
					.placeholder(R.drawable.circleimg).into(viewHolder.icon);
		}

		viewHolder.timeView.setText(bean.getPushTime());
		// The type and status views show the push title and content.
		viewHolder.typeView.setText(bean.getPushTitle());
		viewHolder.statusView.setText(bean.getPushContent());

		return convertView;

	}

}
