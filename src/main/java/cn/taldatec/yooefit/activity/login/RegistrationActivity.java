/*
 * Sign-up screen that collects a name, birth date, phone, verification code, the password twice
 * and a gender. Each text field shakes when it loses focus while empty. The birth date comes from
 * a date picker that reports to DatePickListener, and the send-code link starts a countdown and
 * POSTs for a code. register checks the fields in a fixed order; only then is a JSON body built
 * and POSTed, with RegisterCallback handling the reply. Back press and the login link both return
 * to LoginActivity.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.Md5Utils;
import cn.taldatec.yooefit.util.SendCodeTimer;
import cn.taldatec.yooefit.util.ShakeHelper;
import cn.taldatec.yooefit.util.ToastUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationActivity extends Activity implements View.OnClickListener,
		android.view.View.OnFocusChangeListener {
	private EditText nameEdit, phoneEdit, authCodeEdit, password1Edit,
			password2Edit;
	private TextView sendCodeView;
	private TextView loginView;
	private Button registerButton;
	/**
	 * Package-visible, unlike the other views; register reads the birth date back from its text.
	 */
	TextView birthView;

	/**
	 * register and sendAuthCode fill these from the fields, and buildRegistrationJson reads them
	 * afterwards.
	 */
	private String name, phone, authCode, password, confirmPassword;

	private RadioGroup genderGroup;
	private EditText[] fieldArray;
	private String birthDate;
	/**
	 * Used only to parse the earliest selectable birth date in showDatePicker.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	Gson gson = new GsonBuilder().serializeNulls().create();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration);
		initViews();
		initData();
		setListeners();
		initExtras();
	}

	private void initExtras() {

	}

	private void initViews() {
		nameEdit = (EditText) findViewById(R.id.et_register_name);
		birthView = (TextView) findViewById(R.id.tv_register_birth);
		phoneEdit = (EditText) findViewById(R.id.et_register_phone);
		authCodeEdit = (EditText) findViewById(R.id.et_register_authcode);
		password1Edit = (EditText) findViewById(R.id.et_register_password1);
		password2Edit = (EditText) findViewById(R.id.et_registger_password2);
		sendCodeView = (TextView) findViewById(R.id.tv_register_sendcode);
		loginView = (TextView) findViewById(R.id.btn_register_login);
		registerButton = (Button) findViewById(R.id.btn_register_register);
		genderGroup = (RadioGroup) findViewById(R.id.rg_registraion);
		// The confirmation field is not in this array, so register clears focus from the other
		// four only.
		fieldArray = new EditText[] { nameEdit, phoneEdit, authCodeEdit,
				password1Edit };
		// The HTML markup underlines the login link text.
		loginView.setText(Html.fromHtml("<u>已有账号现在登陆</u>"));

	}

	private void initData() {

	}

	private void setListeners() {
		sendCodeView.setOnClickListener(this);
		loginView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		birthView.setOnClickListener(this);
		nameEdit.setOnFocusChangeListener(this);
		phoneEdit.setOnFocusChangeListener(this);
		authCodeEdit.setOnFocusChangeListener(this);
		password1Edit.setOnFocusChangeListener(this);
		password2Edit.setOnFocusChangeListener(this);
	}

	@Override
	public void onBackPressed() {
		// The default back action runs first, then ActivityStack.remove, then LoginActivity is
		// started.
		super.onBackPressed();
		ActivityStack.remove(this);
		Intent intent = new Intent(RegistrationActivity.this,
				LoginActivity.class);
		startActivity(intent);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register_birth:
			showDatePicker(v);
			break;

		case R.id.tv_register_sendcode:
			sendAuthCode();
			break;

		case R.id.btn_register_register:
			register();
			break;
		case R.id.btn_register_login:
			goToLogin();
			break;

		default:
			break;
		}
	}

	private void showDatePicker(View v) {
		Calendar calendar = Calendar.getInstance();
		// Today's date is taken in GMT+8, so near midnight the picker can open on a day other than
		// the device's local date.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		calendar.setTimeInMillis(System.currentTimeMillis());
		int year = calendar.get(Calendar.YEAR);
		int month = calendar.get(Calendar.MONTH);
		int day = calendar.get(Calendar.DAY_OF_MONTH);
		DatePickerDialog dialog = new DatePickerDialog(this,
				AlertDialog.THEME_HOLO_LIGHT, new DatePickListener(this), year,
				month, day);
		DatePicker datePicker = dialog.getDatePicker();
		// Hides the calendar grid so only the spinners show.
		datePicker.setCalendarViewShown(false);
		try {
			// The lower bound is parsed in the device's default time zone; if parsing fails, the
			// bound is simply left unset.
			datePicker.setMinDate(dateFormat.parse("1753-01-01").getTime());
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		// The upper bound is the current moment, so future birth dates cannot be chosen.
		datePicker.setMaxDate(System.currentTimeMillis());
		dialog.show();
	}

	private void sendAuthCode() {
		phone = phoneEdit.getText().toString().trim();
		// Registration also needs exactly 11 characters: a 10-digit entry gets the second toast
		// and nothing is sent. Digits themselves are not checked.
		if (TextUtils.isEmpty(phone)) {
			ToastUtils.showToast(getApplicationContext(), "手机号不能为空！");
		} else if (phone.length() != 11) {
			ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号！");
		} else {
			SendCodeTimer timer = new SendCodeTimer(sendCodeView, 0xffbfbfbf,
					0xffbfbfbf);
			timer.start();

			String sendCodeUrl = getString(R.string.registration_sendcode_url)
					+ phone;
			Log.d("RegisterActivity", "----发送验证码" + sendCodeUrl);
			// The body is an empty JSON object and the phone travels in the address;
			// RegisterCodeCallback handles the reply.
			HttpUtil.postJsonString(Request.Method.POST, getApplicationContext(),
					sendCodeUrl, "{}", new RegisterCodeCallback(this));
		}

	}

	private void goToLogin() {
		Intent intent = new Intent(RegistrationActivity.this,
				LoginActivity.class);
		startActivity(intent);
		ActivityStack.remove(this);
	}

	private void register() {
		// Clearing focus makes the field being edited fire onFocusChange, so an empty one shakes
		// before the checks run.
		for (int i = 0; i < fieldArray.length; i++) {
			fieldArray[i].clearFocus();
		}
		name = nameEdit.getText().toString().trim();
		birthDate = birthView.getText().toString().trim();
		phone = phoneEdit.getText().toString().trim();
		authCode = authCodeEdit.getText().toString().trim();
		password = password1Edit.getText().toString().trim();
		confirmPassword = password2Edit.getText().toString().trim();
		// Required fields are checked first, then equal passwords, then the birth date. For
		// example, "abc" against "abd" gets the mismatch toast even when no birth date is set.
		if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)
				|| TextUtils.isEmpty(authCode) || TextUtils.isEmpty(password)
				|| TextUtils.isEmpty(password)) {
			ToastUtils.showToast(getApplicationContext(), "信息未写完整");
		} else {
			if (!password.equals(confirmPassword)) {
				ToastUtils.showToast(getApplicationContext(), "两次输入密码不一致！");
			} else if (TextUtils.isEmpty(birthDate)) {
				ToastUtils.showToast(getApplicationContext(), "出生年月不能为空！");
			} else {
				submitRegistration();
			}
		}
	}

	private void submitRegistration() {
		// With no radio button checked the id is -1, so isMale is false.
		boolean isMale = genderGroup.getCheckedRadioButtonId() == R.id.rb_registration_male;
		String registerUrl = getResources().getString(
				R.string.registration_regist_url);
		// The creation time string is taken from DateUtils at the moment of submission.
		String createDate = DateUtils.getCurrentDateTime();
		String registerJson = buildRegistrationJson(isMale, createDate);
		postRegistration(registerUrl, registerJson);
	}

	private void postRegistration(String registerUrl, String registerJson) {
		HttpUtil.postJsonString(Request.Method.POST, getApplicationContext(),
				registerUrl, registerJson, new RegisterCallback(this));
	}

	private String buildRegistrationJson(boolean isMale, String createDate) {
		JSONObject object = new JSONObject();
		try {
			object.put("MemberName", name);
			// The birth date string is sent under the "Age" key.
			object.put("Age", birthDate);
			object.put("Telephone", phone);
			object.put("Telephone", phone);
			object.put("Code", authCode);
			// By this point confirmPassword equals password, so hashing either one gives the same
			// value.
			object.put("Password", Md5Utils.md5(confirmPassword));
			// Sex is sent as a boolean, true for male.
			object.put("Sex", isMale);
			object.put("PhoneType", 0);
			object.put("CreateDate", createDate);
			object.put("Status", true);
			object.put("RegistrationId",
					JPushInterface.getRegistrationID(getApplicationContext()));
		} catch (JSONException e) {
			// If a put throws, the keys added before it stay in the object and the partial object
			// is still returned.
			e.printStackTrace();
		}
		Log.e("RegisterActivity", "----------------json\n");
		return object.toString();
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// All five fields follow one rule: on losing focus, a value that is empty after trimming
		// triggers a shake; gaining focus does nothing.
		switch (v.getId()) {
		case R.id.et_register_name:
			if (!hasFocus) {
				String string = nameEdit.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					new ShakeHelper(getApplicationContext()).shake(nameEdit);
				}
			}
			break;

		case R.id.et_register_phone:
			if (!hasFocus) {
				String string = phoneEdit.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					new ShakeHelper(getApplicationContext()).shake(phoneEdit);
				}
			}
			break;

		case R.id.et_register_authcode:
			if (!hasFocus) {
				String string = authCodeEdit.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					new ShakeHelper(getApplicationContext())
							.shake(authCodeEdit);
				}
			}
			break;

		case R.id.et_register_password1:
			if (!hasFocus) {
				String string = password1Edit.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					new ShakeHelper(getApplicationContext())
							.shake(password1Edit);
				}
			}
			break;

		case R.id.et_registger_password2:
			if (!hasFocus) {
				String string = password2Edit.getText().toString().trim();
				if (TextUtils.isEmpty(string)) {
					new ShakeHelper(getApplicationContext())
							.shake(password2Edit);
				}
			}
			break;

		default:
			break;
		}

	}

}
