/*
 * Caches one message row's icon, time, title and content views; AssessAdapter stores it as the
 * row's tag.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class AssessViewHolder
{

    final AssessActivity activity;
    ImageView icon;
    TextView time;
    TextView title;
    TextView content;

    AssessViewHolder(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }
}
