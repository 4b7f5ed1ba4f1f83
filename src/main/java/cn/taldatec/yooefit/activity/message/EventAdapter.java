/*
 * Adapter that renders EventActivity's shared messages list as rows of push time, title and a
 * server image. A row is inflated only when no recycled view is passed in; its child views are
 * cached in an EventViewHolder kept as the row's tag and reused afterwards. The image URL is the
 * server_url string, then "api/Resource/Get/", then the message's imgUrl. Picasso loads it at 720
 * by 480 and shows R.drawable.img while loading and on failure.
 */
package cn.taldatec.yooefit.activity.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;

class EventAdapter extends BaseAdapter {
    final EventActivity activity;

    EventAdapter(EventActivity eventActivity) {
        this.activity = eventActivity;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, so getView is not reached before messages is set.
        return activity.messages != null ? activity.messages.size():0;
    }

    public PushBean getItem(int position) {
        return activity.messages != null ? activity.messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        EventViewHolder holder;
        PushBean pushBean = activity.messages.get(position);
        if (convertView == null) {
            holder = new EventViewHolder(activity);
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_event, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_event_time);
            holder.contentText = (TextView) convertView.findViewById(R.id.tv_item_event_content);
            holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_event_img);

            convertView.setTag(holder);
        } else {
            // A recycled row already carries the holder made in the branch above, so no view
            // lookups are repeated.
            holder = (EventViewHolder) convertView.getTag();
        }

        holder.timeText.setText(pushBean.getPushTime());
        holder.contentText.setText(pushBean.getPushTitle());

        //加载图片
        com.squareup.picasso.Picasso.with(activity.getApplicationContext()).load(activity.getString(R.string.server_url) + "api/Resource/Get/" + pushBean.getImgUrl())
                .placeholder(R.drawable.img).error(R.drawable.img).resize(720, 480).into(holder.imageView);

        return convertView;
    }
}
