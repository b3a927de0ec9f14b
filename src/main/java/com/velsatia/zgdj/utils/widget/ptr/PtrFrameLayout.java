/*
 * Every pull starts in dispatchTouchEvent. It records the down point, takes over the gesture once
 * a downward move passes the touch slop while the handler allows a refresh, and from then on moves
 * the children by mOffset through moveTo. On release it decides whether to refresh and animates to
 * the resting offset through animateTo. A load-more starts either from an upward move at the end
 * of the content or from the scroll listener after a touch. mRefreshing, mLoadingMore and mHasMore
 * gate each other through canLoadMore, and without a handler or with Mode.NONE touches pass
 * through unchanged.
 */
package com.velsatia.zgdj.utils.widget.ptr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.util.DisplayUtil;

/**
 * Pull to refresh and load more around the views it holds. Pulling the content down past
 * ratio x header height starts a refresh (on release, or at once with setPullToRefresh(true));
 * reaching the end of the content, by a scroll or an upward pull, starts a load-more. Both call
 * the PtrDefaultHandler2 and last until refreshComplete() / loadMoreFinish(hasMore). After
 * loadMoreFinish(false) no load-more starts until the next refresh.
 */
public class PtrFrameLayout extends FrameLayout {

    /**
     * NONE makes touches pass straight through and makes canLoadMore false.
     */
    public enum Mode { NONE, BOTH }

    private Mode mMode = Mode.BOTH;
    /**
     * Nothing starts until this is set.
     */
    private PtrDefaultHandler2 mPtrHandler;
    private View mHeaderView;
    private final TextView mFooterView;

    /**
     * Finger travel is divided by this: 34 px of movement adds 20 px of offset.
     */
    private float mResistance = 1.7f;
    /**
     * Example: a 100 px header gives a refresh line at 120 px of offset, about 204 px of finger
     * travel at the default resistance.
     */
    private float mRatioOfHeaderHeightToRefresh = 1.2f;
    /**
     * Duration in milliseconds of each animateTo.
     */
    private int mDurationToClose = 200;
    /**
     * When true, a refresh starts mid-drag as soon as the line is crossed; otherwise it starts
     * only on release.
     */
    private boolean mPullToRefresh = false;
    /**
     * When true, a refresh left running after release keeps the header fully shown; otherwise the
     * header slides away.
     */
    private boolean mKeepHeaderWhenRefresh = true;
    /**
     * When true, a move that passes the slop mostly sideways blocks pulling for the rest of that
     * gesture.
     */
    private boolean mDisableWhenHorizontalMove = false;

    private final int mTouchSlop;
    private float mDownX, mDownY, mLastY;
    /**
     * mDragging means this layout owns the gesture. mTouchedSinceLoad is set on each down and
     * cleared when a load-more starts, so the scroll listener starts at most one load-more per
     * touch.
     */
    private boolean mDragging, mHorizontalMove, mTouchedSinceLoad;
    /**
     * Current pull distance in px, never negative.
     */
    private float mOffset;
    private boolean mRefreshing, mLoadingMore, mHasMore = true;
    private ValueAnimator mAnimator;

