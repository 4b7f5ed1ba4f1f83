/*
 * Click handler that opens the directory popup below the bottom bar and dims the activity window
 * behind it.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.View;
import android.view.WindowManager;

import cn.taldatec.yooefit.R;

class ShowDirClickListener
  implements View.OnClickListener
{
  final ChoosePortraitActivity activity;

  ShowDirClickListener(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    this.activity.dirPopup.setAnimationStyle(R.style.anim_popup_dir);
    // Relies on the popup already having been built by showDirPopup after the scan finished.
    this.activity.dirPopup.showAsDropDown(this.activity.bottomLayout, 0, 0);
    WindowManager.LayoutParams params = this.activity.getWindow().getAttributes();
    // The window is dimmed to 0.3 alpha here; DismissAlphaListener sets it back to 1 when the
    // popup closes.
    params.alpha = 0.3F;
    this.activity.getWindow().setAttributes(params);
  }
}
