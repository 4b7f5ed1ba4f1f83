/*
 * Feeds the five-day date strip from controller.dateItems. The selected day is drawn with the
 * selected background and blue text, and the others with the plain background and black text. The
 * controller changes the selection and calls notifyDataSetChanged. Row views are reused through a
 * DateViewHolder2 kept in each view's tag.
 */
package cn.taldatec.yooefit.reservation;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.DateItemBean;

public class DateAdapter2 extends BaseAdapter {
    final ScheduleController controller;

    /**
     * Index into dateItems of the highlighted day. The controller reads it to pick the date to
     * load.
     */
    private int selectedPosition = 0;// 选中的位置

    @Override
    public Object getItem(int position) {
        return getDateItem(position);
    }

    @Override
    public int getCount() {
        // Fixed at five, matching the five entries populateDates builds. dateItems must hold at
        // least five items whenever the strip is drawn.
        return 5;
    }

    public DateItemBean getDateItem(int position) {
        // Null only while the controller has not yet created dateItems.
        return controller.dateItems != null ? (DateItemBean) controller.dateItems.get(position) : null;
    }

    public DateAdapter2(ScheduleController controller) {
        this.controller = controller;
    }

    public void setSelected(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public int getSelected() {
        return selectedPosition;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        DateItemBean bean = (DateItemBean) controller.dateItems.get(position);
        DateViewHolder2 holder = null;
        if (convertView == null) {
            holder = new DateViewHolder2(controller);
            convertView = LayoutInflater.from(controller.viewContext).inflate(
                    R.layout.item_hlv_date, null);
            holder.dateText = (TextView) convertView
                    .findViewById(R.id.tv_item_hlv_date);
            holder.dayText = (TextView) convertView
                    .findViewById(R.id.tv_item_hlv_day);
            convertView.setTag(holder);
        } else {
            holder = (DateViewHolder2) convertView.getTag();
        }

        // Both branches set the background and both text colors, because a recycled row may still
        // carry the other state.
        if (selectedPosition == position) {
            convertView.setBackgroundResource(R.drawable.reservation_day_selected);
            holder.dayText.setTextColor(Color.rgb(0, 140, 238));
            holder.dateText.setTextColor(Color.rgb(0, 140, 238));
        } else {
            convertView.setBackgroundResource(R.drawable.reservation_day);
            holder.dayText.setTextColor(Color.BLACK);
            holder.dateText.setTextColor(Color.BLACK);
        }

        // The strings are yyyy-MM-dd as made by populateDates. substring(5) drops the leading
        // four-digit year and its dash, leaving MM-dd.
        holder.dateText.setText(bean.getDate().substring(5));
        holder.dayText.setText(bean.getDay());

        return convertView;
    }

}
