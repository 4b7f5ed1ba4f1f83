/*
 * Shows CourseActivity's planItems as rows of training action name and parameter. Like
 * MemberCardAdapter, it reads the activity's list directly on each call. Rows are reused through a
 * PlanItemViewHolder stored in the view tag.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.PlanItemBean;

class PlanItemAdapter extends BaseAdapter {

    final CourseActivity activity;

    PlanItemAdapter(CourseActivity activity) {
        this.activity=activity;
    }

    @Override
    public int getCount() {
        // A null planItems list gives zero rows.
        return activity.planItems != null ? activity.planItems.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return activity.planItems != null ? activity.planItems.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Assumes planItems is non-null, which holds whenever getCount returned a positive size.
        PlanItemBean bean = activity.planItems.get(position);
        PlanItemViewHolder vh;
        if (convertView == null) {

            // Inflated with a null parent, so the row root's layout parameters are not applied
            // from the list.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_plan, null);
            vh = new PlanItemViewHolder(activity);
            vh.tvPlanType = (TextView) convertView.findViewById(R.id.tv_item_plan_type);
            vh.tvPlanNum = (TextView) convertView.findViewById(R.id.tv_item_plan_num);
            convertView.setTag(vh);
        } else {
            vh = (PlanItemViewHolder) convertView.getTag();
        }

        // Each bean needs a non-null action base type here.
        vh.tvPlanType.setText(bean.getSysTrainingActionBaseType().getTrainingActionName());
        vh.tvPlanNum.setText(bean.getParameter());

        return convertView;
    }

}
