package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.graphics.Color;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;

import java.util.LinkedList;
import java.util.List;

/**
 * Image grid for one directory or for all scanned images; dirPath is either a directory path or
 * the "所有文件" marker.
 */
public class PortraitGridAdapter extends BaseViewAdapter
{
  final ChoosePortraitActivity activity;
  public final List selectedPaths = new LinkedList();
  String dirPath;
  Context gridContext;

  @Override
  public void bindView(ViewHolder paramViewHolder, Object paramObject)
  {
    bindView(paramViewHolder, (String)paramObject);
  }

  public PortraitGridAdapter(ChoosePortraitActivity paramChoosePortraitActivity, Context paramContext, List paramList, int paramInt, String paramString)
  {
    super(paramContext, paramList, paramInt);
    this.activity = paramChoosePortraitActivity;
    this.dirPath = paramString;
    this.gridContext = paramContext;
  }

  public void bindView(ViewHolder paramViewHolder, final String paramString)
  {
    // The placeholder goes in first because a recycled cell still shows the previous item's image
    // until loading finishes.
    paramViewHolder.setImageResource(R.id.id_item_image, R.drawable.pictures_no);
    // in the "all files" view the items are already full paths
    if (this.dirPath.equals("所有文件"))
      paramViewHolder.loadImage(this.gridContext, R.id.id_item_image, paramString);
    else
      paramViewHolder.loadImage(this.gridContext, R.id.id_item_image, this.dirPath + "/" + paramString);
    final ImageView localImageView = (ImageView)paramViewHolder.findView(R.id.id_item_image);
    // Clears any selection tint left on a recycled cell.
    localImageView.setColorFilter(null);
    localImageView.setOnClickListener(new PortraitItemClickListener(this, localImageView, paramString));
    // Selected entries are keyed as dirPath + "/" + name.
    if (this.selectedPaths.contains(this.dirPath + "/" + paramString))
      localImageView.setColorFilter(Color.parseColor("#77000000"));
  }
}
