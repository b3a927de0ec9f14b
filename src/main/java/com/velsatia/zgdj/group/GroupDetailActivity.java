/*
 * Shows one group's header (name, intro and notice) above a paged list of its topics. initData
 * reads the group id and role from the intent, adds the header to the list and starts two
 * independent requests. requestInfo fills the name and title, and requestData fills the notice and
 * topics for the page held in GroupActionImpl. Tapping a header field opens PublicEditActivity and
 * tapping a topic opens its detail. Both come back through onActivityResult, which tells them
 * apart by resultCode.
 */
package com.velsatia.zgdj.group;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.group.adapter.GroupTopicAdapter;
import com.velsatia.zgdj.mine.PublicEditActivity;
import com.velsatia.zgdj.model.api.GroupDetailApiResponse;
import com.velsatia.zgdj.model.api.GroupInfoApiResponse;
import com.velsatia.zgdj.model.app.group.GroupEntity;
import com.velsatia.zgdj.model.app.group.TopicListEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A group's home: its name, intro and notice above its topics, paged. The owner and the admins
 * (role HARMAST or ADMIN, handed in as "type") can rename the group and change its intro. A topic
 * deleted in its detail (result 905) leaves the list.
 */
public class GroupDetailActivity extends BaseActivityWithTopList {

    /**
     * Serves both as the request code for the topic detail and as the result code that reports a
     * deleted topic.
     */
    public static final int RESULT_TOPIC_DELETE = 905;

    private int mGroupId;
    private String mGroupRole;
    private GroupActionImpl mActionImpl;
    private List<TopicListEntity> mTopicList;
    private GroupTopicAdapter mAdapter;

    private TextView mTvGroupName;
    private TextView mTvGroupIntro;
    private TextView mTvGroupNotice;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    public void initData() {
        // A missing id reads as 0.
        mGroupId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mGroupRole = getIntent().getStringExtra(AppConstants.ACTIVITY_TYPE);

        View headView = getLayoutInflater().inflate(R.layout.group_detail_head, null);
        mTvGroupName = (TextView) headView.findViewById(R.id.tv_group_name);
        mTvGroupIntro = (TextView) headView.findViewById(R.id.tv_group_intro);
        mTvGroupNotice = (TextView) headView.findViewById(R.id.tv_group_notice);
        // Only these roles make the name and intro clickable; for any other role, including null,
        // taps on them never reach onWidgetClick. Calling equals on the constants keeps a null
        // role from throwing.
        if ("HARMAST".equals(mGroupRole) || "ADMIN".equals(mGroupRole)) {
            mTvGroupName.setOnClickListener(this);
            mTvGroupIntro.setOnClickListener(this);
        }
        // The header is added as not selectable. It shifts list positions by one, which
        // onItemClick corrects.
        mLoadMoreListView.addHeaderView(headView, null, false);

        mTopicList = new ArrayList<>();
        mAdapter = new GroupTopicAdapter(this, mTopicList);
        setAdapter(mAdapter);

        mActionImpl = new GroupActionImpl(this);
        // The two requests run at once. They update different views, so their replies may arrive
        // in either order.
        requestInfo();
        requestData();
    }

    private void requestInfo() {
        mActionImpl.getGroupInfo(mGroupId, new IApiCallbackListener<GroupInfoApiResponse>() {
            @Override
            public void onSuccess(GroupInfoApiResponse response) {
                GroupEntity group = response.getGroupEntity();
                if (response.getCode() == 0 && group != null) {
                    setTopBarTitle(group.getTitle());
                    mTvGroupName.setText(group.getTitle());
                    mTvGroupIntro.setText(group.getGroupDesc());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
            }
        });
    }

    private void requestData() {
        mActionImpl.getGroupDetail(mGroupId, new IApiCallbackListener<GroupDetailApiResponse>() {
            @Override
            public void onSuccess(GroupDetailApiResponse response) {
                refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 replaces the notice and the topics, later pages append topics.
                    if (mActionImpl.page == 1) {
                        mTopicList.clear();
                        mTvGroupNotice.setText(response.getAnnounceContent());
                    }
                    if (response.getTopicList() != null) {
                        mTopicList.addAll(response.getTopicList());
                    }
                    // The head stays on screen even when the group has no topic.
                    showContent();
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMessage) {
                // A failed later page rolls the counter back so the next load-more retries it.
                // Page 1 is never lowered.
                refreshComplete();
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header, tapping the first topic gives position 1, which becomes 0. A
        // tap on the header itself becomes -1 and is rejected.
        position -= mLoadMoreListView.getHeaderViewsCount();
        if (position < 0 || position >= mTopicList.size()) {
            return;
        }
        Intent intent = new Intent(this, GroupTopicDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mGroupId);
        // The topic id travels under the ACTIVITY_TYPE key. The adjusted position goes under
        // "position" so a delete result can point back to its row.
        intent.putExtra(AppConstants.ACTIVITY_TYPE, mTopicList.get(position).getTopicId());
        intent.putExtra("position", position);
        startActivityForResult(intent, RESULT_TOPIC_DELETE);
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_group_name:
                // The name is limited to 20 characters and the intro to 200, passed as the
                // editor's maximum length.
                startEdit(PublicEditActivity.EDIT_GROUP_NAME_CODE, 20, R.string.group_name, mTvGroupName);
                break;
            case R.id.tv_group_intro:
                startEdit(PublicEditActivity.EDIT_GROUP_INTRO_CODE, 200, R.string.group_intro, mTvGroupIntro);
                break;
        }
    }

    /**
     * Opens the shared edit screen, which saves the value for the group (its id travels as the
     * input type) and hands the new text back under the same code.
     */
    private void startEdit(int code, int maxLength, int title, TextView current) {
        String name = getString(title);
        Intent intent = IntentJumpUtil.getJumpEditIntent(this, code,
                IntentJumpUtil.getJumpParam(mGroupId, maxLength, name, current.getText().toString(), name), true);
        startActivityForResult(intent, code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as a plain back press, is ignored. The branches below are
        // chosen by resultCode, not requestCode.
        if (data == null) {
            return;
        }
        if (resultCode == PublicEditActivity.EDIT_GROUP_NAME_CODE) {
            String name = data.getStringExtra(AppConstants.ACTIVITY_CONTENT);
            mTvGroupName.setText(name);
            setTopBarTitle(name);
        } else if (resultCode == PublicEditActivity.EDIT_GROUP_INTRO_CODE) {
            mTvGroupIntro.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
        } else if (resultCode == RESULT_TOPIC_DELETE) {
            int position = data.getIntExtra("position", -1);
            // The position was taken when the detail opened. If the list was reloaded in the
            // meantime, an out-of-range value is ignored.
            if (position >= 0 && position < mTopicList.size()) {
                mTopicList.remove(position);
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh starts over from page 1, which also reloads the notice.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The counter is raised before the request, and onFailure lowers it again if that page
        // fails.
        mActionImpl.page++;
        requestData();
    }
}
