/*
 * Message-center screen. On opening it clears the stored unread flag and then fetches the push
 * message list into the list its adapter was built with. Pull-to-refresh fetches the list again.
 * Tapping a row opens PushMessageDetailActivity with that row's message group.
 */
package com.velsatia.zgdj.push;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.push.PushActionImpl;
import com.velsatia.zgdj.model.api.PushMessageApiResponse;
import com.velsatia.zgdj.model.app.push.PushMessageEntity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.push.adapter.PushMessageCenterAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息中心类
 *
 */
public class PushMessageCenterActivity extends BaseActivityWithTopList {

    private List<PushMessageEntity> mMessageEntityList;
    private PushMessageCenterAdapter mAdapter;
    private PushActionImpl mActionImpl;


    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        // Opening the center counts as reading messages, so this clears the flag that
        // PushMessageHandler sets when a push arrives.
        PushUtils.saveHasMessage(OkHttpUtils.getContext(), false);
        setTopBarTitle(R.string.push_center_title);
        mActionImpl = new PushActionImpl(this);
        mMessageEntityList = new ArrayList<>();
        mAdapter = new PushMessageCenterAdapter(this,mMessageEntityList);
        setAdapter(mAdapter);
        requestData();
    }

    private void requestData() {
        mActionImpl.getPushList(new IApiCallbackListener<PushMessageApiResponse>() {
            @Override
            public void onSuccess(PushMessageApiResponse response) {
               // refreshComplete runs on both success and failure, before the response code is
               // checked.
               refreshComplete();
                // Only code 0 replaces the rows, and a null or empty list leaves the screen empty.
                // Any other code, or a failure, keeps the previous rows.
                if (response.getCode() == 0){
                    mMessageEntityList.clear();
                    List<PushMessageEntity> list =  response.getMessageList();
                    if(list != null && list.size()>0){
                        mMessageEntityList.addAll(list);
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

    /**
     * 点击widget
     */
    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void onRefresh() {
        requestData();
    }

    @Override
    public void onLoadMore() {
        // There is no paging here: load-more finishes at once without making a request.
        refreshComplete();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        //跳转到详情
        Intent intent = new Intent(getApplicationContext(), PushMessageDetailActivity.class);
        // The extra key "messageGroup" must match what PushMessageDetailActivity reads in
        // initData.
        intent.putExtra("messageGroup",mMessageEntityList.get(position).getMessageGroup());
        startActivity(intent);
    }


}
