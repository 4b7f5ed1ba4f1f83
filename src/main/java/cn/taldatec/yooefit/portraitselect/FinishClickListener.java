/*
 * Click handler that closes the activity when the back image is tapped.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.View;

class FinishClickListener
  implements View.OnClickListener
{
  final ChoosePortraitActivity activity;

  FinishClickListener(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onClick(View v)
  {
    // Clicks from any other view are ignored.
    if (v == this.activity.backView)
      this.activity.finish();
  }
}
