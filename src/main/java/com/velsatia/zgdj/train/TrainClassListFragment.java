/*
 * Lists the training classes that match a search keyword, page by page, and opens the one the user
 * picks. The keyword comes from the arguments that newInstance sets. A MainSearchMsgEvent later
 * replaces it and restarts from page 1. requestData sends the keyword with the page counter held
 * in TrainActionImpl.page. Page 1 replaces the list, later pages append to it, and a failed later
 * page steps the counter back so the next load-more asks for the same page again. The adapter is
 * given mListData, and the callbacks change that list in place.
 */
package com.velsatia.zgdj.train;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.train.TrainActionImpl;
import com.velsatia.zgdj.model.api.TrainClassListApiResponse;
import com.velsatia.zgdj.model.app.train.CourseListEntity;
import com.velsatia.zgdj.train.adapter.TrainClassListAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 培训班列表（按关键字搜索）
 */
public class TrainClassListFragment extends BaseFragmentWithList {

    private String mKeyword;
    private List<CourseListEntity> mListData;
    private TrainClassListAdapter mAdapter;
    private TrainActionImpl mActionImpl;

    public static TrainClassListFragment newInstance(String keyword) {
        TrainClassListFragment fragment = new TrainClassListFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_SEARCHCONTENT, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 已报名的培训班打开详情，否则打开介绍（可报名）
     */
    public static void openClass(Context context, CourseListEntity entity, int position) {
        // Enrolled opens the detail directly. Approving, rejected, unknown or null statuses open
        // the intro, whose button handles each of them.
        Class c = AppConstants.TRAIN_ENROLLED.equals(entity.getEnrollStatus()) ? TrainClassDetailActivity.class : TrainClassIntroActivity.class;
        Intent intent = new Intent(context, c);
        intent.putExtra(AppConstants.ACTIVITY_ID, entity.getCourseId());
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        // Registered so that search events reach onUpdateSearch on the main thread.
        registerEventBus();
    }

    @Override
    public void initData() {
        // getArguments is null when the fragment was made without newInstance, and this line then
        // throws.
        mKeyword = getArguments().getString(AppConstants.INTENT_STUDY_SEARCHCONTENT);
        mListData = new ArrayList<>();
        mAdapter = new TrainClassListAdapter(getContext(), mListData);
        setAdapter(mAdapter);
        mActionImpl = new TrainActionImpl(this);
        requestData();
    }

    private void requestData() {
        mActionImpl.getTrainClassList(mKeyword, new IApiCallbackListener<TrainClassListApiResponse>() {
            @Override
            public void onSuccess(TrainClassListApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // The list is cleared only once page 1 has succeeded, so the old rows stay on
                    // screen while a refresh is in flight.
                    if (mActionImpl.page == 1) {
                        mListData.clear();
                    }
                    // A null course list adds nothing but still notifies the adapter.
                    if (response.getCourseList() != null) {
                        mListData.addAll(response.getCourseList());
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String message) {
                refreshComplete();
                // For example, load-more raises the page from 3 to 4, and a failure returns it to
                // 3. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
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
        // The counter moves before the request, and the failure path undoes the move.
        mActionImpl.page++;
        requestData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateSearch(MainSearchMsgEvent event) {
        mKeyword = event.getSearchContent();
        onRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the data size are ignored.
        if (position >= mListData.size()) {
            return;
        }
        openClass(getContext(), mListData.get(position), position);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
