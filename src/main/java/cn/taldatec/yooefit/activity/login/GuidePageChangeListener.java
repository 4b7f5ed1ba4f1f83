/*
 * Shows or hides the guide button as pages change, using the list and button kept in
 * package-visible fields of GuideActivity.
 */
package cn.taldatec.yooefit.activity.login;

import android.support.v4.view.ViewPager;
import android.view.View;

class  GuidePageChangeListener implements ViewPager.OnPageChangeListener{
	final GuideActivity activity;
	 GuidePageChangeListener(GuideActivity activity){
		 this.activity=activity;
	 }

	@Override
	public void onPageScrollStateChanged(int state){
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
		
	}

	// The enter button is only shown on the last guide page.
	@Override
	public void onPageSelected(int position) {
		// With three images only index 2 shows the button; before the first swipe, its visibility
		// comes from the layout.
		if(position == activity.guideViews.size() - 1){
			activity.guideButton.setVisibility(View.VISIBLE);
		}else{
			activity.guideButton.setVisibility(View.GONE);
		}
		
	}
	
}
