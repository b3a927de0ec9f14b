/*
 * Combines a ViewPager, a row of indicator dots and a self-rescheduling Runnable. setPages copies
 * the data and installs BannerAdapter, which creates a Holder per page and maps each pager
 * position to a data index by position % size. With looping on, the pager reports size*1000
 * positions, and setcurrentitem jumps into the middle copy. The pager's own listener updates the
 * dots and forwards callbacks with data indexes. mTurnTask advances one page per interval while
 * mTurning is set, and is cancelled while the view is detached.
 */
package com.velsatia.zgdj.utils.widget.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.Holder;
import com.velsatia.zgdj.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of pages made by Holders from a data list, with indicator dots at the bottom. It
 * loops by default (the pager offers many copies of the pages and starts in the middle), turns
 * on its own after startTurning(ms) until stopTurning() or a touch, and reports taps by data
 * index. Without a fixed height (e.g. as a list header) it takes 2/5 of its width.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /**
     * The number of repeated copies offered while looping; starting in copy 500 leaves 500 copies
     * of swiping room in each direction.
     */
    private static final int LOOP_COPIES = 1000;

    private final ViewPager mViewPager;
    private final LinearLayout mIndicator;
    private final List<T> mDatas = new ArrayList<>();
    private final BannerAdapter mAdapter = new BannerAdapter();
    private CBViewHolderCreator mHolderCreator;
    private boolean mCanLoop = true;
    private boolean mTurning;
    private long mTurningTime;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private int[] mIndicatorIds;
    private int mIndicatorWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int mIndicatorHeight = ViewGroup.LayoutParams.WRAP_CONTENT;

    private final Runnable mTurnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling when turning was switched off or there is at most one page.
            if (!mTurning || mDatas.size() < 2) {
                return;
            }
            int next = mViewPager.getCurrentItem() + 1;
            if (next < mAdapter.getCount()) {
                mViewPager.setCurrentItem(next);
            } else {
                // At the last pager position, jumps without animation back to data index 0, in the
                // middle copy when looping.
                setcurrentitem(0);
            }
            // Each run posts the next one, so removeCallbacks alone ends the chain.
            postDelayed(this, mTurningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new LinearLayout(context);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mIndicator.setPadding(pad, pad, pad, pad);
        addView(mIndicator, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    // Positions are reduced modulo the data size, so listeners see data indexes,
                    // e.g. pager position 1502 with 3 pages reports 2.
                    mOnPageChangeListener.onPageScrolled(position % mDatas.size(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
                if (mOnPageChangeListener != null && !mDatas.isEmpty()) {
                    mOnPageChangeListener.onPageSelected(position % mDatas.size());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (mOnPageChangeListener != null) {
                    mOnPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
    }

    public ConvenientBanner<T> setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        mHolderCreator = holderCreator;
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        // Setting the adapter again makes the pager rebuild its pages from the new data.
        mViewPager.setAdapter(mAdapter);
        buildIndicator();
        // Starts on data index 0, in the middle copy when looping. The dots are rebuilt first, so
        // updateIndicator finds one dot per page.
        setcurrentitem(0);
        // Restarts the delay, so the first automatic turn comes one full interval after the new
        // pages show.
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
        return this;
    }

    /** page_indicatorId: the dot drawables, {not selected, selected}. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId) {
        // An array shorter than two ids leaves the indicator empty.
        mIndicatorIds = page_indicatorId;
        buildIndicator();
        return this;
    }

    /** As setPageIndicator(int[]), each dot width x height pixels. */
    public ConvenientBanner<T> setPageIndicator(int[] page_indicatorId, int width, int height) {
        mIndicatorWidth = width;
        mIndicatorHeight = height;
        return setPageIndicator(page_indicatorId);
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // Reads the data index before the change, then shows that same index under the new
        // numbering: e.g. with 3 pages, looping position 1501 becomes plain position 1.
        int current = currentIndex();
        mCanLoop = canLoop;
        mAdapter.notifyDataSetChanged();
        setcurrentitem(current);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
        // getItemPosition returns POSITION_NONE, so this rebuilds the live pages, which then gain
        // or lose the click handler.
        mAdapter.notifyDataSetChanged();
        return this;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
        return this;
    }

    /** Shows the page of data index position. */
    public void setcurrentitem(int position) {
        if (mDatas.isEmpty()) {
            return;
        }
        // E.g. with 3 pages and looping, index 2 gives pager position 3*500+2 = 1502; with looping
        // off it gives 2. The jump is not animated.
        mViewPager.setCurrentItem(isLooping() ? mDatas.size() * (LOOP_COPIES / 2) + position : position, false);
        updateIndicator();
    }

    public ConvenientBanner<T> startTurning(long autoTurningTime) {
        mTurningTime = autoTurningTime;
        mTurning = true;
        removeCallbacks(mTurnTask);
        postDelayed(mTurnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        mTurning = false;
        removeCallbacks(mTurnTask);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger down cancels the pending turn, so the page does not move under the user.
        // Lifting or cancelling reschedules a full interval when turning is on.
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(mTurnTask);
        } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Applies only when the parent leaves the height open, as a list or scroll view does, and
        // no minimum height is set. A 1080px width then gives a height of 432px.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED && getMinimumHeight() == 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec) * 2 / 5, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resumes the turn chain that onDetachedFromWindow removed, e.g. when a list reattaches
        // the header.
        if (mTurning) {
            removeCallbacks(mTurnTask);
            postDelayed(mTurnTask, mTurningTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops pending turns so no Runnable stays queued for a detached view.
        removeCallbacks(mTurnTask);
        super.onDetachedFromWindow();
    }

    private boolean isLooping() {
        // A single page never loops, so it cannot be swiped into copies of itself.
        return mCanLoop && mDatas.size() > 1;
    }

    private int currentIndex() {
        return mDatas.isEmpty() ? 0 : mViewPager.getCurrentItem() % mDatas.size();
    }

    private void buildIndicator() {
        mIndicator.removeAllViews();
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // Adds one dot per data item; the drawables are applied in updateIndicator.
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setScaleType(ImageView.ScaleType.FIT_CENTER);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(mIndicatorWidth, mIndicatorHeight);
            params.setMargins(gap, 0, gap, 0);
            mIndicator.addView(dot, params);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (mIndicatorIds == null || mIndicatorIds.length < 2) {
            return;
        }
        int current = currentIndex();
        // Dot i matches data index i, since buildIndicator adds the dots in data order.
        for (int i = 0; i < mIndicator.getChildCount(); i++) {
            ((ImageView) mIndicator.getChildAt(i)).setImageResource(mIndicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Empty data gives 0 pages, so instantiateItem is never asked for a page and its
            // modulo never divides by zero.
            return isLooping() ? mDatas.size() * LOOP_COPIES : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every live page rather
            // than keep the old views.
            return POSITION_NONE;
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each pager position gets its own new Holder, so copies of one data item are separate
            // views.
            final int index = position % mDatas.size();
            Holder<T> holder = (Holder<T>) mHolderCreator.createHolder();
            View view = holder.createView(getContext());
            holder.UpdateUI(getContext(), index, mDatas.get(index));
            if (mOnItemClickListener != null) {
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the data index, not the pager position.
                        mOnItemClickListener.onItemClick(index);
                    }
                });
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
