/*
 * Builds a two-line header in the constructor and hands it to PtrFrameLayout.setHeaderView. The
 * texts then change through the base class hooks: onUIPositionChange while a pull is dragged, and
 * onUIRefreshBegin and onUIRefreshComplete around a refresh. The refresh time lives in a static
 * map keyed by class name, so every layout tied to objects of the same class shares one time. A
 * time is written only when a refresh completes.
 */
package com.velsatia.zgdj.utils.widget.ptr;

import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.util.DisplayUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * PtrFrameLayout with a text header: the pull state and, once a relate object is set, the time
 * of the last refresh of that screen.
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {

    /** Last refresh time per relate object's class, for the whole run. */
    private static final Map<String, Long> LAST_UPDATE = new HashMap<>();

    private final TextView mTitle;
    private final TextView mLastUpdate;
    /**
     * Stays null until setLastUpdateTimeRelateObject is called; while it is null, no time is
     * stored or shown.
     */
    private String mLastUpdateKey;

    public PtrClassicFrameLayout(Context context) {
        this(context, null);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(LinearLayout.VERTICAL);
        header.setGravity(Gravity.CENTER);
        // The header is at least 60dp tall, which is also the base class's fallback height while
        // the header is not yet measured.
        header.setMinimumHeight(DisplayUtil.dip2px(getContext(), 60));
        mTitle = new TextView(context);
        mTitle.setTextColor(Color.DKGRAY);
        mTitle.setText(R.string.wg_ptr_pull_down);
        mLastUpdate = new TextView(context);
        mLastUpdate.setTextColor(Color.GRAY);
        mLastUpdate.setTextSize(12);
        // The time line stays hidden until a stored time exists for the key, so the first pull
        // shows only the title.
        mLastUpdate.setVisibility(GONE);
        header.addView(mTitle);
        header.addView(mLastUpdate);
        setHeaderView(header);
    }

    public void setLastUpdateTimeRelateObject(Object object) {
        // The key is the object's class name, not the instance, and a null object throws
        // NullPointerException here.
        mLastUpdateKey = object.getClass().getName();
    }

    @Override
    protected void onUIPositionChange(boolean overRefreshLine) {
        // The base class passes true once the pull offset reaches header height times the refresh
        // ratio.
        mTitle.setText(overRefreshLine ? R.string.wg_ptr_release : R.string.wg_ptr_pull_down);
        Long last = mLastUpdateKey == null ? null : LAST_UPDATE.get(mLastUpdateKey);
        if (last != null) {
            mLastUpdate.setText(getResources().getString(R.string.wg_ptr_last_update, DateFormat.format("MM-dd HH:mm", last)));
            // Once shown, the time line is never hidden again.
            mLastUpdate.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onUIRefreshBegin() {
        mTitle.setText(R.string.wg_ptr_refreshing);
    }

    @Override
    protected void onUIRefreshComplete() {
        mTitle.setText(R.string.wg_ptr_complete);
        if (mLastUpdateKey != null) {
            // The time is stored at completion, so during a refresh the header still shows the
            // previous time and the next pull shows this one. The base class calls this hook only
            // when a refresh was running.
            LAST_UPDATE.put(mLastUpdateKey, System.currentTimeMillis());
        }
    }
}
