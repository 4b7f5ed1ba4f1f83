/*
 * Password login screen, which also links to code login and registration. Confirm checks that the
 * phone and password are non-empty, then PUTs a JSON body with the phone, an MD5 hash of the
 * password, the JPush registration id and PhoneType 0; LoginCallback handles the reply. The phone
 * field gets a PhoneFocusListener, and loadPortrait sends its reply to LoginAvatarCallback. Back
 * press asks ActivityStack to finish everything instead of going to an earlier screen.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.Md5Utils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends Activity implements View.OnClickListener {
	/**
	 * phoneEdit and portraitView are package-visible so listeners and callbacks in this package
	 * can use them.
	 */
	EditText phoneEdit;
	private EditText passwordEdit;
	private TextView registerView;
	private TextView identifyView;
	private Button confirmButton;
	private ImageView clearPhoneView, clearPasswordView;
	private String phone;
	ImageView portraitView;
	private String password;

	Gson gson = new GsonBuilder().serializeNulls().create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityStack.push(this);
		setContentView(R.layout.activity_login);
		initViews();
		setListeners();
	}

	private void setListeners() {
		confirmButton.setOnClickListener(this);
		identifyView.setOnClickListener(this);
		registerView.setOnClickListener(this);
		clearPhoneView.setOnClickListener(this);
		clearPasswordView.setOnClickListener(this);
	}

	private void initViews() {
		phoneEdit = (EditText) findViewById(R.id.et_login_phone);
		// Moves the cursor to the end of any text the layout already put in the field.
		phoneEdit.setSelection(phoneEdit.getText().length());
		passwordEdit = (EditText) findViewById(R.id.et_login_password);
		passwordEdit.setSelection(passwordEdit.getText().length());
		identifyView = (TextView) findViewById(R.id.tv_login_identify);
		registerView = (TextView) findViewById(R.id.tv_login_register);
		confirmButton = (Button) findViewById(R.id.btn_login_confirm);
		clearPhoneView = (ImageView) findViewById(R.id.iv_login_clear1);
		clearPasswordView = (ImageView) findViewById(R.id.iv_login_clear2);
		portraitView = (ImageView) findViewById(R.id.iv_login_portrait);
		phoneEdit.setOnFocusChangeListener(new PhoneFocusListener(this));
	}

	/**
	 * Appends the phone to the configured portrait address and sends a GET with no body.
	 */
	protected void loadPortrait(String phone) {
		String portraitUrl = getString(R.string.login_portrait_url);
		portraitUrl += phone;
		HttpUtil.postJsonString(Request.Method.GET, getApplicationContext(),
				portraitUrl, null, new LoginAvatarCallback(this));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The first clear icon empties both fields; the second empties only the password.
		case R.id.iv_login_clear1:
			clearAll();
			break;
		case R.id.iv_login_clear2:
			clearPassword();
			break;
		case R.id.btn_login_confirm:
			login();
			break;
		case R.id.tv_login_register:
			goToRegister();
			break;
		case R.id.tv_login_identify:
			goToIdentify();
			break;
		}
	}

	private void goToRegister() {
		Intent intent = new Intent(LoginActivity.this,
				RegistrationActivity.class);
		startActivity(intent);
		// Each navigation helper starts its target screen and then hands this activity to
		// ActivityStack.remove.
		ActivityStack.remove(this);
	}

	private void goToIdentify() {
		Intent intent = new Intent(LoginActivity.this, IdentifyActivity.class);
		startActivity(intent);
		ActivityStack.remove(this);
	}

	private void clearPassword() {
		passwordEdit.setText("");
	}

	private void clearAll() {
		passwordEdit.setText("");
		phoneEdit.setText("");
	}

	private void login() {
		phone = phoneEdit.getText().toString().trim();
		password = passwordEdit.getText().toString().trim();
		// The phone is checked before the password, so with both empty only the phone toast
		// appears.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), "请输入手机号", Toast.LENGTH_SHORT).show();
			return;
		}
		if (TextUtils.isEmpty(password)) {
			Toast.makeText(getApplicationContext(), "请输入密码", Toast.LENGTH_SHORT).show();
			return;
		}
		loginRequest(phone, password);

	}

	private void loginRequest(String phone, String password) {
		// If building the JSON throws, the exception is printed and no request is sent.
		try {
			// Only the MD5 hash of the trimmed password goes into the body, never the plain text.
			JSONObject object = new JSONObject().put("Telephone", phone)
					.put("Password", Md5Utils.md5(password))
					.put("RegistrationId",
							JPushInterface
									.getRegistrationID(getApplicationContext()))
					.put("PhoneType", 0);

			String jsonString = object.toString();

			Log.d("LoginActivity", "登陆上传：\n");
			String loginUrl = getResources().getString(R.string.login_url);
			HttpUtil.postJsonString(Request.Method.PUT, getApplicationContext(),
					loginUrl, jsonString, new LoginCallback(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// super.onBackPressed is not called, so ActivityStack.finishAll alone decides what closes.
		ActivityStack.finishAll();
	}
}