    /**
     * The listener sits on the window's whole view tree, so any scroll in the window calls it,
     * which is why it checks so much before acting.
     */
    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            // Only a scroll the user started (a fling after a touch) loads more, not a banner turning.
            if (!mTouchedSinceLoad || mDragging || !canLoadMore()) {
                return;
            }
            View target = findTarget();
            // The content must have scrolled off its top (canScrollVertically(-1)) and reached its
            // end; content that has not scrolled loads more only through the upward-pull path.
            if (target != null && target.canScrollVertically(-1) && mPtrHandler.checkCanDoLoadMore(PtrFrameLayout.this, target)) {
                startLoadMore();
            }
        }
    };

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The system distance a finger must move before a move counts as a drag.
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mFooterView = new TextView(context);
        mFooterView.setText(R.string.wg_ptr_loading_more);
        mFooterView.setGravity(Gravity.CENTER);
        mFooterView.setTextColor(Color.DKGRAY);
        mFooterView.setBackgroundColor(0xEEF2F2F2);
        int pad = DisplayUtil.dip2px(getContext(), 12);
        mFooterView.setPadding(pad, pad, pad, pad);
        // The footer is not added as a child until the first load-more.
        mFooterView.setVisibility(GONE);
    }

    public void setPtrHandler(PtrDefaultHandler2 handler) {
        mPtrHandler = handler;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    public void setResistance(float resistance) {
        mResistance = resistance;
    }

    public void setRatioOfHeaderHeightToRefresh(float ratio) {
        mRatioOfHeaderHeightToRefresh = ratio;
    }

    public void setDurationToClose(int duration) {
        mDurationToClose = duration;
    }

    public void setPullToRefresh(boolean pullToRefresh) {
        mPullToRefresh = pullToRefresh;
    }

    public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
        mKeepHeaderWhenRefresh = keepOrNot;
    }

    public void disableWhenHorizontalMove(boolean disable) {
        mDisableWhenHorizontalMove = disable;
    }

    /** Ends a refresh, and a load-more if one runs. */
    public void refreshComplete() {
        // Remembered so that onUIRefreshComplete runs only if a refresh was actually running.
        boolean wasRefreshing = mRefreshing;
        mRefreshing = false;
        endLoadMore();
        if (wasRefreshing) {
            onUIRefreshComplete();
        }
        // While the finger still holds the pull, the release path in dispatchTouchEvent settles
        // the position instead.
        if (!mDragging) {
            animateTo(0);
        }
    }

    /** Ends a load-more; hasMore false stops further load-mores until the next refresh. */
    public void loadMoreFinish(boolean hasMore) {
        // false makes canLoadMore false until startRefresh sets it back to true.
        mHasMore = hasMore;
        endLoadMore();
    }

    protected void setHeaderView(View header) {
        mHeaderView = header;
        // Index 0 draws the header first, behind the content.
        addView(header, 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    /** Header updates for subclasses. */
    protected void onUIPositionChange(boolean overRefreshLine) {
    }

    protected void onUIRefreshBegin() {
    }

    protected void onUIRefreshComplete() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent e) {
        if (!isEnabled() || mMode == Mode.NONE || mPtrHandler == null) {
            return super.dispatchTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = e.getX();
                mDownY = mLastY = e.getY();
                mDragging = false;
                mHorizontalMove = false;
                mTouchedSinceLoad = true;
                // The down always reaches the children so taps still work, and returning true
                // keeps the rest of the gesture coming here.
                super.dispatchTouchEvent(e);
                return true;
            case MotionEvent.ACTION_MOVE:
                // A per-event delta, positive when the finger moves down; an upward move during a
                // drag lowers the offset, which moveTo clamps at 0.
                float dy = e.getY() - mLastY;
                mLastY = e.getY();
                if (mDragging) {
                    moveTo(mOffset + dy / mResistance);
                    if (mPullToRefresh && !mRefreshing && mOffset >= refreshLine()) {
                        startRefresh();
                    }
                    return true;
                }
                float totalX = e.getX() - mDownX;
                float totalY = e.getY() - mDownY;
                // Once set, this stays set until the next down.
                if (mDisableWhenHorizontalMove && !mHorizontalMove && Math.abs(totalX) > mTouchSlop
                        && Math.abs(totalX) > Math.abs(totalY)) {
                    mHorizontalMove = true;
                }
                View target = findTarget();
                // totalY is measured from the down point, so the finger must move the slop
                // downward overall; no new pull starts while a refresh runs.
                if (!mHorizontalMove && target != null && totalY > mTouchSlop && !mRefreshing
                        && mPtrHandler.checkCanDoRefresh(this, target)) {
                    mDragging = true;
                    // The children get a cancel so they drop their own scroll and press state; the
                    // following moves return before reaching them.
                    MotionEvent cancel = MotionEvent.obtain(e);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                if (dy < 0 && target != null && canLoadMore() && mPtrHandler.checkCanDoLoadMore(this, target)) {
                    startLoadMore();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    // A release below the line starts no refresh, and the header slides back to 0.
                    if (!mRefreshing && mOffset >= refreshLine()) {
                        startRefresh();
                    }
                    // Example: refreshing with the header kept settles at the header height; every
                    // other case settles at 0.
                    animateTo(mRefreshing && mKeepHeaderWhenRefresh ? headerHeight() : 0);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Translations are applied again after layout because the header's offset depends on its
        // measured height, and children added since the last move need placing.
        moveTo(mOffset);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is removed here because it was added to the tree on attach.
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        if (mAnimator != null) {
            // Cancelled so that no animation frame moves views after detach.
            mAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    private boolean canLoadMore() {
        return mMode != Mode.NONE && mPtrHandler != null && !mRefreshing && !mLoadingMore && mHasMore;
    }

    private void startRefresh() {
        mRefreshing = true;
        // A refresh allows load-more again after loadMoreFinish(false).
        mHasMore = true;
        onUIRefreshBegin();
        mPtrHandler.onRefreshBegin(this);
    }

    private void startLoadMore() {
        mLoadingMore = true;
        mTouchedSinceLoad = false;
        // The footer is added at the bottom on the first load-more; later bringToFront keeps it
        // above any content added since.
        if (mFooterView.getParent() == null) {
            addView(mFooterView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        } else {
            mFooterView.bringToFront();
        }
        mFooterView.setVisibility(VISIBLE);
        mPtrHandler.onLoadMoreBegin(this);
    }

    private void endLoadMore() {
        mLoadingMore = false;
        mFooterView.setVisibility(GONE);
    }

    private int headerHeight() {
        // Falls back to 60dp while the header has no measured height.
        return mHeaderView != null && mHeaderView.getMeasuredHeight() > 0 ? mHeaderView.getMeasuredHeight() : DisplayUtil.dip2px(getContext(), 60);
    }

    private float refreshLine() {
        return headerHeight() * mRatioOfHeaderHeightToRefresh;
    }

    private void moveTo(float offset) {
        mOffset = Math.max(0, offset);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView) {
                // At offset 0 the header sits its full height above the top, and it is fully shown
                // at offset = header height. The footer is not moved and stays at the bottom.
                child.setTranslationY(mOffset - headerHeight());
            } else if (child != mFooterView) {
                child.setTranslationY(mOffset);
            }
        }
        // The header text changes only while a user drag is in progress and no refresh runs, so
        // animation frames after release leave it as it is.
        if (mDragging && !mRefreshing) {
            onUIPositionChange(mOffset >= refreshLine());
        }
    }

    private void animateTo(float target) {
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // The earlier animator is cancelled even when no new one is needed.
        if (mOffset == target) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(mOffset, target).setDuration(mDurationToClose);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        mAnimator.start();
    }

    /** The first visible list, scroll view or web view among the content views, else the first visible one. */
    private View findTarget() {
        View first = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeaderView || child == mFooterView) {
                continue;
            }
            // Each child is searched depth-first, and the first scrollable view found wins over
            // any plain visible child.
            View scrollable = findScrollable(child);
            if (scrollable != null) {
                return scrollable;
            }
            if (first == null && child.getVisibility() == VISIBLE) {
                first = child;
            }
        }
        return first;
    }

    private static View findScrollable(View view) {
        // An invisible view hides its whole subtree from the search.
        if (view.getVisibility() != VISIBLE) {
            return null;
        }
        // ScrollingView covers the support library's scrolling views such as RecyclerView and
        // NestedScrollView.
        if (view instanceof AbsListView || view instanceof ScrollView || view instanceof WebView || view instanceof ScrollingView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
