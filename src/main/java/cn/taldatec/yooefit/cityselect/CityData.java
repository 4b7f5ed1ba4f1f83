/*
 * Loads the region tree into static tables in a single pull-parser pass. Start tags collect names
 * into reused lists, and end tags snapshot those lists into the maps. Finally the current
 * selection is set to the first province, its first city and that city's first district.
 */
package cn.taldatec.yooefit.cityselect;

import android.content.Context;
import android.content.res.XmlResourceParser;

import cn.taldatec.yooefit.R;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provinces, their cities and the cities' districts with zip codes, read from res/xml/province_data
 * (root > province > city > district, each with a name; districts with a zipcode). Maps are keyed
 * by bare names; the current names start at the first entries.
 */
public class CityData {
	public static String[] provinces;
	public static Map<String, String[]> citiesMap = new HashMap<String, String[]>();
	public static Map<String, String[]> districtsMap = new HashMap<String, String[]>();
	public static Map<String, String> zipCodesMap = new HashMap<String, String>();
	public static String currentProvince, currentCity, currentDistrict, currentZipCode;

	public static void initProvinceData(Context context) {
		List<String> provinceList = new ArrayList<String>();
		List<String> cities = new ArrayList<String>(), districts = new ArrayList<String>();
		String province = null, city = null;
		try {
			XmlResourceParser parser = context.getResources().getXml(R.xml.province_data);
			// getName is null for text events, so the constant-first equals keeps those
			// comparisons false.
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				String tag = parser.getName();
				if (event == XmlPullParser.START_TAG && "province".equals(tag)) {
					province = parser.getAttributeValue(null, "name");
					provinceList.add(province);
					// The lists are cleared when the next province or city starts; toArray has
					// already copied them, so the stored arrays keep their contents.
					cities.clear();
				} else if (event == XmlPullParser.START_TAG && "city".equals(tag)) {
					city = parser.getAttributeValue(null, "name");
					cities.add(city);
					districts.clear();
				} else if (event == XmlPullParser.START_TAG && "district".equals(tag)) {
					String district = parser.getAttributeValue(null, "name");
					districts.add(district);
					// Keyed by district name alone, so a later district with the same name
					// replaces the earlier zip code; districtsMap keys cities by name in the same
					// way.
					zipCodesMap.put(district, parser.getAttributeValue(null, "zipcode"));
				} else if (event == XmlPullParser.END_TAG && "city".equals(tag)) {
					districtsMap.put(city, districts.toArray(new String[0]));
				} else if (event == XmlPullParser.END_TAG && "province".equals(tag)) {
					citiesMap.put(province, cities.toArray(new String[0]));
				}
			}
			parser.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		provinces = provinceList.toArray(new String[0]);
		currentProvince = provinces[0];
		// Example: if the first province lists city X first and X lists district Y first, the
		// current values become that province, X, Y and Y's zip code.
		currentCity = citiesMap.get(currentProvince)[0];
		currentDistrict = districtsMap.get(currentCity)[0];
		currentZipCode = zipCodesMap.get(currentDistrict);
	}
}
