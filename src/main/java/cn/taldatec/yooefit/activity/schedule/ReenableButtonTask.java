/*
 * Posted by CancelReservationCallback's error path to re-enable the unpay button after 500 ms.
 */
package cn.taldatec.yooefit.activity.schedule;

class ReenableButtonTask implements Runnable {
	final CancelReservationCallback callback;

	ReenableButtonTask(CancelReservationCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		// 重新启用取消支付按钮
		callback.activity.unpayButton.setEnabled(true);
	}
}
