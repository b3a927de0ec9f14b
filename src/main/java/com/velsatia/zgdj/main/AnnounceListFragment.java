/*
 * Builds a tab of announcements for one level: an optional horizontal strip of sub-levels, an
 * auto-turning banner header, and a paged list below them. initData reads levelId from the
 * arguments set by newInstance. It then starts the sub-level request (only for a non-zero level),
 * the banner request and the first list request, in that order, all through one mActionImpl whose
 * page counter onRefresh resets and onLoadMore advances. When a banner header is present it sits
 * above the list rows, so list clicks shift their position by one. The banner and sub-level
 * callbacks return early once the fragment has no view.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithRecycle;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.main.adapter.AnnounceRecycleAdapter;
import com.velsatia.zgdj.main.adapter.HomeBannerHolderView;
import com.velsatia.zgdj.main.adapter.NewsAdapter;
import com.velsatia.zgdj.model.api.AnnounceBannerApiResponse;
import com.velsatia.zgdj.model.api.AnnounceLevelApiResponse;
import com.velsatia.zgdj.model.api.AnnounceListApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.model.app.home.AnnounceLevelEntity;
import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgdj.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 资讯列表
 *
 */
public class AnnounceListFragment extends BaseFragmentWithRecycle {
    LinearLayoutManager linearLayoutManager;
    private List<AnnounceEntity> mAnnounceList;
    private NewsAdapter mAdapter;
    private AppActionImpl mActionImpl;
    private int mLevelId;
    private List<PosterEntity> mBannerEntityList;
    private List<String> mBannerUrlList;
    /**
     * The header view is rebuilt on each banner load and kept here so the old one can be removed
     * before the new one is added.
     */
    ConvenientBanner homeBlBanner = null;

