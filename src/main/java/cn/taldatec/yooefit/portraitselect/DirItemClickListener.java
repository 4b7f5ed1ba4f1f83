/*
 * Forwards a tap on a directory row to the popup's DirSelectListener, if one is set.
 */
package cn.taldatec.yooefit.portraitselect;

import android.view.View;
import android.widget.AdapterView;

class DirItemClickListener
  implements AdapterView.OnItemClickListener
{
  final DirPopupWindow popup;

  DirItemClickListener(DirPopupWindow popup)
  {
    this.popup = popup;
  }

  @Override
  public void onItemClick(AdapterView parent, View view, int position, long id)
  {
    // The position indexes popup.dataList, the same list the DirAdapter shows, so the row and the
    // model line up; with no listener set, taps do nothing.
    if (this.popup.listener != null)
      this.popup.listener.onDirSelected((DirectoryModel)this.popup.dataList.get(position));
  }
}
