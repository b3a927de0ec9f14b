/*
 * Shows the schoolmate feed as a paged list under a profile header, and lets the user reply to a
 * post through a bottom input bar with an emoji panel. requestData loads one page through the
 * schoolmate action object, whose page counter is set by onRefresh and onLoadMore, and fills the
 * shared mDynamicList behind the adapter. When a reply starts, the adapter calls updateUI, which
 * stores the target post, parent and addressee in fields that saveCommentReply later sends and
 * uses to add the new reply locally. EventBus events add or remove posts, and the files of picked
 * header images are deleted in onDestroy.
 */
package com.velsatia.zgdj.schoolmate;

import android.content.Intent;
import android.graphics.Bitmap;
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
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.ListHeadView;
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
import com.velsatia.zgdj.model.api.SchoolmateListApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgdj.schoolmate.adapter.SchoolmateListAdapter;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.eventbus.SchoolPositionMsgEvent;
import com.velsatia.zgdj.utils.util.FileUtils;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SchoolmateListActivity extends BaseRelativeListActivity implements OnClickReplyCallback, EMoJiViewHolder.OnEMoJiIconClickedListener, EMoJiIconFragment.OnEMoJiIconBackspaceClickedListener {

    @Bind(R.id.ll_reply)
    LinearLayout mLlReply;
    @Bind(R.id.et_content_reply)
    EMoJiIconEditText mEtContentReply;
    @Bind(R.id.tv_publish_reply)
    TextView mTvPublishReply;
    @Bind(R.id.iv_input_emoji)
    ImageView mIvInputEMoJi;
    @Bind(R.id.v_line_reply)
    View mVLineReply;
    @Bind(R.id.ll_emojiicon_container)
    RelativeLayout mEMoJiIconContainer;
    @Bind(R.id.emojicons_layout)
    RelativeLayout mRlEMoJiIcon;

    /**
     * One request code serves both the detail screen and the publish screen started from this
     * list.
     */
    public static final int RESULT_STATE_CODE = 401;

    private ISchoolmateActionImpl mIActionImpl;//校友列表请求接口
    private SchoolmateListAdapter mAdapter;//动态列表适配器
    private List<SchoolmateDynamicEntity> mDynamicList;//动态列表
    private AppPopupWindow mCameraPopup;//拍照框
    private ListHeadView mHeadView;//校友列表头部背景

    /**
     * The fields from here to mBeiReplyUser are written by updateUI and read by saveCommentReply,
     * so a reply always goes to the post chosen last.
     */
    private int mTargetId;//被回复动态id
    /**
     * Stays 0 unless the reply answers an existing comment or reply.
     */
    private int parentId = 0;//回复评论或回复id
    private int parentUserId = AppConstants.loginUserEntity.getUserId();
    /**
     * Index in mDynamicList of the post being replied to.
     */
    private int position = 0;
    private UserEntity mBeiReplyUser = AppConstants.loginUserEntity;//被回复人

    private EMoJiController mEMoJiController;

    /**
     * Paths of header images picked on this screen, deleted in onDestroy.
     */
    private List<String> mFilePath;//图片路径列表

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The window resizes when the keyboard opens, so the reply bar stays above it, and the
        // keyboard starts hidden.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        super.onCreate(savedInstanceState);

        //初始化emoji表情
        mEMoJiController = new EMoJiController(mEtContentReply, mEMoJiIconContainer,mRlEMoJiIcon,mLinearLayout,null,this);
    }

    @Override
    protected void setTitleView() {
        mTVTitleBack.setText(getResources().getString(R.string.main_back));
        mTVTitleName.setText(getResources().getString(R.string.schoolmate));

        mIVTitleImg.setVisibility(View.VISIBLE);
        mIVTitleImg.setImageResource(R.drawable.schoolmate_add_pic);
    }

    @Override
    protected void initEvent() {
        mTVTitleBack.setOnClickListener(this);
        mIVTitleImg.setOnClickListener(this);
        mTvPublishReply.setOnClickListener(this);
        mIvInputEMoJi.setOnClickListener(this);
        mLoadMoreListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Guards the empty list, where any tap can only land on the header.
                if (mDynamicList.size() > 0) {
                    // The list counts header rows, so they are removed to get the data index; with
                    // one header, a tap on row 1 opens mDynamicList index 0.
                    position -= mLoadMoreListView.getHeaderViewsCount();

                    Intent intent = new Intent(SchoolmateListActivity.this, SchoolmateDetailActivity.class);
                    SchoolmateDynamicEntity dynamicEntity = mDynamicList.get(position);
                    intent.putExtra(AppConstants.ACTIVITY_CONTENT, dynamicEntity);
                    // The index is passed along so the detail screen can report it back, for
                    // example through a SchoolPositionMsgEvent to removeDynamic.
                    intent.putExtra("position", position);
                    intent.putExtra(AppConstants.ACTIVITY_ID, dynamicEntity.getShareId());
                    startActivityForResult(intent, RESULT_STATE_CODE);
                }
            }
        });
    }

    @Override
    public void initData() {
        mDynamicList = new ArrayList<SchoolmateDynamicEntity>();
        mIActionImpl = new ISchoolmateActionImpl(getApplicationContext());

        // The first page is requested before the reply watcher is set up.
        requestData();

        StringTextWatcher watcher = new StringTextWatcher(
                mEtContentReply,
                getResources().getInteger(R.integer.input_length_200));
        watcher.setHint(getResources().getString(R.string.hint_comment_reply_beyond));
        mEtContentReply.addTextChangedListener(watcher);
        // The emoji filter replaces any earlier input filters on the reply field.
        mEtContentReply.setFilters(new InputFilter[]{new EMoJiInputFilter(
                getApplicationContext())});
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);

        mIActionImpl.getSchoolmateList(new IApiCallbackListener<SchoolmateListApiResponse>() {

            @Override
            public void onSuccess(SchoolmateListApiResponse resp) {
                // The refresh and load-more state is ended first, whatever the response code.
                refreshComplete();

                if (resp.getCode() == 0) {
                    // Page 1 means a refresh, so the old posts are dropped before the new ones are
                    // added.
                    if (mIActionImpl.page == 1) {
                        mDynamicList.clear();

                        // The adapter and header are built once, on the first good page whose user
                        // id is not 0; until then notifyChanged does nothing.
                        if (mAdapter == null && resp.getUserEntity().getUserId() != 0) {
                            mAdapter = new SchoolmateListAdapter(SchoolmateListActivity.this, mDynamicList, mIActionImpl);
                            mAdapter.setReplyCallback(SchoolmateListActivity.this);

                            mHeadView = new ListHeadView(SchoolmateListActivity.this, SchoolmateListActivity.this, resp.getUserEntity());
                            addHeadViewWithList(mHeadView.getHeadView(), mAdapter);
                            // The header is added as not selectable, so taps on it do not reach
                            // onItemClick.
                            mLoadMoreListView.addHeaderView(mHeadView.getHeadView(), null, false);
                            mLoadMoreListView.setAdapter(mAdapter);
                        }
                    }

                    List<SchoolmateDynamicEntity> listTemp = resp.getDynamicList();
                    if (listTemp != null && listTemp.size() > 0) {
                        mDynamicList.addAll(listTemp);
                    }

                    // New rows are added to the same list object the adapter holds, so a notify is
                    // enough to show them.
                    notifyChanged();
                }

                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String strMsg) {
                refreshComplete();
                // Undoes the increment done by onLoadMore, so a later load asks for the same page
                // again; if page 3 fails, the counter goes back to 2 and the next load more asks
                // for 3.
                if (mIActionImpl.page > 1) {
                    mIActionImpl.page--;
                }
                dismissDialog();
            }
        });
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            // The header's avatar opens the login user's own posts.
            case R.id.civ_head_img:
                //跳转到校友当前登录人动态列表
                Intent shareIntent = new Intent(getApplicationContext(), SchoolmateShareActivity.class);
                shareIntent.putExtra(AppConstants.ACTIVITY_TITLE, getResources().getString(R.string.schoolmate_share));
                shareIntent.putExtra(AppConstants.ACTIVITY_ID, AppConstants.loginUserEntity.getUserId());
                startActivity(shareIntent);

                break;
            case R.id.include_title_back:
                finish();
                break;
            case R.id.include_title_iv:
                // 跳转到动态发布界面
                startActivityForResult(new Intent(getApplicationContext(), SchoolmatePublishDynamicActivity.class), RESULT_STATE_CODE);
                break;
            // Tapping the header background offers the camera popup; the picked image arrives in
            // onActivityResult.
            case R.id.iv_schoolmate_bj:
                if (mCameraPopup == null) {
                    mCameraPopup = new AppPopupWindow();
                }
                //拍照
                mCameraPopup.showCameraPopup(this);

                break;

            // Focusing the text field closes the emoji panel so only the keyboard is shown.
            case R.id.et_content_reply:
                mEMoJiController.hideEmotionView(true);
                break;

            case R.id.iv_input_emoji:
                // The emoji button toggles the panel; its selected state shows which input is
                // open, and the controller is told whether the keyboard is up when the panel
                // opens.
                if (mRlEMoJiIcon.isShown()){//表情框已展示
                    mIvInputEMoJi.setSelected(false);
                    mEMoJiController.hideEmotionView(true);

                } else{
                    mIvInputEMoJi.setSelected(true);
                    mEMoJiController.showEmotionView(SystemUtils.isKeyBoardShow(this));
                }
                break;

            case R.id.tv_publish_reply:
                String replyContent = mEtContentReply.getText().toString().trim();
                // Whitespace-only input is trimmed to empty and sends nothing.
                if (!StrUtil.isEmpty(replyContent)) {
                    saveCommentReply(replyContent,position);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Every RESULT_OK result, including those from the screens started with
            // RESULT_STATE_CODE, is handed to SelectPicUtil; a bitmap only comes back for an image
            // pick.
            Bitmap backgroundImg = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, "16:9");
            if (backgroundImg != null && mHeadView != null) {
                if (mFilePath == null){
                    mFilePath = new ArrayList<>();
                }
                // The path is read from a static field of SelectPicUtil right after the pick.
                String filePath = SelectPicUtil.filePath;
                mFilePath.add(filePath);
                ViewUtils.saveBackgroundImg(mHeadView.getHeadViewHolder().getIvSchoolmateBj(),filePath,backgroundImg);
            }
        }
    }


    /**
     * 发表回复信息
     *
     * @param content
     */
    private void saveCommentReply(final String content, final int position) {
        // Returns silently unless a target post and addressee are set and the content is not
        // empty.
        if (mTargetId != -1 && !StrUtil.isEmpty(content) && parentUserId != -1) {
            // The reply bar is hidden and cleared before the request is sent; a failure puts it
            // back with the same text.
            mLlReply.setVisibility(View.GONE);
            mVLineReply.setVisibility(View.GONE);
            mEtContentReply.setText("");
            mEtContentReply.clearFocus();
            mEMoJiController.hideEmotionView(false);

            AppActionImpl appActionImpl = new AppActionImpl(getApplicationContext());
            appActionImpl.saveCommentReply(mTargetId, 0, parentId, parentUserId, "D", content, new IApiCallbackListener<CommentApiResponse>() {

                @Override
                public void onSuccess(CommentApiResponse resp) {
                    // A comment id of 0 counts as a failure even when the code is 0, and nothing
                    // is added locally.
                    if (resp.getCode() == 0 && resp.getCommentId() != 0) {
                        // Uses the index captured when the reply was sent, not the current
                        // position field.
                        SchoolmateDynamicEntity schoolmateDynamicEntity = mDynamicList.get(position);
                        List<CommentReplyEntity> replyEntityList = schoolmateDynamicEntity.getReplyList();
                        // A post with no replies yet gets a new list, which is stored back on the
                        // post below.
                        if (replyEntityList == null) {
                            replyEntityList = new ArrayList<CommentReplyEntity>();
                        }
                        CommentReplyEntity schoolmateShareReplyEntity = new CommentReplyEntity();
                        schoolmateDynamicEntity.setCommentTotal(schoolmateDynamicEntity.getCommentTotal() + 1);//评论数加1

                        schoolmateShareReplyEntity.setReplyUserName(AppConstants.loginUserEntity.getUserName());
                        schoolmateShareReplyEntity.setReplyContent(content);
                        // A reply added here is always marked with author flag 1 and stamped with
                        // the server's comment time.
                        schoolmateShareReplyEntity.setIsAuthor(1);
                        schoolmateShareReplyEntity.setCreateDate(resp.getCommentTime());
                        schoolmateShareReplyEntity.setBeReplyUserName(mBeiReplyUser.getUserName());
                        schoolmateShareReplyEntity.setBeReplyUserId(mBeiReplyUser.getUserId());
                        schoolmateShareReplyEntity.setReplyId(resp.getCommentId());
                        replyEntityList.add(schoolmateShareReplyEntity);
                        schoolmateDynamicEntity.setReplyList(replyEntityList);
                        mAdapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFailure(String errorCode, String strMsg) {
                    // The activity may have been destroyed and its views unbound before the
                    // failure arrives.
                    if (mLlReply == null) {
                        return;
                    }
                    mLlReply.setVisibility(View.VISIBLE);
                    mVLineReply.setVisibility(View.VISIBLE);
                    mEtContentReply.setText(content);
                }
            });

        }
    }

    //动态回复内容初始化
    @Override
    public void updateUI(String hint, int position, int parentId, UserEntity beReplyUser, CommentType replyType) {
        mLlReply.setVisibility(View.VISIBLE);
        mVLineReply.setVisibility(View.VISIBLE);
        mEtContentReply.setHint(hint);
        mEtContentReply.requestFocus();
        mEMoJiController.hideEmotionView(true);

        // Reset first, so a plain comment on a post never keeps a parentId from an earlier reply.
        this.parentId = 0;
        switch (replyType) {
            case COMMENT_REPLY:
                this.parentId = parentId;

                break;
            case REPLY:
                this.parentId = parentId;

                break;
            default:
                break;
        }

        int userId = beReplyUser.getUserId();
        // Replying to oneself sends addressee 0: with a login user id of 7, an addressee with id 7
        // gives 0 and one with id 12 gives 12.
        this.parentUserId = (userId == AppConstants.loginUserEntity.getUserId() ? 0 : userId);
        // Throws if position is outside mDynamicList.
        this.mTargetId = mDynamicList.get(position).getShareId();
        this.position = position;
        this.mBeiReplyUser = beReplyUser;
    }

    //订阅添加最新发表的动态
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void addDynamic(SchoolmateDynamicEntity dynamicEntity) {
        // Events that arrive before initData has built the list are dropped.
        if (mDynamicList != null) {
            // New posts go to the top, matching the newest-first order of the feed.
            mDynamicList.add(0,dynamicEntity);
            notifyChanged();
        }
    }

    //删除指定位置的动态，通知列表更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void removeDynamic(SchoolPositionMsgEvent schoolPositionMsgEvent) {
        // Out-of-range positions are ignored; with 3 posts, a position of 3 removes nothing.
        if (mDynamicList != null && mDynamicList.size() > 0 && mDynamicList.size() > schoolPositionMsgEvent.getPosition()) {
            mDynamicList.remove(schoolPositionMsgEvent.getPosition());
            notifyChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mFilePath != null){
            for (String path : mFilePath) {
                FileUtils.delFile(path,getApplicationContext());
            }
        }
    }

    private void notifyChanged() {
        if (mAdapter != null) {
            // An empty adapter shows the loading view instead of an empty list.
            if (mAdapter.getCount() > 0) {
                showContent();
                mAdapter.notifyDataSetChanged();
            } else {
                showLoading();
            }
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 1, which makes requestData clear the list.
        mIActionImpl.page = 1;
        requestData();
    }

    @Override
    public void onLoadMore() {
        mIActionImpl.page++;
        requestData();
    }

    @Override
    public void onEMoJiIconClicked(EMoJiIcon emoji) {
        // Emoji input and backspace from the panel are handed to the controller that owns the
        // reply field.
        mEMoJiController.onEMoJiIconClicked(emoji);
    }

    @Override
    public void onEMoJiBackspaceClicked(View v) {
        mEMoJiController.onEMoJiBackspaceClicked(v);
    }

}
