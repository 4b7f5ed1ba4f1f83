package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;

import com.squareup.picasso.Picasso;

import java.io.File;

/**
 * Caches the child views of one grid or list item and is stored as that item view's tag.
 */
public class ViewHolder
{
  private int position;
  private final SparseArray views;
  private View itemView;

  private ViewHolder(Context paramContext, ViewGroup paramViewGroup, int paramInt1, int paramInt2)
  {
    this.position = paramInt2;
    this.views = new SparseArray();
    this.itemView = LayoutInflater.from(paramContext).inflate(paramInt1, paramViewGroup, false);
    this.itemView.setTag(this);
  }

  public static ViewHolder get(Context paramContext, View paramView, ViewGroup paramViewGroup, int paramInt1, int paramInt2)
  {
    ViewHolder localViewHolder;
    if (paramView == null)
    {
      localViewHolder = new ViewHolder(paramContext, paramViewGroup, paramInt1, paramInt2);
    }
    else
    {
      // A recycled view must have been inflated by this class, or its tag is not a ViewHolder.
      localViewHolder = (ViewHolder)paramView.getTag();
      localViewHolder.position = paramInt2;
    }
    return localViewHolder;
  }

  public View getItemView()
  {
    return this.itemView;
  }

  public View findView(int paramInt)
  {
    View localView = (View)this.views.get(paramInt);
    if (localView == null)
    {
      localView = this.itemView.findViewById(paramInt);
      // An id that is not found is cached as null, so it is looked up again on the next call.
      this.views.put(paramInt, localView);
    }
    return localView;
  }

  public ViewHolder setText(int paramInt, String paramString)
  {
    ((TextView)findView(paramInt)).setText(paramString);
    return this;
  }

  public ViewHolder setImageResource(int paramInt1, int paramInt2)
  {
    ((ImageView)findView(paramInt1)).setImageResource(paramInt2);
    return this;
  }

  public ViewHolder loadImage(Context paramContext, int paramInt, String paramString)
  {
    // the camera entry shows the camera icon instead of a file
    if (paramString.endsWith("com.yyj.yooefit"))
      Picasso.with(paramContext).load(R.drawable.portrait_camera).resize(120, 120).centerCrop().into((ImageView)findView(paramInt));
    else
      Picasso.with(paramContext).load(new File(paramString)).resize(90, 90).centerCrop().into((ImageView)findView(paramInt));
    return this;
  }
}
