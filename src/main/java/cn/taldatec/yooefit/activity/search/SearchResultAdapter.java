/*
 * List adapter that draws SearchActivity's shared results list. It keeps no data of its own, so
 * every count and row reads the activity's list directly, and changes appear only after
 * notifyDataSetChanged. Each row shows a round gym image, the company name and the introduction.
 */
package cn.taldatec.yooefit.activity.search;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.CircleTransform;

import com.squareup.picasso.Picasso;

// 搜索结果适配器
class SearchResultAdapter extends BaseAdapter {
    /**
     * One transform instance is shared by every row's image load.
     */
    CircleTransform imageTransform = new CircleTransform();
    final SearchActivity activity;

    SearchResultAdapter(SearchActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public int getCount()
    {
        // A null list counts as empty, so the list asks for no rows in that case.
        return activity.results != null ? activity.results.size() : 0;
    }

    @Override
    public Object getItem(int position)
    {
        return getItemAt(position);
    }

    public AddressItemBean getItemAt(int position)
    {
        // A null list yields null here instead of throwing; an index past the end still throws
        // from get.
        return (activity.results != null ? (AddressItemBean) activity.results.get(position) : null);
    }

    @Override
    public long getItemId(int position)
    {
        // The position doubles as the id, so ids change whenever a new search refills the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        AddressItemBean item = (AddressItemBean) activity.results.get(position);
        if (convertView == null) {
            // A row is inflated only when there is no recycled view to reuse.
            convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.item_lv_search, null);
        }
        ImageView ivItemImage = (ImageView) convertView.findViewById(R.id.iv_item_search_img);
        TextView tvItemTitle = (TextView) convertView.findViewById(R.id.tv_item_search_title);
        TextView tvItemContent = (TextView) convertView.findViewById(R.id.tv_item_search_content);
        // An image is loaded only for a non-empty image name. The URL is server_url plus
        // api/Resource/Get/ plus that name, and the image is resized to 80 by 80, center-cropped,
        // then made round, with userimg shown until it arrives.
        if (!TextUtils.isEmpty(item.getImageUrl())) {
            Picasso.with(activity.getApplicationContext())
                    .load(activity.getString(R.string.server_url) + "api/Resource/Get/" + item.getImageUrl())
                    .resize(80, 80)
                    .centerCrop()
                    .transform(imageTransform)
                    .placeholder(R.drawable.userimg).into(ivItemImage);
        }
        tvItemTitle.setText(item.getCompanyName());
        tvItemContent.setText(item.getIntroduction());
        return convertView;
    }
}
