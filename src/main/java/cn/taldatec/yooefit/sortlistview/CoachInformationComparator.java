/*
 * Orders beans by their sort letters, putting "#" after everything else and ordering all other
 * strings naturally.
 */
package cn.taldatec.yooefit.sortlistview;

import cn.taldatec.yooefit.bean.CoachInformationBean;

import java.util.Comparator;

/**
 * 按拼音首字母排序，"#" 排在最后
 */
public class CoachInformationComparator implements Comparator<CoachInformationBean> {

	@Override
	public int compare(CoachInformationBean o1, CoachInformationBean o2) {
		return compareLetters(o1.getSortLetters(), o2.getSortLetters());
	}

	static int compareLetters(String a, String b) {
		// Equal strings, including two "#", return 0 before the "#" checks run.
		if (a.equals(b)) {
			return 0;
		}
		return a.equals("#") ? 1 : b.equals("#") ? -1 : a.compareTo(b);
	}
}
