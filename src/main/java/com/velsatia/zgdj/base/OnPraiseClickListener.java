/*
 * Called after a like succeeds, with the count's TextView, the liked object's id and row.
 */
package com.velsatia.zgdj.base;

import android.widget.TextView;

/**
 * 点赞成功回调
 */
public interface OnPraiseClickListener {
    void zanSuccess(TextView view, int objectId, int position);
}
