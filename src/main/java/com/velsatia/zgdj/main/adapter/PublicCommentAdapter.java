/*
 * Shows comments on a target, each with its author, time, content, praise and reply counts, and a
 * nested list of the replies already loaded. getLayout, getViewHolder and initializeViews are the
 * hooks overridden from BaseListAdapter. initializeViews binds one comment and hands its replies
 * to initCommentReply. Taps on the reply count or on a reply do not open input here: they pass a
 * hint text, the row position, a target id, a user and a CommentType to the OnClickReplyCallback
 * set through setCallback. Praise, delete and load-more go through server calls and then change
 * the entity or mList in place before refreshing views.
 */
package com.velsatia.zgdj.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.CommentType;
import com.velsatia.zgdj.base.IResultBackListener;
import com.velsatia.zgdj.base.OnClickReplyCallback;
import com.velsatia.zgdj.base.OnPraiseClickListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.emoji.EMoJiIconTextView;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.api.ReplyApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.home.CommentEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.DateUtil;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.CircleImageView;
import com.velsatia.zgdj.utils.widget.NoScrollListView;

import java.util.List;

/**
 * 评论基础适配器(包含 直接评论用户 和 回复回来用户)
 */

public class PublicCommentAdapter extends BaseListAdapter<CommentEntity> {


    /**
     * Makes the server calls for loading the remaining replies and for deleting a comment.
     */
    private AppActionImpl mAppActionImpl;
    /**
     * Id of the object these comments belong to. It is sent only with the remaining-replies
     * request.
     */
    private int mTargetId;
    /**
     * Target type code. praiseOperate accepts only "C", "I" or "T". The same code is also sent
     * with deletes and reply requests and passed to each reply adapter.
     */
    protected String mTargetType = "";
    /**
     * A new popup is created on each delete tap and kept here so that its cancel handler can
     * dismiss it.
     */
    private AppPopupWindow mDeletePopupWindow;
    private Activity mActivity;
    /**
     * Stays null until setCallback is called, and while it is null, reply taps do nothing.
     */
    protected OnClickReplyCallback mCallback;

