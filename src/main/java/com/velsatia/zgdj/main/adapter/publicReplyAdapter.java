/*
 * Turns each CommentReplyEntity into one emoji-capable text line, and gives replies the server
 * flags as the user's own a delete icon. Deleting goes through a confirm popup and then
 * AppActionImpl.deleteCommentReply with the target type fixed at construction. Only a response
 * code of 0 shows the success toast and hands the row's position to the back listener; the adapter
 * never removes the row itself. getLayout, getViewHolder and initializeViews are the hooks
 * BaseListAdapter uses to build each row.
 */
package com.velsatia.zgdj.main.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.IResultBackListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.emoji.EMoJiIconTextView;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.List;

/**
 * 评论下的回复列表: "name 回复 name：content"; one's own reply (isAuthor 1) has a delete icon that,
 * after the confirm popup, deletes it on the server and reports its index to the back listener.
 */
public class publicReplyAdapter extends BaseListAdapter<CommentReplyEntity> {

    /**
     * Kept as an Activity because the popup needs its window and each delete request is built from
     * it; strings come from the base class's context.
     */
    private final Activity mActivity;
    /**
     * Passed unchanged with every delete request, together with the reply id.
     */
    private final String mTargetType;
    /**
     * Optional; while null, a successful delete still shows the toast, but nothing is told to drop
     * the row.
     */
    private IResultBackListener mBackListener;
    /**
     * Replaced by a new popup on every delete click, so cancel always dismisses the most recent
     * one.
     */
    private AppPopupWindow mDeletePopupWindow;

    public publicReplyAdapter(Activity activity, List<CommentReplyEntity> list, String targetType) {
        super(activity, list);
        this.mActivity = activity;
        this.mTargetType = targetType;
    }

    public void setBackListener(IResultBackListener listener) {
        this.mBackListener = listener;
    }

    @Override
    protected int getLayout() {
        return R.layout.main_adp_reply;
    }

    @Override
    protected BaseListAdapter.ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    protected void initializeViews(final CommentReplyEntity reply, BaseListAdapter.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // With no be-replied user the two-argument format is used, otherwise the three-argument
        // one; for A answering B with "hi" the arguments are A, B, hi in that order.
        String text = StrUtil.isEmpty(reply.getBeReplyUserName())
                ? context.getString(R.string.reply_content, reply.getReplyUserName(), reply.getReplyContent())
                : context.getString(R.string.reply_content_to, reply.getReplyUserName(), reply.getBeReplyUserName(), reply.getReplyContent());
        viewHolder.tvContentReply.setText(text);
        // Rows are recycled, so both branches must set visibility; a GONE icon takes no clicks, so
        // a listener left from an earlier row cannot fire.
        if (reply.getIsAuthor() == 1) {
            viewHolder.ivDeleteReply.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteReply.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the row index at bind time, and it is the value the back
                    // listener receives after a successful delete.
                    deleteReply(reply.getReplyId(), position);
                }
            });
        } else {
            viewHolder.ivDeleteReply.setVisibility(View.GONE);
        }
    }

    private void deleteReply(final int replyId, final int position) {
        mDeletePopupWindow = new AppPopupWindow();
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... strings) {
                // A fresh AppActionImpl is made per confirm; the reply id and the target type
                // identify the reply on the server.
                new AppActionImpl(mActivity).deleteCommentReply(replyId, mTargetType, new IApiCallbackListener<ApiResponse>() {
                    @Override
                    public void onSuccess(ApiResponse response) {
                        // Only code 0 counts as deleted; any other code, and every failure, leaves
                        // the list unchanged with no message.
                        if (response.getCode() == 0) {
                            ToastUtil.showToast(context, R.string.hint_delete_success);
                            if (mBackListener != null) {
                                mBackListener.resultBack(position);
                            }
                        }
                    }

                    @Override
                    public void onFailure(String errorTypes, String message) {
                    }
                });
            }
        });
        // Shows the confirm popup on the activity's window, with the title and message given as
        // string ids.
        mDeletePopupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.hint_delete_comment_title, R.string.hint_delete_comment);
    }

    /**
     * Looks up the text and the delete icon once per inflated row.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        EMoJiIconTextView tvContentReply;
        ImageView ivDeleteReply;

        ViewHolder(View view) {
            tvContentReply = (EMoJiIconTextView) view.findViewById(R.id.tv_content_reply);
            ivDeleteReply = (ImageView) view.findViewById(R.id.iv_delete_reply);
        }
    }
}
