/*
 * Builds a fragment whose root view is a top bar layout with the page layout inflated inside it,
 * and offers setters for the bar's title, left button and two right buttons. initContentView calls
 * initTopBar, which inflates the bar, wraps it in a TopViewHolder, reads the three click listeners
 * from overridable getters and attaches one shared click handler to each button that exists. The
 * setters reach views through mTopViewHolder and do nothing while it is null, so they only take
 * effect once initContentView has run. Subclasses supply the bar layout through getTopBarId.
 */
package com.velsatia.zgdj.base.app;

import android.support.annotation.DimenRes;
import android.view.View;
import android.view.ViewGroup;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.IBaseViewListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.utils.util.AppUtil;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * 带顶部栏的Fragment基类
 */
public abstract class BaseFragmentWithTop extends BaseFragment implements
        IBaseViewListener, View.OnClickListener {
    /**
     * Root of the fragment's view: the inflated bar layout, which also receives the page layout as
     * children. Its root must therefore be a ViewGroup, or the cast in initTopBar fails.
     */
    protected ViewGroup mTopContentView;
    /**
     * Holds the bar's child views; it stays null until initTopBar runs, which is why every setter
     * checks it.
     */
    protected TopViewHolder mTopViewHolder;

    protected void initTopBar() {
        // Inflated with no parent, so the bar becomes a standalone root that initContentView later
        // returns as the whole content view.
        mTopContentView = (ViewGroup) mInflater.inflate(getTopBarId(), null);
        mTopViewHolder = new TopViewHolder(mTopContentView);

        // The getters are read once here. The click handler reads these fields at click time, so
        // assigning a field later takes effect, but overriding a getter only matters before this
        // call.
        mITopLeftListener = getTopLeftListener();
        mITopRight1Listener = getTopRight1Listener();
        mITopRight2Listener = getTopRight2Listener();

        // Each button is optional in the bar layout, hence the null checks. The left one gets the
        // default back drawable, sized from dimension resources scaled by AutoUtils, plus the
        // shared handler.
        if (mTopViewHolder.topbarTvLeft != null) {
            DrawableUtil.setControlsDrawable(getContext(),
                    mTopViewHolder.topbarTvLeft, R.drawable.main_tv_back,
                    AutoUtils
                            .getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_10dp)),
                    AutoUtils
                            .getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_17dp)),
                    3,
                    AutoUtils
                            .getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_5dp)));
            mTopViewHolder.topbarTvLeft.setOnClickListener(mTopBarClickListener);
        }

        if (mTopViewHolder.topbarTvRight1 != null) {
            mTopViewHolder.topbarTvRight1
                    .setOnClickListener(mTopBarClickListener);
            // Right buttons start INVISIBLE, keeping their space, until setTopRight1Text or
            // setTopRight1Img shows them.
            mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
        }

        if (mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2
                    .setOnClickListener(mTopBarClickListener);
            // Same as right button 1: hidden until setTopRight2Text or setTopRight2Img shows it.
            mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected View initContentView() {
        // The bar has to exist first because the page layout is inflated into mTopContentView;
        // each call builds a new bar and holder.
        initTopBar();

        // A layout id of 0 means no page body; otherwise the page layout is attached to the bar
        // container after its existing children.
        if (getLayoutId() != 0)
            mInflater.inflate(getLayoutId(), mTopContentView);

        return mTopContentView;
    }

    /**
     * 设置顶部标题
     *
     * @param resId
     */
    public void setTopBarTitle(int resId) {
        // An id of 0 is ignored and leaves the current title unchanged.
        if (resId != 0) {
            setTopBarTitle(getString(resId));
        }
    }

    /**
     * 设置顶部标题
     *
     * @param title
     */
    public void setTopBarTitle(String title) {
        // Whatever StrUtil.isEmpty reports as empty becomes "", so the title is cleared and still
        // shown rather than left as it was.
        if (StrUtil.isEmpty(title)) {
            title = "";
        }

        // Before initTopBar has run the holder is null, so the call is dropped, not stored for
        // later.
        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            mTopViewHolder.topbarTvTitle.setText(title);
            mTopViewHolder.topbarTvTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部标题是否显示
     *
     * @param visible
     */
    public void setTopBarTitleVisible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvTitle != null) {
            if (visible) {
                mTopViewHolder.topbarTvTitle.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the title's space, so the buttons around it do
                // not shift.
                mTopViewHolder.topbarTvTitle.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置顶部左边按钮图片
     *
     * @param resId
     * @param height
     * @param width
     */
    public void setTopBarBackImg(int resId, @DimenRes int height,
                                 @DimenRes int width) {
        // An id of 0 returns at once, leaving the current icon and text untouched.
        if (resId == 0) {
            return;
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            // Clearing the text makes the button show only the drawable.
            mTopViewHolder.topbarTvLeft.setText("");
            // Both sizes are dimension resource ids, converted to pixels and scaled with
            // getPercentHeightSize. The last argument comes from common_measure_0dp, where the
            // default back icon in initTopBar uses 5dp.
            DrawableUtil
                    .setControlsDrawable(
                            getContext(),
                            mTopViewHolder.topbarTvLeft,
                            resId,
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(height)),
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(width)),
                            3,
                            AutoUtils
                                    .getPercentWidthSize((int) getResources()
                                            .getDimension(
                                                    R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部左边按钮文字
     *
     * @param back 字符串
     */
    public void setTopBarBackText(int back) {
        // A non-zero id is resolved and passed to the String overload; 0 is ignored.
        if (back != 0) {
            setTopBarBackText(getString(back));
        }
    }

    /**
     * 设置顶部左边按钮文字
     *
     * @param back 字符串
     */
    public void setTopBarBackText(String back) {
        if (StrUtil.isEmpty(back)) {
            // Empty text falls back to the main_back string rather than an empty label, unlike the
            // title and right-button setters.
            back = getString(R.string.main_back);
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            mTopViewHolder.topbarTvLeft.setText(back);
            mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部左边按钮是否显示
     *
     * @param visible
     */
    public void setTopBarBackVisible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvLeft != null) {
            if (visible) {
                mTopViewHolder.topbarTvLeft.setVisibility(View.VISIBLE);
            } else {
                mTopViewHolder.topbarTvLeft.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置顶部右边按钮图片
     *
     * @param resId
     * @param height
     * @param width
     */
    public void setTopRight1Img(int resId, @DimenRes int height,
                                @DimenRes int width) {
        if (resId == 0) {
            return;
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Clearing the text leaves only the icon; setTopRight1Text does the reverse by
            // removing the compound drawables.
            mTopViewHolder.topbarTvRight1.setText("");
            DrawableUtil
                    .setControlsDrawable(
                            getContext(),
                            mTopViewHolder.topbarTvRight1,
                            resId,
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(height)),
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(width)),
                            3,
                            AutoUtils
                                    .getPercentWidthSize((int) getResources()
                                            .getDimension(
                                                    R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部右边按钮文字
     *
     * @param text 字符串
     */
    public void setTopRight1Text(int text) {
        if (text != 0) {
            setTopRight1Text(getString(text));
        }
    }

    /**
     * 设置顶部右边按钮文字
     *
     * @param text 字符串
     */
    public void setTopRight1Text(String text) {
        if (StrUtil.isEmpty(text)) {
            text = "";
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            // Removes any icon set by setTopRight1Img, so the button shows only text.
            mTopViewHolder.topbarTvRight1.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight1.setText(text);
            mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部右边按钮是否显示
     *
     * @param visible
     */
    public void setTopRight1Visible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight1 != null) {
            if (visible) {
                mTopViewHolder.topbarTvRight1.setVisibility(View.VISIBLE);
            } else {
                mTopViewHolder.topbarTvRight1.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * 设置顶部右边按钮2图片
     *
     * @param resId
     * @param height
     * @param width
     */
    public void setTopRight2Img(int resId, @DimenRes int height,
                                @DimenRes int width) {
        if (resId == 0) {
            return;
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            // As with right button 1, the text is cleared so only the icon shows.
            mTopViewHolder.topbarTvRight2.setText("");
            DrawableUtil
                    .setControlsDrawable(
                            getContext(),
                            mTopViewHolder.topbarTvRight2,
                            resId,
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(height)),
                            AutoUtils
                                    .getPercentHeightSize((int) getResources()
                                            .getDimension(width)),
                            3,
                            AutoUtils
                                    .getPercentWidthSize((int) getResources()
                                            .getDimension(
                                                    R.dimen.common_measure_0dp)));
            mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部右边按钮2文字
     *
     * @param text 字符串
     */
    public void setTopRight2Text(int text) {
        if (text != 0) {
            setTopRight2Text(getString(text));
        }
    }

    /**
     * 设置顶部右边按钮2文字
     *
     * @param text 字符串
     */
    public void setTopRight2Text(String text) {
        if (StrUtil.isEmpty(text)) {
            // Same rules as setTopRight1Text: empty becomes "", any icon is removed and the button
            // is shown.
            text = "";
        }

        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            mTopViewHolder.topbarTvRight2.setCompoundDrawables(null, null, null, null);
            mTopViewHolder.topbarTvRight2.setText(text);
            mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置顶部右边按钮2是否显示
     *
     * @param visible
     */
    public void setTopRight2Visible(boolean visible) {
        if (mTopViewHolder != null && mTopViewHolder.topbarTvRight2 != null) {
            if (visible) {
                mTopViewHolder.topbarTvRight2.setVisibility(View.VISIBLE);
            } else {
                mTopViewHolder.topbarTvRight2.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * One handler serves all three buttons. As a field initializer it is created with the
     * fragment, so it already exists when initTopBar attaches it.
     */
    private View.OnClickListener mTopBarClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Clicks that AppUtil.isFastClick flags are dropped before any listener runs.
            if (AppUtil.isFastClick()) {
                return;
            }

            // Dispatch is by view id. A click from any other id, or on a button whose listener is
            // null, does nothing.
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

                case R.id.topbar_tv_right2:
                    if (mITopRight2Listener != null) {
                        mITopRight2Listener.onTopClickListener();
                    }
                    break;
            }
        }
    };

    /**
     * Filled from getTopLeftListener in initTopBar and read by mTopBarClickListener at click time.
     */
    protected ITopClickListener mITopLeftListener;

    /**
     * 获取顶部左边按钮点击事件
     *
     * @return 点击事件
     */
    protected ITopClickListener getTopLeftListener() {
        // The default of null leaves the left button inert unless a subclass overrides this or
        // sets the field.
        return null;
    }

    /**
     * Filled from getTopRight1Listener in initTopBar; null means right button 1 does nothing when
     * clicked.
     */
    protected ITopClickListener mITopRight1Listener;

    /**
     * 获取顶部右边按钮点击事件
     *
     * @return 点击事件
     */
    protected ITopClickListener getTopRight1Listener() {
        return null;
    }

    /**
     * Filled from getTopRight2Listener in initTopBar; null means right button 2 does nothing when
     * clicked.
     */
    protected ITopClickListener mITopRight2Listener;

    /**
     * 获取顶部右边按钮2点击事件
     *
     * @return 点击事件
     */
    protected ITopClickListener getTopRight2Listener() {
        return null;
    }

    /**
     * 获取顶部bar的布局ID
     *
     * @return 布局ID
     */
    protected abstract int getTopBarId();
}
