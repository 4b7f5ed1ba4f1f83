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

  DirImageFilter(ChoosePortraitActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean accept(File dir, String name)
  {
    // Matches by name only and ignores case: "A.JPG" passes, "a.jpg.txt" does not. The directory
    // is not checked.
    return name.toLowerCase().matches(".*\\.(jpg|jpeg|png)");
  }
}
