package cn.taldatec.yooefit.portraitselect;

/**
 * Accepts the jpg, jpeg and png files of a scanned directory, as DirImageFilter does.
 */
class ScanImageFilter
  extends DirImageFilter
{
  final MediaScanTask task;

  ScanImageFilter(MediaScanTask task)
  {
    // Adds no rule of its own; accept is inherited unchanged.
    super(task.activity);
    this.task = task;
  }
}
