/*
 * Binds AddActivity's push messages to list rows, reading activity.messages on every call, so the
 * activity owns the data and must call notifyDataSetChanged after changing it. Rows are inflated
 * once and then reused through a view holder kept in the view's tag. Each bind loads a round
 * 96-pixel avatar with Picasso and shows a shortened time, the title and the content.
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
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.DateUtils;

import com.squareup.picasso.Picasso;

class AddAdapter extends BaseAdapter {

	@Override
	public Object getItem(int position) {
		return getPushBean(position);
	}

	final AddActivity activity;

	AddAdapter(AddActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list never calls getView before messages is set.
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
		// Ids are plain positions, so a row's id changes when an earlier item is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PushBean bean = activity.messages.get(position);
		AddViewHolder viewHolder = null;
		// A null convertView means no recycled row is available. The holder is built once here and
		// stored as the tag, so reused rows skip the findViewById lookups.
		if (convertView == null) {
			viewHolder = new AddViewHolder(activity);
			convertView = LayoutInflater
					.from(activity.getApplicationContext())
					.inflate(R.layout.item_lv_add, null);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.iv_item_add_img);
			viewHolder.time = (TextView) convertView
					.findViewById(R.id.tv_item_add_time);
			viewHolder.title = (TextView) convertView
					.findViewById(R.id.tv_item_add_title);
			viewHolder.content = (TextView) convertView
					.findViewById(R.id.tv_item_add_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (AddViewHolder) convertView.getTag();
		}

		// With no image id, the bundled default avatar still goes through Picasso, so it gets the
		// same size and circle crop as a server image.
		if (TextUtils.isEmpty(bean.getImgUrl())) {
			Picasso.with(activity.getApplicationContext()).load(R.drawable.userimg)
					.resize(96, 96).centerCrop().placeholder(R.drawable.userimg)
					.error(R.drawable.userimg).transform(new CircleTransform())
					.into(viewHolder.icon);
		} else {
			// The image id is appended to the server's resource path.
			Picasso.with(activity.getApplicationContext())
					.load(activity.getString(R.string.server_url) + "api/Resource/Get/" + bean.getImgUrl()).resize(96, 96)
					.centerCrop().placeholder(R.drawable.userimg).error(R.drawable.userimg)
					.transform(new CircleTransform()).into(viewHolder.icon);
		}

		// Show only the time for today's messages, otherwise the date
		String time = bean.getPushTime();
		// Expects pushTime to begin with a 10-character date in the same format as
		// DateUtils.getCurrentDate(), followed by one separator, with the time from index 11. A
		// string shorter than 10 characters makes substring throw.
		if (time
				.substring(0, 10)
				.equals(DateUtils.getCurrentDate())) {
			time = time.substring(11);
		} else {
			time = time.substring(0, 10);
		}
		viewHolder.time.setText(time);
		viewHolder.title.setText(bean.getPushTitle());
		viewHolder.content.setText(bean.getPushContent());

		return convertView;

	}

}
