/*
 * Orders member cards by status: status 0 first, then 1, then 2. compare casts both arguments to
 * MemberCardsBean and delegates.
 */
package cn.taldatec.yooefit.activity.cards;

import cn.taldatec.yooefit.bean.MemberCardsBean;

import java.util.Comparator;

/**
 * 会籍卡列表排序
 */
public class MemberCardStatusComparator implements Comparator {

	@Override
	public int compare(Object lhs, Object rhs) {
		return compareByStatus((MemberCardsBean) lhs, (MemberCardsBean) rhs);
	}
	
	public int compareByStatus(MemberCardsBean lhs, MemberCardsBean rhs) {
		// Pairs not listed, such as 2 against 2 or any other status value, leave res at 0 and
		// count as equal. For example, lhs 2 with rhs 0 returns 1.
		int res = 0;
		switch (lhs.getStatus()) {
		case 0:
			switch (rhs.getStatus()) {
			case 0:
				res = 0;
				break;
			case 1:
				res = -1;
				break;
			case 2:
				res = -1;
				break;
			}
			break;
		case 1:
			switch (rhs.getStatus()) {
			case 0:
				res = 1;
				break;
			case 1:
				res = 0;
				break;
			case 2:
				res = -1;
				break;
			}
			break;
		case 2:
			switch (rhs.getStatus()) {
			case 0:
				res = 1;
				break;
			case 1:
				res = 1;
				break;
			}
			break;
		}

		return res;
	}
	
}
