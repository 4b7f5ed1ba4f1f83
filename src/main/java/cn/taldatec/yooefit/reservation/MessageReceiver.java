package cn.taldatec.yooefit.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.PushMessageUtils;

/**
 * All three registered actions are handled the same way: update the add badge, then reload the
 * rows.
 */
class MessageReceiver extends BroadcastReceiver {
	final MessageController controller;

	MessageReceiver(MessageController messageController) {
		this.controller = messageController;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Read once for every action; index 5 is the add badge count, the same index onShow uses.
		Integer addCount = (Integer) PushMessageUtils.getUnreadPushCounts(controller.viewContext).get(
				5); // 添加消息数量
		if (action.equals("cn.taldatec.yooefit.broadcast.pushmessage.show")) {
			Log.d("MessageController", "--------------收到SEND_TO_MESSAGE_SHOW");
			controller.addCountView.setVisibility(addCount == 0 ? View.GONE: View.VISIBLE);
			controller.addCountView.setText(addCount + "");
			controller.loadPushBeans(); //刷新消息页面
			// loadPushBeans already sets a new adapter, so this notifies that new one.
			controller.messageAdapter.notifyDataSetChanged();
		} else if (action.equals("cn.taldatec.yooefit.broadcast.refresh.message")) {
			Log.d("MessageController", "--------------更新MessageController");
			controller.addCountView.setVisibility(addCount == 0 ? View.GONE: View.VISIBLE);
			controller.addCountView.setText(addCount + "");
			controller.loadPushBeans();
			controller.messageAdapter.notifyDataSetChanged();
		} else if (action.equals("cn.taldatec.yooefit.broadcast.pushmessage.hide")) {
			Log.d("MessageController", "--------------更新MessageController");
			controller.addCountView.setVisibility(addCount == 0 ? View.GONE: View.VISIBLE);
			controller.addCountView.setText(addCount + "");
			controller.loadPushBeans();
			controller.messageAdapter.notifyDataSetChanged();
		}
	}
}
