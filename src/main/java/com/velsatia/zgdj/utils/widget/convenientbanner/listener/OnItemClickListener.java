package com.velsatia.zgdj.utils.widget.convenientbanner.listener;

/**
 * A tap on a ConvenientBanner page, with the page's index in the data list.
 */
public interface OnItemClickListener {
    void onItemClick(int position);
}
