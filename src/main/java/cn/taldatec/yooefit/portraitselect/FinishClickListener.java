package cn.taldatec.yooefit.portraitselect;

import android.view.View;

/**
 * Closes the activity, but only for clicks on the back view.
 */
class FinishClickListener
  implements View.OnClickListener
{
  final ChoosePortraitActivity activity;

  FinishClickListener(ChoosePortraitActivity paramChoosePortraitActivity)
  {
    this.activity = paramChoosePortraitActivity;
  }

  @Override
  public void onClick(View paramView)
  {
    if (paramView == this.activity.backView)
      this.activity.finish();
  }
}
