/*
 * Holds a name and a raw, untyped list, with plain getters and setters; toString prints both
 * fields, the list through its own toString.
 */
package cn.taldatec.yooefit.cityselect.model;

import java.util.List;

public class CityModel {
	private String name;
	private List districtList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getDistrictList() {
		return districtList;
	}

	public void setDistrictList(List districtList) {
		this.districtList = districtList;
	}

	@Override
	public String toString() {
		return "CityModel [name=" + name + ", districtList=" + districtList
				+ "]";
	}

}
