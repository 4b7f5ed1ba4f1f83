/*
 * Main-thread handler that ends loading once the background scan posts its message.
 */
package cn.taldatec.yooefit.portraitselect;

import android.os.Handler;
import android.os.Message;

class LoadHandler extends Handler
{
  final ChoosePortraitActivity activity;

  LoadHandler(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg)
  {
    // The message's contents are not checked, so any message runs this path. The dialog must
    // exist, which holds because loadImages creates it before starting the scan.
    this.activity.progressDialog.dismiss();
    this.activity.showAllImages();
    this.activity.showDirPopup();
  }
}
