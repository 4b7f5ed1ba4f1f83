/*
 * Callback through which the directory popup reports the directory the user picked.
 */
package cn.taldatec.yooefit.portraitselect;

public abstract interface DirSelectListener
{
  public abstract void onDirSelected(DirectoryModel dir);
}
