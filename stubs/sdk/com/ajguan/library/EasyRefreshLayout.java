// Stand-in for EasyRefreshLayout (com.ajguan.library), which no registry serves: a layout around
// one list. Pulling down while the list is at its top starts a refresh, pulling up while it is at
// its end starts a load-more; each runs until refreshComplete() or loadMoreComplete().
package com.ajguan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class EasyRefreshLayout extends FrameLayout {

    public interface EasyEvent {
        void onLoadMore();

        void onRefreshing();
    }

    private final int touchSlop;
    private final int trigger;
    private EasyEvent event;
    private boolean refreshing;
    private boolean loading;
    private float startY;

    public EasyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (60 * getResources().getDisplayMetrics().density);
    }

    public void addEasyEvent(EasyEvent event) {
        this.event = event;
    }

    public void refreshComplete() {
        refreshing = false;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && canPull(ev.getY() - startY, touchSlop);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View list = getChildAt(0);
        float dy = ev.getY() - startY;
        if (list == null) {
            return false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            list.setTranslationY(canPull(dy, 0) ? dy / 2 : 0);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            list.setTranslationY(0);
            if (event != null && ev.getActionMasked() == MotionEvent.ACTION_UP && canPull(dy, trigger)) {
                if (dy > 0) {
                    refreshing = true;
                    event.onRefreshing();
                } else {
                    loading = true;
                    event.onLoadMore();
                }
            }
        }
        return true;
    }

    /** A pull down past the distance at the list's top, or up past it at the list's end, while nothing runs. */
    private boolean canPull(float dy, int distance) {
        View list = getChildAt(0);
        return list != null && !refreshing && !loading
                && (dy > distance && !list.canScrollVertically(-1) || dy < -distance && !list.canScrollVertically(1));
    }
}
