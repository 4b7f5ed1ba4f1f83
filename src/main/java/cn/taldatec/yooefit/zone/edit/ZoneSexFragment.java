/*
 * Edits the user's sex with a two-button radio group. The stored flag checks the male button when
 * true and the female button when false. Saving maps the checked button back to that flag and
 * sends the whole user as JSON with a PUT. The back icon closes the activity without saving.
 */
package cn.taldatec.yooefit.zone.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZoneSexFragment extends Fragment implements View.OnClickListener{
	ZoneDetailActivity activity;
	private ImageView saveIcon;
	private ImageView backIcon;
	private RadioGroup sexGroup;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_zone_sex, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		activity = (ZoneDetailActivity)getActivity();
		saveIcon = (ImageView)view.findViewById(R.id.iv_frag_sex_save);
		backIcon = (ImageView)view.findViewById(R.id.iv_frag_sex_back);
		sexGroup = (RadioGroup)view.findViewById(R.id.rg_frag_sex);
		boolean sex = activity.user.getSex();
		// The flag is held as a primitive boolean, so one of the two buttons is checked when the
		// screen opens.
		sexGroup.check(sex ? R.id.rb_registration_male : R.id.rb_registration_female);
		bindListeners();
	}
	
	private void bindListeners() {
		saveIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_frag_sex_save:
			saveSex();
			break;
		case R.id.iv_frag_sex_back:
			activity.finish();
			break;
		}
	}

	private void saveSex() {
		// Only the male button gives true; the female button, or no checked button (id -1), gives
		// false.
		activity.user.setSex((sexGroup.getCheckedRadioButtonId() == R.id.rb_registration_male));
		activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
		Gson gson=new GsonBuilder().serializeNulls().create();
		String jsonStr=gson.toJson(activity.user);
		// Logs the full request body at debug level under the tag "SexFragment".
		Log.d("SexFragment", "sex\n"+jsonStr);
		HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), jsonStr, new ZoneSexSaveCallback(ZoneSexFragment.this));
	}

}
