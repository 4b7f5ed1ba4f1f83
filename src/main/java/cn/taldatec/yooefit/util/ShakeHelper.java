/*
 * Plays a horizontal shake on the given EditTexts and vibrates the device once; the animation and
 * vibrator are built once and reused.
 */
package cn.taldatec.yooefit.util;

import android.content.Context;
import android.os.Vibrator;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class ShakeHelper {

    private Vibrator vibrator;
    private Animation shakeAnimation;
    private CycleInterpolator interpolator;

    public ShakeHelper(Context context) {
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        shakeAnimation = new TranslateAnimation(0, 10, 0, 0);
        shakeAnimation.setDuration(300);
        // Eight cycles in 300 ms swing each view back and forth between -10 and +10 pixels.
        interpolator = new CycleInterpolator(8);
        shakeAnimation.setInterpolator(interpolator);
    }

    public void shake(EditText... editTexts){
        // All fields share one Animation instance, so they shake in step.
        for(EditText editText:editTexts){
            editText.startAnimation(shakeAnimation);
        }
        // Pattern {0, 500} with repeat -1 starts at once, vibrates 500 ms and does not repeat;
        // this needs the VIBRATE permission.
        vibrator.vibrate(new long[]{0l,500l},-1);
    }
}
