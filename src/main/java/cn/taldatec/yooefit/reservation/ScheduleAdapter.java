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

/**
 * Schedule list adapter backed by controller.scheduleItems, with one row per entry.
 */
public class ScheduleAdapter extends BaseAdapter {
    final ScheduleController controller;

    cn.taldatec.yooefit.util.CircleTransform imageListener = new cn.taldatec.yooefit.util.CircleTransform();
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
        // A null list counts as 0 rows, so the list can be drawn before onShow.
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
        ScheduleItemBean scheduleItemBean = (ScheduleItemBean) controller.scheduleItems.get(position);
        ScheduleViewHolder holderr = null;
        if (convertView == null) {
            holderr = new ScheduleViewHolder(controller);
            convertView = LayoutInflater.from(controller.context2).inflate(
                    R.layout.item_lv_schedule, null);
            holderr.timeView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_time);
            holderr.nameView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_name);
            holderr.addressView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_address);
            holderr.coachView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_person);
            holderr.courseImage = (ImageView) convertView
                    .findViewById(R.id.iv_item_schedule_img);
            holderr.reservedNumView = (TextView) convertView
                    .findViewById(R.id.tv_item_schedule_alreadynum);
            holderr.statusIcon = (ImageView) convertView
                    .findViewById(R.id.iv_item_schedule_tag);
            convertView.setTag(holderr);
        } else {
            holderr = (ScheduleViewHolder) convertView.getTag();
        }

        holderr.timeView.setText(scheduleItemBean.getReservationStartTime());
        holderr.nameView.setText(scheduleItemBean.getCourseName());
        holderr.addressView.setText(scheduleItemBean.getAddress());
        holderr.coachView.setText(scheduleItemBean.getCoachName());

        // Only type ids 6 and 3 set the image and the count. Other types keep whatever a recycled
        // row showed before.
        if (scheduleItemBean.getTypeId() == 6) {
            // Type 6 rows load the course image at 75dp square with a personal-trainee placeholder
            // and hide the reservation count.
            com.squareup.picasso.Picasso.with(controller.context2).load(controller.context2.getString(R.string.server_url) + "api/Resource/Get/" + scheduleItemBean.getCourseImageUrl()).transform(imageListener).centerCrop().resize(cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.context2, 75), cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.context2, 75))
                    .error(R.drawable.schedule_item_personaltrainees_img).placeholder(R.drawable.schedule_item_personaltrainees_img)
                    .into(holderr.courseImage);
            holderr.reservedNumView.setVisibility(View.GONE);
        } else if (scheduleItemBean.getTypeId() == 3) {
            // Type 3 rows use the calisthenics placeholder and show "reserved/capacity". For
            // example, 8 of 20 is shown as "8/20".
            com.squareup.picasso.Picasso.with(controller.context2).load(controller.context2.getString(R.string.server_url) + "api/Resource/Get/" + scheduleItemBean.getCourseImageUrl()).transform(imageDecorator).centerCrop().resize(cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.context2, 75), cn.taldatec.yooefit.util.DensityUtil.dpToPx(controller.context2, 75))
                    .placeholder(R.drawable.schedule_item_callithenics_img)
                    .error(R.drawable.schedule_item_callithenics_img)
                    .into(holderr.courseImage);

            holderr.reservedNumView.setVisibility(View.VISIBLE);
            holderr.reservedNumView.setText(scheduleItemBean.getReservedNumber() + "/" + scheduleItemBean.getReservationNumber());
        }

        // Status id 1004 and 1005 share one icon, and 1007 and unknown ids set none. A recycled
        // row then keeps its old icon.
        switch (scheduleItemBean.getStatusId()) {
            case 1001:
                holderr.statusIcon.setImageResource(controller.statusIcons[0]);
                break;
            case 1002:
                holderr.statusIcon.setImageResource(controller.statusIcons[1]);
                break;
            case 1003:
                holderr.statusIcon.setImageResource(controller.statusIcons[2]);
                break;
            case 1004:
            case 1005:
                holderr.statusIcon.setImageResource(controller.statusIcons[4]);
                break;
            case 1006:
                holderr.statusIcon.setImageResource(controller.statusIcons[5]);
                break;
            case 1008:
                holderr.statusIcon.setImageResource(controller.statusIcons[6]);
                break;
        }

        return convertView;
    }
}
