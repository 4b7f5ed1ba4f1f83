/*
 * Fills each row of the directory popup's list with the directory's name, a thumbnail of its first
 * image and its image count.
 */
package cn.taldatec.yooefit.portraitselect;

import android.content.Context;

import cn.taldatec.yooefit.R;

import java.util.List;

class DirAdapter extends BaseViewAdapter
{
  final DirPopupWindow popup;

  DirAdapter(DirPopupWindow popup, Context context, List items, int layoutRes)
  {
    super(context, items, layoutRes);
    this.popup = popup;
  }

  @Override
  public void bindView(ViewHolder holder, Object item)
  {
    bindView(holder, (DirectoryModel)item);
  }

  /**
   * dir.getDirName() comes from DirectoryModel.setDirPath and keeps its leading slash, so with no
   * further handling the row shows, for example, "/DCIM".
   */
  public void bindView(ViewHolder holder, DirectoryModel dir)
  {
    holder.setText(R.id.id_dir_item_name, dir.getDirName());
    holder.loadImage(this.popup.context, R.id.id_dir_item_image, dir.getFirstImagePath());
    holder.setText(R.id.id_dir_item_count, dir.getImageCount() + "张");
  }
}
