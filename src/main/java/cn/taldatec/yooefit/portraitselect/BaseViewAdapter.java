/*
 * Base list adapter that maps positions straight onto a list it is given, without copying that
 * list. getView gets a holder for the row, inflating a new one or reusing the recycled view's
 * holder, then hands it to the subclass through bindView together with the item.
 */
package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class BaseViewAdapter extends BaseAdapter
{
  protected Context context;
  protected LayoutInflater inflater;
  protected List items;
  protected final int layoutRes;

  public BaseViewAdapter(Context context, List items, int layoutRes)
  {
    this.context = context;
    this.inflater = LayoutInflater.from(this.context);
    // The list is kept by reference and getCount calls size on it, so it must not be null; changes
    // made to it later show up only when the view next asks for rows.
    this.items = items;
    this.layoutRes = layoutRes;
  }

  @Override
  public int getCount()
  {
    return this.items.size();
  }

  @Override
  public Object getItem(int position)
  {
    return this.items.get(position);
  }

  @Override
  public long getItemId(int position)
  {
    // The position doubles as the id, so ids are not stable if the list is reordered.
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    // The holder comes either newly inflated from layoutRes or taken from the recycled
    // convertView's tag, so bindView must reset any state that a previous row left behind.
    ViewHolder holder = obtainHolder(position, convertView, parent);
    bindView(holder, getItem(position));
    return holder.getItemView();
  }

  private ViewHolder obtainHolder(int position, View convertView, ViewGroup parent)
  {
    return ViewHolder.get(this.context, convertView, parent, this.layoutRes, position);
  }

  public abstract void bindView(ViewHolder holder, Object item);
}
