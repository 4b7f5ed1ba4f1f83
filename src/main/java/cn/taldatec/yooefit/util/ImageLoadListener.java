/*
 * Is a Picasso transformation that returns its input, so images show unchanged.
 */
package cn.taldatec.yooefit.util;

import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * 课程图片按原样显示（与 CircleTransform 用在同一位置）
 */
public class ImageLoadListener implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        // A key distinct from "circle" keeps these results cached separately.
        return "ImageLoadListener";
    }
}
