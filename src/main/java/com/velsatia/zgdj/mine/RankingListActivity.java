/*
 * Integral ranking screen that shows three RankingFragment pages in a ViewPager, with a sliding
 * tab strip linked to it. The pager and strip fields are filled by the matching view binder.
 * initData then builds the adapter, links the strip to the pager and shows the content.
 */
package com.velsatia.zgdj.mine;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.mine.frag.RankingFragment;
import com.velsatia.zgdj.utils.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

public class RankingListActivity extends BaseActivityWithTop {

	@Bind(R.id.vp_content_top_train)
	ViewPager mVpContentFind;
	@Bind(R.id.tab_pager_top_train)
	PagerSlidingTabStrip mTabPagerTrain;

	private FragmentPagerAdapter mAdapter;


	@Override
	protected int getLayoutId() {
		return R.layout.newmine_act_detail;
	}

	@Override
	protected int getTopBarId() {
		return R.layout.include_topbar_right;
	}

	@Override
	public void initWidget() {
		setTopBarTitle(R.string.mine_integral_rank);
	}

	@Override
	public void initData() {
		initPageView();
	}


	private void initPageView() {
		final ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		// Arguments 1, 2 and 3 select each page. Their order must match the titles in
		// integral_tabs_new, which getPageTitle indexes by position.
		fragments.add(RankingFragment.newInstance(1));
		fragments.add(RankingFragment.newInstance(2));
		fragments.add(RankingFragment.newInstance(3));

		mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

			@Override
			public int getCount() {
				return fragments.size();
			}

			@Override
			public Fragment getItem(int position) {
				return fragments.get(position);
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return getResources().getStringArray(R.array.integral_tabs_new)[position];
			}
		};
		mVpContentFind.setAdapter(mAdapter);
		// The limit equals the page count, so with three pages all fragments stay created while
		// the user swipes between them.
		mVpContentFind.setOffscreenPageLimit(fragments.size());
		mTabPagerTrain.setViewPager(mVpContentFind);
		showContent();
	}

	@Override
	public void onWidgetClick(View view) {
	}


}
