/*
 * Edits the user's signature. The current signature fills a text field, and saving writes the
 * trimmed text into the host activity's user and sends the whole user as JSON with a PUT.
 * ZoneSignatureSaveCallback handles the reply. Empty text is accepted, so a cleared field saves an
 * empty signature. The back icon closes the activity without saving.
 */
package cn.taldatec.yooefit.zone.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZoneSignatureFragment extends Fragment implements View.OnClickListener{
	private ImageView backIcon;
	private ImageView saveIcon;
	private EditText signatureInput;
	ZoneDetailActivity activity;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_zone_signature, container, false);
	}
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		backIcon = (ImageView)view.findViewById(R.id.iv_frag_signature_back);
		signatureInput = (EditText)view.findViewById(R.id.et_frag_signature);
		saveIcon = (ImageView)view.findViewById(R.id.iv_frag_signature_save);
		activity = (ZoneDetailActivity)getActivity();
		signatureInput.setText(activity.user.getSignature());
		bindListeners();
	}
	
	private void bindListeners() {
		backIcon.setOnClickListener(this);
		saveIcon.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_frag_signature_back:
			activity.finish();
			break;
		case R.id.iv_frag_signature_save:
			String signature = signatureInput.getText().toString().trim();
			saveSignature(signature);
			break;
		}
	}
	
	private void saveSignature(String signature) {
		// The user bean is changed in place, so the bean the callback returns already holds the
		// new signature.
		activity.user.setSignature(signature);
		activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
		// serializeNulls writes null fields as JSON null, so every field of the user is in the
		// request body.
		Gson gson=new GsonBuilder().serializeNulls().create();
		String jsonStr=gson.toJson(activity.user);
		HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), jsonStr, new ZoneSignatureSaveCallback(ZoneSignatureFragment.this));
	}

}
