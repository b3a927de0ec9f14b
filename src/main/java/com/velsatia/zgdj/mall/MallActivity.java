/*
 * Shows the mall as tabbed pages under a title bar that has a back button and a right-side icon
 * for a popup menu. initData fills the title bar, builds the pager adapter from two string arrays
 * and attaches the tab strip to the pager. Clicks from the title bar and from the popup entries
 * wired by ViewHolder all arrive in onWidgetClick, which routes them by view id. The popup is
 * built on first use and then reused, and each menu entry starts its screen and then dismisses the
 * popup.
 */
package com.velsatia.zgdj.mall;

import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.mall.adapter.MallPagerFragmentAdapter;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

/**
 * 商城页面
 * 弹出菜单可进入：购物车页面、礼品单页面、关注页面
 */
public class MallActivity extends BaseActivity {

    @Bind(R.id.pager_tabs)
    PagerSlidingTabStrip mPagerTabs;
    @Bind(R.id.vp_context)
    ViewPager mVpContext;

    // TitleBar
    @Bind(R.id.include_title_rl)
    RelativeLayout mRlTitle;
    @Bind(R.id.include_title_back)
    TextView mTvTitleBack;
    @Bind(R.id.include_title_name)
    TextView mTvTitleName;
    @Bind(R.id.include_title_iv)
    ImageView mIvTitleRight;

    /**
     * Stays null until the first tap on the right icon; later taps reuse the same window.
     */
    private PopupWindow mPopupWindow;

    @Override
    protected int getLayoutId() {
        return R.layout.mall_act_list;
    }

    @Override
    public void initWidget() {

    }

    @Override
    public void initData() {
        mTvTitleBack.setText(getString(R.string.main_back));
        mTvTitleName.setText(getString(R.string.mall_title));
        mIvTitleRight.setVisibility(View.VISIBLE);
        mIvTitleRight.setImageResource(R.drawable.group_top_more);

        mTvTitleBack.setOnClickListener(this);
        mIvTitleRight.setOnClickListener(this);

        // 初始化tab
        String[] titles = getResources().getStringArray(R.array.mall_frag_arr);
        // Both arrays go to the adapter together, but the page limit below takes its count from
        // titles alone.
        String[] types = getResources().getStringArray(R.array.mall_frag_type);
        MallPagerFragmentAdapter fragmentAdapter = new MallPagerFragmentAdapter(
                getSupportFragmentManager(), titles, types);
        mVpContext.setAdapter(fragmentAdapter);
        // An offscreen limit equal to the tab count keeps every tab's page alive, so switching
        // tabs does not rebuild pages.
        mVpContext.setOffscreenPageLimit(titles.length);
        mPagerTabs.setViewPager(mVpContext);
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv: {// 右侧显示弹出菜单
                showPopupWindow();
            }
            break;
            case R.id.tv_popup_attention:
                startActivity(new Intent(getApplicationContext(), MallAttentionActivity.class));
                dismissPopup();
                break;
            case R.id.tv_popup_gift:
                startActivity(new Intent(getApplicationContext(), MallGiftActivity.class));
                dismissPopup();
                break;
            case R.id.tv_popup_shopping:
                startActivity(new Intent(getApplicationContext(), MallGoodsCartActivity.class));
                dismissPopup();
                break;
            default:
                break;
        }
    }

    /**
     * Checks for null because the popup is only built on first show, and skips dismiss when the
     * popup is already closed.
     */
    private void dismissPopup() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 加载PopupWindow菜单
     */
    private void showPopupWindow() {
        if (mPopupWindow == null) {
            View view = getLayoutInflater().inflate(R.layout.mall_list_popup, null);
            // Creating the holder binds the three menu entries and sets this activity as their
            // click listener, which is how menu taps reach onWidgetClick.
            new ViewHolder(view, this);
            mPopupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            mPopupWindow.setFocusable(true); //设置PopupWindow可获得焦点
            mPopupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置背景图片
        }
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The visible display frame starts below the status bar, so its top edge gives the status
        // bar height.
        int statusBarHeight = frame.top;

        // 设置popupWin的显示位置：标题栏下方右侧
        mPopupWindow.showAtLocation(mIvTitleRight, Gravity.END | Gravity.TOP,
                getResources().getDimensionPixelOffset(R.dimen.common_measure_12dp),
                statusBarHeight + mRlTitle.getHeight());
    }

    /**
     * 布局ViewHolder
     */
    static class ViewHolder {
        @Bind(R.id.tv_popup_attention)
        TextView tvPopupAttention;
        @Bind(R.id.tv_popup_gift)
        TextView tvPopupGift;
        @Bind(R.id.tv_popup_shopping)
        TextView tvPopupShopping;

        /**
         * ButterKnife.bind must run first, because the three fields stay null until it fills them.
         */
        public ViewHolder(View view, View.OnClickListener listener) {
            ButterKnife.bind(this, view);
            tvPopupAttention.setOnClickListener(listener);
            tvPopupGift.setOnClickListener(listener);
            tvPopupShopping.setOnClickListener(listener);
        }
    }

}
