/*
 * Fetches the user's avatar when the phone field loses focus and holds a plausible phone number.
 */
package cn.taldatec.yooefit.activity.login;

import android.text.TextUtils;
import android.view.View;

import java.util.regex.Pattern;

/**
 * 获取用户头像
 */
class PhoneFocusListener implements View.OnFocusChangeListener {

    final LoginActivity activity;

    PhoneFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if(!hasFocus){
            String phone = activity.phoneEdit.getText().toString().trim();
            // The trimmed text must be exactly 11 digits, so a 10-digit entry, or one with a space
            // or dash inside, is skipped.
            if(!TextUtils.isEmpty(phone)&&phone.length()==11&&Pattern.compile("[0-9]*").matcher(phone).matches()){
                activity.loadPortrait(phone);
            }
        }
    }
}
