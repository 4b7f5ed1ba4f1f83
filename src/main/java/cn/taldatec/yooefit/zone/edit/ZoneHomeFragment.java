/*
 * Lets the user pick a hometown from three linked wheels and sends it to the server inside the
 * whole user record. Choices flow downward: the province position selects the city list, and the
 * city position selects the district list. Each step stores the chosen names in CityData's static
 * fields, which onChanged joins into the address text. Province data must be loaded before any
 * wheel is updated, and moving an upper wheel resets the wheels below it to their first item.
 */
package cn.taldatec.yooefit.zone.edit;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.cityselect.CityData;
import cn.taldatec.yooefit.cityselect.WheelChangedListener;
import cn.taldatec.yooefit.cityselect.WheelView;
import cn.taldatec.yooefit.cityselect.adapter.WheelAdapter;
import cn.taldatec.yooefit.util.DateUtils;
import cn.taldatec.yooefit.util.HttpUtil;

import com.android.volley.Request;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public class ZoneHomeFragment extends Fragment implements View.OnClickListener, WheelChangedListener{
	private WheelView provinceWheel;
	private WheelView cityWheel;
	private WheelView districtWheel;
	ZoneDetailActivity activity;
	private ImageView saveIcon;
	private ImageView backIcon;
	private TextView addressText;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frag_zone_home, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		activity = (ZoneDetailActivity)getActivity();
		provinceWheel = (WheelView)view.findViewById(R.id.id_frag_home_province);
		cityWheel = (WheelView)view.findViewById(R.id.id_frag_home_city);
		districtWheel = (WheelView)view.findViewById(R.id.id_frag_home_district);
		saveIcon = (ImageView) view.findViewById(R.id.iv_frag_home_save);
		backIcon = (ImageView) view.findViewById(R.id.iv_frag_home_back);
		addressText = (TextView) view.findViewById(R.id.tv_frag_home);
		// A stored hometown is shown in dark text; without one, the field keeps its layout text in
		// light grey.
		String hometown = activity.user.getHometown();
		if(hometown != null){
			addressText.setText(hometown);
			addressText.setTextColor(Color.parseColor("#333333"));
		}else{
			addressText.setTextColor(Color.parseColor("#bfbfbf"));
		}
		// Listeners are attached only after the wheels are filled, so no change raised during
		// setup reaches onChanged.
		initWheels();
		bindListeners();
	}
	
	private void bindListeners() {
		provinceWheel.addChangedListener(this);
		cityWheel.addChangedListener(this);
		districtWheel.addChangedListener(this);
		saveIcon.setOnClickListener(this);
		backIcon.setOnClickListener(this);
	}
	

	private void initWheels() {
		CityData.initProvinceData(activity);
		provinceWheel.setViewAdapter(new WheelAdapter(activity, CityData.provinces));
		provinceWheel.setVisibleItems(7);
		cityWheel.setVisibleItems(7);
		districtWheel.setVisibleItems(7);
		updateCity();
		updateDistrict();
	}

	/**
	 * Updates the district wheel
	 */
	private void updateDistrict() {
		// The city list is looked up again from the map. A province with no entry makes the
		// current city "", so the district lookup also finds nothing. Cities {"C1","C2"} with the
		// wheel on 1 give "C2".
		int cityPosition = cityWheel.getCurrentItem();
		String[] cities = CityData.citiesMap.get(CityData.currentProvince);
		CityData.currentCity = cities == null ? "" : cities[cityPosition];
		String[] areas = CityData.districtsMap.get(CityData.currentCity);

		if (areas == null) {
			areas = new String[]{""};
		}
		districtWheel.setViewAdapter(new WheelAdapter(activity, areas));
		// Returning to the top keeps the position valid for the new, possibly shorter, list.
		districtWheel.setCurrentItem(0);
		// Reads the padded areas array, so a city without an entry gives an empty district.
		CityData.currentDistrict = areas[0];
	}

	/**
	 * Updates the city wheel
	 */
	private void updateCity() {
		int provincePosition = provinceWheel.getCurrentItem();
		// provinces must be filled by CityData.initProvinceData before this runs; initWheels calls it
		// first.
		CityData.currentProvince = CityData.provinces[provincePosition];
		String[] cities = CityData.citiesMap.get(CityData.currentProvince);
		// A province with no cities gets a one-item list holding an empty string, so the wheel
		// still has a row to show.
		if (cities == null) {
			cities = new String[]{""};
		}
		cityWheel.setViewAdapter(new WheelAdapter(activity.getApplicationContext(), cities));
		// Resetting to the first city keeps updateDistrict from indexing past the end of the new
		// list.
		cityWheel.setCurrentItem(0);
		updateDistrict();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_frag_home_save:
			saveHometown();
			break;
		case R.id.iv_frag_home_back:
			activity.finish();
			break;
		}
	}

	/**
	 * Copies the address text as shown, trimmed, into the user, stamps the update time and sends
	 * the whole user as a JSON PUT. serializeNulls writes empty fields as null instead of dropping
	 * them, and ZoneHomeSaveCallback handles the reply.
	 */
	private void saveHometown() {
		activity.user.setHometown(addressText.getText().toString().trim());
		activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
		Gson gson=new GsonBuilder().serializeNulls().create();
		String jsonStr=gson.toJson(activity.user);
		HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), jsonStr, new ZoneHomeSaveCallback(ZoneHomeFragment.this));
	}
	
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		if(wheel == provinceWheel){
			updateCity();
		}else if(wheel == cityWheel){
				updateDistrict();
		}else if(wheel == districtWheel){
				// A district move indexes the district list with newValue. Only this branch looks
				// up the zip code.
				String[] areas = CityData.districtsMap.get(CityData.currentCity);
				CityData.currentDistrict = areas == null ? "" : areas[newValue];
				CityData.currentZipCode = CityData.zipCodesMap.get(CityData.currentDistrict);
		}
		// Equal province and city names are written once: province "P", city "P" and district "D"
		// give "PD", while city "C" gives "PCD".
		if(CityData.currentProvince.equals(CityData.currentCity)){
			addressText.setText(CityData.currentCity + CityData.currentDistrict);
			addressText.setTextColor(Color.parseColor("#333333"));
		}else{
			addressText.setText(CityData.currentProvince + CityData.currentCity + CityData.currentDistrict);
			addressText.setTextColor(Color.parseColor("#333333"));
		}
	}

}
