package cn.taldatec.yooefit.portraitselect;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Opens the camera for the camera tile, or the crop screen for any image tile.
 */
class PortraitItemClickListener
  implements View.OnClickListener
{
  final PortraitGridAdapter gridAdapter;
  private final ImageView imageView;
  private final String path;

  PortraitItemClickListener(PortraitGridAdapter paramPortraitGridAdapter, ImageView paramImageView, String paramString)
  {
    this.gridAdapter = paramPortraitGridAdapter;
    this.imageView = paramImageView;
    this.path = paramString;
  }

  @Override
  public void onClick(View paramView)
  {
    this.imageView.setColorFilter(null);
    Intent localIntent = new Intent();
    // The adapter's context must be a ChoosePortraitActivity, since both results come back to its
    // onActivityResult.
    ChoosePortraitActivity localChoosePortraitActivity = (ChoosePortraitActivity)this.gridAdapter.gridContext;
    // the camera tile takes a new photo, any other tile is cropped directly
    if (this.path.equals("com.yyj.yooefit"))
    {
      localIntent.setAction("android.media.action.IMAGE_CAPTURE");
      String str = Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait";
      File localFile = new File(str);
      if (!localFile.exists())
        localFile.mkdirs();
      // The camera writes temp.png, which onActivityResult reads back under the same name.
      localIntent.putExtra("output", Uri.fromFile(new File(str, "temp" + ".png")));
      localIntent.putExtra("camera", "temp" + ".png");
      localIntent.putExtra("orientation", 0);
      localChoosePortraitActivity.startActivityForResult(localIntent, 111216);
    }
    else
    {
      localIntent.setAction("com.android.camera.action.CROP");
      if (this.gridAdapter.dirPath.equals("所有文件"))
        localIntent.setDataAndType(Uri.fromFile(new File(this.path)), "image/*");
      else
        localIntent.setDataAndType(Uri.fromFile(new File(this.gridAdapter.dirPath + "/" + this.path)), "image/*");
      localIntent.putExtra("crop", "true");
      localIntent.putExtra("aspectX", 1);
      localIntent.putExtra("aspectY", 1);
      // Grid picks are cropped to 480x480, while camera photos go through cropBitmap at 720x720.
      localIntent.putExtra("outputX", 480);
      localIntent.putExtra("outputY", 480);
      localIntent.putExtra("scale", true);
      String str1 = Environment.getExternalStorageDirectory() + "/yooefit" + "/portrait";
      File localFile1 = new File(str1);
      if (!localFile1.exists())
        localFile1.mkdirs();
      String str2 = "image" + System.currentTimeMillis() + ".jpg";
      // Kept on the activity so onActivityResult can save this path once the crop succeeds.
      this.gridAdapter.activity.cropFile = new File(str1, str2);
      localIntent.putExtra("output", Uri.fromFile(this.gridAdapter.activity.cropFile));
      localIntent.putExtra("return-data", false);
      localIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
      localIntent.putExtra("noFaceDetection", true);
      localChoosePortraitActivity.startActivityForResult(localIntent, 111217);
    }
  }
}
