package cn.taldatec.yooefit.portraitselect;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the jpg, jpeg and png files of a scanned directory.
 */
class ScanImageFilter
  implements FilenameFilter
{
  final MediaScanTask task;

  ScanImageFilter(MediaScanTask paramMediaScanTask)
  {
    this.task = paramMediaScanTask;
  }

  @Override
  public boolean accept(File paramFile, String paramString)
  {
    return paramString.toLowerCase().matches(".*\\.(jpg|jpeg|png)");
  }
}
