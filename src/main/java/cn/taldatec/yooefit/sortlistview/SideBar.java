/*
 * Draws its letters in equal bands down the view and maps each touch's y to a band. On a press or
 * a move it shows that letter in the dialog and tells the listener; on release it hides the
 * dialog.
 */
package cn.taldatec.yooefit.sortlistview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母索引条：触摸时在对话框文字中显示字母并通知监听器，抬起时隐藏对话框
 */
public class SideBar extends View {
	/**
	 * Package-private so SideBar2 can replace it; drawing and touch handling read its length each
	 * time.
	 */
	String[] letters = { "↑", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
	private OnSelectListener listener;
	private TextView dialog;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTextView(TextView dialog) {
		this.dialog = dialog;
	}

	public void setOnTouchingLetterChangedListener(OnSelectListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Example: a view 560 px tall with 28 letters gives 20 px bands and 16 px text, and "A" is
		// drawn at baseline 36.
		float height = (float) getHeight() / letters.length;
		paint.setColor(Color.GRAY);
		paint.setTextSize(height * 0.8f);
		paint.setTextAlign(Paint.Align.CENTER);
		for (int i = 0; i < letters.length; i++) {
			canvas.drawText(letters[i], getWidth() / 2f, height * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// In that view, y = 50 gives 2.5, which truncates to 2, "B"; truncation also maps y
		// slightly above the top to 0.
		int i = (int) (event.getY() / getHeight() * letters.length);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			dialog.setVisibility(View.INVISIBLE);
		} else if (i >= 0 && i < letters.length) {
			dialog.setText(letters[i]);
			dialog.setVisibility(View.VISIBLE);
			listener.onSelected(letters[i]);
		}
		return true;
	}
}
