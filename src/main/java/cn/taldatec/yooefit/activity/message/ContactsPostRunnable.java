/*
 * Posted by ContactsSyncCallback after it fills contactList: appends prepareContacts applied to
 * that list onto coachList and redraws the contacts list.
 */
package cn.taldatec.yooefit.activity.message;

class ContactsPostRunnable
    implements Runnable
{

    final ContactsSyncCallback source;

    ContactsPostRunnable(ContactsSyncCallback contactssynccallback)
    {
        source = contactssynccallback;
    }

    @Override
    public void run()
    {
        source.activity.coachList.addAll(source.activity.prepareContacts(source.activity.contactList));
        source.activity.adapter.notifyDataSetChanged();
    }
}
