/*
 * Shows a pull-to-refresh list of course systems, with an optional image banner as a list header.
 * Both come from one StudyActionImpl request. initData builds the backing list, the adapter and
 * the banner view, then calls requestData. onRefresh reruns requestData, while onLoadMore only
 * ends the refresh state because there is no paging. On a reply with code 0 the shared course list
 * is refilled in place and the adapter is notified; when banners come back, the poster list, its
 * image URL list and the header are rebuilt. Every reply, success or failure, ends the refresh
 * state and closes the progress dialog.
 */
package com.velsatia.zgdj.study;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.study.StudyActionImpl;
import com.velsatia.zgdj.main.adapter.HomeBannerHolderView;
import com.velsatia.zgdj.model.api.StudySystemListApiResponse;
import com.velsatia.zgdj.model.app.home.PosterEntity;
import com.velsatia.zgdj.model.app.study.CourseSystemListEntity;
import com.velsatia.zgdj.study.adapter.StudySystemListAdapter;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;
import com.velsatia.zgdj.utils.widget.convenientbanner.holder.CBViewHolderCreator;
import com.velsatia.zgdj.utils.widget.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class StudySystemListFragment extends BaseFragmentWithList {
    StudySystemListAdapter mAdapter;

    /**
     * Backing list shared with mAdapter. It is cleared and refilled in place rather than replaced,
     * so the adapter keeps reading the same list object.
     */
    private List<CourseSystemListEntity> mCourseSystemList;

    ConvenientBanner studyBlBanner = null;
    /**
     * Posters behind the banner pages. Their order matches mBannerImageList, so a tapped page
     * index picks the poster at the same index.
     */
    private List<PosterEntity> mBannerEntityList;
    private List<String> mBannerImageList;

    private StudyActionImpl mIStudyAction;

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // No paging here: ending the refresh state stops the load-more indicator without fetching
        // anything.
        refreshComplete();
    }

    @Override
    public void initData() {

        showContent();

        mIStudyAction = new StudyActionImpl(getContext());

        mCourseSystemList = new ArrayList<CourseSystemListEntity>();

        mAdapter = new StudySystemListAdapter(getContext(), mCourseSystemList);
        setAdapter(mAdapter);

        // Set up only while the field is null, so later initData calls reuse the banner view
        // already held. The view kept is the one found in the inflated include_head_banner layout.
        if (studyBlBanner==null) {
            studyBlBanner = new ConvenientBanner(getContext());
            studyBlBanner = (ConvenientBanner) getActivity().getLayoutInflater().inflate(R.layout.include_head_banner, null).findViewById(R.id.home_bl_banner);
        }

        requestData();
    }

    private void requestData() {
        // The dialog opened here is closed in both the success and the failure callback.
        showProgressDialog(R.string.alert_load_ing);
        mIStudyAction.getCourseSystemList(new IApiCallbackListener<StudySystemListApiResponse>() {
            @Override
            public void onSuccess(StudySystemListApiResponse response) {
                // Any non-zero code skips every list and banner update, but still ends the refresh
                // and closes the dialog below.
                if (response.getCode() == 0) {

                    List<CourseSystemListEntity> courseSystemListEntity = response.getCourseSystemListEntity();
                    if (mCourseSystemList!= null) {
                        mCourseSystemList.clear();
                        mCourseSystemList.addAll(courseSystemListEntity);
                    } else {
                        mCourseSystemList.addAll(courseSystemListEntity);
                    }

                    // The poster list is created on the first successful reply. Old entries are
                    // cleared only when a non-empty banner list arrives, so a missing or empty one
                    // leaves the previous banner as it was.
                    if (mBannerEntityList != null && response.getCourseBannerList()!=null && response.getCourseBannerList().size()>0) {
                        mBannerEntityList.clear();
                    } else if (mBannerEntityList == null) {
                        mBannerEntityList = new ArrayList<PosterEntity>();
                    }

                    if (response.getCourseBannerList()!=null && response.getCourseBannerList().size()>0) {

                        if (mBannerEntityList!= null) {
                            mBannerEntityList.clear();
                            mBannerEntityList.addAll(response.getCourseBannerList());
                        } else {
                            mBannerEntityList.addAll(response.getCourseBannerList());
                        }

                        if (mBannerImageList == null) {
                            mBannerImageList = new ArrayList<String>();
                        } else {
                            mBannerImageList.clear();
                        }

                        // One image URL per poster, in the same order. For example, three posters
                        // give banner pages 0 to 2, which map back to poster indexes 0 to 2.
                        for (PosterEntity shuffling : mBannerEntityList) {
                            mBannerImageList.add(shuffling.getBannerImg());
                        }

                        // 原有banner先删除
                        if (studyBlBanner!= null) {
                            mLoadMoreListView.removeHeaderView(studyBlBanner);
                        }

                        banner(mBannerImageList);
                        // Re-added after the pages are reset, so each refresh with banners leaves
                        // one banner header at the top of the list.
                        mLoadMoreListView.addHeaderView(studyBlBanner);

                    }



                    // Called for every code-0 reply, even when only the course list changed and no
                    // banners came back.
                    mAdapter.notifyDataSetChanged();
                }
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errCode, String msg) {
                refreshComplete();
                dismissDialog();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }

    @Override
    public void onWidgetClick(View v) {}


    /**
     * Resets the banner pages with one HomeBannerHolderView per image and sets the normal and
     * focused indicator drawables. The banner auto-turns every 2000 ms, and a page tap is sent to
     * IntentJumpUtil with the poster at the same index in mBannerEntityList.
     */
    private void banner(List networkImages) {
        studyBlBanner.setPages(new CBViewHolderCreator<HomeBannerHolderView>() {
            @Override
            public HomeBannerHolderView createHolder() {
                return new HomeBannerHolderView();
            }
        }, networkImages).setPageIndicator(new int[]{R.drawable.home_banner_indicator, R.drawable.home_banner_indicator_focused})
                .startTurning(2000)
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        IntentJumpUtil.jumpBanner(getActivity(), mBannerEntityList.get(position));
                    }
                });
    }
}
