/*
 * Shows the user's exam list a page at a time and opens an exam's detail when a row is tapped.
 * initData builds the list, hands that same list to ExamineTestAdapter and loads the first page.
 * The page counter lives in ExamineActionImpl. onRefresh sets it to 1 and onLoadMore raises it
 * before each request. When the reply arrives, requestData reads that counter to decide whether to
 * replace the list or append to it, and a failed later page rolls the counter back.
 */
package com.velsatia.zgdj.examine;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseFragmentWithList;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgdj.model.api.ExamineTestListApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineTestEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线考试列表 (held by fragment_examine_test); a row opens the exam's detail.
 */
public class ExamineTestFragment extends BaseFragmentWithList {
    private ExamineTestAdapter mAdapter;
    /**
     * Shared by reference with the adapter, so it is only changed in place and never reassigned
     * after initData.
     */
    private List<ExamineTestEntity> mTestList;
    private ExamineActionImpl mActionImpl;

    @Override
    public void initData() {
        mActionImpl = new ExamineActionImpl(getContext());
        mTestList = new ArrayList<>();
        mAdapter = new ExamineTestAdapter(getActivity(), mTestList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTestList(new IApiCallbackListener<ExamineTestListApiResponse>() {
            @Override
            public void onSuccess(ExamineTestListApiResponse response) {
                dismissDialog();
                // A nonzero code leaves the list as it was, but refreshComplete below still runs
                // so the pull or load spinner stops.
                if (response.getCode() == 0) {
                    // Page 1 replaces the list; later pages append to it.
                    if (mActionImpl.page == 1) {
                        mTestList.clear();
                    }
                    List<ExamineTestEntity> testList = response.getTestList();
                    if (testList != null && testList.size() > 0) {
                        mTestList.addAll(testList);
                    }
                    notifyDataSetChanged();
                }
                refreshComplete();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                dismissDialog();
                // Example: loading page 3 fails, so page drops back to 2 and the next onLoadMore
                // asks for page 3 again. Page 1 is never lowered, so the counter stays at least 1.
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
        // A position at or past the list size carries no exam, so the tap is ignored.
        if (position < mTestList.size()) {
            Intent intent = new Intent(getContext(), ExamineTestDetailActivity.class);
            // The detail screen gets only the module id, under the key "moduleId".
            intent.putExtra("moduleId", mTestList.get(position).getModuleId());
            startActivity(intent);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }
}
