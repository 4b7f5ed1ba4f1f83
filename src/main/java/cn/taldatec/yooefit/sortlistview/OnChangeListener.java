/*
 * Receives the letter that a SideBar2 touch lands on.
 */
package cn.taldatec.yooefit.sortlistview;

/**
 * SideBar2 触摸到的字母
 */
public interface OnChangeListener {
	void onChanged(String s);
}
