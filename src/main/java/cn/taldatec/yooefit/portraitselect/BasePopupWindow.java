/*
 * Base for popups built around an inflated content view. The constructor wires up touch handling
 * and then calls four hooks that subclasses supply, in a fixed order: onBindData (only when extra
 * data is passed), then initViews, initListeners and initData. The data list and the context taken
 * from the content view are kept in protected fields for those hooks to read.
 */
package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

public abstract class BasePopupWindow extends PopupWindow
{
  protected View contentView;
  protected Context context;
  protected List dataList;

  public BasePopupWindow(View contentView, int width, int height, boolean focusable, List dataList)
  {
    // An empty varargs array means onBindData is skipped by the length check below.
    this(contentView, width, height, focusable, dataList, new Object[0]);
  }

  public BasePopupWindow(View contentView, int width, int height, boolean focusable, List dataList, Object... data)
  {
    super(contentView, width, height, focusable);
    this.contentView = contentView;
    this.context = contentView.getContext();
    // A null list leaves the field null, so subclasses reading dataList must cope with that.
    if (dataList != null)
      this.dataList = dataList;
    if ((data != null) && (data.length > 0))
      onBindData(data);
    setBackgroundDrawable(new BitmapDrawable());
    setTouchable(true);
    setOutsideTouchable(true);
    setTouchInterceptor(new OutsideTouchListener(this));
    // These hooks run inside the superclass constructor, before any field initializers of a
    // subclass have run, so the hooks can only rely on fields set here.
    initViews();
    initListeners();
    initData();
  }

  public View findViewById(int id)
  {
    return this.contentView.findViewById(id);
  }

  public abstract void initViews();

  protected abstract void onBindData(Object... data);

  public abstract void initListeners();

  public abstract void initData();
}
