/*
 * Holds the five views of one member-card row, found once when MemberCardAdapter inflates it and
 * reused on later binds.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.widget.ImageView;
import android.widget.TextView;

class MemberCardViewHolder {

    final CourseActivity activity;

    MemberCardViewHolder(CourseActivity activity) {
        this.activity=activity;
    }

    TextView tvClubName;
    TextView tvClubNo;
    TextView tvClubNum;
    TextView tvClubTime;
    ImageView ivClubSelect;
}
