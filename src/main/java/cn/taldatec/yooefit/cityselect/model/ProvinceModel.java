/*
 * Holds a name and a raw, untyped list, with plain getters and setters; toString prints both
 * fields, the list through its own toString.
 */
package cn.taldatec.yooefit.cityselect.model;

import java.util.List;

public class ProvinceModel {
	private String name;
	private List cityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public List getCityList() {
		return cityList;
	}

	public void setCityList(List cityList) {
		this.cityList = cityList;
	}

	@Override
	public String toString() {
		return "ProvinceModel [name=" + name + ", cityList=" + cityList + "]";
	}

}
