/*
 * Draws the items around the current index with that index in the middle of the view, and turns
 * vertical drags into whole-row steps. Every change, whether by drag or by code, goes through
 * setCurrentItem. setCurrentItem ignores out-of-range or unchanged indexes and then notifies the
 * listeners in the order they were added.
 */
package cn.taldatec.yooefit.cityselect;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import cn.taldatec.yooefit.cityselect.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the visible rows around the current item, which sits in the middle;
 * dragging up or down by a row's height moves the current item by one.
 */
public class WheelView extends View {
	private WheelAdapter adapter;
	private int visibleItems = 5;
	private int currentItem;
	private float dragY;
	private final List<WheelChangedListener> listeners = new ArrayList<WheelChangedListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(16 * getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(WheelAdapter adapter) {
		this.adapter = adapter;
		invalidate();
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		// The height depends on the row count, so a new count needs a new measure.
		requestLayout();
	}

	public void addChangedListener(WheelChangedListener listener) {
		listeners.add(listener);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** Moves to the item and tells the listeners when it changes. */
	public void setCurrentItem(int index) {
		// An unchanged index returns here, so listeners hear only real changes, and a drag clamped
		// at either end fires nothing.
		if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
			return;
		}
		int old = currentItem;
		currentItem = index;
		invalidate();
		for (WheelChangedListener listener : listeners) {
			listener.onChanged(this, old, index);
		}
	}

	private float rowHeight() {
		// Each row is twice the text size: at density 2 the text is 32 px and rows are 64 px, so
		// five visible rows measure 320 px high.
		return paint.getTextSize() * 2;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (rowHeight() * visibleItems));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (adapter == null) {
			return;
		}
		// ascent is negative and descent positive, so subtracting their mean centres the middle
		// row's glyphs on the view's midline.
		float middle = getHeight() / 2f - (paint.ascent() + paint.descent()) / 2;
		// With five visible items, i runs from -2 to 2; rows past either end of the data are
		// skipped.
		for (int i = -visibleItems / 2; i <= visibleItems / 2; i++) {
			int index = currentItem + i;
			if (index >= 0 && index < adapter.getItemsCount()) {
				paint.setColor(i == 0 ? Color.parseColor("#333333") : Color.parseColor("#bfbfbf"));
				canvas.drawText(adapter.getItemText(index), getWidth() / 2f, middle + i * rowHeight(), paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			dragY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_MOVE && adapter != null) {
			// Only whole rows count. Dragging up 150 px with 64 px rows moves two items forward,
			// and dragY advances 128 px, keeping the 22 px remainder for the next move.
			int rows = (int) ((dragY - event.getY()) / rowHeight());
			if (rows != 0) {
				dragY -= rows * rowHeight();
				setCurrentItem(Math.max(0, Math.min(adapter.getItemsCount() - 1, currentItem + rows)));
			}
		}
		// Returns true for every event, so the view keeps receiving the move events of its
		// gesture.
		return true;
	}
}
