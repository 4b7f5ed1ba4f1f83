package cn.taldatec.yooefit.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.PushMessageUtils;

/**
 * Lists the rows held in the controller's pushBeans; the controller replaces this adapter on each
 * reload.
 */
class MessageAdapter extends BaseAdapter {
	final MessageController controller;

	MessageAdapter(MessageController controller) {
		this.controller = controller;
	}

	@Override
	public int getCount() {
		return controller.pushBeans != null ? controller.pushBeans.size() : 0;
	}

	public PushBean getPushBean(int position) {
		return controller.pushBeans != null ? (PushBean) controller.pushBeans
				.get(position) : null;
	}

	@Override
	public Object getItem(int position) {
		return getPushBean(position);
	}

	@Override
	public long getItemId(int position) {
		// The row position serves as the id.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		PushBean pushBean = (PushBean) controller.pushBeans.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder(controller);
			convertView = LayoutInflater.from(controller.viewContext).inflate(
					R.layout.item_lv_message, null);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.iv_item_message_img);
			viewHolder.typeView = (TextView) convertView
					.findViewById(R.id.tv_item_message_type);
			viewHolder.contentView = (TextView) convertView
					.findViewById(R.id.tv_item_message_content);
			viewHolder.timeView = (TextView) convertView
					.findViewById(R.id.tv_item_message_time);
			viewHolder.countView = (TextView) convertView
					.findViewById(R.id.tv_item_message_count);
			// Keeps each card's preview text to one line.
			viewHolder.contentView.setMaxLines(1);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Set from the row position first, then overwritten by the per-type icon below; a row
		// whose type matches no case keeps this positional icon.
		viewHolder.iconView.setImageResource(MessageController.ICONS[position]);
		switch (pushBean.getPushTypeId()) {
		case 1201:
		case 1202: {
			viewHolder.typeView
					.setText(MessageController.TITLES[1]);
			viewHolder.iconView
					.setImageResource(MessageController.ICONS[1]);
			// Unread count index per group: 0 remind, 1 notification, 2 subscription, 3 assess, 4
			// event, 6 helper.
			Integer count = (Integer) PushMessageUtils
					.getUnreadPushCounts(controller.viewContext).get(0);
			// The badge is hidden when there is nothing unread.
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE
					: View.GONE);
			viewHolder.countView.setText(count + "");
		}
			break;
		case 1209: {
			viewHolder.typeView
					.setText(MessageController.TITLES[2]);
			viewHolder.iconView.setImageResource(MessageController.ICONS[2]);
			Integer count = (Integer) PushMessageUtils.getUnreadPushCounts(controller.viewContext).get(3);
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
			viewHolder.countView.setText(count+"");
		}
			break;
		case 1217: {
			viewHolder.typeView.setText(MessageController.TITLES[5]);
			viewHolder.iconView.setImageResource(MessageController.ICONS[5]);
			Integer count = (Integer) PushMessageUtils.getUnreadPushCounts(controller.viewContext).get(6);
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
			viewHolder.countView.setText(count+"");
		}
			break;
		case 1205:
		case 1218: {
			viewHolder.typeView.setText(MessageController.TITLES[3]);
			viewHolder.iconView.setImageResource(MessageController.ICONS[3]);
			Integer count = (Integer) PushMessageUtils.getUnreadPushCounts(controller.viewContext).get(1);
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE : View.GONE);
			viewHolder.countView.setText(count+"");
		}
			break;
		case 1207: {
			viewHolder.typeView
					.setText(MessageController.TITLES[0]);
			viewHolder.iconView
					.setImageResource(MessageController.ICONS[0]);
			Integer count = (Integer) PushMessageUtils.getUnreadPushCounts(controller.viewContext)
					.get(2);
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE: View.GONE);
			viewHolder.countView.setText(count + "");
		}
			break;
		case 1210: {
			viewHolder.typeView
					.setText(MessageController.TITLES[4]);
			viewHolder.iconView
					.setImageResource(MessageController.ICONS[4]);
			Integer count = (Integer) PushMessageUtils.getUnreadPushCounts(
					controller.viewContext).get(4);
			viewHolder.countView.setVisibility(count != 0 ? View.VISIBLE
					: View.GONE);
			viewHolder.countView.setText(count + "");
		}
			break;
		}
		viewHolder.contentView.setText(pushBean.getPushContent());
		String time = pushBean.getPushTime();
		// The first 10 characters must be the date and the time must start at index 11, e.g.
		// "2000-01-01 08:30" shows "08:30" today and "2000-01-01" on other days. A shorter string
		// throws.
		if (time.substring(0, 10).equals(DateUtils.getCurrentDate())) { //如果是今天，只显示钟点
			time = time.substring(11);
		} else { //否则显示日期
			time = time.substring(0, 10);
		}
		viewHolder.timeView.setText(time);
		return convertView;
	}
}
