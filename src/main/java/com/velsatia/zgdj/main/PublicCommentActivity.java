/*
 * Shows a paged list of comments for one target, whose id, type and title come from the launching
 * intent, with a bottom bar for posting a new comment or a reply and an emoji panel. initData
 * wires the click listeners and the adapter, then loads data through requestData. Pull-to-refresh
 * and load-more change the page counter on the shared AppActionImpl before calling requestData
 * again. Tapping a row, or the adapter's callback, goes through updateUI, which sets the reply
 * target fields (rootId, parentId, parentUserId, mPosition, mIsComment). saveCommentReply reads
 * those fields when sending, then resets them to plain-comment mode. Showing and hiding the emoji
 * panel is handed to EMoJiController.
 */
package com.velsatia.zgdj.main;

import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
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
import com.velsatia.zgdj.emoji.EMoJiIcon;
import com.velsatia.zgdj.emoji.EMoJiIconEditText;
import com.velsatia.zgdj.emoji.EMoJiIconFragment;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.emoji.EMoJiViewHolder;
import com.velsatia.zgdj.emoji.utils.EMoJiController;
import com.velsatia.zgdj.emoji.utils.SystemUtils;
import com.velsatia.zgdj.main.adapter.PublicCommentAdapter;
import com.velsatia.zgdj.model.api.CommentApiResponse;
import com.velsatia.zgdj.model.api.CommentListApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.CommentEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.KeyBoardUtils;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;

import java.util.ArrayList;
import java.util.List;

/***
 * 通用评论回复界面
 */
