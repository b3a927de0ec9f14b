/*
 * Mirrors a ViewPager in a horizontal row of TextView tabs. setViewPager builds one tab per
 * adapter page and attaches mPageListener. That listener feeds the scroll position and offset to
 * onDraw, which paints the underline, and recolours the tabs on selection. Tabs are built only in
 * setViewPager, so call it again after the adapter's pages change.
 */
package com.velsatia.zgdj.utils.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velsatia.zgdj.R;

/**
 * A scrollable row of tabs, one per page title of a ViewPager's adapter. A tap shows that page;
 * paging moves the underline and the highlighted tab, and scrolls the row to keep it in view.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout mTabsContainer;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager mPager;
    /**
     * The page index and the fraction toward the next page, as last reported by onPageScrolled;
     * onDraw uses both.
     */
    private int mCurrentPosition;
    private float mCurrentOffset;
    private final int mSelectedColor;

    private final ViewPager.OnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            mCurrentPosition = position;
            mCurrentOffset = positionOffset;
            scrollToTab(position);
            invalidate();
        }

        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // A ViewGroup skips onDraw by default, and without this the underline would never be
        // painted.
        setWillNotDraw(false);
        mSelectedColor = getResources().getColor(R.color.color_Theme);
        mIndicatorPaint.setColor(mSelectedColor);
        mTabsContainer = new LinearLayout(context);
        addView(mTabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(ViewPager pager) {
        if (mPager != null) {
            // Unhooks the previous pager so it no longer drives this strip.
            mPager.removeOnPageChangeListener(mPageListener);
        }
        mPager = pager;
        pager.addOnPageChangeListener(mPageListener);
        mTabsContainer.removeAllViews();
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(pad, 0, pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPager.setCurrentItem(position);
                }
            });
            // With setFillViewport and a weight of 1 on each tab, a few tabs share the full width,
            // while many tabs overflow and scroll.
            mTabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        // Starts on the pager's current page with no offset, so the underline sits under that tab
        // before any scroll.
        mCurrentPosition = pager.getCurrentItem();
        mCurrentOffset = 0;
        selectTab(mCurrentPosition);
    }

    private void selectTab(int position) {
        for (int i = 0; i < mTabsContainer.getChildCount(); i++) {
            // Every child is a TextView, as added in setViewPager.
            TextView tab = (TextView) mTabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? mSelectedColor : Color.DKGRAY);
            tab.setSelected(i == position);
        }
        invalidate();
    }

    private void scrollToTab(int position) {
        View tab = mTabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab is centred: e.g. a 300px-wide strip and a 100px tab at left 400
            // scrolls to 300.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = mTabsContainer.getChildAt(mCurrentPosition);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = mTabsContainer.getChildAt(mCurrentPosition + 1);
        // During a swipe from tab 2 toward tab 3 at offset 0.25, each edge moves a quarter of the
        // way to tab 3's matching edge. The underline therefore also changes width between tabs of
        // different sizes.
        if (next != null && mCurrentOffset > 0) {
            left += (next.getLeft() - left) * mCurrentOffset;
            right += (next.getRight() - right) * mCurrentOffset;
        }
        float lineHeight = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - lineHeight, right, getHeight(), mIndicatorPaint);
    }
}
