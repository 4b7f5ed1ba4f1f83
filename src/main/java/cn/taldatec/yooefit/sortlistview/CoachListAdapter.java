/*
 * Feeds a letter-indexed contact list. getView shows a letter header only on the first row of each
 * group, then bind fills the row. For fixed entries bind takes the icon and unread count from the
 * parallel tables, and for coaches it loads a round image from the server. Subclasses change the
 * rows by overriding getSortLetters and bind.
 */
package cn.taldatec.yooefit.sortlistview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CoachInformationBean;
import cn.taldatec.yooefit.util.CircleTransform;
import cn.taldatec.yooefit.util.PushMessageUtils;

import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 通讯录：前七行是固定入口（图标和未读数），其后是按字母分组的教练，每组第一行显示字母
 */
public class CoachListAdapter extends BaseAdapter {
	/**
	 * ICONS[i] and COUNTS[i] serve list position i, so the fixed entries must fill positions 0 to
	 * 6 in this order.
	 */
	static final int[] ICONS = { R.drawable.message_remind, R.drawable.message_event,
			R.drawable.message_assess, R.drawable.message_notification,
			R.drawable.message_subscription, R.drawable.userimg, R.drawable.message_helper };
	// 固定入口在 PushMessageUtils.getUnreadPushCounts 中的下标
	static final int[] COUNTS = { 0, 4, 3, 1, 2, 5, 6 };
	final Context context;
	/**
	 * A raw list whose elements are cast to CoachInformationBean here, or to another bean in
	 * subclasses.
	 */
	final List list;

	public CoachListAdapter(Context context, List list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	String getSortLetters(int position) {
		return ((CoachInformationBean) list.get(position)).getSortLetters();
	}

	/** 第一个以该字母开头的行，没有则为 -1 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			// section is a character code: for "B" it is 66, which matches any row whose letters
			// start with b or B.
			if (getSortLetters(i).toUpperCase().charAt(0) == section) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_lv_sort, null);
		}
		String letters = getSortLetters(position);
		TextView letterView = (TextView) view.findViewById(R.id.tv_sort_letter);
		letterView.setText(letters);
		// The header shows only when this row is the first row with its letter and the letters are
		// not "↑"; a second "A" row finds the first A's position, which differs from its own, so
		// its header stays hidden.
		letterView.setVisibility(!letters.equals("↑") && getPositionForSection(letters.charAt(0)) == position
				? View.VISIBLE : View.GONE);
		bind(position, (ImageView) view.findViewById(R.id.iv_sort_img), (TextView) view.findViewById(R.id.tv_sort_name),
				(TextView) view.findViewById(R.id.tv_sort_detail), (TextView) view.findViewById(R.id.tv_sort_count));
		return view;
	}

	void bind(int position, ImageView image, TextView name, TextView detail, TextView count) {
		CoachInformationBean coach = (CoachInformationBean) list.get(position);
		name.setText(coach.getCoachName());
		detail.setText(coach.getSignature());
		// Hidden first, because the row may be recycled from a fixed entry that showed a count.
		count.setVisibility(View.GONE);
		// A null coach id marks a fixed entry.
		if (coach.getCoachId() == null) {
			image.setImageResource(ICONS[position]);
			int unread = (Integer) PushMessageUtils.getUnreadPushCounts(context).get(COUNTS[position]);
			count.setText("" + unread);
			count.setVisibility(unread == 0 ? View.GONE : View.VISIBLE);
		} else {
			load(coach.getImageUrl(), image);
		}
	}

	void load(String url, ImageView image) {
		// The URL is the server_url string, then "api/Resource/Get/", then the bean's value; the
		// default avatar shows while the image loads and when loading fails.
		Picasso.with(context).load(context.getString(R.string.server_url) + "api/Resource/Get/" + url)
				.placeholder(R.drawable.userimg).error(R.drawable.userimg).transform(new CircleTransform()).into(image);
	}
}
