/*
 * Lists assessment surveys in a paged, pull-to-refresh list and opens a survey when an item is
 * tapped. initData creates the action object, the backing list and its adapter, then makes the
 * first request. Refresh and load-more change mActionImpl.page before each request. The response
 * callback reads that same page to decide whether to replace or append. A failed load-more moves
 * the page back so the next attempt asks for the same page.
 */
package com.velsatia.zgdj.examine;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.examine.adapter.ExamineSurveyAdapter;
import com.velsatia.zgdj.model.api.ExamineSurveyListApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineSurveyEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 考核评议
 */
public class ExamineSurveyFragment extends BaseFragmentWithList {
    private ExamineSurveyAdapter mAdapter;
    private List<ExamineSurveyEntity> mSurveyList;
    private ExamineActionImpl mActionImpl;

    /**
     * The course type is stored in the arguments under INTENT_STUDY_COURSETYPE for the fragment to
     * read later.
     */
    public static ExamineSurveyFragment newInstance(String courseType) {
        ExamineSurveyFragment fragment = new ExamineSurveyFragment();
        Bundle args = new Bundle();
        args.putString(AppConstants.INTENT_STUDY_COURSETYPE, courseType);
        fragment.setArguments(args);
        return fragment;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void initData() {
        showLoading();
        mActionImpl = new ExamineActionImpl(getContext());
        // The adapter wraps this same list instance, so later edits to mSurveyList show up after
        // notifyDataSetChanged.
        mSurveyList = new ArrayList<>();
        mAdapter = new ExamineSurveyAdapter(getActivity(), mSurveyList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getExamineSurveyList(new IApiCallbackListener<ExamineSurveyListApiResponse>() {
            @Override
            public void onSuccess(ExamineSurveyListApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // Page 1 means a fresh load or a refresh, so old rows are dropped before the
                    // new ones are appended.
                    if (mActionImpl.page == 1) {
                        mSurveyList.clear();
                    }
                    List<ExamineSurveyEntity> surveyList = response.getQuestionNaireList();
                    if (surveyList != null && surveyList.size() > 0) {
                        mSurveyList.addAll(surveyList);
                    }
                    // Content is only shown once there is at least one row.
                    if (mSurveyList.size() > 0) {
                        showContent();
                    }
                    // A response with a non-zero code leaves the list untouched; refreshComplete
                    // still runs so the refresh indicator stops.
                    notifyDataSetChanged();
                }
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                dismissDialog();
                // Undoes the increment from onLoadMore, e.g. page 3 fails and goes back to 2, so
                // the next load-more asks for 3 again; page 1 is never decremented.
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

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards against taps on an empty list.
        if (mSurveyList.size() > 0) {
            ExamineSurveyEntity surveyEntity = mSurveyList.get(position);
            requestAnswerData(surveyEntity, position);
        }
    }

    private void requestAnswerData(ExamineSurveyEntity survey, int position) {
        // The host activity must be a BaseActivity for this cast; the survey's id and its list
        // position go to the survey screen.
        ViewUtils.intentJumpSurvey((BaseActivity) getActivity(), survey.getQnId(), position);
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
