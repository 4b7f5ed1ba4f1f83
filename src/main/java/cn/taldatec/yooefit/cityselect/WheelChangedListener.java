package cn.taldatec.yooefit.cityselect;

/**
 * Told whenever a wheel's current item changes, by a drag or by setCurrentItem.
 */
public interface WheelChangedListener {
	/**
	 * Called after getCurrentItem already returns newValue.
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
