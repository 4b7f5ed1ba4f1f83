/*
 * Holds a plan row's two text views, so PlanItemAdapter looks them up once per inflated row.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.widget.TextView;

class PlanItemViewHolder {


    final CourseActivity activity;

    PlanItemViewHolder(CourseActivity activity) {
        this.activity=activity;
    }

    TextView tvPlanType;
    TextView tvPlanNum;

}
