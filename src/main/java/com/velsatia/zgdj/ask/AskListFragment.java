/*
 * Shows a paged list of questions of one kind, fetched by AskActionImpl, and opens a question when
 * its row is tapped. newInstance stores the kind and search key in the arguments, and initData
 * reads them back, builds the adapter over mList and makes the first request. Refresh and
 * load-more only move mActionImpl.page and then call requestData. The callback uses that same page
 * value to decide whether to replace the rows or append to them, and steps it back when a load
 * fails.
 */
package com.velsatia.zgdj.ask;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.ask.adapter.AskListAdapter;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.ask.AskActionImpl;
import com.velsatia.zgdj.model.api.AskQuestionListApiResponse;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.JumpPermissionUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识问答列表 of one AppConstants.ASK_TYPE_* (ASK_TYPE_SEARCH lists the questions matching key),
 * paged; a row opens the question unless it was deleted.
 */
public class AskListFragment extends BaseFragmentWithList {
    /**
     * Picks which AskActionImpl query requestData calls. It must not be null, because a switch on
     * a null String throws NullPointerException; a value matching no case falls to the
     * all-questions list.
     */
    private String mAskType;
    /**
     * Search text, used only when mAskType is ASK_TYPE_SEARCH.
     */
    private String mKey;
    private AskActionImpl mActionImpl;
    /**
     * The same list object the adapter was given, so rows change by mutating it and then calling
     * notifyDataSetChanged; assigning a new list here would leave the adapter showing the old one.
     */
    private List<KnowQuestionEntity> mList;
    private AskListAdapter mAdapter;

    public static AskListFragment newInstance(String askType, String key) {
        AskListFragment fragment = new AskListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.ACTIVITY_TYPE, askType);
        args.putString(AppConstants.ACTIVITY_CONTENT, key);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        // getArguments() is only non-null when the fragment was made through newInstance or had
        // arguments set another way.
        mAskType = getArguments().getString(AppConstants.ACTIVITY_TYPE);
        mKey = getArguments().getString(AppConstants.ACTIVITY_CONTENT);
        mActionImpl = new AskActionImpl(this);
        mList = new ArrayList<>();
        mAdapter = new AskListAdapter(getActivity(), mList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        // Every request shows the dialog, and both callbacks dismiss it.
        showProgressDialog(R.string.alert_load_ing);
        IActionCallbackListener<AskQuestionListApiResponse> listener = new IActionCallbackListener<AskQuestionListApiResponse>() {
            @Override
            public void onSuccess(AskQuestionListApiResponse response, Object... args) {
                dismissDialog();
                // Page 1 means a refresh or the first load, so the old rows are dropped; any later
                // page is appended after them.
                if (mActionImpl.page == 1) {
                    mList.clear();
                }
                // A null question list still ends the refresh, leaving the rows as they were on
                // load-more or empty on page 1.
                if (response.getKnowQuestionList() != null) {
                    mList.addAll(response.getKnowQuestionList());
                }
                notifyDataSetChanged();
                refreshComplete();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                dismissDialog();
                // Rolls back the page a failed load-more advanced. For example, if page 3 fails,
                // page returns to 2 and the next load-more asks for 3 again. The rows already
                // shown are kept.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
            }
        };
        switch (mAskType) {
            case AppConstants.ASK_TYPE_SEARCH:
                mActionImpl.getKnowQuestionListForSearch(mKey, listener);
                break;
            case AppConstants.ASK_TYPE_FAQ:
                mActionImpl.getFAQList(listener);
                break;
            case AppConstants.ASK_TYPE_MYPROVIDE:
                mActionImpl.getKnowQuestionListForMyProvide(listener);
                break;
            case AppConstants.ASK_TYPE_MYANSWER:
                mActionImpl.getKnowQuestionListForMyAnswer(listener);
                break;
            case AppConstants.ASK_TYPE_SOLVED:
                mActionImpl.getKnowQuestionListForSolved(listener);
                break;
            case AppConstants.ASK_TYPE_PENDING:
                mActionImpl.getKnowQuestionListForPending(listener);
                break;
            default:
                mActionImpl.getKnowQuestionListForAll(listener);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes onSuccess clear the list before adding the new rows.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Advanced before the request; onFailure undoes it.
        mActionImpl.page++;
        requestData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions past the loaded data are ignored, and a row opens only when
        // JumpPermissionUtil.getAskPermission allows it.
        if (position < mList.size() && JumpPermissionUtil.getAskPermission(getContext(), mList.get(position))) {
            IntentJumpUtil.jumpAskInfoIntent(getContext(), mList.get(position));
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
