/*
 * Dialog-style screen that shows the string passed as the zxing_result extra as a 360 by 360 QR
 * code image; touching outside it closes the screen.
 */
package cn.taldatec.yooefit.activity.zone;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.zxing.encoding.QrCodeEncoder;

public class DimensionActivity extends Activity {

    private ImageView qrImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zone_dimensioncode);
        setFinishOnTouchOutside(true);
        qrImageView = (ImageView) findViewById(R.id.iv_dimension);
        String myZXingValue = getIntent().getStringExtra("zxing_result");
        // The bitmap is built synchronously in onCreate, so it is ready when the screen first
        // shows.
        Bitmap codeBitmap = QrCodeEncoder.createQrCode(myZXingValue, 360, 360);
        qrImageView.setImageBitmap(codeBitmap);
    }
}