    /**
     * levelId is stored in the arguments so it survives re-creation, and initData reads it back
     * with getInt.
     */
    public static AnnounceListFragment newInstance(int levelId) {
        AnnounceListFragment fragment = new AnnounceListFragment();
        Bundle args = new Bundle();
        args.putInt("levelId", levelId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads the banners as well, but load-more does not.
        mActionImpl.page = 1;
        requestBannerData();
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void initData() {
        // The sub-level strip stays hidden until requestAnnounceLevelList gets a non-empty answer.
        mRecyclerView.setVisibility(View.GONE);
        showContent();
        mLevelId = getArguments().getInt("levelId");
        mAnnounceList = new ArrayList<>();
        mActionImpl = new AppActionImpl(getContext());
        linearLayoutManager = new LinearLayoutManager(getContext());
        // The sub-level strip scrolls sideways, with one title per item.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // Level 0 has no sub-levels, so the strip is never requested and stays hidden.
        if (mLevelId != 0) {
            requestAnnounceLevelList();
        }
        mAdapter = new NewsAdapter(getContext(), mAnnounceList);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getContext(), AnnounceDetailActivity.class);
                // the banner header takes the first row
                if (mBannerEntityList != null && mBannerEntityList.size() > 0) {
                    // Example: with banners shown, a tap at list position 3 maps to mAnnounceList
                    // index 2, while the header itself gives -1 and is skipped below.
                    i = i - 1;
                }
                // This also ignores footer rows past the data.
                if (i < 0 || i >= mAnnounceList.size()) {
                    return;
                }
                int announceId = mAnnounceList.get(i).getAnnounceId();
                Log.d("资讯详情","点击"+announceId);
                intent.putExtra("announceId", announceId);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, i);
                startActivity(intent);
            }
        });
        requestBannerData();
        requestData();
    }

    private void requestAnnounceLevelList() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceLevel(mLevelId, new IApiCallbackListener<AnnounceLevelApiResponse>() {
            @Override
            public void onSuccess(AnnounceLevelApiResponse response) {
                // the answer may come after the fragment's views are gone (e.g. after a logout)
                if (getView() == null) {
                    return;
                }
                if (response.getCode() == 0) {
                    // An empty or non-zero-code answer keeps the strip hidden.
                    if (response.getAnnounceLevelList().size() == 0) {
                        mRecyclerView.setVisibility(View.GONE);
                    } else {
                        final List<AnnounceLevelEntity> levels = response.getAnnounceLevelList();
                        // The adapter gets titles only; a click position indexes
                        // levels directly because the titles keep the same order.
                        List<String> list = getLevelTitles(levels);
                        AnnounceRecycleAdapter adapter = new AnnounceRecycleAdapter(getContext(), list);
                        adapter.setOnItemClickListener(new AnnounceRecycleAdapter.OnRecyclerViewItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                Intent intent = new Intent(getActivity(), AnnounceListActivity.class);
                                // The new activity shows that sub-level's own list, titled with
                                // its announce title.
                                intent.putExtra("levelId", levels.get(position).getLevelId());
                                intent.putExtra("title", levels.get(position).getAnnounceTitle());
                                startActivity(intent);
                            }
                        });
                        mRecyclerView.setAdapter(adapter);
                        mRecyclerView.setVisibility(View.VISIBLE);
                    }
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed sub-level request switches the fragment to its loading state.
                showLoading();
            }
        });
    }

    /**
     * Returns one title per level, in the same order as levels; an empty input gives an empty
     * list.
     */
    private List<String> getLevelTitles(List<AnnounceLevelEntity> levels) {
        List<String> titles = new ArrayList<>();
        for (AnnounceLevelEntity level : levels) {
            titles.add(level.getAnnounceTitle());
        }
        return titles;
    }

    private void requestBannerData() {
        mActionImpl.getBannerList(mLevelId, "Z", new IApiCallbackListener<AnnounceBannerApiResponse>() {
            @Override
            public void onSuccess(AnnounceBannerApiResponse response) {
                if (getView() == null) {
                    return;
                }
                // refreshComplete is called here as well as in the list callback, because a
                // refresh starts both requests.
                refreshComplete();
                if (response.getCode() == 0) {
                    // 添加banner数据
                    if (mBannerEntityList == null) {
                        mBannerEntityList = new ArrayList<>();
                    } else {
                        mBannerEntityList.clear();
                    }
                    // With no banners the entity list stays empty, so list clicks are no longer
                    // shifted, and any old header is taken off.
                    if (response.getAnnounceBannerList().size() != 0) {
                        mBannerEntityList.addAll(response.getAnnounceBannerList());
                        //清空banner链接
                        if (mBannerUrlList == null) {
                            mBannerUrlList = new ArrayList<>();
                        } else {
                            mBannerUrlList.clear();
                        }
                        // URLs are built in the same order as mBannerEntityList, so a banner page
                        // index also indexes the entity list in the click handler.
                        for (PosterEntity entity : mBannerEntityList) {
                            mBannerUrlList.add(entity.getBannerImg());
                        }
                        // Removing the old header first keeps a refresh from stacking a second
                        // banner above the list.
                        if (homeBlBanner != null) {
                            mLoadMoreListView.removeHeaderView(homeBlBanner);
                        }
                        banner(mBannerUrlList);
                        mLoadMoreListView.addHeaderView(homeBlBanner);
                    } else if (homeBlBanner != null) {
                        mLoadMoreListView.removeHeaderView(homeBlBanner);
                    }
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    /**
     * banner
     */
    private void banner(List list) {
        // Inflates a fresh layout on each call, keeps only the banner view from it, and replaces
        // the previous homeBlBanner.
        homeBlBanner = (ConvenientBanner) getActivity().getLayoutInflater().inflate(R.layout.include_head_banner, null).findViewById(R.id.home_bl_banner);
        homeBlBanner.setPages(
                new CBViewHolderCreator<HomeBannerHolderView>() {
                    @Override
                    public HomeBannerHolderView createHolder() {
                        return new HomeBannerHolderView();
                    }
                },  //表示设置数据的
                list)//数据
                .setPageIndicator(new int[]{R.drawable.home_banner_indicator, R.drawable.home_banner_indicator_focused})//表示图片圆点的处理
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {  //图片的点击事件
                        IntentJumpUtil.jumpBanner(getActivity(), mBannerEntityList.get(position));
                    }
                })  //点击事件的处理
                .startTurning(2000);  //表示多长时间滚动一次
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getAnnounceList(mLevelId, "", new IApiCallbackListener<AnnounceListApiResponse>() {
            @Override
            public void onSuccess(AnnounceListApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    List<AnnounceEntity> list = response.getAnnounceList();
                    // Page 1 or lower replaces the list, while later pages append.
                    if (mActionImpl.page <= 1) {
                        mAnnounceList.clear();
                    }
                    if (list != null && list.size() > 0) {
                        mAnnounceList.addAll(list);
                        showContent();
                    } else {
                        // An empty page still shows the content state instead of leaving the
                        // loading state up.
                        showContent();
                    }
                    // also when nothing arrived: a page-1 reload may have emptied the list
                    mAdapter.notifyDataSetChanged();
                }
                dismissDialog();
            }
            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // The failed page is stepped back so the next load-more asks for it again, and the
                // fragment switches to its loading state.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
                showLoading();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
