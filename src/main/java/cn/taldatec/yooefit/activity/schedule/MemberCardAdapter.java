/*
 * Lists CourseActivity's memberCards in a ListView and marks one row as selected. The adapter
 * holds no list of its own and reads the activity's list on each call, so changes show after
 * notifyDataSetChanged. selectedPosition starts at 0, so the first card looks selected until
 * setSelectedPosition is called. Rows are reused through a MemberCardViewHolder kept in each
 * view's tag.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.MemberCardsBean;

class MemberCardAdapter extends BaseAdapter {

    final CourseActivity activity;

    MemberCardAdapter(CourseActivity activity){

        this.activity=activity;
    }

    /**
     * Index of the row drawn with the selected icon. It is not checked against the list size, so a
     * value past the end marks no row.
     */
    int selectedPosition=0;

    @Override
    public int getCount() {

        // A null list counts as empty, so the ListView shows no rows.
        return activity.memberCards != null ? activity.memberCards.size() : 0;
    }

    @Override
    public Object getItem(int position) {

        return activity.memberCards != null ? activity.memberCards.get(position) : null;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Unlike getCount, this assumes memberCards is non-null; the ListView only asks for
        // positions below getCount.
        MemberCardsBean bean = activity.memberCards.get(position);
        MemberCardViewHolder vh;
        if (convertView == null) {
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_course_pay, null);
            vh = new MemberCardViewHolder(activity);
            vh.tvClubName = (TextView) convertView.findViewById(R.id.tv_item_card_name);
            vh.tvClubNo = (TextView) convertView.findViewById(R.id.tv_item_card_no);
            vh.tvClubNum = (TextView) convertView.findViewById(R.id.tv_item_card_num);
            vh.tvClubTime = (TextView) convertView.findViewById(R.id.tv_item_card_time);
            vh.ivClubSelect = (ImageView) convertView.findViewById(R.id.iv_item_card_select);
            convertView.setTag(vh);
        } else {
            vh = (MemberCardViewHolder) convertView.getTag();
        }

        vh.tvClubName.setText(bean.getMemberCardName());
        vh.tvClubNo.setText("NO：" + bean.getMemberCardNo());
        // A null remaining count hides this view; the text set next would end in "null" but stays
        // invisible.
        vh.tvClubNum.setVisibility(bean.getRemainNumber() == null ? View.INVISIBLE : View.VISIBLE);
        vh.tvClubNum.setText("剩余次数：" + bean.getRemainNumber());
        vh.tvClubTime.setText("有效期至：" + bean.getEffectiveEndTime());
        // Every bind resets the icon, so a recycled row never keeps an old selected mark.
        vh.ivClubSelect.setImageResource(position == selectedPosition ? R.drawable.pay_card_selected : R.drawable.pay_card_unselected);


        return convertView;
    }


}
