/*
 * Shows another user's profile read-only with a follow toggle, reusing MineInfoActivity's layout
 * and loading. Because isMine() returns false, the parent attaches only the follow label's
 * listener. onDetail shows the user and the follow state without touching the saved login record.
 * A tap sends the toggle request and redraws the label from the state the server returns.
 */
package com.velsatia.zgdj.mine;

import android.view.View;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.model.api.MineAttentionApiResponse;
import com.velsatia.zgdj.model.api.MineDetailApiResponse;

/**
 * 他人资料：资料只读，可关注 / 取消关注。extra: id = 用户id
 */
public class MineOtherInfoActivity extends MineInfoActivity {

    @Override
    protected boolean isMine() {
        return false;
    }

    @Override
    protected void onDetail(MineDetailApiResponse response) {
        showUser(response.getUserEntity());
        showAttention(response.getAttentionStatus());
    }

    /**
     * 0 未关注
     */
    private void showAttention(int attentionStatus) {
        mTvAttention.setVisibility(View.VISIBLE);
        // Any status other than 0 counts as followed, so the label offers to cancel.
        mTvAttention.setText(attentionStatus == 0 ? R.string.mine_attention : R.string.mine_attention_cancel);
    }

    @Override
    public void onWidgetClick(View view) {
        // Only the follow label is handled; other clicks return at once.
        if (view.getId() != R.id.tv_info_attention) {
            return;
        }
        mActionImpl.attentionOrCancelUser(mUserId, new IApiCallbackListener<MineAttentionApiResponse>() {
            @Override
            public void onSuccess(MineAttentionApiResponse response) {
                showAttention(response.getAttentionStatus());
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }
}
