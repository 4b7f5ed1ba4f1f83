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

  MediaScanTask(ChoosePortraitActivity paramChoosePortraitActivity)
  {
    this.activity = paramChoosePortraitActivity;
  }

  @Override
  public void run()
  {
    Uri localUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    Cursor localCursor = this.activity.getContentResolver().query(localUri, null, "mime_type=? or mime_type=?", new String[] { "image/jpeg", "image/png" }, "date_modified");
    Log.e("TAG", String.valueOf(localCursor.getCount()));
    String str = null;
    while (localCursor.moveToNext())
    {
      String str1 = localCursor.getString(localCursor.getColumnIndex("_data"));
      this.activity.imagePaths.add(str1);
      if (str == null)
        str = str1;
      File localFile = new File(str1).getParentFile();
      if (localFile != null)
      {
        String str3 = localFile.getAbsolutePath();
        // each directory is counted only once
        if (!this.activity.scannedDirs.contains(str3))
        {
          this.activity.scannedDirs.add(str3);
          DirectoryModel localDirectoryModel = new DirectoryModel();
          localDirectoryModel.setDirPath(str3);
          localDirectoryModel.setFirstImagePath(str1);
          // Counts the files on disk through the filter, so this number can differ from the rows
          // MediaStore returned for that directory. A directory that cannot be listed is left out.
          String[] arrayOfString = localFile.list(new ScanImageFilter(this));
          if (arrayOfString == null)
            continue;
          int i = arrayOfString.length;
          this.activity.totalCount += i;
          localDirectoryModel.setImageCount(i);
          this.activity.dirModels.add(localDirectoryModel);
          // The directory with the most images becomes currentDir; on a tie the first one seen is
          // kept.
          if (i > this.activity.maxDirCount)
          {
            this.activity.maxDirCount = i;
            this.activity.currentDir = localFile;
          }
        }
      }
    }
    localCursor.close();
    this.activity.scannedDirs = null;
    // Reversed to put the newest images first, since the query sorts oldest first; done before the
    // main thread is told, which then reads the list.
    Collections.reverse(this.activity.imagePaths);
    this.activity.handler.sendEmptyMessage(272);
  }
}
