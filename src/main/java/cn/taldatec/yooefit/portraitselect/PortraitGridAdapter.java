/*
 * Grid adapter for the picture screen. Each item is either a full path, when dirPath is the
 * all-files marker, or a file name inside dirPath. Each tile shows a placeholder while its image
 * loads, and gets a click listener that starts the camera or the crop screen.
 */
package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;

import java.util.LinkedList;
import java.util.List;

public class PortraitGridAdapter extends BaseViewAdapter
{
  final ChoosePortraitActivity activity;
  /**
   * Paths are looked up as dirPath + "/" + item, and a match dims the tile.
   */
  public final List selectedPaths = new LinkedList();
  String dirPath;
  /**
   * PortraitItemClickListener casts this to ChoosePortraitActivity, so it must be that activity.
   */
  Context gridContext;

  @Override
  public void bindView(ViewHolder holder, Object item)
  {
    bindView(holder, (String)item);
  }

  public PortraitGridAdapter(ChoosePortraitActivity activity, Context context, List items, int layoutRes, String dirPath)
  {
    super(context, items, layoutRes);
    this.activity = activity;
    this.dirPath = dirPath;
    this.gridContext = context;
  }

  public void bindView(ViewHolder holder, final String path)
  {
    // The placeholder is set first so that a recycled tile never shows the previous row's picture
    // while the new one loads.
    holder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
    // in the "all files" view the items are already full paths
    if (this.dirPath.equals("所有文件"))
      holder.loadImage(this.gridContext, R.id.id_item_image, path);
    else
      holder.loadImage(this.gridContext, R.id.id_item_image, this.dirPath + "/" + path);
    final ImageView imageView = (ImageView)holder.findView(R.id.id_item_image);
    // Clears any dimming left from the view's previous row before the selection check below.
    imageView.setColorFilter(null);
    imageView.setOnClickListener(new PortraitItemClickListener(this, imageView, path));
    // In all-files mode this key becomes the marker, a slash and then the full path.
    if (this.selectedPaths.contains(this.dirPath + "/" + path))
      imageView.setColorFilter(Color.parseColor("#77000000"));
  }
}
