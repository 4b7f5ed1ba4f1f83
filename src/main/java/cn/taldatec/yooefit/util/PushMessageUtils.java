/*
 * Counts and looks up push messages stored in the local YooeFit database through xUtils DbUtils.
 * Both counting methods fetch the rows whose PushStatus is 1 and sort them by push type ID into
 * seven buckets. countUnreadPush sums the bucket sizes, while getUnreadPushCounts returns them one
 * by one. isPushMessageExists reports whether a message ID is already stored. Any DbException is
 * printed and turned into zero counts or false.
 */
package cn.taldatec.yooefit.util;

import android.content.Context;
import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;

import java.util.ArrayList;
import java.util.List;

public class PushMessageUtils {

	public static int countUnreadPush(Context context) {
		ArrayList<Integer> list = new ArrayList<>();
		com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context, "YooeFit");
		List<PushBean> basePushList;
		List<PushBean> groupSignPushList;
		List<PushBean> exercisePushList;
		List<PushBean> groupArticlePushList;
		List<PushBean> foodPushList;
		List<PushBean> discoverFoodPushList;
		List<PushBean> discoverSportPushList;
		List<PushBean> type1217PushList;

		list.clear();
		groupSignPushList = new ArrayList<PushBean>();
		exercisePushList = new ArrayList<PushBean>();
		groupArticlePushList = new ArrayList<PushBean>();
		foodPushList = new ArrayList<PushBean>();
		discoverFoodPushList = new ArrayList<PushBean>();
		discoverSportPushList = new ArrayList<PushBean>();
		type1217PushList = new ArrayList<PushBean>();

		try {
			// Creates the PushBean table first if it is absent.
			db.createTableIfNotExist(PushBean.class);
			// Only rows whose PushStatus equals 1 are fetched; rows with other statuses are never
			// counted.
			basePushList = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushStatus", "=", "1"));//返回的是类的集合
			if (basePushList != null) {
				for (PushBean basePushBean : basePushList) {
					// Type IDs group as 1201/1202, 1205/1218, 1207, 1209, 1210, 1212/1213 and
					// 1217, and any other ID falls through uncounted. For example, rows of types
					// 1201, 1202, 1205 and 1300 give sizes 2, 1, 0, 0, 0, 0, 0.
					switch (basePushBean.getPushTypeId()) {
						case 1201:
						case 1202:
							groupSignPushList.add(basePushBean);
							break;
						case 1205:
						case 1218:
							exercisePushList.add(basePushBean);
							break;
						case 1207:
							foodPushList.add(basePushBean);
							break;
						case 1209:
							discoverSportPushList.add(basePushBean);
							break;
						case 1210:
							discoverFoodPushList.add(basePushBean);
							break;
						case 1212:
						case 1213:
							groupArticlePushList.add(basePushBean);
							break;
						case 1217:
							type1217PushList.add(basePushBean);
							break;
					}
				}
			}

		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
		list.add(groupSignPushList == null ? 0 : groupSignPushList.size());
		list.add(exercisePushList == null ? 0 : exercisePushList.size());
		list.add(foodPushList == null ? 0 : foodPushList.size());
		list.add(discoverSportPushList == null ? 0 : discoverSportPushList.size());
		list.add(discoverFoodPushList == null ? 0 : discoverFoodPushList.size());
		list.add(groupArticlePushList == null ? 0 : groupArticlePushList.size());
		list.add(type1217PushList == null ? 0 : type1217PushList.size());

		// Sums the seven bucket sizes; the example above totals 3.
		return list.size() == 0 ? 0 : list.get(0) + list.get(1) + list.get(2) + list.get(3) + list.get(4) + list.get(5) + list.get(6);
	}

	/**
	 * Returns seven Integer counts in a fixed order: 1201/1202, 1205/1218, 1207, 1209, 1210,
	 * 1212/1213, 1217. Callers index into it, so the order must not change. Unlike
	 * countUnreadPush, it does not create the table first.
	 */
	public static ArrayList getUnreadPushCounts(Context context){
		ArrayList<Integer> list = new ArrayList<>();
		list.clear();

		com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context,"YooeFit");
		List<PushBean> basePushList;
		List<PushBean> groupSignPushList;
		List<PushBean> exercisePushList;
		List<PushBean> groupArticlePushList;
		List<PushBean> foodPushList;
		List<PushBean> discoverFoodPushList;
		List<PushBean> discoverSportPushList;
		List<PushBean> type1217PushList;

		groupSignPushList = new ArrayList<PushBean>();
		exercisePushList = new ArrayList<PushBean>();
		groupArticlePushList = new ArrayList<PushBean>();
		foodPushList = new ArrayList<PushBean>();
		discoverFoodPushList = new ArrayList<PushBean>();
		discoverSportPushList = new ArrayList<PushBean>();
		type1217PushList = new ArrayList<PushBean>();

		try {
			basePushList = db.findAll(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushStatus", "=", "1"));//返回的是类的集合
			if (basePushList != null) {
				for (PushBean basePushBean : basePushList) {
					switch (basePushBean.getPushTypeId()) {
						case 1201:
						case 1202:
							groupSignPushList.add(basePushBean);
							break;
						case 1205:
						case 1218:
							exercisePushList.add(basePushBean);
							break;
						case 1207:
							foodPushList.add(basePushBean);
							break;
						case 1209:
							discoverSportPushList.add(basePushBean);
							break;
						case 1210:
							discoverFoodPushList.add(basePushBean);
							break;
						case 1212:
						case 1213:
							groupArticlePushList.add(basePushBean);
							break;
						case 1217:
							type1217PushList.add(basePushBean);
							break;
					}
				}
			}

		} catch (com.lidroid.xutils.exception.DbException e) {
			// A DbException leaves all seven counts at 0.
			e.printStackTrace();
		}
		list.add(groupSignPushList == null ? 0 : groupSignPushList.size());
		list.add(exercisePushList == null ? 0 : exercisePushList.size());
		list.add(foodPushList == null ? 0 : foodPushList.size());
		list.add(discoverSportPushList == null ? 0 : discoverSportPushList.size());
		list.add(discoverFoodPushList == null ? 0 : discoverFoodPushList.size());
		list.add(groupArticlePushList == null ? 0 : groupArticlePushList.size());
		list.add(type1217PushList == null ? 0 : type1217PushList.size());
		return list;
	}


	/**
	 * Matches on PushMessageId alone after creating the table if needed. Returns true if any row
	 * has that ID, and false if none does or the query throws; pushBean must be non-null.
	 */
	public static boolean isPushMessageExists(Context context, PushBean pushBean){
		boolean isExists = false;
		com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(context, "YooeFit");
		try {
			db.createTableIfNotExist(PushBean.class);
			PushBean storedPushBean = db.findFirst(com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class)
					.where("PushMessageId", "=", pushBean.getPushMessageId()));
			if (storedPushBean == null) {
				Log.d("StaticMethodUtils", "不存在");
			} else {
				isExists = true;
				Log.d("StaticMethodUtils", "存在");
			}
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}
		return isExists;
	}
	
}
