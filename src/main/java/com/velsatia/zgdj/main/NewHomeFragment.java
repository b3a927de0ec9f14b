/*
 * Home screen that asks once for the list of announcement levels and turns it into a swipeable tab
 * set. initData creates the app action and sends the request. On success, it first checks that the
 * fragment still has views. A zero code with a non-empty list then leads to showFragment, which
 * builds the pages, sets the pager adapter and links the tab strip. The progress dialog shown
 * before the request is dismissed in the failure callback and at the end of the success callback.
 */
package com.velsatia.zgdj.main;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.base.app.NoSlidingViewPager;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.app.IAppAction;
import com.velsatia.zgdj.main.adapter.NewHomeFragmentAdapter;
import com.velsatia.zgdj.model.api.AnnounceLevelApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceLevelEntity;
import com.velsatia.zgdj.secretary.SecretaryListFragment;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewHomeFragment extends BaseFragment {

    private IAppAction mIAppAction;
    @Bind(R.id.pager_tabs_home)
    PagerSlidingTabStrip pagerTabs;

    @Bind(R.id.vp_context_home)
    NoSlidingViewPager vpContext;
    NewHomeFragmentAdapter mFragmentAdapter = null;

    @Override
    protected int getLayoutId() {
        return R.layout.newhome_fragment;
    }


    @Override
    public void onWidgetClick(View v) {

    }

    @Override
    public void initData() {
        // The action is created here, before the request that uses it; the request runs each time
        // initData is called.
        mIAppAction = new AppActionImpl(getContext());
        requestAnnounceLevelList();
    }

    @Override
    public void initWidget() {

    }

    /**
     * 请求标题信息列表
     */
    private void requestAnnounceLevelList() {
        showProgressDialog(R.string.alert_load_ing);
        mIAppAction.getAnnounceLevel(1, new IApiCallbackListener<AnnounceLevelApiResponse>() {
            @Override
            public void onSuccess(AnnounceLevelApiResponse response) {
                // the answer may come after the fragment's views are gone (e.g. after a logout)
                if (getView() == null) {
                    return;
                }
                // A non-zero code or an empty list leaves the pager without an adapter, and only
                // the dialog is dismissed.
                if (response.getCode() == 0 && response.getAnnounceLevelList().size() != 0) {
                    List<AnnounceLevelEntity> list = response.getAnnounceLevelList();
                        String title [] = getTabTitles(list);
                        showFragment(title,list);

                }
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * Returns an array one slot longer than the list. Slot 0 holds the fixed home title and slots
     * 1..n hold the level titles in list order. For example, levels A and B give [home, A, B].
     */
    private String[] getTabTitles(List<AnnounceLevelEntity> list) {
        String[] title;
        title = new String[list.size() + 1];
        Iterator ite = list.iterator();
        int i =1;
        while (ite.hasNext()){
            AnnounceLevelEntity entity = (AnnounceLevelEntity) ite.next();
            title[i] = entity.getAnnounceTitle();
            i++;
        }
        title[0] = "首页";
        return title;

    }

    /**
     * Builds three kinds of page in order: a level-0 announcement list, one announcement list per
     * entity using its levelId, then a secretary list. The titles list is filled in step with the
     * pages, so getPageTitle(position) always names getItem(position). For example, two levels
     * give four pages.
     */
    private void showFragment(String title[],List<AnnounceLevelEntity> list) {
        if (list == null)
            return;


        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> fragmentTitles = new ArrayList<>();

        //添加首页
        fragments.add(AnnounceListFragment.newInstance(0));
        fragmentTitles.add("首页");

        for (AnnounceLevelEntity entity: list) {
            fragments.add(AnnounceListFragment.newInstance(entity.getLevelId()));
            fragmentTitles.add(entity.getAnnounceTitle());
        }
        fragments.add(SecretaryListFragment.newInstance());
        fragmentTitles.add("书记直通车");
        // A limit equal to the page count keeps every created page alive on both sides, so
        // switching tabs does not rebuild them.
        vpContext.setOffscreenPageLimit(fragments.size());
        // The anonymous adapter reads the two final lists, which are not changed after this point.
        vpContext.setAdapter(new FragmentPagerAdapter(getFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
            @Override
            public CharSequence getPageTitle(int position) {
                return fragmentTitles.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        } );
        // The strip is linked only after the pager has its adapter.
        pagerTabs.setViewPager(vpContext);
        showContent();
    }


}
