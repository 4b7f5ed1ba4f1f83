/*
 * Adapter that renders HelperActivity's shared list of HelperBean records. Each row shows the
 * creation date, consume name, consume detail, member card name, company name and remark. Child
 * views are looked up once per inflated row and cached in a HelperViewHolder set as the row's tag.
 * Recycled rows reuse that holder and only have their text rebound.
 */
package cn.taldatec.yooefit.activity.message;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.HelperBean;

class HelperAdapter extends BaseAdapter {
    final HelperActivity activity;

    HelperAdapter(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }


    @Override
    public int getCount() {
        // A null list counts as empty, which keeps getView from running before messages exists.
        return activity.messages != null ? activity.messages.size():0;
    }

    public HelperBean getItem(int position) {
        return activity.messages != null ? activity.messages.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with an item when HelperLoadCallback inserts
        // records at the front.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HelperViewHolder holder;
        // Reads the shared list by index. The count and the list stay in step only while each
        // change is followed by notifyDataSetChanged, as the callbacks and tasks here do.
        HelperBean bean = activity.messages.get(position);
        if (convertView == null) {
            holder = new HelperViewHolder(activity);
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_helper, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.tv_item_helper_time);
            holder.consumeNameText = (TextView) convertView.findViewById(R.id.tv_item_helper_consume_name);
            holder.consumeDetailText = (TextView) convertView.findViewById(R.id.tv_item_helper_consume_detail);
            holder.memberCardText = (TextView) convertView.findViewById(R.id.tv_item_helper_consume_card);
            holder.companyNameText = (TextView) convertView.findViewById(R.id.tv_item_helper_company_name);
            holder.remarkText = (TextView) convertView.findViewById(R.id.tv_item_helper_remark);
            holder.detailText = (TextView) convertView.findViewById(R.id.tv_item_helper_detail);

            convertView.setTag(holder);
        } else {
            holder = (HelperViewHolder) convertView.getTag();
        }

        holder.timeText.setText(bean.getCreateDate());
        holder.consumeNameText.setText(bean.getConsumeName());
        holder.consumeDetailText.setText(bean.getConsumeDetail());
        holder.memberCardText.setText(bean.getMemberCardName());
        holder.companyNameText.setText(bean.getCompanyName());
        holder.remarkText.setText(bean.getRemark());

        return convertView;
    }
}
