/*
 * Reuses the coach list's rows and headers for followed gyms. Its getSortLetters feeds the
 * parent's getView and section lookup, and its bind shows only a name and an image.
 */
package cn.taldatec.yooefit.sortlistview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.bean.CompanyRelationBean;

import java.util.List;

/**
 * 关注的健身房：按字母分组（星标的在 ☆ 组），每组第一行显示字母
 */
public class CompanyRelationAdapter extends CoachListAdapter {

	public CompanyRelationAdapter(Context context, List list) {
		super(context, list);
	}

	@Override
	String getSortLetters(int position) {
		return ((CompanyRelationBean) list.get(position)).getSortLetters();
	}

	@Override
	void bind(int position, ImageView image, TextView name, TextView detail, TextView count) {
		CompanyRelationBean company = (CompanyRelationBean) list.get(position);
		name.setText(company.getCompanyName());
		// Detail and count are hidden on every bind, because rows may be recycled.
		detail.setVisibility(View.GONE);
		count.setVisibility(View.GONE);
		load(company.getCompanyImgUrl(), image);
	}
}
