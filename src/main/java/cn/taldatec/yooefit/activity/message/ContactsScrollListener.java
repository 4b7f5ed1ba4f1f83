package cn.taldatec.yooefit.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.taldatec.yooefit.bean.CoachInformationBean;

/**
 * Keeps the floating letter header in step with the top visible section.
 */
class ContactsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ContactsActivity activity;

    ContactsScrollListener(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView abslistview, int i)
    {
    }

    @Override
    public void onScroll(AbsListView abslistview, int i, int j, int k)
    {
        int section = activity.getSectionForPosition(i);
        int nextSection = activity.getSectionForPosition(i + 1);
        int nextSectionPosition = activity.getPositionForSection(nextSection);
        // The header is reset and relabelled only when the first visible row changes.
        if(i != activity.selectedPosition)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)activity.emptyLayout.getLayoutParams();
            params.topMargin = 0;
            activity.emptyLayout.setLayoutParams(params);
            activity.catalogText.setVisibility(0);
            activity.catalogText.setText(((CoachInformationBean)activity.coachList.get(activity.getPositionForSection(section))).getSortLetters());
        }
        // push the floating header up while the next section reaches it
        if(nextSectionPosition == i + 1)
        {
            View child = abslistview.getChildAt(0);
            if(child != null)
            {
                int height = activity.emptyLayout.getHeight();
                int bottom = child.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)activity.emptyLayout.getLayoutParams();
                if(bottom < height)
                {
                    params.topMargin = bottom - height;
                    activity.emptyLayout.setLayoutParams(params);
                } else
                if(params.topMargin != 0)
                {
                    params.topMargin = 0;
                    activity.emptyLayout.setLayoutParams(params);
                }
            }
        }
        String letters = ((CoachInformationBean)activity.coachList.get(activity.getPositionForSection(section))).getSortLetters();
        // Rows sorted under the up-arrow letter show no floating header.
        if(letters.equals("\u2191"))
        {
            activity.emptyLayout.setVisibility(8);
        } else
        {
            activity.emptyLayout.setVisibility(0);
        }
        // Kept so later calls can tell whether the top row moved.
        activity.selectedPosition = i;
    }
}
