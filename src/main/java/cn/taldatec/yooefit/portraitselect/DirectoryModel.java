/*
 * Holds one scanned directory: its path, its first image, its filtered image count, and a display
 * name taken from the path.
 */
package cn.taldatec.yooefit.portraitselect;

public class DirectoryModel
{
  private String dirPath;
  private String firstImagePath;
  private String dirName;
  private int imageCount;

  public String getDirPath()
  {
    return this.dirPath;
  }

  public void setDirPath(String dirPath)
  {
    this.dirPath = dirPath;
    // dirPath must be non-null and contain a slash. The name keeps the slash, so "/sdcard/DCIM"
    // gives lastIndexOf 7 and a name of "/DCIM".
    int i = this.dirPath.lastIndexOf("/");
    this.dirName = this.dirPath.substring(i);
  }

  public String getFirstImagePath()
  {
    return this.firstImagePath;
  }

  public void setFirstImagePath(String firstImagePath)
  {
    this.firstImagePath = firstImagePath;
  }

  public String getDirName()
  {
    return this.dirName;
  }

  public int getImageCount()
  {
    return this.imageCount;
  }

  public void setImageCount(int imageCount)
  {
    this.imageCount = imageCount;
  }
}
