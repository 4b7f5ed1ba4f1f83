/*
 * Edits the occupation of the host activity's user. An existing occupation is shown in a text
 * field, and saving writes the trimmed text back into the user and sends the whole user as JSON
 * with a PUT. No check is made for empty text, so clearing the field saves an empty occupation.
 * The back icon closes the activity without saving.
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

public class ZoneProfessionFragment extends Fragment implements View.OnClickListener{
	private ImageView backIcon;
	private ImageView saveIcon;
	private EditText professionInput;
	ZoneDetailActivity activity;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_zone_profession, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		backIcon = (ImageView)view.findViewById(R.id.iv_frag_profession_back);
		professionInput = (EditText)view.findViewById(R.id.et_frag_profession);
		saveIcon = (ImageView)view.findViewById(R.id.iv_frag_profession_save);
		activity = (ZoneDetailActivity)getActivity();
		// With no occupation set, the field keeps whatever text the layout gives it.
		if(activity.user.getOccupation() != null)
			professionInput.setText(activity.user.getOccupation());
		bindListeners();
	}

	private void bindListeners() {
		backIcon.setOnClickListener(this);
		saveIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_frag_profession_save:
			String profession = professionInput.getText().toString().trim();
			saveProfession(profession);
			break;
		case R.id.iv_frag_profession_back:
			activity.finish();
			break;
		}
	}
	
	

	private void saveProfession(String profession) {
		// The value is read from the input again here; on the onClick path it equals the
		// profession argument.
		activity.user.setOccupation(professionInput.getText().toString().trim());
		activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
		// serializeNulls writes null fields as JSON null, so every field of the user is in the
		// request body.
		Gson gson=new GsonBuilder().serializeNulls().create();
		String jsonStr=gson.toJson(activity.user);
		HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), jsonStr, new ZoneProfessionSaveCallback(ZoneProfessionFragment.this));
	}

}
