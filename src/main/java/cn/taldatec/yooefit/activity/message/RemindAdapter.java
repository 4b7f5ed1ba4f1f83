/*
 * Binds RemindActivity's push messages to reusable list rows, reading activity.messages on each
 * call. Each row loads a round, density-scaled image from the server and shows the full time, the
 * title and content limited to two lines.
 */
package cn.taldatec.yooefit.activity.message;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DensityUtil;

import com.squareup.picasso.Picasso;

@SuppressLint("NewApi")
class RemindAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getPushBean(position);
	}

	final RemindActivity activity;

	RemindAdapter(RemindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, which keeps getView from being called before messages
		// exists.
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
		RemindViewHolder viewHolder = null;
		// The holder is created only for newly inflated rows. The two-line limit is set here once
		// because the content view is reused afterwards.
		if (convertView == null) {
			viewHolder = new RemindViewHolder(activity);
			convertView = LayoutInflater
					.from(activity.getApplicationContext())
					.inflate(R.layout.item_lv_message_content, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_item_messagecontent_img);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_messagecontent_time);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.tv_item_messagecontent_title);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_item_messagecontent_content);
			viewHolder.contentView.setMaxLines(2);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RemindViewHolder) convertView.getTag();
		}

		// The URL is built even when the image id is empty, and the remind drawable covers a
		// failed load. The size is 50 dp converted to pixels, so the image scales with screen
		// density.
		Picasso.with(activity.getApplicationContext())
				.load(activity.getString(R.string.server_url) + "api/Resource/Get/" + bean.getImgUrl())
				.transform(new CircleTransform())
				.resize(DensityUtil.dip2px(activity.getApplicationContext(), 50),
						DensityUtil.dip2px(activity.getApplicationContext(), 50))
				.placeholder(R.drawable.remind_item_ing).error(R.drawable.remind_item_ing)
				.centerCrop().into(viewHolder.icon);
		// Unlike the add list, the time is shown exactly as stored.
		viewHolder.timeView.setText(bean.getPushTime());
		viewHolder.titleView.setText(bean.getPushTitle());
		viewHolder.contentView.setText(bean.getPushContent());

		return convertView;

	}

}
