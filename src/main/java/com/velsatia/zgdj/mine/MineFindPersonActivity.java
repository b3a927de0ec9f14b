/*
 * Finds people by one of four search types and shows the matching content fragment. getTopBarId
 * reads the title and type extras and chooses the top bar: the one with a right button is used
 * only for "EXPERT". initData uses those fields, so getTopBarId must run before it. For EXPERT and
 * TALENT, tags are loaded from the server into mTagList, and showFragment then hands them to a
 * tabbed fragment. DEPART and POSIT show their fragment at once, with no request.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgdj.mine.frag.MineFindDepartFragment;
import com.velsatia.zgdj.mine.frag.MineFindExportFragment;
import com.velsatia.zgdj.mine.frag.MineFindPostFragment;
import com.velsatia.zgdj.mine.frag.MineFindTalentFragment;
import com.velsatia.zgdj.mine.frag.TabTagFragment;
import com.velsatia.zgdj.model.api.MineTypeApiResponse;
import com.velsatia.zgdj.model.app.TagEntity;
import com.velsatia.zgdj.model.app.mine.MineTypeEntity;
import com.velsatia.zgdj.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

/**
 * 寻找人
 */
public class MineFindPersonActivity extends BaseActivityWithTop {

    /**
     * Value of the ACTIVITY_TYPE extra; the handled values are "TALENT", "POSIT", "DEPART" and
     * "EXPERT", and it is also sent as the key of the tag request.
     */
    private String mSearchType;
    private String mTopTitle;
    private IMineActionImpl mActionImpl;
    private MineAttentionAdapter mListAdapter;
    /**
     * Filled only in the success callback of getTagListData, then passed to the tab fragment
     * through addSiftList.
     */
    private List<TagEntity> mTagList;

    /**
     * Fragment placed in include_content_fl; stays null when the type string matches none of the
     * four cases.
     */
    private Fragment mContentFragment;

    @Override
    protected int getTopBarId() {
        Intent intent = getIntent();
        mTopTitle = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        mTagList = new ArrayList<>();
        mSearchType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        // Only the expert search gets the right-button top bar; its click listener below does
        // nothing.
        if ("EXPERT".equals(mSearchType)) {
            return R.layout.include_topbar_right;
        }
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {

    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_find_person;
    }

    @Override
    public void initData() {
        setTopBarTitle(mTopTitle);
        setTopBarBackText(R.string.main_back);


        // Codes: EXPERT 0, TALENT 1, DEPART 2, POSIT 3. Any other string keeps -1, and neither
        // branch below runs, so no content appears. For example, "POSIT" gives 3, and showFragment
        // runs immediately.
        int searchType = -1;
        switch (mSearchType) {
            case "TALENT":
                searchType = 1;
                break;
            case "POSIT":
                searchType = 3;
                break;
            case "DEPART":
                searchType = 2;
                break;
            case "EXPERT":
                searchType = 0;
                break;
        }
        switch (searchType) {
            case 0:
            case 1:
                // Tag-based types wait for the server; showFragment is called from the success
                // callback once mTagList is filled.
                getTagListData();
                break;
            case 2:
            case 3:
                showFragment();
                break;
        }
    }

    private void showFragment() {
        // Same mapping as initData, repeated here because the code is not kept in a field.
        int searchType = -1;
        switch (mSearchType) {
            case "TALENT":
                searchType = 1;
                break;
            case "POSIT":
                searchType = 3;
                break;
            case "DEPART":
                searchType = 2;
                break;
            case "EXPERT":
                searchType = 0;
                break;
        }
        switch (searchType) {
            case 0:
                // The tab fragment receives the tag list, one tab per tag; the DEPART and POSIT
                // fragments need no tags.
                mContentFragment = new FindExportFragment().addSiftList(mTagList);
                break;
            case 1:
                mContentFragment = new FindTalentFragment().addSiftList(mTagList);
                break;
            case 2:
                mContentFragment = new MineFindDepartFragment();
                break;
            case 3:
                mContentFragment = new MineFindPostFragment();
                break;
        }

        if (null != mContentFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever is already in the container, so a second call swaps the
            // content instead of stacking it.
            transaction.replace(R.id.include_content_fl, mContentFragment);
            transaction.show(mContentFragment);
            // commitAllowingStateLoss lets the commit go through even after the activity's state
            // is saved, which can happen when this runs from the network callback; the change may
            // then be lost on restore.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 人才与专家，获取标签列表
     */
    private void getTagListData() {
        if (null == mActionImpl) {
            mActionImpl = new IMineActionImpl(getApplicationContext());
        }
        mActionImpl.getSearchTypeList(mSearchType, new IApiCallbackListener<MineTypeApiResponse>() {
            @Override
            public void onSuccess(MineTypeApiResponse response) {
                // Only code 0 is treated as success. A null or empty type list still shows the
                // fragment, just with no tags.
                if (response.getCode() == 0) {
                    List<MineTypeEntity> typeList = response.getTypeList();
                    if (null != typeList && typeList.size() > 0) {
                        for (MineTypeEntity typeEntiy : typeList) {
                            // Each server type becomes a TagEntity built from its id and name,
                            // appended in the order the server returned them.
                            mTagList.add(new TagEntity(typeEntiy.getTypeId(), typeEntiy.getTypeName()));
                        }
                    }
                    showFragment();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void onWidgetClick(View v) {

    }

    /**
     * 找人才大分类列表
     */
    public static class FindTalentFragment extends TabTagFragment {

        /**
         * Called once per tag to build that tab's page, a talent list filtered by the tag; index
         * is not used.
         */
        @Override
        public Fragment getTagFragment(int index, TagEntity tagEntity) {
            return MineFindTalentFragment.newInstance(tagEntity);
        }
    }

    /**
     * 找专家大分类列表
     */
    public static class FindExportFragment extends TabTagFragment {

        /**
         * Same as the talent version, but each tab shows the expert list for its tag.
         */
        @Override
        public Fragment getTagFragment(int index, TagEntity tagEntity) {
            return MineFindExportFragment.newInstance(tagEntity);
        }
    }
}
