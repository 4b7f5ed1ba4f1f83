/*
 * Popup dismiss listener that sets the activity window's alpha back to fully opaque.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.WindowManager;
import android.widget.PopupWindow;

class DismissAlphaListener
  implements PopupWindow.OnDismissListener
{
  final ChoosePortraitActivity activity;

  DismissAlphaListener(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onDismiss()
  {
    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
    // Undoes the 0.3 alpha set by ShowDirClickListener when the popup opened.
    params.alpha = 1.0F;
    this.activity.getWindow().setAttributes(params);
  }
}
