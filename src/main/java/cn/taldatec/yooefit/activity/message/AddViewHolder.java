/*
 * Caches the four views of one message row so they can travel with the row as a view holder.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class AddViewHolder
{

    final AddActivity activity;
    ImageView icon;
    TextView time;
    TextView title;
    TextView content;

    AddViewHolder(AddActivity addactivity)
    {
        activity = addactivity;
    }
}
