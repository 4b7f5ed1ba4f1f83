/*
 * Once the server confirms the mark-read request, finds every locally stored PushBean whose
 * PushTypeId is 1205 or 1218. It sets PushStatus to 2 on each and writes only that column back. A
 * failed request is only logged and leaves local rows as they were.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import java.util.List;

class NotificationMarkReadCallback implements ResultCallback {
    final NotificationActivity activity;

    NotificationMarkReadCallback(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override
    public void onSuccess(String string) {
        Log.d("NotificationActivity", "修改通知类型推送全部为已读成功" + string);
        //把通知全部设置为已读
        try {
            //把该类型的消息全部设置为已读
            List<PushBean> pushBeans = activity.db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushTypeId", "=", 1205).or("PushTypeId", "=", 1218));
            if (pushBeans != null) {
                for (PushBean pushBean : pushBeans) {
                    pushBean.setPushStatus(2);
                    // Matched by PushMessageId and restricted to PushStatus, so the other columns
                    // of the row are not rewritten.
                    activity.db.update(pushBean, com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushMessageId", "=", pushBean.getPushMessageId()), "PushStatus");
                }
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        Log.d("NotificationActivity", "修改通知类型推送全部为已读失败");
    }
}
