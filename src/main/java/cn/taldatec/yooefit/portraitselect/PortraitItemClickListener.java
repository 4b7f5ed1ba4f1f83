/*
 * Handles a tap on a grid tile in one of two ways. The camera tile starts image capture into
 * temp.png in the portrait folder, with request code 111216. Any other tile opens the system crop
 * screen on that image, writing a timestamped JPEG into the same folder and setting the activity's
 * cropFile, with request code 111217. ChoosePortraitActivity.onActivityResult carries on from
 * either result.
 */
package cn.taldatec.yooefit.portraitselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

class PortraitItemClickListener
  implements View.OnClickListener
{
  final PortraitGridAdapter gridAdapter;
  private final ImageView imageView;
  private final String path;

  PortraitItemClickListener(PortraitGridAdapter gridAdapter, ImageView imageView, String path)
  {
    this.gridAdapter = gridAdapter;
    this.imageView = imageView;
    this.path = path;
  }

  @Override
  public void onClick(View v)
  {
    // Clears the tile's dimming before leaving the screen.
    this.imageView.setColorFilter(null);
    Intent intent = new Intent();
    // The cast works only because the activity is passed as the adapter's context.
    ChoosePortraitActivity activity = (ChoosePortraitActivity)this.gridAdapter.gridContext;
    // the camera tile takes a new photo, any other tile is cropped directly
    if (this.path.equals("com.yyj.yooefit"))
    {
      intent.setAction("android.media.action.IMAGE_CAPTURE");
      String portraitDir = Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait";
      File dir = new File(portraitDir);
      // Makes sure the folder exists, because the camera writes straight to the output URI inside
      // it.
      if (!dir.exists())
        dir.mkdirs();
      // The photo goes to this fixed file, which onActivityResult decodes from the same path, so
      // each new capture replaces the last.
      intent.putExtra("output", Uri.fromFile(new File(portraitDir, "temp" + ".png")));
      intent.putExtra("camera", "temp" + ".png");
      intent.putExtra("orientation", 0);
      activity.startActivityForResult(intent, 111216);
    }
    else
    {
      intent.setAction("com.android.camera.action.CROP");
      // In all-files mode the tile's item is already a full path; otherwise it is a name joined to
      // the directory.
      if (this.gridAdapter.dirPath.equals("所有文件"))
        intent.setDataAndType(Uri.fromFile(new File(this.path)), "image/*");
      else
        intent.setDataAndType(Uri.fromFile(new File(this.gridAdapter.dirPath + "/" + this.path)), "image/*");
      intent.putExtra("crop", "true");
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      // Gallery picks are cropped to 480 by 480, smaller than the 720 by 720 used for camera
      // photos.
      intent.putExtra("outputX", 480);
      intent.putExtra("outputY", 480);
      intent.putExtra("scale", true);
      String portraitDir = Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait";
      File dir = new File(portraitDir);
      if (!dir.exists())
        dir.mkdirs();
      String fileName = "image" + System.currentTimeMillis() + ".jpg";
      // Set before the crop starts, because onActivityResult reads it to store and broadcast the
      // result.
      this.gridAdapter.activity.cropFile = new File(portraitDir, fileName);
      intent.putExtra("output", Uri.fromFile(this.gridAdapter.activity.cropFile));
      // The crop result is written only to the output file, not returned in the intent.
      intent.putExtra("return-data", false);
      intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      intent.putExtra("noFaceDetection", true);
      activity.startActivityForResult(intent, 111217);
    }
  }
}
