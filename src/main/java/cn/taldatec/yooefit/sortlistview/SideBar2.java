/*
 * Gives the same bar with a star band after the arrow, 29 bands in all, and its own listener type.
 */
package cn.taldatec.yooefit.sortlistview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带星标（☆）一栏的字母索引条
 */
public class SideBar2 extends SideBar {

	public SideBar2(Context context, AttributeSet attrs) {
		super(context, attrs);
		letters = new String[] { "↑", "☆", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
				"L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	}

	public void setOnTouchingLetterChangedListener(OnChangeListener listener) {
		// Wraps the change listener as a select listener, so the parent's touch handling calls it
		// unchanged.
		super.setOnTouchingLetterChangedListener(listener::onChanged);
	}
}
