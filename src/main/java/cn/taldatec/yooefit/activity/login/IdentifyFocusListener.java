/*
 * Watches IdentifyActivity's phone field and asks for a portrait when the field loses focus while
 * it holds a likely number.
 */
package cn.taldatec.yooefit.activity.login;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

class IdentifyFocusListener implements View.OnFocusChangeListener {
	final IdentifyActivity activity;
	IdentifyFocusListener(IdentifyActivity activity){
		this.activity=activity;
	}

	// Loads the portrait once an 11-digit phone number has been entered.
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if(!hasFocus){
			String phone = activity.phoneEdit.getText().toString().trim();
			if(!TextUtils.isEmpty(phone) && phone.length() == 11){
				// matches() needs the whole string to be digits, so a ten-digit entry or one with
				// letters fetches nothing.
				if(Pattern.compile("[0-9]*").matcher(phone).matches()){
					activity.loadPortrait(phone);
				}
			}
		}
		
	}
	
}
