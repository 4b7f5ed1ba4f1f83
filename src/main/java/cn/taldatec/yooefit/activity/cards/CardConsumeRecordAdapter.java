package cn.taldatec.yooefit.activity.cards;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CardConsumeBean;

/**
 * Rows for the consume records, backed by activity.records.
 */
class CardConsumeRecordAdapter extends BaseAdapter
{

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardConsumeActivity.
	 */
	CardConsumeRecordAdapter(CardConsumeActivity activity)
	{
		this.activity = activity;
	}


	@Override
	public int getCount()
	{
		// A null list counts as empty.
		return activity.records != null ? activity.records.size() : 0;
	}


	@Override
	public Object getItem(int i)
	{
		return this.getRecord(i);
	}


	/**
	 * Looks up the record at the given position; null when there is no list.
	 *
	 * @param position an integer argument, indicating the current list item position.
	 * @return the record, or null
	 */
	public CardConsumeBean getRecord(int position)
	{
		if (activity.records != null) {
			return activity.records.get(position);
		}
		return null;
	}


	@Override
	public long getItemId(int i)
	{
		return i;
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// This needs records to be non-null; it is only called when getCount is above zero.
		CardConsumeBean bean = activity.records.get(position);

		ConsumeViewHolder vh;
		if (convertView == null) {
			vh = new ConsumeViewHolder(activity);
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_consume_records, null);
			vh.typeText = (TextView)view.findViewById(R.id.tv_item_card_consume_type);
			vh.dateText = (TextView)view.findViewById(R.id.tv_item_card_consume_date);
			vh.numText = (TextView)view.findViewById(R.id.tv_item_card_consume_num);
			vh.remainText = (TextView)view.findViewById(R.id.tv_item_card_consume_remain);
			view.setTag(vh);
		}
		else {
			vh = (ConsumeViewHolder)view.getTag();
		}

		// The remaining count shows only for consume type 2401 when the main base type is neither
		// 401 nor 403. cardInfo must already be loaded. The single & evaluates both sides but
		// gives the same result as &&.
		if (bean.getConsumeType() == 2401 && (activity.cardInfo.getMainBaseType() != 401 & activity.cardInfo.getMainBaseType() != 403)) {
			vh.remainText.setVisibility(View.VISIBLE);
			vh.remainText.setText("剩余" + bean.getRemainNumber() + "次");
		}
		else {
			// The view is hidden again here because a recycled row may still show it from an
			// earlier record.
			vh.remainText.setVisibility(View.GONE);
		}

		Log.d("CardConsumeActivity", bean.getCreateDate());

		vh.numText.setText(bean.getConsumeDetail());
		vh.dateText.setText(bean.getCreateDate());
		vh.typeText.setText(bean.getConsumeName());

		return view;
	}

	/**
	 * Variable that holds the parent instance.
	 */
	final CardConsumeActivity activity;

}
