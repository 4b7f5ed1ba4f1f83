/*
 * Serves GuideActivity's prebuilt image views to the ViewPager, and each view itself serves as its
 * page key.
 */
package cn.taldatec.yooefit.activity.login;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {
	final GuideActivity activity;

	GuidePagerAdapter(GuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		if (activity.guideViews != null) {
			return activity.guideViews.size();
		}

		return 0;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Comparing by identity works because instantiateItem returns the view itself as the key.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView guideView = (ImageView) activity.guideViews.get(position);
		container.addView(guideView);
		return guideView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// The view must be detached because the same instance is added again when its page
		// returns, and a view can have only one parent.
		container.removeView((View) object);
	}

}
