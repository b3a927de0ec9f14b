/*
 * Shows a three-page guide banner built from local drawables and closes itself when a
 * GuideMsgEvent arrives. Views are bound in showContent, and initData then fills mCbGuideMain, so
 * initData depends on showContent having run first. The activity listens on the event bus from
 * initData until onDestroy.
 */
package com.velsatia.zgdj.main;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.main.adapter.GuideHolderView;
import com.velsatia.zgdj.utils.eventbus.GuideMsgEvent;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 进入banner页
 *
 */
public class GuideActivity extends BaseActivity {
    @Bind(R.id.cb_guide_main)
    ConvenientBanner mCbGuideMain;
    private List<Integer> mResDrawableList;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void initWidget() {
    }

    @Override
    public void showContent() {
        // Views are bound here rather than in initWidget, and mCbGuideMain stays null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initData() {
        mResDrawableList = new ArrayList<>();
        // The order of these adds sets the page order of the guide.
        mResDrawableList.add(R.drawable.main_guide_user1);
        mResDrawableList.add(R.drawable.main_guide_user2);
        mResDrawableList.add(R.drawable.main_guide_user3);

        // 注册事件
        registerEventBus();

        mCbGuideMain.setPages(
                new CBViewHolderCreator<GuideHolderView>() {
                    @Override
                    public GuideHolderView createHolder() {
                        // Each page holder gets the index of the last page, which is 2 for the
                        // three drawables here.
                        return new GuideHolderView(mResDrawableList.size() - 1);
                    }
                }, mResDrawableList)
                .setPageIndicator(new int[]{R.drawable.guide_point_default, R.drawable.guide_poine_press}, getResources().getDimensionPixelSize(R.dimen.common_measure_19dp), getResources().getDimensionPixelSize(R.dimen.common_measure_30dp));
        // Starts the guide on its first page.
        mCbGuideMain.setcurrentitem(0);
        // Every callback of this listener is empty, so page changes trigger nothing here.
        mCbGuideMain.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 关闭(sticky指消息是粘性)ThreadMode:在哪个线程中调用该方法 (这里的消息参数应该是EventBus的订阅者与
     * 发布者订阅了同一个消息)
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onGuideMsgEventMain(GuideMsgEvent event) {
        // Because the subscription is sticky, an event posted before registration still closes the
        // guide once initData registers.
        MyLog.e(event.toString());
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_guide;
    }
}
