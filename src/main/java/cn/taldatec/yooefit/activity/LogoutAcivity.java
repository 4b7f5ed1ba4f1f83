/*
 * Runs the settings screen's setup, toasts the "logouttime" extra as the time of the other login,
 * then calls the logout confirm listener directly with no dialog and button 0.
 */
package cn.taldatec.yooefit.activity;

import android.os.Bundle;

import cn.taldatec.yooefit.activity.zone.LogoutConfirmListener;
import cn.taldatec.yooefit.activity.zone.SettingActivity;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * 被迫下线（推送 1215）：提示用户，按设置页“退出登录”的步骤清除登录信息并打开登录页
 */
public class LogoutAcivity extends SettingActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ToastUtils.showToast(getApplicationContext(), "您的账号于" + getIntent().getStringExtra("logouttime") + "在其他设备登录，请重新登录");
		new LogoutConfirmListener(this).onClick(null, 0);
	}
}
