package cn.taldatec.yooefit.portraitselect;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * Popup that builds its views inside its own constructor, so subclass fields set by initializers
 * or constructor bodies are not yet assigned when initViews, initListeners or initData run.
 */
public abstract class BasePopupWindow extends PopupWindow
{
  protected View contentView;
  protected Context context;
  protected List dataList;

  public BasePopupWindow(View paramView, int paramInt1, int paramInt2, boolean paramBoolean, List paramList)
  {
    this(paramView, paramInt1, paramInt2, paramBoolean, paramList, new Object[0]);
  }

  public BasePopupWindow(View paramView, int paramInt1, int paramInt2, boolean paramBoolean, List paramList, Object... paramArrayOfObject)
  {
    super(paramView, paramInt1, paramInt2, paramBoolean);
    this.contentView = paramView;
    this.context = paramView.getContext();
    // A null list leaves dataList null.
    if (paramList != null)
      this.dataList = paramList;
    if ((paramArrayOfObject != null) && (paramArrayOfObject.length > 0))
      onBindData(paramArrayOfObject);
    // A background is set so that touches outside the popup can dismiss it.
    setBackgroundDrawable(new BitmapDrawable());
    setTouchable(true);
    setOutsideTouchable(true);
    setTouchInterceptor(new OutsideTouchListener(this));
    initViews();
    initListeners();
    initData();
  }

  public View findViewById(int paramInt)
  {
    return this.contentView.findViewById(paramInt);
  }

  public abstract void initViews();

  protected abstract void onBindData(Object... paramArrayOfObject);

  public abstract void initListeners();

  public abstract void initData();
}
