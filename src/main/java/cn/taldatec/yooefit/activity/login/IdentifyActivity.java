/*
 * Login screen that uses a verification code: the user enters a phone number, requests a code,
 * then logs in with the phone and code. The send-code link starts a SendCodeTimer and POSTs for a
 * code. The login button PUTs the phone, code, JPush registration id and PhoneType 0, and
 * IdentifyLoginCallback handles the reply. When the phone field loses focus, IdentifyFocusListener
 * may call loadPortrait, and UserInfoCallback shows the result. handleRegistrationId and
 * submitUser chain further requests to IdentifyLogonCallback and RegistrationIdCallback, and links
 * lead to registration or password login.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.SendCodeTimer;
import cn.taldatec.yooefit.util.ToastUtils;

import com.android.volley.Request;
import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class IdentifyActivity extends Activity implements
		View.OnClickListener {

	/**
	 * portraitView, phoneEdit and gson are package-visible so IdentifyFocusListener and
	 * UserInfoCallback can use them.
	 */
	ImageView portraitView;
	EditText phoneEdit;
	private EditText authCodeEdit;
	private TextView sendCodeView;
	private Button loginButton;
	private TextView registerView;
	private ImageView clearView;
	private TextView toLoginView;
	private String phone;
	/**
	 * serializeNulls writes null fields as JSON null instead of leaving them out.
	 */
	Gson gson = new GsonBuilder().serializeNulls().create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_identify);
		initViews();
		initPortrait();
		setListeners();
	}

	private void initViews() {
		portraitView = (ImageView)findViewById(R.id.iv_identify_portrait);
		clearView = (ImageView) findViewById(R.id.iv_identify_clear);
		phoneEdit = (EditText) findViewById(R.id.et_identify_phone);
		authCodeEdit = (EditText) findViewById(R.id.et_identify_authcode);
		sendCodeView = (TextView) findViewById(R.id.tv_identify_sendcode);
		loginButton = (Button) findViewById(R.id.btn_identify_login);
		registerView = (TextView) findViewById(R.id.tv_identify_register);
		toLoginView = (TextView) findViewById(R.id.tv_identify_tologin);
		phoneEdit.setOnFocusChangeListener(new IdentifyFocusListener(this));
	}
	
	/**
	 * Appends the phone to the configured portrait address and sends a GET with no body.
	 */
	protected void loadPortrait(String phone){
		String portraitUrl = getString(R.string.login_portrait_url);
		portraitUrl += phone;
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				portraitUrl, null, new UserInfoCallback(this));
	}

	/**
	 * The login_portrait drawable is the placeholder until a portrait for a phone number is
	 * loaded.
	 */
	private void initPortrait() {
		Uri portraitUri = Uri.parse("");
		Picasso.with(getApplicationContext()).load(portraitUri).placeholder(R.drawable.login_portrait).into(portraitView);
	}

	private void setListeners() {
		clearView.setOnClickListener(this);
		sendCodeView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		toLoginView.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		// The default back action runs first, then the activity goes to ActivityStack.remove and
		// the login screen is started in its place.
		super.onBackPressed();
		ActivityStack.remove(this);
		Intent intent = new Intent(IdentifyActivity.this, LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_identify_clear:
			clearPhone();
			break;

		case R.id.tv_identify_sendcode:
			sendAuthCode();
			break;

		case R.id.btn_identify_login:
			login();
			break;

		case R.id.tv_identify_register:
			goToRegister();
			break;

		case R.id.tv_identify_tologin:
			goToLogin();
			break;

		default:
			break;
		}
	}

	private void clearPhone() {
		phoneEdit.setText("");
	}

	private void sendAuthCode() {
		phone = phoneEdit.getText().toString().trim();
		Log.e("IdentifyActivity", "-------------------点击发送验证码" + phone
				+ 1);
		// Only an empty number is refused here; a non-empty number of any length starts the
		// countdown and the request.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(getApplicationContext(), "手机号不能为空！");
		} else {
			// The countdown starts before the request is made, so it runs whatever the reply turns
			// out to be.
			SendCodeTimer timer = new SendCodeTimer(sendCodeView, 0xffbfbfbf,
					0xffbfbfbf);
			timer.start();

			String sendCodeUrl = getString(R.string.identify_sendcode_url)
					+ phone;
			Log.d("IdentifyActivity", "----发送验证码" + sendCodeUrl);
			// The body is an empty JSON object and the phone travels in the address.
			HttpUtil.postJsonString(Request.Method.POST, getApplicationContext(),
					sendCodeUrl, "{}", new IdentifySendCallback(this));
		}
	}

	private void login() {
		Log.d("IdentifyActivity", "点击验证码登陆");

		String code = authCodeEdit.getText().toString().trim();
		String phone = phoneEdit.getText().toString().trim();

		// Both the code and the phone must be non-empty after trimming; otherwise only the toast
		// appears and nothing is sent.
		if (!TextUtils.isEmpty(code) && !TextUtils.isEmpty(phone)) {
			JSONObject json = null;
			try {
				// JPushInterface supplies this device's push registration id, so the server can
				// tie the login to the device.
				json = new JSONObject()
						.put("Telephone", phone)
						.put("Code", code)
						.put("RegistrationId",
								JPushInterface
										.getRegistrationID(getApplicationContext()))
						.put("PhoneType", 0);
			} catch (JSONException e) {

				e.printStackTrace();
			}
			String jsonStr = json.toString();
			String loginUrl = getResources().getString(R.string.identify_url);
			HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(),
					loginUrl, jsonStr, new IdentifyLoginCallback(this));
		} else {
			ToastUtils.showToast(getApplicationContext(), "手机号或验证码不能为空！");
		}
	}

	/**
	 * Saves the given id under "registrationid", then GETs member information for the "member_id"
	 * value held in preferences at call time. The same registration id is passed on to
	 * IdentifyLogonCallback.
	 */
	protected void handleRegistrationId(final String registrationId) {
		PrefsUtil.put(getApplicationContext(), "registrationid",
				registrationId);
		String memberInfoUrl = getApplicationContext().getResources()
				.getString(R.string.zone_loadinformation_url)
				+ PrefsUtil.getString(getApplicationContext(),
						"member_id");

		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				memberInfoUrl, null, new IdentifyLogonCallback(this,
						registrationId));
	}

	/**
	 * Serializes the bean with nulls kept and PUTs it through postJsonObject to the
	 * fragment_name_url address; RegistrationIdCallback handles the reply.
	 */
	protected void submitUser(UserBean user) {
		Gson gson = new GsonBuilder().serializeNulls().create();
		String submitJson = gson.toJson(user);
		HttpUtil.postJsonObject(Request.Method.PUT, getApplicationContext(),
				getResources().getString(R.string.fragment_name_url),
				submitJson, new RegistrationIdCallback(this));
	}

	private void goToRegister() {
		Intent intent = new Intent(IdentifyActivity.this,
				RegistrationActivity.class);
		startActivity(intent);
		// Each navigation helper starts its target screen and then hands this activity to
		// ActivityStack.remove.
		ActivityStack.remove(this);
	}

	private void goToLogin() {
		Intent intent = new Intent(IdentifyActivity.this, LoginActivity.class);
		startActivity(intent);
		ActivityStack.remove(this);
	}
}
