/*
 * Orders followed gyms by their sort letters through compareLetters, the same rule used for
 * coaches, so "#" sorts last.
 */
package cn.taldatec.yooefit.sortlistview;

import cn.taldatec.yooefit.bean.CompanyRelationBean;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在最后
 */
public class CompanyRelationComparator implements Comparator<CompanyRelationBean> {

	@Override
	public int compare(CompanyRelationBean o1, CompanyRelationBean o2) {
		return CoachInformationComparator.compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}
}
