/*
 * Password reset screen: the user asks for a verification code sent to the telephone of the host
 * activity's user, types the new password twice along with the code, and saves. Save runs
 * validateInput, which stores the trimmed new password and code in fields and then calls
 * submitPassword; that method sends them with the stored member id in a PUT request, and
 * ResetPasswordCallback handles the reply. Send-code starts a countdown timer on the button and
 * POSTs to a URL ending in that telephone, with SendCodeCallback as the listener.
 */
package cn.taldatec.yooefit.zone.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import com.android.volley.Request;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.Md5Utils;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.SendCodeTimer;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * About: 登录密码
 */
public class PasswordFragment extends Fragment implements View.OnClickListener{

    private ImageView backButton,saveButton;
    private EditText authCodeEdit;
    private TextView sendCodeButton;
    private EditText passwordEdit,passwordAgainEdit;
    ZoneDetailActivity activity;
    /**
     * Set by validateInput and read by submitPassword, so submitPassword only sees values from the
     * latest save that passed validation.
     */
    private String newPassword,authCode;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_zone_password, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView) view.findViewById(R.id.iv_frag_password_back);
        saveButton = (ImageView) view.findViewById(R.id.iv_frag_password_save);
        sendCodeButton = (TextView) view.findViewById(R.id.tv_password_sendcode);
        authCodeEdit = (EditText) view.findViewById(R.id.et_password_authcode);
        passwordEdit = (EditText) view.findViewById(R.id.et_frag_password);
        passwordAgainEdit = (EditText) view.findViewById(R.id.et_frag_password_again);
        bindListeners();
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_password_save:
                validateInput();
                break;

            case R.id.iv_frag_password_back:
                activity.finish();
                break;

            case R.id.tv_password_sendcode:
                requestAuthCode();
                break;
        }
    }

    private void requestAuthCode() {
        // The timer is started before the request is sent, whether or not that request later
        // succeeds.
        SendCodeTimer timer = new SendCodeTimer(sendCodeButton, -4210753,-4210753);
        timer.start();
        // The telephone is appended directly to the configured URL string, and the body is an
        // empty JSON object.
        String url = getString(R.string.password_sendcode_url)+activity.user.getTelephone();
        HttpUtil.postJsonString(Request.Method.POST, activity, url, "{}", new SendCodeCallback(this));
    }

    private void validateInput() {
        String password = passwordEdit.getText().toString().trim();
       newPassword= passwordAgainEdit.getText().toString().trim();
        authCode = authCodeEdit.getText().toString().trim();
        // All three fields are trimmed first, so input made only of spaces counts as empty and
        // shows the empty-input toast.
        if (TextUtils.isEmpty(newPassword) || TextUtils.isEmpty(password)|| TextUtils.isEmpty(authCode)) {
            ToastUtils.showToast(activity,"输入不能为空");
            return;
        }
        if(!password.equals(newPassword)){
            ToastUtils.showToast(activity,"两次密码输入不一致");
            return;
        }
        submitPassword();
    }

    private void submitPassword() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("MemberId", PrefsUtil.getString(activity,"member_id"));
            Log.d("debug",activity.user.getTelephone());
            jsonObject.put("Telephone", activity.user.getTelephone());
            // Only the MD5 digest from Md5Utils is put in the body, not the typed password;
            // MemberId comes from preferences rather than from activity.user.
            jsonObject.put("Password", Md5Utils.md5(newPassword));
            jsonObject.put("Code", authCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = jsonObject.toString();
        HttpUtil.postJsonString(Request.Method.PUT, activity, activity.getResources().getString(R.string.password_url), json, new ResetPasswordCallback(this));
    }
}
