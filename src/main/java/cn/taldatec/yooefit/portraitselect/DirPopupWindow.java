/*
 * Popup that lists directories. BasePopupWindow's constructor calls initViews, which attaches a
 * DirAdapter over dataList, and initListeners, which attaches the row click listener; the
 * selection reaches whatever DirSelectListener is set afterwards.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.View;
import android.widget.ListView;

import cn.taldatec.yooefit.R;

import java.util.List;

public class DirPopupWindow extends BasePopupWindow
{
  private ListView dirListView;
  /**
   * Null until setOnDirSelectedListener is called; until then DirItemClickListener ignores taps.
   */
  DirSelectListener listener;

  public DirPopupWindow(int width, int height, List dataList, View contentView)
  {
    super(contentView, width, height, true, dataList);
  }

  @Override
  public void initViews()
  {
    this.dirListView = ((ListView)findViewById(R.id.id_list_dir));
    // this.context comes from the content view, as set in the superclass constructor before this
    // hook runs.
    this.dirListView.setAdapter(new DirAdapter(this, this.context, this.dataList, R.layout.list_dir_item));
  }

  public void setOnDirSelectedListener(DirSelectListener listener)
  {
    this.listener = listener;
  }

  @Override
  public void initListeners()
  {
    this.dirListView.setOnItemClickListener(new DirItemClickListener(this));
  }

  /**
   * Nothing to load, because the list is passed in through the constructor.
   */
  @Override
  public void initData()
  {
  }

  @Override
  protected void onBindData(Object... data)
  {
  }
}
