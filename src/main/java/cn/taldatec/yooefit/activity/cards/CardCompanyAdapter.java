package cn.taldatec.yooefit.activity.cards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AddressItemBean;

/**
 * Class CardCompanyAdapter
 */
class CardCompanyAdapter extends BaseAdapter
{

	/**
	 * Index of the chosen company; it starts at the first entry.
	 */
	int selectedIndex = 0;

	/**
	 * Constructor of the class.
	 *
	 * @param activity a function argument, instance of CardCompanyActivity.
	 */
	CardCompanyAdapter(CardCompanyActivity activity) {
		this.activity = activity;
	}

	@Override
	public int getCount()
	{
		// A null list counts as empty, so the list shows no rows until companies are loaded.
		return activity.companies != null ? activity.companies.size() : 0;
	}

	@Override
	public Object getItem(int i)
	{
		return activity.companies != null ? activity.companies.get(i) : null;
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}


	/**
	 * Returns the view that displays the items in the list.
	 *
	 * @param position an integer argument, indicating the current item's position.
	 * @param convertView a function argument, instance of View.
	 * @param parent a function argument, instance of ViewGroup.
	 * @return instance of View
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		View view = convertView;
		// This assumes companies is non-null. The list only asks for a view when getCount is above
		// zero.
		AddressItemBean bean = activity.companies.get(position);

		CompanyViewHolder vh;
		// A recycled row already carries its holder in its tag, so findViewById runs once for each
		// inflated row.
		if (convertView == null) {
			// No parent is passed, so the row is not attached here. The ListView attaches it
			// itself.
			view = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_card_company, null);
			vh = new CompanyViewHolder(activity);
			vh.nameText = (TextView)view.findViewById(R.id.tv_item_card_company_name);
			vh.addressText = (TextView)view.findViewById(R.id.tv_item_card_company_address);
			view.setTag(vh);
		}
		else {
			vh = (CompanyViewHolder)view.getTag();
		}

		vh.nameText.setText(bean.getCompanyName());
		vh.addressText.setText(bean.getAddress());

		return view;
	}

	/**
	 * Variable that holds the parent activity.
	 */
	final CardCompanyActivity activity;

}
