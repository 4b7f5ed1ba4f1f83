package cn.taldatec.yooefit.portraitselect;

import android.view.MotionEvent;
import android.view.View;

/**
 * Dismisses the popup on a touch outside it and consumes that event; other touches pass through.
 */
class OutsideTouchListener
  implements View.OnTouchListener
{
  final BasePopupWindow popup;

  OutsideTouchListener(BasePopupWindow paramBasePopupWindow)
  {
    this.popup = paramBasePopupWindow;
  }

  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent)
  {
    boolean i;
    // ACTION_OUTSIDE closes the popup
    if (paramMotionEvent.getAction() == 4)
    {
      this.popup.dismiss();
      i = true;
    }
    else
    {
      i = false;
    }
    return i;
  }
}
