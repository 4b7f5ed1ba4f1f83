package cn.taldatec.yooefit.portraitselect;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the jpg, jpeg and png files of the chosen directory.
 */
class DirImageFilter
  implements FilenameFilter
{
  final ChoosePortraitActivity activity;

  DirImageFilter(ChoosePortraitActivity paramChoosePortraitActivity)
  {
    this.activity = paramChoosePortraitActivity;
  }

  @Override
  public boolean accept(File paramFile, String paramString)
  {
    return paramString.toLowerCase().matches(".*\\.(jpg|jpeg|png)");
  }
}
