/*
 * Scrolls the contacts list to the first row for the picked letter, taken as the string's first
 * character; a result of -1 leaves the list where it is.
 */
package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.sortlistview.OnSelectListener;

class ContactsSectionListener
    implements OnSelectListener
{

    final ContactsActivity activity;

    ContactsSectionListener(ContactsActivity contactsactivity)
    {
        activity = contactsactivity;
    }

    @Override
    public void onSelected(String s)
    {
        int i = activity.adapter.getPositionForSection(s.charAt(0));
        if(i != -1)
            activity.listView.setSelection(i);
    }
}
