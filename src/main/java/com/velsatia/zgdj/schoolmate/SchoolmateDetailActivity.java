/*
 * Shows one schoolmate post, fetched by the id in the launching intent, in the base class's list,
 * and lets the user reply to it from a bottom reply bar with an emoji panel. initData sets up the
 * adapter over a list that holds at most that one post, reads the id and starts the request; a
 * successful response with code 0 replaces the list. When a comment is tapped, the adapter calls
 * updateUI, which opens the bar and records whom the reply targets. The publish click then passes
 * the text to saveCommentReply, which on success appends a locally built reply to the post.
 * EMoJiController coordinates the edit box, the emoji panel and the keyboard.
 */
package com.velsatia.zgdj.schoolmate;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.CommentType;
import com.velsatia.zgdj.base.OnClickReplyCallback;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgdj.emoji.EMoJiIcon;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;
import com.velsatia.zgdj.emoji.EMoJiIconFragment;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.emoji.EMoJiViewHolder;
import com.velsatia.zgdj.emoji.utils.EMoJiController;
import com.velsatia.zgdj.emoji.utils.SystemUtils;
import com.velsatia.zgdj.model.api.CommentApiResponse;
import com.velsatia.zgdj.model.api.SchoolmateDetailApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgdj.schoolmate.adapter.SchoolmateListAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;

import java.util.ArrayList;
import java.util.List;

