/*
 * Dialog confirm handler that deletes one event message from the local database and from
 * EventActivity's shared list, then refreshes the adapter.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

import cn.taldatec.yooefit.db.PushBean;

class EventDeleteListener implements DialogInterface.OnClickListener {
    /**
     * One past the index in messages, so position 1 removes messages.get(0).
     */
    private final int position;

   final EventActivity activity;

    EventDeleteListener(EventActivity eventActivity, int position) {
        this.activity = eventActivity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        //从数据库删除
        PushBean pushBean = activity.messages.get(position - 1);
        try {
            // If this delete throws, the error is printed and the row is still removed from the
            // list below.
            activity.db.delete(pushBean);
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
        //刷新listview
        activity.messages.remove(position - 1);
        activity.adapter.notifyDataSetChanged();
    }
}
