package cn.taldatec.yooefit.portraitselect;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.util.Collections;

/**
 * Background scan of JPEG and PNG images in MediaStore, sorted by modification time, collecting
 * every path and one DirectoryModel per parent directory.
 */
class MediaScanTask
  implements Runnable
{
  final ChoosePortraitActivity activity;

  MediaScanTask(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void run()
  {
    Uri uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Cursor cursor = this.activity.getContentResolver().query(uri, null, "mime_type=? or mime_type=?", new String[] { "image/jpeg", "image/png" }, "date_modified");
    Log.e("TAG", String.valueOf(cursor.getCount()));
    String firstImagePath = null;
    while (cursor.moveToNext())
    {
      String imagePath = cursor.getString(cursor.getColumnIndex("_data"));
      this.activity.imagePaths.add(imagePath);
      if (firstImagePath == null)
        firstImagePath = imagePath;
      File dir = new File(imagePath).getParentFile();
      if (dir != null)
      {
        String dirPath = dir.getAbsolutePath();
        // each directory is counted only once
        if (!this.activity.scannedDirs.contains(dirPath))
        {
          this.activity.scannedDirs.add(dirPath);
          DirectoryModel dirModel = new DirectoryModel();
          dirModel.setDirPath(dirPath);
          dirModel.setFirstImagePath(imagePath);
          // Counts the files on disk through the filter, so this number can differ from the rows
          // MediaStore returned for that directory. A directory that cannot be listed is left out.
          String[] imageNames = dir.list(new ScanImageFilter(this));
          if (imageNames == null)
            continue;
          int i = imageNames.length;
          this.activity.totalCount += i;
          dirModel.setImageCount(i);
          this.activity.dirModels.add(dirModel);
          // The directory with the most images becomes currentDir; on a tie the first one seen is
          // kept.
          if (i > this.activity.maxDirCount)
          {
            this.activity.maxDirCount = i;
            this.activity.currentDir = dir;
          }
        }
      }
    }
    cursor.close();
    this.activity.scannedDirs = null;
    // Reversed to put the newest images first, since the query sorts oldest first; done before the
    // main thread is told, which then reads the list.
    Collections.reverse(this.activity.imagePaths);
    this.activity.handler.sendEmptyMessage(272);
  }
}
