package cn.taldatec.yooefit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

/**
 * 月历：第一行为星期，下面六行日期（周日在前）；按下到抬起的日期回调给监听器
 */
public class CalendarView extends View {

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

    private final Calendar month = Calendar.getInstance();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean selectMore;
    private Date downDate;
    private CalendarDateListener listener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setCalendarData(new Date());
    }

    public void setSelectMore(boolean selectMore) {
        this.selectMore = selectMore;
    }

    public boolean isSelectMore() {
        return selectMore;
    }

    public void setOnItemClickListener(CalendarDateListener listener) {
        this.listener = listener;
    }

    /**
     * 显示该日期所在的月份
     */
    public void setCalendarData(Date date) {
        month.setTime(date);
        month.set(Calendar.DAY_OF_MONTH, 1);
        invalidate();
    }

    /**
     * 当前月份，如 "2016-6"
     */
    public String getYearAndmonth() {
        return month.get(Calendar.YEAR) + "-" + (month.get(Calendar.MONTH) + 1);
    }

    public String prevMonth() {
        month.add(Calendar.MONTH, -1);
        invalidate();
        return getYearAndmonth();
    }

    public String nextMonth() {
        month.add(Calendar.MONTH, 1);
        invalidate();
        return getYearAndmonth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, width);
    }

    /**
     * 第 cell 格（0-41）的日期，不在本月时为 null
     */
    private Date dateAt(int cell) {
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, cell - (month.get(Calendar.DAY_OF_WEEK) - 1));
        return day.get(Calendar.MONTH) == month.get(Calendar.MONTH) ? day.getTime() : null;
    }

    private Date dateAt(MotionEvent event) {
        int column = (int) (event.getX() * 7 / getWidth());
        int row = (int) (event.getY() * 7 / getHeight()) - 1;
        return row < 0 || row > 5 || column < 0 || column > 6 ? null : dateAt(row * 7 + column);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f, cellHeight = getHeight() / 7f;
        paint.setTextSize(cellHeight / 3);
        Calendar day = Calendar.getInstance();
        for (int cell = -7; cell < 42; cell++) {
            float x = (cell + 7) % 7 * cellWidth + cellWidth / 2;
            float y = ((cell + 7) / 7 + 0.6f) * cellHeight;
            if (cell < 0) {
                paint.setColor(Color.GRAY);
                canvas.drawText(WEEK[cell + 7], x, y, paint);
            } else if (dateAt(cell) != null) {
                day.setTime(dateAt(cell));
                paint.setColor(Color.BLACK);
                canvas.drawText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)), x, y, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downDate = dateAt(event);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            Date upDate = dateAt(event);
            if (downDate != null && upDate != null && listener != null) {
                listener.onDateRangeSelected(downDate.before(upDate) ? downDate : upDate,
                        downDate.before(upDate) ? upDate : downDate, upDate);
            }
        }
        return true;
    }
}
