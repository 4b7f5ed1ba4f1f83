/*
 * Per-row holder for adapter views. get either inflates a fresh row, storing the holder in the
 * row's tag, or pulls the holder back out of a recycled row. findView caches child lookups by id,
 * and the setter helpers return the holder so calls can be chained.
 */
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

public class ViewHolder
{
  /**
   * Updated on reuse so that it always names the row currently bound.
   */
  private int position;
  /**
   * Cache of child views keyed by view id, filled lazily by findView.
   */
  private final SparseArray views;
  private View itemView;

  private ViewHolder(Context context, ViewGroup parent, int layoutRes, int position)
  {
    this.position = position;
    this.views = new SparseArray();
    this.itemView = LayoutInflater.from(context).inflate(layoutRes, parent, false);
    // The tag is what lets get recover this holder when the row comes back as a convertView.
    this.itemView.setTag(this);
  }

  public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutRes, int position)
  {
    ViewHolder holder;
    // A recycled convertView must have been made by this class, since its tag is cast back to
    // ViewHolder.
    if (convertView == null)
    {
      holder = new ViewHolder(context, parent, layoutRes, position);
    }
    else
    {
      holder = (ViewHolder)convertView.getTag();
      holder.position = position;
    }
    return holder;
  }

  public View getItemView()
  {
    return this.itemView;
  }

  public View findView(int viewId)
  {
    View view = (View)this.views.get(viewId);
    // A null result from findViewById is also stored, so a missing id is looked up again on every
    // call.
    if (view == null)
    {
      view = this.itemView.findViewById(viewId);
      this.views.put(viewId, view);
    }
    return view;
  }

  public ViewHolder setText(int viewId, String text)
  {
    ((TextView)findView(viewId)).setText(text);
    return this;
  }

  public ViewHolder setImageResource(int viewId, int resId)
  {
    ((ImageView)findView(viewId)).setImageResource(resId);
    return this;
  }

  /**
   * Paths ending in the camera marker load the camera drawable at 120 by 120. Any other path loads
   * that file, center-cropped to 90 by 90. The path must not be null.
   */
  public ViewHolder loadImage(Context context, int viewId, String path)
  {
    // the camera entry shows the camera icon instead of a file
    if (path.endsWith("com.yyj.yooefit"))
      Picasso.with(context).load(R.drawable.portrait_camera).resize(120, 120).centerCrop().into((ImageView)findView(viewId));
    else
      Picasso.with(context).load(new File(path)).resize(90, 90).centerCrop().into((ImageView)findView(viewId));
    return this;
  }
}
