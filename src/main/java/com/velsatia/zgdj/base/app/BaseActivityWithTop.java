/*
 * Base activity whose content view is a top bar layout, with the page and an empty view added
 * beneath it. initContentView runs initTopBar first, then appends the page layout (if getLayoutId
 * is not 0) and the empty view to the bar's root. Subclasses give the bar layout through
 * getTopBarId and may override getTopLeftListener and getTopRight1Listener. initTopBar reads those
 * two once and a single click handler dispatches to them. The setters for title, back text and
 * right button do nothing while the bar or that view is missing.
 */
package com.velsatia.zgdj.base.app;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.utils.util.AppUtil;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * 带顶部栏的Activity基类, BaseFragmentWithTop 的 Activity 版本.
 * The top bar layout's root is a vertical LinearLayout; the page layout is added under the bar.
 */
public abstract class BaseActivityWithTop extends BaseActivity {
    /**
     * Root of the inflated bar layout, which also acts as the container for the page and empty
     * view.
     */
    protected ViewGroup mTopContentView;
    protected TopViewHolder mTopViewHolder;
    /**
     * Fetched once in initTopBar, so overriding the getter later has no effect on an activity
     * already set up.
     */
    protected ITopClickListener mITopLeftListener;
    protected ITopClickListener mITopRight1Listener;

    /**
     * 获取顶部bar的布局ID
     */
    protected abstract int getTopBarId();

    /**
     * Inflates the top bar and makes it the content view; the page goes into it afterwards.
     */
    protected void initTopBar() {
        // Inflated without a parent, because it becomes the activity's content view directly.
        mTopContentView = (ViewGroup) mInflater.inflate(getTopBarId(), null);
        setContentView(mTopContentView);
        mTopViewHolder = new TopViewHolder(mTopContentView);

        mITopLeftListener = getTopLeftListener();
        mITopRight1Listener = getTopRight1Listener();

        // Every bar view is optional, and a layout without one just skips its setup.
        if (mTopViewHolder.topbarTvLeft != null) {
            // The back icon is sized from the 10dp and 17dp dimens scaled by the screen-height
            // ratio, and the 5dp spacing by the width ratio. getDimension already returns pixels,
            // for example 30 px at density 3, and on a 360 x 640 dp screen the scaling leaves that
            // unchanged.
            DrawableUtil.setControlsDrawable(this,
                    mTopViewHolder.topbarTvLeft, R.drawable.main_tv_back,
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_10dp)),
                    AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_17dp)),
                    3,
                    AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
            mTopViewHolder.topbarTvLeft.setOnClickListener(mTopBarClickListener);
        }
        if (mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setOnClickListener(mTopBarClickListener);
            // INVISIBLE keeps the view's space in the layout; it stays hidden until
            // setTopRight1Text or setTopRight1Visible shows it.
            mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
        }
        if (mTopViewHolder.topbarTvRight2 != null) {
            // Only hidden here; nothing in this class ever shows it.
            mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The page and the empty view (shown by showLoading, pull to refresh) both go under the bar.
     */
    @Override
    protected void initContentView() {
        initTopBar();
        // A layout id of 0 means the activity has no page layout, and only the empty view goes
        // under the bar.
        if (getLayoutId() != 0) {
            initRootView();
            // LinearLayout params are needed because the bar's root is a vertical LinearLayout.
            mRootView.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            mTopContentView.addView(mRootView);
        }
        initEmptyView();
        // Added last, so it comes after the page in the bar's vertical layout.
        mTopContentView.addView(mEmptyView, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void setTopBarTitle(int resId) {
        // Id 0 is ignored and keeps the current title.
        if (resId != 0) {
            setTopBarTitle(getString(resId));
        }
    }

    public void setTopBarTitle(String title) {
        // Null or empty becomes "", which still makes the title view visible but blank.
        if (StrUtil.isEmpty(title)) {
            title = "";
        }
        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setText(title);
            mTopViewHolder.topbarTvTitle.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarBackText(int back) {
        // Id 0 is ignored rather than reset to the default text.
        if (back != 0) {
            setTopBarBackText(getString(back));
        }
    }

    public void setTopBarBackText(String back) {
        if (StrUtil.isEmpty(back)) {
            // Empty or null text falls back to the main_back string, so the button never shows
            // blank text.
            back = getString(R.string.main_back);
        }
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setText(back);
            mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
        }
    }

    public void setTopBarBackVisible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    public void setTopRight1Text(int text) {
        if (text != 0) {
            setTopRight1Text(getString(text));
        }
    }

    public void setTopRight1Text(String text) {
        if (StrUtil.isEmpty(text)) {
            text = "";
        }
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Clears any icon on the button so that only the text shows.
            mTopViewHolder.topbarTvRight1.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight1.setText(text);
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    public void setTopRight1Visible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    private View.OnClickListener mTopBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Taps that AppUtil.isFastClick reports as too quick are dropped.
            if (AppUtil.isFastClick()) {
                return;
            }
            // Only the left and right1 views receive this handler, and a null listener makes the
            // tap do nothing.
            switch (view.getId()) {
                case R.id.topbar_tv_left:
                    if (mITopLeftListener != null) {
                        mITopLeftListener.onTopClickListener();
                    }
                    break;
                case R.id.topbar_tv_right1:
                    if (mITopRight1Listener != null) {
                        mITopRight1Listener.onTopClickListener();
                    }
                    break;
            }
        }
    };

    /**
     * 获取顶部左边按钮点击事件, 默认关闭当前页面
     */
    protected ITopClickListener getTopLeftListener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The default left button closes the activity.
                finish();
            }
        };
    }

    /**
     * 获取顶部右边按钮点击事件
     */
    protected ITopClickListener getTopRight1Listener() {
        // Null by default, so a right1 tap does nothing unless a subclass overrides this.
        return null;
    }
}
