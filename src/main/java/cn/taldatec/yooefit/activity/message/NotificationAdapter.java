/*
 * Adapter that renders NotificationActivity's shared messages list as rows of push time, title and
 * content. Each inflated row gets a NotificationViewHolder as its tag, and recycled rows are
 * rebound through that holder, so view lookups happen once per row.
 */
package cn.taldatec.yooefit.activity.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;

class NotificationAdapter extends BaseAdapter {
    final NotificationActivity activity;

    NotificationAdapter(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }


    @Override // android.widget.Adapter
    public int getCount() {
        // A null list counts as empty, so getView is not called before messages is set.
        return activity.messages != null ? activity.messages.size():0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return activity.messages != null ? activity.messages.get(position) : null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        // Ids are positions, so they shift whenever messages are added or removed.
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        NotificationViewHolder holder;
        // Indexes the shared list directly, so each list change must be followed by
        // notifyDataSetChanged to keep position below the size.
        PushBean pushBean = activity.messages.get(position);
        View v = convertView;
        if (v == null) {
            holder = new NotificationViewHolder(activity);
            v = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_notification, null);
            holder.timeText = (TextView) v.findViewById(R.id.tv_item_notification_time);
            holder.titleText = (TextView) v.findViewById(R.id.tv_item_notification_title);
            holder.contentText = (TextView) v.findViewById(R.id.tv_item_notification_content);

            v.setTag(holder);
        } else {
            holder = (NotificationViewHolder) v.getTag();
        }

        holder.timeText.setText(pushBean.getPushTime());
        holder.titleText.setText(pushBean.getPushTitle());
        holder.contentText.setText(pushBean.getPushContent());

        return v;
    }
}
