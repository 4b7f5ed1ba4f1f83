package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter over a list with one layout per item; subclasses fill a ViewHolder in bindView. The list
 * is used as passed in, not copied.
 */
public abstract class BaseViewAdapter extends BaseAdapter
{
  protected Context context;
  protected LayoutInflater inflater;
  protected List items;
  protected final int layoutRes;

  public BaseViewAdapter(Context paramContext, List paramList, int paramInt)
  {
    this.context = paramContext;
    this.inflater = LayoutInflater.from(this.context);
    this.items = paramList;
    this.layoutRes = paramInt;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int paramInt)
  {
    return this.items.get(paramInt);
  }

  @Override
  public long getItemId(int paramInt)
  {
    // The position doubles as the id, so ids do not stay stable when the list changes.
    return paramInt;
  }

  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ViewHolder localViewHolder = obtainHolder(paramInt, paramView, paramViewGroup);
    bindView(localViewHolder, getItem(paramInt));
    return localViewHolder.getItemView();
  }

  private ViewHolder obtainHolder(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    return ViewHolder.get(this.context, paramView, paramViewGroup, this.layoutRes, paramInt);
  }

  public abstract void bindView(ViewHolder paramViewHolder, Object paramObject);
}
