/*
 * Edits the member name. The current name is loaded into a text field. Saving trims the text and
 * refuses an empty result with a toast; otherwise it writes the name into the host activity's user
 * and sends that whole user to the server with a PUT. The back icon closes the activity without
 * saving.
 */
package cn.taldatec.yooefit.zone.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.ToastUtils;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZoneNameFragment extends Fragment implements View.OnClickListener{
	private ImageView backIcon;
	private ImageView saveIcon;
	private EditText nameInput;
	ZoneDetailActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_zone_name, container, false);
	}
	

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		backIcon = (ImageView)view.findViewById(R.id.iv_frag_name_back);
		nameInput = (EditText)view.findViewById(R.id.et_frag_name);
		saveIcon = (ImageView)view.findViewById(R.id.iv_frag_name_save);
		activity = (ZoneDetailActivity)getActivity();
		String name = activity.user.getMemberName();
		nameInput.setText(name);
		// Puts the cursor after the loaded name, so typing continues at its end.
		nameInput.setSelection(name.length());
		bindListeners();
	}

	private void bindListeners() {
		backIcon.setOnClickListener(this);
		saveIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_frag_name_save:
			String nickname = nameInput.getText().toString().trim();
			saveName(nickname);
			break;
		case R.id.iv_frag_name_back:
			activity.finish();
			break;
		}
	}

	/**
	 * Trimming happens in onClick, so input made only of spaces arrives here empty and is refused
	 * without any request.
	 */
	private void saveName(String nickname) {
		if (TextUtils.isEmpty(nickname)) {
			ToastUtils.showToast(activity, "用户名不能为空!");
		} else {
			activity.user.setMemberName(nickname);;
			activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
			// serializeNulls keeps null fields in the JSON as null, so the full record is sent,
			// not only the changed name.
			Gson gson=new GsonBuilder().serializeNulls().create();
			String jsonStr=gson.toJson(activity.user);
			HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), jsonStr, new ZoneNameSaveCallback(ZoneNameFragment.this));
		}
	}

}
