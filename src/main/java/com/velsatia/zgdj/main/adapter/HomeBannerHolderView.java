/*
 * Supplies one banner page: createView builds a center-cropped ImageView and keeps it, and
 * UpdateUI loads the page's image address into that same view, so createView has to run first.
 */
package com.velsatia.zgdj.main.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.Holder;

/**
 * 广告栏（banner）的一页：按图片地址显示一张图
 */
public class HomeBannerHolderView implements Holder<String> {
    private ImageView imageView;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        // CENTER_CROP fills the whole page and trims the overflow instead of leaving empty bars.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, String data) {
        ImageLoad.getInstance().displayImage(context, imageView, data,
                R.drawable.default_course_270, R.drawable.default_course_270);
    }
}