    public PublicCommentAdapter(Activity context, List<CommentEntity> list, AppActionImpl appAction, int targetId, String targetType) {
        super(context, list);
        this.mAppActionImpl = appAction;
        this.mActivity = context;
        this.mTargetId = targetId;
        this.mTargetType = targetType;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected int getLayout() {
        return R.layout.group_adp_topic_detaillist;
    }

    @Override
    protected void initializeViews(CommentEntity commentEntity, BaseListAdapter.ViewHolder holder, final int position) {
        final CommentEntity comment = commentEntity;
        final ViewHolder viewHolder = (ViewHolder) holder;
        // Read without a null check, so each CommentEntity must carry a user.
        final UserEntity commentUserEntity = comment.getUserEntity();

        // 加载用户头像
        ViewUtils.setHeadImg(viewHolder.civHeadImg, commentUserEntity.getUserImg());
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, commentUserEntity.getUserId());
            }
        });
        viewHolder.tvNameComment.setText(commentUserEntity.getUserName());
        String commentTime = comment.getCreateDate();
        viewHolder.tvDateComment.setText(DateUtil.getStringByFormat(commentTime, "yyyy-MM-dd HH:mm"));
        viewHolder.tvContentComment.setText(comment.getContent());
        // Emoji size is 18 dp converted to pixels for this display.
        viewHolder.tvContentComment.setEmojiconSize(DisplayUtil.dip2px(context, 18.0F));
        // 赋值
        viewHolder.tvPraiseInclude.setText(String.valueOf(comment.getZanTotal()));
        viewHolder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));
        // Only an alreadyZan value of 1 shows the praised state.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, (comment.getAlreadyZan() == 1));
        // 回调处理
        initCommentReply(comment, position, viewHolder);
        viewHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCallback != null) {
                    // The hint text formats the comment author's name into a string resource.
                    String content = context.getString(R.string.hint_comment_reply_input, commentUserEntity.getUserName());
                    // A top-level reply targets the comment id and the comment's author.
                    mCallback.updateUI(content, position, comment.getCommentId(), commentUserEntity, CommentType.COMMENT_REPLY);
                }
            }
        });

        // 删除功能
        if (commentUserEntity.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            // Shown only when the comment's author id equals the logged-in user's id, so
            // AppConstants.loginUserEntity must be set by then. The else branch hides the button
            // again on recycled rows.
            viewHolder.ivDeleteComment.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the comment id and the row position captured when this row was bound.
                    deleteComment(comment.getCommentId(), position);
                }
            });
        } else {
            viewHolder.ivDeleteComment.setVisibility(View.GONE);
        }

        // 赞操作
        viewHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this row's praise view, so zanSuccessUpdate updates the same view.
                praiseOperate(viewHolder.tvPraiseInclude, comment.getCommentId(), position);
            }
        });
    }

    /**
     * 设置点击回调接口
     */
    public void setCallback(OnClickReplyCallback callback) {
        this.mCallback = callback;
    }

    /**
     * 初始化 回复数据
     */
    protected void initCommentReply(final CommentEntity comment, final int position, final ViewHolder holder) {
        // The list comes straight from the entity. Removing replies here, or refilling the list in
        // getMoreReplyList, changes the CommentEntity itself.
        final List<CommentReplyEntity> replyList = comment.getReplyList();
        if (replyList != null && replyList.size() > 0) {
            // 回复
            holder.vLineComment.setVisibility(View.VISIBLE);
            holder.lvReplyComment.setVisibility(View.VISIBLE);
            // A new nested adapter is built on every bind, and it receives this list's target
            // type.
            final publicReplyAdapter commentReplyAdapter = new publicReplyAdapter(mActivity, replyList, mTargetType);
            commentReplyAdapter.setBackListener(new IResultBackListener() {
                @Override
                public void resultBack(int position) {
                    // 评论次数减一
                    comment.setReplyTotal(comment.getReplyTotal() - 1);
                    holder.tvCommentInclude.setText(String.valueOf(comment.getReplyTotal()));
                    // The argument is an int, so this removes by index rather than by object.
                    replyList.remove(position);
                    commentReplyAdapter.notifyDataSetChanged();
                    // 判断是否移除所有回复
                    if (replyList.size() <= 0) {
                        holder.vLineComment.setVisibility(View.GONE);
                    }
                }
            });
            holder.lvReplyComment.setAdapter(commentReplyAdapter);
            holder.lvReplyComment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    if (mCallback != null) {
                        // pos indexes replyList. Taps on the user's own replies are ignored. Other
                        // taps send the outer row position and the reply id, with a UserEntity
                        // built from the reply's user name and id.
                        CommentReplyEntity commentReplyEntity = replyList.get(pos);
                        if (commentReplyEntity.getReplyUserId() != AppConstants.loginUserEntity.getUserId()) {
                            String content = context.getString(R.string.hint_comment_reply_input, commentReplyEntity.getReplyUserName());
                            UserEntity userEntity = new UserEntity();
                            userEntity.setUserName(commentReplyEntity.getReplyUserName());
                            userEntity.setUserId(commentReplyEntity.getReplyUserId());
                            mCallback.updateUI(content, position, commentReplyEntity.getReplyId(), userEntity, CommentType.REPLY);
                            holder.lvReplyComment.clearFocus();
                        }
                    }
                }
            });
            // 更多回复
            if (comment.getReplyTotal() > replyList.size()) {
                // The server total exceeds the number of loaded replies. For example, a total of 8
                // with 3 loaded shows a hint for 5.
                holder.tvSelectMore.setVisibility(View.VISIBLE);
                // The difference is joined to "" so it reaches the string resource as a String
                // argument.
                String replyHint = context.getString(R.string.group_select_more_reply, (comment.getReplyTotal() - replyList.size()) + "");
                holder.tvSelectMore.setText(replyHint);
                holder.tvSelectMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getMoreReplyList(comment);
                    }
                });
            } else {
                holder.tvSelectMore.setVisibility(View.GONE);
            }

        } else {
            // With no replies, all three views are hidden, because a recycled row may still show
            // another comment's replies.
            holder.vLineComment.setVisibility(View.GONE);
            holder.lvReplyComment.setVisibility(View.GONE);
            // 更多回复
            holder.tvSelectMore.setVisibility(View.GONE);
        }
    }


    /**
     * 获取回复列表
     */
    protected void getMoreReplyList(final CommentEntity comment) {
        // Sends the comment id, the target id and type, 0 and the comment's reply total. The reply
        // is handled in onSuccess below.
        mAppActionImpl.getRestReplyList(comment.getCommentId(), mTargetId, mTargetType, 0, comment.getReplyTotal(), new IApiCallbackListener<ReplyApiResponse>() {
            @Override
            public void onSuccess(ReplyApiResponse response) {
                // Only code 0 with a non-empty list changes anything. The entity's own list is
                // cleared and refilled rather than replaced, and notifyDataSetChanged rebinds the
                // rows. If the full total comes back, for example 8 of 8, the more-replies hint is
                // hidden on that rebind.
                if (response.getCode() == 0) {
                    List<CommentReplyEntity> replyList = response.getReplyList();
                    if (replyList != null && replyList.size() > 0) {
                        List<CommentReplyEntity> list = comment.getReplyList();
                        list.clear();
                        list.addAll(replyList);
                        notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onFailure(String errorTypes, String message) {

            }
        });
    }

    /**
     * 赞 操作
     */
    protected void praiseOperate(final TextView tvPraise, final int objectId, final int position) {
        // Adds "_M" to the list's target type, so "C" becomes "C_M". Any other value, including
        // the default "", returns before ViewUtils.praiseOperate is called.
        String targetType = "";
        switch (mTargetType) {
            case "C":
                targetType = "C_M";
                break;
            case "I":
                targetType = "I_M";
                break;
            case "T":
                targetType = "T_M";
                break;
            default:
                return;
        }

        // The zanSuccess hook of the listener applies the change locally through zanSuccessUpdate.
        ViewUtils.praiseOperate(tvPraise, objectId, position, targetType, new OnPraiseClickListener() {
            @Override
            public void zanSuccess(TextView mTvPraise, int objectId, int position) {
                zanSuccessUpdate(mTvPraise, position);
            }
        });
    }


    /**
     * 赞 结果 更新UI
     */
    protected void zanSuccessUpdate(TextView mTvPraise, int position) {
        // Toggles the local state instead of reading it back from the server, and position must
        // still index this comment in mList. For example, alreadyZan 1 with a total of 7 becomes 0
        // and 6. Any other alreadyZan value with 7 becomes 1 and 8.
        CommentEntity item = mList.get(position);
        // 判断是否已经赞
        int alreadyZan = item.getAlreadyZan();
        int zanTotal = item.getZanTotal();
        // 修改数据源
        if (alreadyZan == 1) {
            item.setAlreadyZan(0);
            item.setZanTotal(zanTotal - 1);
        } else {
            item.setAlreadyZan(1);
            item.setZanTotal(zanTotal + 1);
        }
        // 更新界面
        mTvPraise.setText(String.valueOf(item.getZanTotal()));
        ViewUtils.updateLeftPraiseUI(mTvPraise, item.getAlreadyZan() == 1);
    }

    /**
     * 删除
     */
    protected void deleteComment(final int deleteId, final int position) {
        // The listener keeps the comment id and row position passed to this call.
        mDeletePopupWindow = new AppPopupWindow();
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... strings) {
                // 调用后台 删除功能
                mAppActionImpl.deleteCommentReply(deleteId, mTargetType, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        ToastUtil.showToast(context, R.string.hint_delete_success);
                        if (response.getCode() == 0) {
                            mList.remove(position);
                            notifyDataSetInvalidated();
                        }
                    }

                    @Override
                    public void onFailure(String errorTypes, String message) {

                    }
                });
            }
        });
        // Asks for confirmation in the activity's window, using the title and message string
        // resources.
        mDeletePopupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.hint_delete_comment_title, R.string.hint_delete_comment);
    }


    /**
     * The fields are public so that the companion ViewBinder class can assign them during
     * ButterKnife.bind.
     */
    public static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.ll_item_comment)
        public RelativeLayout llItemComment;
        @Bind(R.id.tv_praise_include)
        public TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include)
        public TextView tvCommentInclude;
        @Bind(R.id.civ_head_img)
        public CircleImageView civHeadImg;
        @Bind(R.id.tv_name_comment)
        public TextView tvNameComment;
        @Bind(R.id.tv_date_comment)
        public TextView tvDateComment;
        @Bind(R.id.iv_delete_comment)
        public ImageView ivDeleteComment;
        @Bind(R.id.tv_content_comment)
        public EMoJiIconTextView tvContentComment;
        @Bind(R.id.v_line_comment)
        public View vLineComment;
        @Bind(R.id.lv_reply_comment)
        public NoScrollListView lvReplyComment;
        @Bind(R.id.tv_select_more)
        public TextView tvSelectMore;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
