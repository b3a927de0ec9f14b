/*
 * Looks up the top bar widgets by id once, from a view that contains the bar, and keeps them for
 * callers. The four text views are public fields, while the title container is reached only
 * through getTopbarLlTitle.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;

/**
 * 顶部栏 (include_topbar_left / right / center) 的控件. A top bar without some button leaves
 * its field null.
 */
public class TopViewHolder {
    private RelativeLayout topbarLlTitle;
    public TextView topbarTvLeft;
    public TextView topbarTvTitle;
    public TextView topbarTvRight1;
    public TextView topbarTvRight2;

    public TopViewHolder(View view) {
        topbarLlTitle = (RelativeLayout) view.findViewById(R.id.topbar_ll_title);
        topbarTvLeft = (TextView) view.findViewById(R.id.topbar_tv_left);
        topbarTvTitle = (TextView) view.findViewById(R.id.topbar_tv_title);
        topbarTvRight1 = (TextView) view.findViewById(R.id.topbar_tv_right1);
        topbarTvRight2 = (TextView) view.findViewById(R.id.topbar_tv_right2);
    }

    public RelativeLayout getTopbarLlTitle() {
        return topbarLlTitle;
    }
}
