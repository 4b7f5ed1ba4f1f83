/*
 * Reloads the reservation lists when a refresh broadcast arrives. The action ending in c reloads
 * group courses and the one ending in p reloads personal courses, both for controller.companyId
 * and for the date at the date strip's selected index.
 */
package cn.taldatec.yooefit.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;


class ReservationReceiver extends BroadcastReceiver {

	ReservationReceiver(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();        
		if(action.equals("cn.taldatec.yooefit.broadcast.refresh.reservatime.c")){
			controller.loadCourses(controller.companyId, controller.dateItems.get(controller.dateAdapter.getSelectedPosition()).getDate());
		}else if(action.equals("cn.taldatec.yooefit.broadcast.refresh.reservatime.p")){
			controller.loadPersonalCourses(controller.companyId, controller.dateItems.get(controller.dateAdapter.getSelectedPosition()).getDate());
		}
		
	}
}
