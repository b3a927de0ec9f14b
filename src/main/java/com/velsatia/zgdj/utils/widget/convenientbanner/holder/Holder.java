package com.velsatia.zgdj.utils.widget.convenientbanner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes and fills one ConvenientBanner page.
 */
public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
