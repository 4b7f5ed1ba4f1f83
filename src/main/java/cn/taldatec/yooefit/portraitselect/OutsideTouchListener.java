/*
 * Touch interceptor for popups that dismisses the popup on a touch outside it and passes every
 * other touch on.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.MotionEvent;
import android.view.View;

class OutsideTouchListener
  implements View.OnTouchListener
{
  final BasePopupWindow popup;

  OutsideTouchListener(BasePopupWindow popup)
  {
    this.popup = popup;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    boolean consumed;
    // ACTION_OUTSIDE closes the popup
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE)
    {
      this.popup.dismiss();
      // Returning true consumes the outside touch once it has closed the popup; false leaves other
      // touches to normal handling.
      consumed = true;
    }
    else
    {
      consumed = false;
    }
    return consumed;
  }
}