public class PublicCommentActivity extends BaseActivityWithTopList implements OnClickReplyCallback,
        EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    @Bind(R.id.rl_content)
    RelativeLayout rlContent;

    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;
    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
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

    /**
     * A value of -1 means no target. isParamsPass rejects any negative id, and saveCommentReply
     * refuses to send when the id is -1.
     */
    private int mTargetId = -1;
    /**
     * Only the four one-letter values checked in isParamsPass let a request go out; a null type
     * fails that check.
     */
    private String mTargetType;

    /**
     * rootId and parentId stay 0 for a top-level comment; updateUI sets them to comment or reply
     * ids when a reply is being written.
     */
    private int rootId = 0;
    private int parentId = 0;
    /**
     * Read from the static login user when the activity is constructed, so
     * AppConstants.loginUserEntity must already be set. updateUI turns it into the replied-to
     * user's id, or 0 when that user is the logged-in user.
     */
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    /**
     * Index in mCommentList of the comment being replied to; saveCommentReply uses it when
     * mIsComment is false.
     */
    private int mPosition = 0;
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;
    /**
     * True posts a new top-level comment; false appends a reply under the comment at mPosition.
     */
    private boolean mIsComment = true;

    private AppActionImpl mActionImpl;
    private List<CommentEntity> mCommentList;
    private PublicCommentAdapter mAdapter;

    private final LayoutTransition transitioner = new LayoutTransition();
    private EMoJiIconFragment mEMoJiIconFragment;
    private EMoJiController mEMoJiController;
    private StringTextWatcher mTextWatcher;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate so the window is configured before content is laid out.
        // ADJUST_RESIZE lets the input bar move up with the keyboard, and STATE_HIDDEN keeps the
        // keyboard closed when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);

        // Needs the bound input, emoji and top-bar views, so it is created only after
        // super.onCreate has returned.
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer, mRlEMoJiIcon, mTopContentView, mTopViewHolder.getTopbarLlTitle(), this);
    }

    /**
     * ****************************************** BaseActivity ******************************************
     */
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
        // The top bar is set up first; the content root is then stretched to fill its parent and
        // added into mTopContentView.
        initTopBar();

        if (getLayoutId() != 0) {
            initRootView();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            mRootView.setLayoutParams(params);

            mTopContentView.addView(mRootView);
        }
    }

    /**
     * 加载中效果
     */
    @Override
    public void showLoading() {
        // INVISIBLE rather than GONE keeps the content layout's space, so the screen does not jump
        // when showContent swaps them back.
        mEmptyViewLayout.setVisibility(View.VISIBLE);
        mContentViewLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * 加载完成效果
     */
    @Override
    public void showContent() {
        mEmptyViewLayout.setVisibility(View.INVISIBLE);
        mContentViewLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        // A missing extra gives -1, which makes requestData skip the network call.
        mTargetId = intent.getIntExtra(AppConstants.ACTIVITY_ID, -1);
        mTargetType = intent.getStringExtra(AppConstants.ACTIVITY_TYPE);
        String titleStr = intent.getStringExtra(AppConstants.ACTIVITY_TITLE);
        // The default top-bar title is kept unless the intent supplies a non-empty one.
        if (!StrUtil.isEmpty(titleStr)) {
            setTopBarTitle(titleStr);
        }

        mTvPublishReply.setOnClickListener(this);

        mIvInputEMoJi.setOnClickListener(this);

        mActionImpl = new AppActionImpl(getApplicationContext());

        mCommentList = new ArrayList<>();
        // The adapter gets the same list instance, so edits to mCommentList show after
        // notifyDataSetChanged.
        mAdapter = new PublicCommentAdapter(this, mCommentList, mActionImpl, mTargetId, mTargetType);
        mAdapter.setCallback(this);
        mLoadMoreListView.setAdapter(mAdapter);
        mLoadMoreListView.setSelector(new ColorDrawable(Color.WHITE));
        //评论回复监听
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped row's author becomes the reply target, and the input hint shows their
                // name.
                UserEntity beUserEntity = mCommentList.get(position).getUserEntity();
                String hint = getString(R.string.hint_comment_reply_input, beUserEntity.getUserName());
                // Clicking a comment row replies to that comment and its author.
                updateUI(hint, position, mCommentList.get(position).getCommentId(), beUserEntity, CommentType.COMMENT_REPLY);

                view.clearFocus();
            }
        });

        // The request is asynchronous, so resetting the reply parameters right after it does not
        // depend on its result.
        requestData();

        //初始化参数
        initCommentParams();
    }

    /**
     * 初始化参数
     */
    private void initCommentParams() {
        // Back to top-level comment mode: no root or parent, and the logged-in user as the
        // addressed user.
        rootId = 0;
        parentId = 0;
        parentUserId = AppConstants.loginUserEntity.getUserId();
        mBeiReplyUser = AppConstants.loginUserEntity;
    }

    /**
     * 处理点击事件
     *
     * @param v
     */
    @Override
    public void onWidgetClick(View v) {
        switch (v.getId()) {
            //切换表情
            case R.id.iv_input_emoji:
                // Whether the panel is visible decides which way the toggle goes; the icon's
                // selected state follows the panel.
                if (mRlEMoJiIcon.isShown()) {
                    mIvInputEMoJi.setSelected(false);
                    mEMoJiController.hideEmotionView(true);
                } else {
                    mIvInputEMoJi.setSelected(true);
                    // Passes whether the keyboard is up, so the controller can take over from it.
                    mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(PublicCommentActivity.this));
                }
                break;
            //发布评论(回复)
            case R.id.tv_publish_reply:
                // Trimming turns whitespace-only input into an empty string, which
                // saveCommentReply ignores.
                String content = mEtContentReply.getText().toString().trim();
                saveCommentReply(content, mIsComment, mPosition);
                break;
            case R.id.et_content_reply:
                mEMoJiController.hideEmotionView(true);
                break;
        }
    }

    private void requestData() {
        // An invalid target still ends the refresh indicator, so the list does not keep spinning.
        if (!isParamsPass()) {
            refreshComplete();
            return;
        }
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getCommentReplyList(mTargetId, mTargetType, new IApiCallbackListener<CommentListApiResponse>() {
            @Override
            public void onSuccess(CommentListApiResponse response) {
                if (response.getCode() == 0) {
                    // Page 1 replaces the whole list; later pages append to it.
                    if (mActionImpl.page == 1) {
                        mCommentList.clear();
                    }
                    List<CommentEntity> commentList = response.getCommentList();
                    // showContent is called only when the page has items, so an empty first page
                    // leaves the loading layout visible.
                    if (commentList != null && commentList.size() > 0) {
                        mCommentList.addAll(commentList);
                        showContent();
                    }
                } else if (mActionImpl.page > 1) {
                    // Rolls the page back after a rejected load-more. For example, if page 3 fails
                    // the counter returns to 2, and the next onLoadMore asks for page 3 again.
                    mActionImpl.page--;
                }
                mAdapter.notifyDataSetChanged();

                refreshComplete();
                dismissDialog();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                if (mActionImpl.page > 1) {
                    mActionImpl.page--;
                }
                refreshComplete();
                dismissDialog();
            }
        });

        //动态监听限制输入长度
        if (mTextWatcher == null) {
            mTextWatcher = new StringTextWatcher(mEtContentReply, getResources().getInteger(R.integer.input_length_200));
            mTextWatcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
            mEtContentReply.addTextChangedListener(mTextWatcher);
        }
        mEtContentReply.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    private boolean isParamsPass() {

        // Uses constant.equals(value), so a null mTargetType simply yields false.
        boolean isParams = "C".equals(mTargetType) || "T".equals(mTargetType) || "I".equals(mTargetType) || "D".equals(mTargetType);
        return mTargetId < 0 || !isParams ? false : true;
    }

    private void saveCommentReply(final String content, final boolean isComment, final int position) {
        // Nothing is sent without a target, with empty text, or while parentUserId is -1.
        if (mTargetId == -1 || StrUtil.isEmpty(content) || parentUserId == -1) {
            return;
        }

        //清空输入并清除焦点
        mEtContentReply.setText("");
        mEtContentReply.clearFocus();
        //关闭软键盘
        KeyBoardUtils.closeKeybord(mEtContentReply, getApplication());
        // Captured now because initCommentParams at the end of this method resets mBeiReplyUser
        // before the callback runs.
        final UserEntity userEntity = mBeiReplyUser;

        // rootId, parentId and parentUserId are read here, before the reset further down this
        // method.
        mActionImpl.saveCommentReply(mTargetId, rootId, parentId, parentUserId, mTargetType, content, new IApiCallbackListener<CommentApiResponse>() {
            @Override
            public void onSuccess(CommentApiResponse response) {
                if (response.getCode() != 0) {
                    return;
                }

                CommentEntity commentEntity;
                // Uses the mode captured when sending, not the current field, which has already
                // been reset by the time the response arrives.
                if (isComment) {
                    commentEntity = new CommentEntity();
                    commentEntity.setUserEntity(userEntity);
                    commentEntity.setContent(content);
                    commentEntity.setAlreadyZan(0);

                    commentEntity.setCreateDate(response.getCommentTime());
                    commentEntity.setCommentId(response.getCommentId());  //评论 ID

                    // A new comment is inserted at index 0, so it appears at the top of the list.
                    mCommentList.add(0, commentEntity);
                } else {
                    commentEntity = mCommentList.get(position);
                    //回复数+1
                    commentEntity.setReplyTotal(commentEntity.getReplyTotal() + 1);

                    List<CommentReplyEntity> replyEntityList = commentEntity.getReplyList();
                    // A comment with no replies yet gets a new list, which is stored on the entity
                    // before the reply is added.
                    if (replyEntityList == null) {
                        replyEntityList = new ArrayList<CommentReplyEntity>();
                        mCommentList.get(position).setReplyList(replyEntityList);
                    }

                    CommentReplyEntity replyEntity = new CommentReplyEntity();
                    replyEntity.setReplyUserName(AppConstants.loginUserEntity.getUserName());//当前登录用户
                    replyEntity.setReplyContent(content);
                    replyEntity.setIsAuthor(1);
                    replyEntity.setCreateDate(response.getCommentTime());
                    replyEntity.setReplyId(response.getCommentId());
                    replyEntity.setBeReplyUserName(userEntity.getUserName());
                    replyEntity.setBeReplyUserId(userEntity.getUserId());

                    replyEntityList.add(replyEntity);
                }

                // After a successful send the bar returns to comment mode and the default hint.
                mIsComment = true;
                mBeiReplyUser = AppConstants.loginUserEntity;
                String hint = getString(R.string.hint_group_reply_content);
                updateUI(hint, 0, 0, AppConstants.loginUserEntity, CommentType.COMMENT);
                if (mCommentList.size() > 0) {
                    showContent();
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(String code, String errorMsg) {
                // On failure the typed text is restored, so the user can retry. The null check
                // covers the view being unbound by then.
                if (mEtContentReply != null) {
                    mEtContentReply.setText(content);
                }
            }
        });

        //发评论关闭表情框
        mEMoJiController.hideEmotionView(false);

        //恢复Target Params
        initCommentParams();
        // Comment mode is restored right away, so the next send is a comment unless updateUI runs
        // first.
        mIsComment = true;
    }

    /**
     * ****************************************** OnClickReplyCallback ******************************************
     */
    @Override
    public void updateUI(String hint, int position, int commentId, UserEntity userEntity, CommentType type) {
        //更新Hint
        mEtContentReply.setHint(hint);

        // All ids are cleared first, so the COMMENT case leaves them at 0.
        this.rootId = 0;
        this.parentId = 0;
        this.parentUserId = -1;

        switch (type) {
            case COMMENT:
                mIsComment = true;
                break;
            case COMMENT_REPLY:
                mEMoJiController.hideEmotionView(true);
                mIsComment = false;
                // Replying to a comment: if comment 57 is tapped, then rootId = 57 and parentId =
                // 57.
                this.rootId = commentId; //commentId == rootId

                this.parentId = this.rootId;  //parentId -> rootId
                break;
            case REPLY:
                mEMoJiController.hideEmotionView(true);
                mIsComment = false;
                // Replying to a reply: the root is the comment at position, and the parent is the
                // reply id. For example, comment 57 at position 2 with reply 90 gives rootId 57
                // and parentId 90.
                this.rootId = mCommentList.get(position).getCommentId();  //rootId 来自于CommentEntity 的CommentId

                this.parentId = commentId;
                break;
        }

        int beReplyUserId = userEntity.getUserId();
        // If the logged-in user is 12, replying to user 34 stores 34, while replying to oneself
        // stores 0.
        this.parentUserId = beReplyUserId != AppConstants.loginUserEntity.getUserId() ? beReplyUserId : 0;

        this.mPosition = position;  //列表中的位置
        this.mBeiReplyUser = userEntity;  //被回复人
    }

    /**
     * 列表点击由 initData 中设置的监听处理
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * 直接弹出输入法框
     */
    private void showInputMethod() {
        //需要获取焦点
        mEtContentReply.requestFocus();
        // toggleSoftInput opens the keyboard if it is closed, for the view that just took focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * ***********************************************  上拉下拉监听  *******************************************
     */
    @Override
    public void onRefresh() {
        // Resetting to page 1 makes the next successful response replace the list instead of
        // appending to it.
        mActionImpl.page = 1;
        requestData();
    }

    /**
     * ***********************************************  上拉下拉监听  *******************************************
     */
    @Override
    public void onLoadMore() {
        // The page is incremented before the request; requestData's callbacks decrement it again
        // on error.
        mActionImpl.page++;
        requestData();
    }

    /**
     * ***********************************************  表情框点击监听  *******************************************
     */
    @Override
    public void onEMoJiIconClicked(EMoJiIcon emojicon) {
        // Inserting the emoji into the input is handled entirely by the controller.
        mEMoJiController.onEMoJiIconClicked(emojicon);
    }

    /**
     * ***********************************************  表情框点击监听  *******************************************
     */
    @Override
    public void onEMoJiBackspaceClicked(View v) {
        // Deleting from the input is likewise handled by the controller.
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }
}
