/*
 * Keeps a floating section header above the contacts list in step with scrolling. Each scroll maps
 * the first visible row to its section. When that row has changed since the last call, it resets
 * the header's top margin and shows the letters of the section's first row. When the next row
 * begins a new section, the header slides up by as much as the first child's bottom falls short of
 * the header's height. The header is hidden for the one section whose letters equal the marker
 * string.
 */
package cn.taldatec.yooefit.activity.message;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import cn.taldatec.yooefit.bean.CoachInformationBean;

class ContactsScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    final ContactsActivity activity;

    ContactsScrollListener(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        int section = activity.getSectionForPosition(firstVisibleItem);
        int nextSection = activity.getSectionForPosition(firstVisibleItem + 1);
        int nextSectionPosition = activity.getPositionForSection(nextSection);
        // lastFirstVisible is saved at the end of every call, so the text is rewritten only when
        // the first visible row changes.
        if(firstVisibleItem != activity.lastFirstVisible)
        {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)activity.titleLayout.getLayoutParams();
            params.topMargin = 0;
            activity.titleLayout.setLayoutParams(params);
            activity.catalogText.setVisibility(View.VISIBLE);
            activity.catalogText.setText(((CoachInformationBean)activity.coachList.get(activity.getPositionForSection(section))).getSortLetters());
        }
        // push the floating header up while the next section reaches it
        if(nextSectionPosition == firstVisibleItem + 1)
        {
            View child = view.getChildAt(0);
            if(child != null)
            {
                int height = activity.titleLayout.getHeight();
                int bottom = child.getBottom();
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)activity.titleLayout.getLayoutParams();
                if(bottom < height)
                {
                    // Example: a header 40 px tall and a child bottom at 25 px give a topMargin of
                    // -15, sliding the header up 15 px.
                    params.topMargin = bottom - height;
                    activity.titleLayout.setLayoutParams(params);
                } else
                if(params.topMargin != 0)
                {
                    params.topMargin = 0;
                    activity.titleLayout.setLayoutParams(params);
                }
            }
        }
        String letters = ((CoachInformationBean)activity.coachList.get(activity.getPositionForSection(section))).getSortLetters();
        if(letters.equals("\u2191"))
        {
            activity.titleLayout.setVisibility(View.GONE);
        } else
        {
            activity.titleLayout.setVisibility(View.VISIBLE);
        }
        activity.lastFirstVisible = firstVisibleItem;
    }
}
