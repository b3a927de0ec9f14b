/*
 * Shows a paged list of people for one relation type and an optional keyword, both passed as
 * arguments by newInstance. initData builds the list, the adapter and an IMineActionImpl, then
 * requestData runs request(), which subclasses override to call a different list. The callback
 * clears the list on page 1, appends later pages and rolls the page counter back on failure.
 * Refresh and load more set the counter on mActionImpl before asking again. When setSearch(true)
 * was called before the view is built, a MainSearchMsgEvent replaces the keyword and reloads from
 * page 1.
 */
package com.velsatia.zgdj.mine.frag;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.mine.adapter.MineAttentionAdapter;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.app.mine.MineRelationEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 人员列表：按关系类型（searchType）和关键字找人，行可关注/取消关注，点击打开此人。
 * 找人页（支部、同岗位、人才、专家）的列表继承它，只换请求。
 */
public class MineAttentionFragment extends BaseFragmentWithList {

    protected IMineActionImpl mActionImpl;
    private List<MineRelationEntity> mRelationList;
    private MineAttentionAdapter mAdapter;
    private String mSearchKey;
    private String mSearchType;
    /**
     * Only instances set with setSearch(true) reload on MainSearchMsgEvent.
     */
    private boolean isSearch = false;

    public static MineAttentionFragment newInstance(String searchKey, String searchType) {
        MineAttentionFragment fragment = new MineAttentionFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, searchKey);
        args.putString(AppConstants.ACTIVITY_TYPE, searchType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must be called before initWidget runs, because that is where event bus registration is
     * decided. It returns this so it can be chained after newInstance.
     */
    public MineAttentionFragment setSearch(boolean search) {
        isSearch = search;
        return this;
    }

    @Override
    public void initWidget() {
        super.initWidget();
        if (isSearch) {
            registerEventBus();
        }
    }

    @Override
    public void initData() {
        Bundle args = getArguments();
        // Without arguments, as for the department and post lists, the key and type stay null; the
        // request() overrides of those lists do not read them.
        if (args != null) {
            mSearchKey = args.getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
            mSearchType = args.getString(AppConstants.ACTIVITY_TYPE);
        }
        mRelationList = new ArrayList<>();
        mActionImpl = new IMineActionImpl(this);
        // getSearchType() is used rather than mSearchType so that subclasses hand their fixed type
        // to the adapter.
        mAdapter = new MineAttentionAdapter(mActionImpl, getContext(), mRelationList, getSearchType());
        setAdapter(mAdapter);
        requestData();
    }

    /**
     * 列表的关系类型，决定关注状态改变后行是否留在列表中
     */
    protected String getSearchType() {
        return mSearchType;
    }

    /**
     * 请求当前页
     */
    protected void request(IApiCallbackListener<MineAttentionApiResponse> listener) {
        // An empty or null keyword asks for the plain list; any other keyword uses the search
        // call.
        if (StrUtil.isEmpty(mSearchKey)) {
            mActionImpl.getAttentionList(mSearchType, listener);
        } else {
            mActionImpl.getAttentionListForSearch(mSearchType, mSearchKey, listener);
        }
    }

    private void requestData() {
        request(new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                refreshComplete();
                // Page 1 starts the list over; later pages are appended, and a null relation list
                // adds nothing.
                if (mActionImpl.page == 1) {
                    mRelationList.clear();
                }
                if (response.getRelationList() != null) {
                    mRelationList.addAll(response.getRelationList());
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failed later page lowers the counter so the next load more asks for the same
                // page again; for example, page 4 failing leaves the counter at 3.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        });
    }

    @Override
    public void onRefresh() {
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mActionImpl.page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        if (isSearch) {
            // The new keyword replaces the old one, and onRefresh starts again from page 1.
            mSearchKey = event.getSearchContent();
            onRefresh();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or past the list size have no person behind them and are ignored.
        if (position >= mRelationList.size()) {
            return;
        }
        IntentJumpUtil.jumpPersonInfoIntent(getContext(), mRelationList.get(position).getUserId());
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