public class SchoolmateDetailActivity extends BaseActivityWithTopList
        implements OnClickReplyCallback,
        EMoJiViewHolder.OnEMoJiIconClickedListener,
        EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;

    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;

    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;

    @Bind(R.id.v_line_reply)
    View mVLineReply;

    @Bind(R.id.emojicons_layout)
    RelativeLayout mRlEMoJiIcon;

    @Bind(R.id.ll_emojiicon_container)
    LinearLayout mEMoJiIconContainer;

    @Bind(R.id.ll_comment_root)
    LinearLayout mLinearLayout;

    @Bind(R.id.ll_empty_comment)
    View mEmptyViewLayout;
    @Bind(R.id.ll_content_comment)
    View mContentViewLayout;

    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;

    private EMoJiController mEMoJiController;
    private ISchoolmateActionImpl mActionImpl;
    /**
     * The value -1 means no post id was supplied, and both the load and the send stop early on it.
     */
    private int mShareId = -1;
    private SchoolmateListAdapter mAdapter;
    private List<SchoolmateDynamicEntity> mDynamicDataList;
    // 评论回复Start
    private int parentId = 0;
    /**
     * This is the user id sent as the reply's target; updateUI sets it to 0 when the target is the
     * logged-in user.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    private int position = 0;
    /**
     * The user named as the replied-to person on a reply that is added locally, which defaults to
     * the logged-in user.
     */
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    // 评论回复end

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // ADJUST_RESIZE makes the window shrink for the keyboard so the reply bar stays visible,
        // and STATE_HIDDEN keeps the keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        super.onCreate(savedInstanceState);
        // The controller takes the reply field, the emoji container and panel and the top views,
        // so it is created only after super.onCreate.
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer, mRlEMoJiIcon, mTopContentView, mTopViewHolder.getTopbarLlTitle(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    protected void initContentView() {
        //初始化全局的布局
        initTopBar();
        //初始化布局内容
        if (0 != getLayoutId()) {
            initRootView();
            // The inflated root fills the top container in both directions before it is added to
            // it.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(params);

            mTopContentView.addView(mRootView);
        }
    }

    @Override
    public void showLoading() {
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the content area's space in the layout while the
        // placeholder shows.
        mContentViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        mEmptyViewLayout.setVisibility(View.INVISIBLE);
        mContentViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.schoolmate_detail_title);
        // The reply bar stays hidden until updateUI opens it for a chosen comment.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);
        // A transparent cache hint and selector, plus zero divider height, make rows show no
        // highlight and no separator lines.
        mLoadMoreListView.setCacheColorHint(0);
        mLoadMoreListView.setSelector(new ColorDrawable(0));
        mLoadMoreListView.setBackgroundResource(R.color.color_FFFFFF);
        mLoadMoreListView.setDividerHeight(0);

        mDynamicDataList = new ArrayList<>();
        mAdapter = new SchoolmateListAdapter(this, mDynamicDataList, mActionImpl);
        mAdapter.setReplyCallback(this);
        mIvInputEMoJi.setOnClickListener(this);

        mLoadMoreListView.setAdapter(mAdapter);

        Intent intent = getIntent();
        // A missing extra gives -1, so requestData only ends the refresh indicator.
        mShareId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        int index = intent.getIntExtra("position", -1);
        mAdapter.setPosition(index);
        mActionImpl = new ISchoolmateActionImpl(getApplicationContext());
        requestData();

        // 评论回复Start
        mTvPublishReply.setOnClickListener(this);

        // The length limit comes from an integer resource, and the hint string is used when input
        // goes past it.
        StringTextWatcher textWatcher = new StringTextWatcher(mEtContentReply, getResources().getInteger(R.integer.input_length_200));
        textWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(textWatcher);
        EMoJiInputFilter eMoJiInputFilter = new EMoJiInputFilter(getApplicationContext());
        // setFilters replaces any existing filters, so the emoji filter is the field's only one.
        mEtContentReply.setFilters(new InputFilter[]{eMoJiInputFilter});

        // 评论回复end
    }

    private void requestData() {
        if (-1 == mShareId) {
            // There is no post to load, so the refresh indicator is simply ended.
            refreshComplete();
            return;
        }

        showProgressDialog(R.string.alert_load_ing);

        mActionImpl.getDynamicDetail(mShareId, new IApiCallbackListener<SchoolmateDetailApiResponse>() {
            @Override
            public void onSuccess(SchoolmateDetailApiResponse response) {
                // Only code 0 replaces the list. The entry is added only if both it and its user
                // are present; the adapter hears of the change either way.
                if (response.getCode() == 0) {
                    mDynamicDataList.clear();
                    SchoolmateDynamicEntity shareEntity = response.getShareEntity();
                    if (null != shareEntity && null != shareEntity.getUserEntity()) {
                        mDynamicDataList.add(shareEntity);
                        showContent();
                        mLoadMoreListView.setDividerHeight(0);
                    }
                    mAdapter.notifyDataSetChanged();
                }

                // The indicator and dialog are closed whatever the response code, so a non-zero
                // code leaves the old list on screen.
                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String message) {
                // On failure the list is left as it was and only the indicators are closed.
                refreshComplete();
                dismissDialog();
            }
        });
    }

    private void saveCommentReply(final String content, int groupPosition) {
        // Sending needs a post id, non-empty text and a target user id other than -1.
        if (-1 == mShareId)
            return;

        if (StrUtil.isEmpty(content))
            return;

        if (-1 == parentUserId)
            return;

        // The bar is closed and the text cleared before the request goes out; a failure brings them
        // back.
        mLlReply.setVisibility(View.GONE);
        mVLineReply.setVisibility(View.GONE);
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        // The panel is hidden, and the text is cleared before sending; onFailure puts the text
        // back.
        mEMoJiController.hideEmotionView(false);

        AppActionImpl appActionImpl = new AppActionImpl(getApplicationContext());
        // The request carries the post id, a fixed 0, the parent comment id, the target user id, a
        // fixed type code and the text.
        appActionImpl.saveCommentReply(mShareId, 0, parentId, parentUserId, "D", content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse response) {

                // The post is always entry 0 of the list; the reply is built from local state plus
                // the id and time from the response.
                SchoolmateDynamicEntity dynamicEntity = mDynamicDataList.get(0);
                List<CommentReplyEntity> replyEntities = dynamicEntity.getReplyList();
                // A post with no replies yet gets a new list, which is stored back on the post
                // below.
                if (null == replyEntities)
                    replyEntities = new ArrayList<>();

                CommentReplyEntity replyEntity = new CommentReplyEntity();
                // The count goes up by one for each successful send, e.g. from 3 to 4.
                dynamicEntity.setCommentTotal(dynamicEntity.getCommentTotal() + 1);

                replyEntity.setReplyId(response.getCommentId());
                replyEntity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                replyEntity.setReplyContent(content);
                replyEntity.setIsAuthor(1);
                replyEntity.setCreateDate(response.getCommentTime());
                replyEntity.setBeReplyUserName(mBeiReplyUser.getUserName());
                replyEntity.setBeReplyUserId(mBeiReplyUser.getUserId());

                replyEntities.add(replyEntity);
                dynamicEntity.setReplyList(replyEntities);
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String status, String message) {
                // Once unbind has nulled the views, a response that arrives after the screen has
                // closed does nothing.
                if (mLlReply == null) {
                    return;
                }
                mLlReply.setVisibility(View.VISIBLE);
                mVLineReply.setVisibility(View.VISIBLE);
                mEtContentReply.setText(content);
            }
        });
    }

    @Override
    public void updateUI(String hint, int groupPosition, int commentId, UserEntity userInfoEntity, CommentType commentType) {
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);
        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        // With the field focused, the emoji panel is hidden.
        mEMoJiController.hideEmotionView(true);

        // The value is reset first, so comment types other than the two below send 0 and post a
        // top-level comment.
        parentId = 0;
        switch (commentType) {
            case COMMENT_REPLY:
                parentId = commentId;
                break;
            case REPLY:
                parentId = commentId;
                break;
        }
        int userId = userInfoEntity.getUserId();
        // Replying to oneself sends 0 as the target user; for example, a tap on user 57's comment
        // sends 57, while a tap on one's own comment sends 0.
        if (userId == AppConstants.loginUserEntity.getUserId()) {
            parentUserId = 0;
        } else {
            parentUserId = userId;
        }
        position = groupPosition;
        // This is kept so that onSuccess can fill the replied-to name and id on the local entry.
        mBeiReplyUser = userInfoEntity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.include_title_back:
                finish();
                break;
            case R.id.iv_input_emoji:
                // The button's selected state follows the panel, and showEmotionView is told
                // whether the keyboard is open at that moment.
                if (mRlEMoJiIcon.isShown()) {
                    mIvInputEMoJi.setSelected(false);
                    mEMoJiController.hideEmotionView(true);
                } else {
                    mIvInputEMoJi.setSelected(true);
                    mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(this));
                }
                break;
            case R.id.et_content_reply:
                mEMoJiController.hideEmotionView(true);
                break;
            case R.id.tv_publish_reply:
                // The text is trimmed, so input made only of spaces is not sent.
                String strContent = mEtContentReply.getText().toString().trim();
                if (!StrUtil.isEmpty(strContent))
                    saveCommentReply(strContent, position);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // The page is reset on the action object before reloading; a successful load replaces the
        // list rather than adding to it.
        mActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        // The page counter is increased before the same detail request runs again.
        mActionImpl.page++;
        requestData();
    }

    // 表情回调start
    @Override
    public void onEMoJiIconClicked(EMoJiIcon emoJiIcon) {
        // Emoji input and deletion are passed to the controller, which edits the reply field.
        mEMoJiController.onEMoJiIconClicked(emoJiIcon);
    }

    @Override
    public void onEMoJiBackspaceClicked(View v) {
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }
    // 表情回调end
}
