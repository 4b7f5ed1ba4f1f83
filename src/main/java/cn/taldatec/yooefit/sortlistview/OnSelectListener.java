/*
 * Receives the letter that a SideBar touch lands on.
 */
package cn.taldatec.yooefit.sortlistview;

/**
 * SideBar 触摸到的字母
 */
public interface OnSelectListener {
	void onSelected(String s);
}
