package cn.taldatec.yooefit.portraitselect;

import android.os.Handler;
import android.os.Message;

/**
 * Ignores the message contents: any message ends loading, fills the grid and builds the directory
 * popup.
 */
class LoadHandler extends Handler
{
  final ChoosePortraitActivity activity;

  LoadHandler(ChoosePortraitActivity paramChoosePortraitActivity)
  {
    this.activity = paramChoosePortraitActivity;
  }

  @Override
  public void handleMessage(Message paramMessage)
  {
    this.activity.progressDialog.dismiss();
    this.activity.showAllImages();
    this.activity.showDirPopup();
  }
}
