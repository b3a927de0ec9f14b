/*
 * Shows one group topic with its comments and a reply bar, and lets the reader praise, comment,
 * reply or, as author, delete the topic. initData reads the group id, topic id and caller's list
 * position from the intent and starts getData. Its response fills the list header through
 * initHeadView and the comment list through the adapter, while onRefresh and onLoadMore move
 * mActionImpl.page before calling getData. Tapping a comment reaches updateUI through the adapter
 * callback, which stores the reply target. saveCommentReply sends to that target and on success
 * patches mList locally instead of reloading.
 */
package com.velsatia.zgdj.group;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.CommentType;
import com.velsatia.zgdj.base.OnClickReplyCallback;
import com.velsatia.zgdj.base.OnPraiseClickListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTopList;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.emoji.EMoJiIcon;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;
import com.velsatia.zgdj.emoji.EMoJiIconFragment;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.emoji.EMoJiViewHolder;
import com.velsatia.zgdj.emoji.utils.EMoJiController;
import com.velsatia.zgdj.emoji.utils.SystemUtils;
import com.velsatia.zgdj.group.adapter.GroupDetailTopicAdapter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.CommentApiResponse;
import com.velsatia.zgdj.model.api.TopicDetailApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.CommentEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;
import com.velsatia.zgdj.utils.widget.CircleImageView;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class GroupTopicDetailActivity extends BaseActivityWithTopList implements OnClickReplyCallback,
        EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    private GroupActionImpl mActionImpl;
    private GroupDetailTopicAdapter mAdapter;
    private AppActionImpl mAppActionImpl;

    /**
     * -1 means no id was given; getData and saveCommentReply do nothing while mTopicId is -1.
     */
    private int mGroupId = -1;
    private int mTopicId = -1;
    /**
     * Index into mList of the comment being replied to; saveCommentReply uses it only when
     * isComment is false.
     */
    private int position = 0;
    /**
     * The caller's list position from the intent, handed back unchanged when the topic is deleted.
     */
    private int mPosition = -1;
    private View mHeadView;
    private TopicDetailApiResponse mTopicDetail;

    private AppPopupWindow mDeletePopupWindow;

    @Bind(R.id.include_loadmore_ptr)
    PtrClassicFrameLayout mPtrFrameLayout;
    @Bind(R.id.include_loadmore_lv)
    ListView mLoadMoreListView;

    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;
    private EMoJiController mEMoJiController;
    @Bind(R.id.emojicons_layout)
    RelativeLayout mRlEMoJiIcon;
    @Bind(R.id.ll_emojiicon_container)
    LinearLayout mEMoJiIconContainer;
    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.ll_comment_root)
    LinearLayout mLinearLayout;

    private List<CommentEntity> mList;
    /**
     * True sends a top-level comment on the topic; false sends a reply nested under the comment at
     * mList[position].
     */
    private boolean isComment = true;
    /**
     * User stored on a new top-level comment, or the replied-to user on a new reply; set by
     * updateUI and by the first initHeadView.
     */
    private UserEntity mBeiReplyUser;
    private int rootId = 0;
    private int parentId = 0;
    /**
     * Target ids sent with the next comment; while parentUserId is -1, saveCommentReply refuses to
     * send.
     */
    private int parentUserId = -1;
    @Bind(R.id.ll_empty_comment)
    View mEmptyViewLayout;
    @Bind(R.id.ll_content_comment)
    View mContentViewLayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The keyboard starts hidden, and the window resizes rather than pans, so the reply bar
        // stays above the keyboard when it opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        // Built after super.onCreate because it takes the reply field, the emoji panel views and
        // the top bar views, which must already be non-null here.
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer, mRlEMoJiIcon, mTopContentView, mTopViewHolder.getTopbarLlTitle(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_topic_detail;
    }

    @Override
    protected void initContentView() {
        initTopBar();

        // getLayoutId returns a real layout resource here, so this branch runs and the root view
        // fills mTopContentView.
        if (getLayoutId() != 0) {
            initRootView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(params);
            mTopContentView.addView(mRootView);
        }
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the hidden layout's space, so switching between loading
        // and content does not shift the screen.
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        mContentViewLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    public void showContent() {
        mEmptyViewLayout.setVisibility(View.INVISIBLE);
        mContentViewLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Holds the header's views; constructing it binds them from the given view, and initHeadView
     * keeps it in the header's tag.
     */
    static class HeadViewHolder {
        @Bind(R.id.rl_topic_head)
        RelativeLayout rlTopicHead;
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_topic)
        TextView tvNameTopic;
        @Bind(R.id.tv_date_topic)
        TextView tvDateTopic;
        @Bind(R.id.iv_delete_topic)
        ImageView ivDeleteTopic;
        @Bind(R.id.tv_content_topic)
        TextView tvContentTopic;
        @Bind(R.id.tv_praise_include)
        TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        TextView tvCommentInclude;
        @Bind(R.id.gv_image_topic)
        NoScrollGridView gvImageTopic;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    private void initHeadView(TopicDetailApiResponse topic) {
        // The header is inflated and added to the list once; later calls reuse it through the
        // holder in its tag, so each refresh updates it in place rather than stacking headers.
        if (mHeadView == null) {
            mHeadView = getLayoutInflater().inflate(R.layout.group_topic_head, null);
            HeadViewHolder holder = new HeadViewHolder(mHeadView);
            mHeadView.setTag(holder);
            mLoadMoreListView.addHeaderView(mHeadView);
            // Tapping the header body goes through onWidgetClick and resets the reply target to a
            // top-level comment.
            holder.rlTopicHead.setOnClickListener(this);
        }

        final HeadViewHolder tag = (HeadViewHolder) mHeadView.getTag();
        if (topic != null) {
            final UserEntity user = topic.getUserEntity();
            ViewUtils.setHeadImg(tag.civHeadImg, user.getUserImg());
            tag.civHeadImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentJumpUtil.jumpPersonInfoIntent(getApplication(), user.getUserId());
                }
            });
            tag.tvNameTopic.setText(user.getUserName());
            tag.tvDateTopic.setText(topic.getModifiedDate());
            tag.tvContentTopic.setText(topic.getTopicContent());
            tag.tvCommentInclude.setText(String.valueOf(topic.getCommentTotal()));
            tag.tvPraiseInclude.setText(String.valueOf(topic.getZanTotal()));
            ViewUtils.updateLeftPraiseUI(tag.tvPraiseInclude, topic.getAlreadyZan() == 1);

            // The praise listener is rebound on every response. It keeps the topic object
            // passed here and changes that object's counts.
            zanOperate(topic, tag.tvPraiseInclude);

            // The default target is the topic author, so sending before tapping any comment posts
            // a top-level comment. mBeiReplyUser becomes the author shown on the new comment.
            // A target already chosen is kept.
            if (parentUserId == -1) {
                parentUserId = user.getUserId();
                mBeiReplyUser = AppConstants.loginUserEntity;
            }

            ArrayList<String> images = topic.getTopicImgList();
            if (images != null && images.size() > 0) {
                // Each grid cell is a third of the screen width minus 24dp; e.g. a 1080 px screen
                // at 3x density gives (1080 - 72) / 3 = 336 px.
                int gridViewWidth = (DisplayUtil.getScreenWidth(this)
                        - getResources().getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
                ViewUtils.showImages(this, tag.gvImageTopic, images, gridViewWidth);
            }

            // Only the author sees the delete icon; for others it is GONE and takes no space.
            if (topic.getIsAuthor() == 1) {
                tag.ivDeleteTopic.setVisibility(View.VISIBLE);
                tag.ivDeleteTopic.setOnClickListener(this);
            } else {
                tag.ivDeleteTopic.setVisibility(View.GONE);
            }
        }
    }

    private void zanOperate(final TopicDetailApiResponse topic, final TextView tvPraiseInclude) {
        tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On success the local state flips: a topic with 10 praises that the user had
                // praised drops to 9 and becomes unpraised; otherwise it rises to 11 and becomes
                // praised.
                ViewUtils.praiseOperate(tvPraiseInclude, topic.getTopicId(), 0, "T", new OnPraiseClickListener() {
                    @Override
                    public void zanSuccess(TextView tv, int viewId, int resId) {

                        int zanTotal = topic.getZanTotal();
                        if (topic.getAlreadyZan() == 1) {
                            topic.setZanTotal(zanTotal - 1);
                            topic.setAlreadyZan(0);
                        } else {
                            topic.setZanTotal(zanTotal + 1);
                            topic.setAlreadyZan(1);
                        }
                        ViewUtils.updateLeftPraiseUI(tv, topic.getAlreadyZan() == 1);
                        tv.setText(String.valueOf(topic.getZanTotal()));
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing group id defaults to 0 and a missing topic id to -1, so only a missing topic
        // id makes getData skip the request.
        mGroupId = intent.getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mTopicId = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
        mPosition = intent.getIntExtra("position", -1);

        mTvPublishReply.setOnClickListener(this);
        mIvInputEMoJi.setOnClickListener(this);

        setTopBarTitle(R.string.group_topic_detail);

        mActionImpl = new GroupActionImpl(getApplicationContext());
        mAppActionImpl = new AppActionImpl(getApplicationContext());
        // mList must exist before getData, because the response handler clears it and appends to
        // it.
        mList = new ArrayList<>();
        getData();

        // The watcher caps input at the input_length_200 resource and shows the beyond-limit hint;
        // setFilters makes the emoji filter the field's only input filter.
        int commentInputLength = getResources().getInteger(R.integer.input_length_200);
        StringTextWatcher watcher = new StringTextWatcher(mEtContentReply, commentInputLength);
        watcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(watcher);
        mEtContentReply.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    /**
     * Loads the topic and the comments for mActionImpl.page; both callbacks stop the refresh
     * indicator first.
     */
    private void getData() {
        // With no ids there is no request, but the pull-to-refresh indicator still has to be
        // stopped or it keeps spinning.
        if (mTopicId == -1 || mGroupId == -1) {
            mPtrFrameLayout.refreshComplete();
            return;
        }

        mActionImpl.getTopicDetail(mGroupId, mTopicId, new IApiCallbackListener<TopicDetailApiResponse>() {
            @Override
            public void onSuccess(TopicDetailApiResponse response) {
                GroupTopicDetailActivity.this.refreshComplete();
                if (response.getCode() == 0) {
                    // Page 1 replaces everything: the topic is stored and the list cleared, and
                    // only the first success creates the adapter and shows the content. Later
                    // pages append.
                    if (mActionImpl.page == 1) {
                        mTopicDetail = response;
                        mList.clear();

                        if (mAdapter == null) {
                            mAdapter = new GroupDetailTopicAdapter(GroupTopicDetailActivity.this, mList,
                                    mAppActionImpl, mTopicId, "T");
                            mAdapter.setCallback(GroupTopicDetailActivity.this);
                            mLoadMoreListView.setAdapter(mAdapter);
                            showContent();
                        }
                    }

                    List<CommentEntity> list = response.getCommentList();
                    if (list != null && list.size() > 0) {
                        mList.addAll(list);
                    }
                    // The header is refreshed from every successful response, including load-more
                    // pages.
                    initHeadView(response);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                GroupTopicDetailActivity.this.refreshComplete();
                // Undoes the increment from onLoadMore so the next load-more asks for the same
                // page again: a failed page 3 sets page back to 2. Page 1 is never lowered.
                if (mActionImpl.page > 1) {
                    mActionImpl.page -= 1;
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.tv_publish_reply:
                // isComment and position are passed as values, so the branch taken when the
                // response arrives is fixed when the user taps send.
                saveCommentReply(mEtContentReply.getText().toString().trim(), isComment, position);
                break;
            case R.id.rl_topic_head:
                // Makes the next send a top-level comment on the topic, with the logged-in user as
                // the author shown locally.
                updateUI(getString(R.string.hint_group_reply_content), 0, mTopicDetail.getTopicId(),
                        AppConstants.loginUserEntity, CommentType.COMMENT);
                break;
            case R.id.iv_input_emoji:
                // The icon's selected state follows the panel. Hiding the panel deselects the
                // icon; showing it selects the icon and tells the controller whether the keyboard
                // is up.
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
            case R.id.iv_delete_topic:
                deleteTopic();
                break;
        }
    }

    private void deleteTopic() {
        // The popup and its listener are created once and reused for later delete taps.
        if (mDeletePopupWindow == null) {
            mDeletePopupWindow = new AppPopupWindow();
            mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
                @Override
                public void onCancelClick(View view) {
                    mDeletePopupWindow.dismiss();
                }

                @Override
                public void onSureClick(View view, String... args) {
                    mActionImpl.deleteTopic(mTopicDetail.getTopicId(), new IApiCallbackListener<ApiResponse>() {
                        @Override
                        public void onSuccess(ApiResponse response) {
                            // A non-zero code or a failed request leaves the screen open and shows
                            // nothing.
                            if (response.getCode() == 0) {
                                Intent i = new Intent();
                                i.putExtra("position", mPosition);
                                // RESULT_TOPIC_DELETE (905) carries back the list position the
                                // caller passed in.
                                setResult(GroupDetailActivity.RESULT_TOPIC_DELETE, i);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String code, String msg) {

                        }
                    });
                }
            });
        }

        mDeletePopupWindow.showJudgePopupContent(getWindow(), R.string.dialog_delete_topic_title,
                R.string.dialog_delete_topic);
    }

    /**
     * 评论
     */
    private void saveCommentReply(final String content
            , final boolean isComment, final int position) {
        // Nothing is sent when the trimmed text is empty or no reply target is set.
        if (mTopicId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }

        // The field is cleared before the request and refilled only on failure, so typed text is
        // restored if sending fails.
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        mEMoJiController.hideEmotionView(false);

        // 保存评论
        mAppActionImpl.saveCommentReply(mTopicId, rootId,
                parentId, parentUserId, "T", content,
                new IApiCallbackListener<CommentApiResponse>() {
                    @Override
                    public void onSuccess(CommentApiResponse response) {
                        if (response.getCode() == 0) {
                            // A top-level comment is appended to the end of mList and the header's
                            // count goes up by one, e.g. 4 to 5; a reply only raises its parent
                            // comment's reply count.
                            if (isComment) {
                                CommentEntity commentEntity = new CommentEntity();

                                HeadViewHolder tag = (HeadViewHolder) mHeadView.getTag();
                                int commentTotal = mTopicDetail.getCommentTotal() + 1;
                                mTopicDetail.setCommentTotal(commentTotal);
                                tag.tvCommentInclude.setText(String.valueOf(commentTotal));

                                // mBeiReplyUser is a field read when the response arrives, so it
                                // reflects the target at that moment, not at send time.
                                commentEntity.setUserEntity(mBeiReplyUser);
                                commentEntity.setContent(content);
                                commentEntity.setAlreadyZan(0);
                                commentEntity.setCreateDate(response.getCommentTime());
                                commentEntity.setCommentId(response.getCommentId());
                                mList.add(commentEntity);
                            } else {
                                CommentEntity commentEntity = mList.get(position);
                                commentEntity.setReplyTotal(commentEntity.getReplyTotal() + 1);
                                List<CommentReplyEntity> replyList = commentEntity.getReplyList();
                                // A comment with no replies yet may hold a null list; a new list
                                // is stored on the entity before the reply is added.
                                if (replyList == null) {
                                    replyList = new ArrayList<>();
                                    mList.get(position).setReplyList(replyList);
                                }
                                // The reply's author name comes from the logged-in user, and the
                                // replied-to name and id come from mBeiReplyUser.
                                CommentReplyEntity entity = new CommentReplyEntity();
                                entity.setReplyId(response.getCommentId());
                                entity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                                entity.setReplyContent(content);
                                entity.setIsAuthor(1);
                                entity.setCreateDate(response.getCommentTime());
                                entity.setBeReplyUserName(mBeiReplyUser.getUserName());
                                entity.setBeReplyUserId(mBeiReplyUser.getUserId());
                                replyList.add(entity);
                            }

                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The binder's unbind sets this field to null, so a failure arriving after
                        // unbinding must not touch it.
                        if (mEtContentReply != null) {
                            mEtContentReply.setText(content);
                        }
                    }
                });
    }

    @Override
    public void updateUI(String hint, int position, int rootId, UserEntity user, CommentType commentType) {
        mEtContentReply.setHint(hint);

        // Each call starts from zeroed ids. parentUserId is then set from user after the switch in
        // every case, so the -1 reset never survives.
        this.rootId = 0;
        this.parentId = 0;
        this.parentUserId = -1;
        switch (commentType) {
            case COMMENT:
                isComment = true;
                this.parentUserId = user.getUserId();
                break;
            case REPLY:
                isComment = false;
                mEMoJiController.hideEmotionView(true);

                // Here the unqualified rootId is the method parameter, so this.rootId becomes the
                // tapped comment's id while parentId takes the passed value.
                this.rootId = mList.get(position).getCommentId();
                this.parentId = rootId;
                this.parentUserId = user.getUserId();
                break;
            case COMMENT_REPLY:
                isComment = false;
                mEMoJiController.hideEmotionView(true);

                // For a reply to a reply, both root and parent are the passed id.
                this.rootId = rootId;
                this.parentId = rootId;
                break;
        }
        this.parentUserId = user.getUserId();

        // Kept so saveCommentReply can find the comment in mList that a reply belongs under.
        this.position = position;

        mBeiReplyUser = user;
    }

    /**
     * 展示输入法
     */
    private void showInputMethod() {
        // Focus comes first so the keyboard attaches to the reply field; toggleSoftInput hides the
        // keyboard if it is already showing.
        mEtContentReply.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes getData replace the list instead of appending.
        mActionImpl.page = 1;
        getData();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and getData's failure handler lowers it again.
        mActionImpl.page += 1;
        getData();
    }

    @Override
    public void onEMoJiIconClicked(EMoJiIcon iEMoJi) {
        // The controller holds the reply field, so it inserts the icon into the text.
        mEMoJiController.onEMoJiIconClicked(iEMoJi);
    }

    @Override
    public void onEMoJiBackspaceClicked(View v) {
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }
}
