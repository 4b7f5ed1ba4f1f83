/*
 * Reacts to the two local broadcasts registered by ZoneController: a portrait change reloads the
 * image from the saved local file, and a profile update repaints from the cache and fetches the
 * profile again.
 */
package cn.taldatec.yooefit.reservation;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.squareup.picasso.Picasso;

import java.io.File;

class ZoneReceiver extends BroadcastReceiver {

	final ZoneController controller;
	ZoneReceiver(ZoneController controller) {
		this.controller = controller;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		final String action = intent.getAction();
		Log.e("ZoneController","--------------------receive");
		// The portrait is read from the "portrait_path" file, falling back to "temp.png" when that
		// preference is missing. It is drawn with the same circle crop and size as
		// ZoneController.loadPortrait.
		if(action.equals("cn.taldatec.yooefit.changeportrait")){	//更换头像
			Picasso.with(controller.viewContext)
					.load(new File(PrefsUtil.getString(
							controller.viewContext,
							"portrait_path",
							"temp.png")))
					.transform(new CircleTransform()).resize(120, 120).centerCrop()
					.placeholder(R.drawable.information_portrait)
					.into(controller.iv_zone_portrait);
			// controller.user is still null until a fetch has succeeded.
			if(controller.user != null)
				controller.user.setImageUrl(PrefsUtil.getString(controller.viewContext,"member_imgurl"));
		}else if(action.equals("cn.taldatec.yooefit.informationactivity_zonecontroller.update.information")){ //更新个人信息
			// This re-reads the PrefsUtil cache and issues a new server fetch, whose callback
			// repaints the views once more.
			controller.showUserInfo();
		}
	}

}
