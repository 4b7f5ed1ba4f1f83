/*
 * Lets the member edit a common address, stored on the host's user bean as "area,detail". The area
 * is a province, city and district joined without separators; the detail is free text. Three
 * linked wheels, hidden until the area text is clicked, are filled from CityData's static lists.
 * Moving a wheel refills the wheels below it and rewrites the area text. Clicking the
 * current-location text starts an AMap request whose first result fills both texts and moves the
 * wheels. Save writes the address into the bean and PUTs the whole bean, and AddressSaveListener
 * hands it back to the caller.
 */
package cn.taldatec.yooefit.zone.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClientOption.AMapLocationMode;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.GsonBuilder;

/**
 * 常用地址
 */
public class AddressFragment extends Fragment implements View.OnClickListener, WheelChangedListener, AMapLocationListener {

    /**
     * Set in onViewCreated; the save listener also reads it to reach the user and finish the
     * screen.
     */
    ZoneDetailActivity activity;
    // 省
    WheelView provinceWheel;
    // 市
    WheelView cityWheel;
    // 区县
    WheelView districtWheel;
    // 保存
    private ImageView saveButton;
    // 返回
    private ImageView backButton;
    // 当前地址
    private TextView currentLocationView;
    /**
     * Holds the area part of the address. It is filled by loadAddress, the wheels and the location
     * result, and read by parseAddress and saveAddress.
     */
    private TextView addressView;
    // 详细地址
    private EditText detailView;
    /**
     * Touching this root hides the three wheels through AddressTouchListener.
     */
    private RelativeLayout rootLayout;

    /**
     * Null while no location request is running; created by startLocation, then destroyed and
     * cleared by stopLocation.
     */
    public AMapLocationClient locationClient;
    /**
     * Replaced whenever startLocation creates a new client.
     */
    public AMapLocationClientOption locationOption = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_zone_address, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // The cast requires the host to be ZoneDetailActivity, whose user field the later steps
        // read.
        activity = (ZoneDetailActivity) getActivity();
        // 省
        provinceWheel = (WheelView) view.findViewById(R.id.id_frag_address_province);
        // 市
        cityWheel = (WheelView) view.findViewById(R.id.id_frag_address_city);
        // 区县
        districtWheel = (WheelView) view.findViewById(R.id.id_frag_address_district);
        saveButton = (ImageView) view.findViewById(R.id.iv_frag_address_save);
        backButton = (ImageView) view.findViewById(R.id.iv_frag_address_back);
        currentLocationView = (TextView) view.findViewById(R.id.tv_frag_address_current);
        addressView = (TextView) view.findViewById(R.id.et_frag_address);
        detailView = (EditText) view.findViewById(R.id.et_frag_address_detail);
        // 根布局
        rootLayout = (RelativeLayout) view.findViewById(R.id.rl_frag_address_all);

        // Loads the static province, city, district and zip data that the wheels and lookups read,
        // so it must run before loadAddress.
        CityData.initProvinceData(activity);

        // The wheels stay hidden until the area text is clicked.
        provinceWheel.setVisibility(View.GONE);
        cityWheel.setVisibility(View.GONE);
        districtWheel.setVisibility(View.GONE);

