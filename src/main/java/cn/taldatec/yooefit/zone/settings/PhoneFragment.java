/*
 * Phone number screen: the user enters a new number, requests a verification code for it, and
 * saves. Save copies the trimmed number and the current time into the host activity's user,
 * serializes the whole user with Gson and sends it in a PUT request, with PhoneCallback handling
 * the reply. Send-code starts a countdown timer on its button and POSTs to a URL ending in the
 * number currently typed.
 */
package cn.taldatec.yooefit.zone.settings;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.SendCodeTimer;
import cn.taldatec.yooefit.util.ToastUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * About: 手机号码
 */
public class PhoneFragment extends Fragment implements View.OnClickListener {


    private ImageView backButton,saveButton;
    private EditText phoneEdit,authCodeEdit;
    private TextView sendCodeButton;
    /**
     * Package-private so PhoneCallback can read the host and its user after the request returns.
     */
    ZoneDetailActivity activity;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.frag_zone_phone, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView) view.findViewById(R.id.iv_frag_phone_back);
        saveButton = (ImageView) view.findViewById(R.id.iv_frag_phone_save);
        phoneEdit = (EditText) view.findViewById(R.id.et_frag_phone);
        authCodeEdit = (EditText) view.findViewById(R.id.et_frag_phone_authcode);
        sendCodeButton = (TextView) view.findViewById(R.id.tv_frag_phone_sendcode);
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
            case R.id.iv_frag_phone_save:
                String phone = phoneEdit.getText().toString().trim();
                savePhone(phone);
                break;

            case R.id.iv_frag_phone_back:
                activity.finish();
                break;

            case R.id.tv_frag_phone_sendcode:
                onSendCodeClicked();
                break;
        }
    }

    private void onSendCodeClicked() {
        SendCodeTimer timer = new SendCodeTimer(sendCodeButton, -4210753,-4210753);
        timer.start();
        // Uses the number currently in the field rather than a saved one, so a code can be
        // requested before saving; an empty field still sends, with nothing appended to the URL.
        String url = getString(R.string.phone_sendcode_url)+phoneEdit.getText().toString().trim();
        HttpUtil.postJsonString(Request.Method.POST, activity, url, "{}", new SendCodeCallback(this));
    }

    private void savePhone(String phone) {
        if(TextUtils.isEmpty(phone)){
            ToastUtils.showToast(activity,"输入不能为空");
            return;
        }
        // The user object is changed before the request is sent, so if the update fails the
        // in-memory user still holds the new number.
        activity.user.setTelephone(phone);
        activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
        // serializeNulls writes null fields as explicit JSON nulls instead of dropping them, so
        // every field of the user appears in the body.
        Gson gson = new GsonBuilder().serializeNulls().create();
        String json = gson.toJson(activity.user);
        HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), json, new PhoneCallback(this));

    }
}
