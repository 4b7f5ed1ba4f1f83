/*
 * Backs a two-line list with the activity's cards list, read again on every call, so changes to
 * that list show once the adapter is notified.
 */
package cn.taldatec.yooefit.activity.zone;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.bean.CardsItemBean;

/**
 * Rows of the sample card list: gym, then card type and period.
 */
class CardsAdapter extends BaseAdapter {

    private final CardsActivity activity;

    CardsAdapter(CardsActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return activity.cards.size();
    }

    @Override
    public Object getItem(int position) {
        return activity.cards.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled row when one is given and inflates the platform two-line layout only
        // otherwise; both texts are set each time, so no old values remain.
        View view = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_2, parent, false);
        CardsItemBean card = (CardsItemBean) getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(card.getCompany());
        ((TextView) view.findViewById(android.R.id.text2)).setText(card.getCardType() + "  " + card.getPeriod());
        return view;
    }
}