        // loadAddress fills the wheels before bindListeners attaches onChanged, so this initial
        // setup does not rewrite the area text.
        loadAddress();
        bindListeners();
    }


    /**
     * 加载用户资料中保存的具体地址
     */
    private void loadAddress() {
        // Expects the "area,detail" form saveAddress writes. For example, "广东省广州市天河区," splits to
        // one element because split drops trailing empty strings, so the detail box is left
        // untouched.
        String address = activity.user.getAddress();
        if (address != null) {
            String[] splitAddress = address.split(",");
            addressView.setText(splitAddress[0]);
            if (splitAddress.length > 1) {
                detailView.setText(splitAddress[1]);
            }
        }

        // The province list is fixed; the city and district wheels get their items from updateCity
        // below, based on the province wheel's current item.
        provinceWheel.setViewAdapter(new WheelAdapter(activity, CityData.provinces));
        // 可见的item数
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);
        // updateCity refills the city wheel from the current province, then refreshes districts
        // itself. The later updateDistrict call repeats the district refresh.
        updateCity();
        updateDistrict();

    }


    /**
     * 解析保存的地址到各滚轮
     *
     * @param address
     */
    private void parseAddress(String address) {
        Log.d("AddressFragment", "-------------------" + address);
        // Splits on the first 省 and the first 市. For example, "广东省广州市天河区" gives province "广东省",
        // city "广州市" and district "天河区".
        int provinceIndex = address.indexOf("省");
        int cityIndex = address.indexOf("市");
        // Without a city character (e.g. a county right under the province) the city part is empty.
        if (cityIndex == -1) {
            cityIndex = provinceIndex;
        }
        if (provinceIndex != -1) {
            String province = address.substring(0, provinceIndex + 1);
            String city = address.substring(provinceIndex + 1, cityIndex + 1);
            String district = address.substring(cityIndex + 1);
            selectArea(province, city, district);
        } else {
            // With no 省, province and city both become the text up to the first 市. So "北京市朝阳区"
            // gives "北京市", "北京市" and "朝阳区". With neither character, both are empty and the whole
            // text becomes the district.
            String province = address.substring(provinceIndex + 1, cityIndex + 1);
            String city = address.substring(provinceIndex + 1, cityIndex + 1);
            String district = address.substring(cityIndex + 1);
            selectArea(province, city, district);
        }
    }


    /**
     * 当市滚轮转动的时候区县滚轮同时做出对应改换
     */
    private void updateDistrict() {
        // The city is read by index from the current province's list, so CityData.currentProvince
        // and the city adapter must already be set. A province with no city list yields an empty
        // city.
        int cityPosition = cityWheel.getCurrentItem();
        String[] cityData = CityData.citiesMap.get(CityData.currentProvince);
        CityData.currentCity = cityData == null ? "" : cityData[cityPosition];
        String[] districtData = CityData.districtsMap.get(CityData.currentCity);
        // A city with no district list gets one empty entry, so the wheel and currentDistrict
        // still have an item 0.
        if (districtData == null) {
            districtData = new String[]{""};
        }
        districtWheel.setViewAdapter(new WheelAdapter(activity,
                districtData));
        districtWheel.setCurrentItem(0);
        // Only the district name is reset here; currentZipCode changes only when the district
        // wheel itself moves.
        CityData.currentDistrict = districtData[0];
    }


    /**
     * 当省滚轮转动的时候市滚轮同时做出对应改换
     */
    private void updateCity() {
        // The province comes from the wheel position and the city wheel is reset to item 0. As a
        // result, changing the province always lands on its first city and that city's first
        // district.
        int provincePosition = provinceWheel.getCurrentItem();
        CityData.currentProvince = CityData.provinces[provincePosition];
        String[] cityData = CityData.citiesMap.get(CityData.currentProvince);
        if (cityData == null) {
            cityData = new String[]{""};
        }
        cityWheel.setViewAdapter(new WheelAdapter(activity.getApplicationContext(),
                cityData));
        cityWheel.setCurrentItem(0);
        updateDistrict();
    }


    /**
     * 选中复合地址的行政区（省、市、县）
     *
     * @param province
     * @param city
     * @param district
     */
    private void selectArea(String province, String city, String district) {
        int provincePosition = 0, cityPosition = 0, districtPosition = 0;

        // Each loop compares exact strings and has no break. A province or district name that is
        // not found leaves that wheel and its CityData field as they were. Only current items move
        // here; the items each wheel lists come from updateCity and updateDistrict.
        for (provincePosition = 0; provincePosition < CityData.provinces.length; provincePosition++) {
            if (CityData.provinces[provincePosition].equals(province)) {
                CityData.currentProvince = province;
                provinceWheel.setCurrentItem(provincePosition);
            }
        }

        // Taken from currentProvince, which is the matched province or, if none matched, the one
        // already selected.
        String[] cityData = CityData.citiesMap.get(CityData.currentProvince);
        if (cityData == null) {
            cityData = new String[]{""};
        }
        for (cityPosition = 0; cityPosition < cityData.length; cityPosition++) {
            if (cityData[cityPosition].equals(city)) {
                CityData.currentCity = city;
                cityWheel.setCurrentItem(cityPosition);
            }
        }

        // currentCity is then taken from the wheel position rather than the parsed name. An
        // unmatched city therefore falls back to whatever city the wheel already shows.
        cityPosition = cityWheel.getCurrentItem();
        CityData.currentCity = cityData[cityPosition];

        String[] districtData = CityData.districtsMap.get(CityData.currentCity);
        if (districtData == null) {
            districtData = new String[]{""};
        }
        // The district is matched within the chosen city's list; currentZipCode is not touched.
        for (districtPosition = 0; districtPosition < districtData.length; districtPosition++) {
            if (districtData[districtPosition].equals(district)) {
                CityData.currentDistrict = district;
                districtWheel.setCurrentItem(districtPosition);
            }
        }
    }


    /**
     * 绑定监听
     */
    private void bindListeners() {
        // All three wheels share onChanged, which tells them apart by reference.
        provinceWheel.addChangedListener(this);
        cityWheel.addChangedListener(this);
        districtWheel.addChangedListener(this);

        saveButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        currentLocationView.setOnClickListener(this);
        addressView.setOnClickListener(this);
        detailView.setOnClickListener(this);

        rootLayout.setOnTouchListener(new AddressTouchListener(this));
    }


    /**
     * Callback method to be invoked when current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province move cascades through updateCity and updateDistrict. A city move only
        // refreshes the districts. A district move looks up its name and zip code by the new
        // index.
        if (wheel == provinceWheel) {
            updateCity();
        } else if (wheel == cityWheel) {
            updateDistrict();
        } else if (wheel == districtWheel) {
            String[] districtData = CityData.districtsMap.get(CityData.currentCity);
            CityData.currentDistrict = districtData == null ? "" : districtData[newValue];
            CityData.currentZipCode = CityData.zipCodesMap.get(CityData.currentDistrict);
        }

        // The area text is rewritten only while the wheels are shown. While they are hidden, as
        // after a location click, the text keeps what was set.
        if (cityWheel.getVisibility() == View.VISIBLE) {
            // When province equals city, the name is not repeated: "北京市", "北京市", "朝阳区" shows
            // "北京市朝阳区". By contrast, "广东省", "广州市", "天河区" shows all three names.
            if (CityData.currentProvince.equals(CityData.currentCity)) {
                addressView.setText(CityData.currentCity + CityData.currentDistrict);
            } else {
                addressView.setText(CityData.currentProvince + CityData.currentCity + CityData.currentDistrict);
            }
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_frag_address_save: {
                saveAddress();
            }
            break;
            case R.id.iv_frag_address_back: {
                activity.finish();
            }
            break;
            case R.id.tv_frag_address_current: {
                startLocation();
                // Hiding the wheels keeps onChanged from rewriting the area text while the
                // location result arrives.
                provinceWheel.setVisibility(View.GONE);
                cityWheel.setVisibility(View.GONE);
                districtWheel.setVisibility(View.GONE);
            }
            break;
            case R.id.et_frag_address: {
                // 起到回显的作用
                parseAddress(addressView.getText().toString().trim());
                provinceWheel.setVisibility(View.VISIBLE);
                cityWheel.setVisibility(View.VISIBLE);
                districtWheel.setVisibility(View.VISIBLE);
            }
            break;
            case R.id.et_frag_address_detail: {
                provinceWheel.setVisibility(View.GONE);
                cityWheel.setVisibility(View.GONE);
                districtWheel.setVisibility(View.GONE);
            }
            break;
            default:
                break;
        }

    }


    /**
     * 保存地址
     */
    private void saveAddress() {
        // Stored as the trimmed area, a comma and the trimmed detail; an empty detail still leaves
        // the trailing comma. The bean is changed before the request, so it holds the new values
        // whatever the server answers.
        activity.user.setAddress(addressView.getText().toString().trim() + "," + detailView.getText().toString().trim());
        activity.user.setUpdateDate(DateUtils.getCurrentDateTime());
        // serializeNulls sends each unset field as JSON null instead of leaving it out of the
        // body.
        String json = new GsonBuilder().serializeNulls().create().toJson(activity.user);
        Log.d("AddressFragment", "修改地址上传的bean" + json);
        // The whole bean is sent as a PUT to the same URL resource BirthdayFragment uses; the
        // reply goes to AddressSaveListener.
        HttpUtil.postJsonObject(Request.Method.PUT, activity, activity.getResources().getString(R.string.fragment_name_url), json, new AddressSaveListener(this));
    }


    /**
     * 启动定位
     */
    private void startLocation() {
        // A live client is reused. Otherwise a fresh client and option are made, since
        // stopLocation destroys and clears the client after each result.
        if (locationClient == null) {
            // 初始化定位
            locationClient = new AMapLocationClient(activity);
            // 初始化定位参数
            locationOption = new AMapLocationClientOption();
        }
        // 设置返回地址信息
        locationOption.setNeedAddress(true);
        // 设置定位监听
        locationClient.setLocationListener(this);
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationMode.Hight_Accuracy);
        // 设置定位间隔
        locationOption.setInterval(2000L);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }


    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // 定位回调内部方法
        if (aMapLocation != null) {
            // An error code of 0 means success; any other code is logged and location stops, until
            // the next click starts it again.
            if (aMapLocation.getErrorCode() == 0) {
                // These getter calls discard their results; only province, city, district, street and number are used below.
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息

                aMapLocation.getAddress();
                aMapLocation.getCountry();
                aMapLocation.getProvince();// 获取省份信息
                aMapLocation.getCity();// 城市信息
                aMapLocation.getDistrict();// 城区信息
                aMapLocation.getStreet();
                aMapLocation.getStreetNum();
                aMapLocation.getCityCode();
                aMapLocation.getAdCode();

                Log.d("AddressFragment", "----------------------------------district" + aMapLocation.getDistrict());
                // 把地址显示到界面上
                addressView.setText(aMapLocation.getProvince() + aMapLocation.getCity() + aMapLocation.getDistrict());
                // Street and number are joined without a separator, and the cursor is placed after
                // them.
                String detail = aMapLocation.getStreet() + aMapLocation.getStreetNum();
                detailView.setText(detail);
                detailView.setSelection(detail.length());
                // The three names go to the wheels as separate parts instead of through
                // parseAddress.
                selectArea(aMapLocation.getProvince(), aMapLocation.getCity(), aMapLocation.getDistrict());
                // 关闭定位
                this.stopLocation();
            } else {
                // 显示错误信息
                Log.e("AmapError", "location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
                this.stopLocation();
            }
        }
    }


    /**
     * 停止定位
     */
    private void stopLocation() {
        // Does nothing when no client exists, so onDestroy can call it after a result has already
        // stopped location.
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }


    @Override
    public void onDestroy() {
        // A fix that has not arrived yet no longer reaches this screen.
        stopLocation();
        super.onDestroy();
    }


}
