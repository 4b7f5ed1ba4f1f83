/*
 * Shows the member's QR code. A URL is built from the dimensioncode_url format string with the
 * member id from preferences and the constant 1401. That URL is encoded as a square bitmap sized
 * to the screen width. The back button finishes the host activity.
 */
package cn.taldatec.yooefit.zone.edit;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.zone.ZoneDetailActivity;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.zxing.encoding.QrCodeEncoder;

/**
 * 二维码
 */
public class DimensionFragment extends Fragment {

    ZoneDetailActivity activity;

    private ImageView backButton;
    // 二维码
    private ImageView dimensionView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_zone_dimension, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        activity = (ZoneDetailActivity) getActivity();
        backButton = (ImageView) view.findViewById(R.id.iv_frag_dimension_back);
        dimensionView = (ImageView) view.findViewById(R.id.iv_frag_dimension);
        backButton.setOnClickListener(new DimensionBackListener(this));
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Width in pixels of the default display; the code's side is five sixths of it.
        int ScreenWidth = dm.widthPixels;
        int memberId = PrefsUtil.getInt(activity, "member_id");
        // The format string must take two integer arguments, in the order member id, then 1401.
        String dimensionCodeUrl = String.format(getString(R.string.dimensioncode_url), memberId, 1401);
        // Integer math sizes the square, e.g. a 1080-pixel-wide screen gives 1080 * 5 / 6 = 900
        // pixels per side.
        dimensionView.setImageBitmap(QrCodeEncoder.createQrCode(dimensionCodeUrl, ScreenWidth * 5 / 6, ScreenWidth * 5 / 6));
    }

}
