/*
 * Shows the messages of one group. The group code arrives as the "messageGroup" extra; it picks
 * the top-bar title and is sent with the request for that group's entries. Pull-to-refresh repeats
 * the request, while load-more and row taps do nothing.
 */
package com.velsatia.zgdj.push;

import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.push.PushActionImpl;
import com.velsatia.zgdj.model.api.PushMessageGroupApiResponse;
import com.velsatia.zgdj.model.app.push.PushMessageGroupEntity;
import com.velsatia.zgdj.push.adapter.PushMessageDetailAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息详情
 *
 */
public class PushMessageDetailActivity extends BaseActivityWithTopList {

    private List<PushMessageGroupEntity> mMessageGroupList;
    private PushActionImpl mActionImpl;
    private PushMessageDetailAdapter mAdapter;
    private String mMessageType;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        // The same string selects the title in setTopTitle and is the parameter passed to
        // getPushGroupList.
        mMessageType = getIntent().getStringExtra("messageGroup");
        setTopTitle(mMessageType);
        mActionImpl = new PushActionImpl(this);
        mMessageGroupList = new ArrayList<>();
        mAdapter = new PushMessageDetailAdapter(this, mMessageGroupList);
        setAdapter(mAdapter);
        requestData();
    }

    public void setTopTitle(String title){
        // A switch on a String calls equals on it, so the extra must be present. A code with no
        // case here, such as PUSH_TYPE_ASK, falls to default and this method leaves the top-bar
        // title unset.
        switch(title){
            case PushMessageHandler.PUSH_TYPE_ANNOUNCE:
                setTopBarTitle(R.string.push_announce_title);
                break;
            case PushMessageHandler.PUSH_TYPE_TEST:
                setTopBarTitle(R.string.push_test_title);
                break;
            case PushMessageHandler.PUSH_TYPE_STUDY:
                setTopBarTitle(R.string.push_study_title);
                break;
            case PushMessageHandler.PUSH_TYPE_CIRCLE:
                setTopBarTitle(R.string.push_circle_title);
                break;
            case PushMessageHandler.PUSH_TYPE_SURVEY:
                setTopBarTitle(R.string.push_survey_title);
                break;
            case PushMessageHandler.PUSH_TYPE_MALL:
                setTopBarTitle(R.string.push_mall_title);
                break;
            default:
                break;
        }
    }

    private void requestData() {
        mActionImpl.getPushGroupList(mMessageType, new IApiCallbackListener<PushMessageGroupApiResponse>() {
            @Override
            public void onSuccess(PushMessageGroupApiResponse response) {
                refreshComplete();
                // A code of 0 replaces the rows, and a null or empty list gives an empty screen.
                // Other codes and failures keep the old rows, and refreshComplete runs in either
                // case.
                if (response.getCode() == 0){
                    mMessageGroupList.clear();
                    List<PushMessageGroupEntity> list =  response.getMessageGroupList();
                    if(list != null && list.size()>0){
                        mMessageGroupList.addAll(list);
                    }
                    notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                refreshComplete();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // Paging is not supported: load-more finishes immediately without requesting another page.
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
