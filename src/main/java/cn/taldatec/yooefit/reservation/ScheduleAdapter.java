/*
 * Feeds the pull-to-refresh schedule list from controller.scheduleItems, reusing rows through a
 * ScheduleViewHolder kept in each view's tag. Each row shows the start time, course name, address
 * and coach. Rows with typeId 6 or 3 also get a course image loaded with Picasso from the server's
 * resource path. typeId 3 rows also show the booked count against capacity. The status icon is
 * chosen from controller.statusIcons by the entry's statusId.
 */
package cn.taldatec.yooefit.reservation;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.ScheduleItemBean;
import cn.taldatec.yooefit.util.ImageLoadListener;

public class ScheduleAdapter extends BaseAdapter {
    final ScheduleController controller;

    /**
     * One instance is shared by all rows and applied to typeId 6 images.
     */
    cn.taldatec.yooefit.util.CircleTransform circleTransform = new cn.taldatec.yooefit.util.CircleTransform();
    /**
     * Applied as the Picasso transform for typeId 3 images. One instance is shared by all rows.
     */
    ImageLoadListener imageDecorator = new ImageLoadListener();

    @Override
    public Object getItem(int position) {
        return getScheduleItem(position);
    }

    public ScheduleAdapter(ScheduleController controller) {
        this.controller = controller;
    }

    @Override
    public int getCount() {
        // Zero before onShow creates the list, so the list view can be bound early.
        return controller.scheduleItems != null ? controller.scheduleItems.size() : 0;
    }

    public ScheduleItemBean getScheduleItem(int position) {
        return controller.scheduleItems != null ? (ScheduleItemBean) controller.scheduleItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Read by position without a null check. loadSchedules empties the list but hides the list
        // view until ScheduleHandler shows it again after the reply.
        ScheduleItemBean scheduleItemBean = (ScheduleItemBean) controller.scheduleItems.get(position);
        ScheduleViewHolder holder = null;
        if (convertView == null) {
            holder = new ScheduleViewHolder(controller);
            convertView = LayoutInflater.from(controller.viewContext).inflate(
                    R.layout.item_lv_schedule, null);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_time);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_name);
            holder.addressView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_address);
            holder.coachView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_person);
            holder.courseImage = (ImageView) convertView
                    .findViewById(R.id.iv_item_schedule_img);
            holder.reservedNumView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_alreadynum);
            holder.statusIcon = (ImageView) convertView
                    .findViewById(R.id.iv_item_schedule_tag);
            convertView.setTag(holder);
        } else {
            holder = (ScheduleViewHolder) convertView.getTag();
        }

        holder.timeView.setText(scheduleItemBean.getReservationStartTime());
        holder.nameView.setText(scheduleItemBean.getCourseName());
        holder.addressView.setText(scheduleItemBean.getAddress());
        holder.coachView.setText(scheduleItemBean.getCoachName());

        // The image URL is server_url + "api/Resource/Get/" + the entry's course image url. The
        // image is resized to 75 dp square, converted to pixels for the screen, and the same
        // drawable serves as placeholder and error image.
        if (scheduleItemBean.getTypeId() == 6) {
            com.squareup.picasso.Picasso.with(controller.viewContext).load(controller.viewContext.getString(R.string.server_url) + "api/Resource/Get/" + scheduleItemBean.getCourseImageUrl()).transform(circleTransform).centerCrop().resize(cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.viewContext, 75), cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.viewContext, 75))
                    .error(R.drawable.schedule_item_personaltrainees_img).placeholder(R.drawable.schedule_item_personaltrainees_img)
                    .into(holder.courseImage);
            // Hidden explicitly because the row view may be reused from a typeId 3 row, where it
            // was made visible.
            holder.reservedNumView.setVisibility(View.GONE);
        } else if (scheduleItemBean.getTypeId() == 3) {
            com.squareup.picasso.Picasso.with(controller.viewContext).load(controller.viewContext.getString(R.string.server_url) + "api/Resource/Get/" + scheduleItemBean.getCourseImageUrl()).transform(imageDecorator).centerCrop().resize(cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.viewContext, 75), cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.viewContext, 75))
                    .placeholder(R.drawable.schedule_item_callithenics_img)
                    .error(R.drawable.schedule_item_callithenics_img)
                    .into(holder.courseImage);

            holder.reservedNumView.setVisibility(View.VISIBLE);
            // Shown as booked/capacity; for example, 4 booked of 10 places reads "4/10".
            holder.reservedNumView.setText(scheduleItemBean.getReservedNumber() + "/" + scheduleItemBean.getReservationNumber());
        }

        // Maps statusId to an index in controller.statusIcons: 1001 to 0, 1002 to 1, 1003 to 2,
        // 1004 and 1005 both to 4, 1006 to 5, and 1008 to 6.
        switch (scheduleItemBean.getStatusId()) {
            case 1001:
                holder.statusIcon.setImageResource(controller.statusIcons[0]);
                break;
            case 1002:
                holder.statusIcon.setImageResource(controller.statusIcons[1]);
                break;
            case 1003:
                holder.statusIcon.setImageResource(controller.statusIcons[2]);
                break;
            case 1004:
            case 1005:
                holder.statusIcon.setImageResource(controller.statusIcons[4]);
                break;
            case 1006:
                holder.statusIcon.setImageResource(controller.statusIcons[5]);
                break;
            case 1008:
                holder.statusIcon.setImageResource(controller.statusIcons[6]);
                break;
        }

        return convertView;
    }
}
