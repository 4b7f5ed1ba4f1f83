package cn.taldatec.yooefit.portraitselect;

import android.content.Context;

import cn.taldatec.yooefit.R;

import java.util.List;

class DirAdapter extends BaseViewAdapter
{
  final DirPopupWindow popup;

  DirAdapter(DirPopupWindow paramDirPopupWindow, Context paramContext, List paramList, int paramInt)
  {
    super(paramContext, paramList, paramInt);
    this.popup = paramDirPopupWindow;
  }

  @Override
  public void bindView(ViewHolder paramViewHolder, Object paramObject)
  {
    bindView(paramViewHolder, (DirectoryModel)paramObject);
  }

  /**
   * Shows each directory's name, a thumbnail of the first image the scan met in it, and its image
   * count.
   */
  public void bindView(ViewHolder paramViewHolder, DirectoryModel paramDirectoryModel)
  {
    paramViewHolder.setText(R.id.id_dir_item_name, paramDirectoryModel.getDirName());
    paramViewHolder.loadImage(this.popup.context, R.id.id_dir_item_image, paramDirectoryModel.getFirstImagePath());
    paramViewHolder.setText(R.id.id_dir_item_count, paramDirectoryModel.getImageCount() + "张");
  }
}
