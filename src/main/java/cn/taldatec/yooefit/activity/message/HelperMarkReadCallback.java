/*
 * Once the server accepts the mark-read request, sets PushStatus to 2 on every locally stored
 * PushBean whose PushTypeId is 1217 and writes only that column back. A failed request is only
 * logged, so local rows are left unchanged.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import java.util.List;

class HelperMarkReadCallback implements ResultCallback {
    final HelperActivity activity;

    HelperMarkReadCallback(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    @Override
    public void onSuccess(String string) {
        Log.d("AddActivity", "修改支付类型推送全部为已读成功" + string);
        try {
            //把该类型的消息全部设置为已读
            List<PushBean> pushBeans = activity.db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushTypeId", "=", 1217));
            if (pushBeans != null) {
                for (PushBean pushBean : pushBeans) {
                    pushBean.setPushStatus(2);
                    // Each update is matched by PushMessageId and limited to the PushStatus
                    // column, so the other stored fields are not rewritten.
                    activity.db.update(pushBean, com.lidroid.xutils.db.sqlite.WhereBuilder.b("PushMessageId", "=", pushBean.getPushMessageId()), "PushStatus");
                }
            }
        } catch (com.lidroid.xutils.exception.DbException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String msg) {
        Log.d("AddActivity", "修改支付类型推送全部为已读失败");
    }
}
