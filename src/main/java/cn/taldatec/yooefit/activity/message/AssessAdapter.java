/*
 * Adapts AssessActivity's messages list to a ListView of message rows. Count and item lookups read
 * that shared list, giving 0 and null while it is null. getView inflates a row only when none is
 * offered for reuse, keeps its four views in an AssessViewHolder set as the row's tag, and fills
 * them from the PushBean at that position.
 */
package cn.taldatec.yooefit.activity.message;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.db.PushBean;

@SuppressLint("NewApi")
class AssessAdapter extends BaseAdapter
{

    final AssessActivity activity;

    @Override
    public Object getItem(int i)
    {
        return getPushBean(i);
    }

    AssessAdapter(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public int getCount()
    {
        if(activity.messages != null)
            return activity.messages.size();
        else
            return 0;
    }

    public PushBean getPushBean(int i)
    {
        PushBean pushbean = null;
        if(activity.messages != null)
            pushbean = (PushBean)activity.messages.get(i);
        return pushbean;
    }

    @Override
    public long getItemId(int i)
    {
        // The id is just the row position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        // There is no null check here; getCount reports 0 while messages is null, so no row is
        // requested then.
        PushBean pushbean = (PushBean)activity.messages.get(i);
        AssessViewHolder assessviewholder;
        if(view == null)
        {
            assessviewholder = new AssessViewHolder(activity);
            view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_message_content, null);
            assessviewholder.icon = (ImageView)view.findViewById(R.id.iv_item_messagecontent_img);
            assessviewholder.time = (TextView)view.findViewById(R.id.tv_item_messagecontent_time);
            assessviewholder.title = (TextView)view.findViewById(R.id.tv_item_messagecontent_title);
            assessviewholder.content = (TextView)view.findViewById(R.id.tv_item_messagecontent_content);
            view.setTag(assessviewholder);
        } else
        {
            // A reused row already carries its holder, so the view lookups are not repeated.
            assessviewholder = (AssessViewHolder)view.getTag();
        }
        // Icons repeat every five rows: row 7 takes icons[2].
        assessviewholder.icon.setImageResource(activity.icons[i % 5]);
        assessviewholder.time.setText(pushbean.getPushTime());
        assessviewholder.title.setText(pushbean.getPushTitle());
        assessviewholder.content.setText(pushbean.getPushContent());
        return view;
    }
}
