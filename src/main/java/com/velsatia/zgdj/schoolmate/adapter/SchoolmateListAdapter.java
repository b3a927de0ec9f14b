/*
 * Renders each SchoolmateDynamicEntity as a feed row and handles its actions. initializeViews
 * fills in the author, date, text and a three-column picture width, then wires praise, comment and
 * delete. initReplyList shows the replies and routes taps to the shared OnClickReplyCallback,
 * which receives the hint, row index, reply id, target user and comment type. Praise changes and
 * reply deletions update the entity in place. A confirmed delete posts SchoolPositionMsgEvent,
 * finishes the detail screen, or removes the row here, depending on where the adapter is used.
 */
package com.velsatia.zgdj.schoolmate.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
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
import com.velsatia.zgdj.core.schoolmate.ISchoolmateActionImpl;
import com.velsatia.zgdj.emoji.EMoJiIconTextView;
import com.velsatia.zgdj.main.adapter.publicReplyAdapter;
import com.velsatia.zgdj.model.api.ShareApiResponse;
import com.velsatia.zgdj.model.app.CommentReplyEntity;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.model.app.schoolmate.SchoolmateDynamicEntity;
import com.velsatia.zgdj.schoolmate.SchoolmateListActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.eventbus.SchoolPositionMsgEvent;
import com.velsatia.zgdj.utils.util.DateUtil;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.widget.CircleImageView;
import com.velsatia.zgdj.utils.widget.NoScrollGridView;
import com.velsatia.zgdj.utils.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Rows of the schoolmate feed: author, text, pictures, praise and the replies. The comment button
 * and a reply row choose the reply target through the callback; the author can delete a dynamic,
 * which is announced with SchoolPositionMsgEvent so the feed drops it.
 */
public class SchoolmateListAdapter extends BaseListAdapter<SchoolmateDynamicEntity> {

    /**
     * Kept for the reply adapters and the delete popup, which need an Activity rather than the
     * base adapter's context.
     */
    private Activity mActivity;
    /**
     * May stay null; the comment and reply taps then do nothing.
     */
    private OnClickReplyCallback mReplyCallback;
    /**
     * Held in a field so the cancel listener can dismiss the popup it belongs to; each delete tap
     * creates a new one.
     */
    private AppPopupWindow mDeletePopupWindow;
    /**
     * Set by the detail screen: the dynamic's index in the feed, -1 when it did not come from the
     * feed. In the feed itself a row's own index is announced; other lists drop the row.
     */
    private boolean isDetail = false;
    private int mPosition = -1;

    public SchoolmateListAdapter(Activity context, List<SchoolmateDynamicEntity> list, ISchoolmateActionImpl actionImpl) {
        super(context, list);
        mActivity = context;
    }

    public void setReplyCallback(OnClickReplyCallback callback) {
        mReplyCallback = callback;
    }

    /**
     * Switches the adapter to detail mode, in which a confirmed delete finishes the screen instead
     * of removing a row.
     */
    public void setPosition(int position) {
        isDetail = true;
        mPosition = position;
    }

    @Override
    protected void initializeViews(final SchoolmateDynamicEntity dynamic, BaseListAdapter.ViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final UserEntity user = dynamic.getUserEntity();

        ViewUtils.setHeadImg(viewHolder.civHeadImg, user.getUserImg());
        viewHolder.civHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentJumpUtil.jumpPersonInfoIntent(context, user.getUserId());
            }
        });
        viewHolder.tvNameDynamic.setText(user.getUserName());
        // The pattern shows the date to the minute; seconds are dropped.
        viewHolder.tvDateDynamic.setText(DateUtil.getStringByFormat(dynamic.getCreateDate(), "yyyy-MM-dd HH:mm"));
        viewHolder.tvContentDynamic.setText(dynamic.getContent());

        ArrayList<String> images = dynamic.getImgList();
        if (images != null && images.size() > 0) {
            viewHolder.gvImageDynamic.setVisibility(View.VISIBLE);
            // Each picture cell is a third of the screen width minus a 24dp margin: on a 1080 px
            // screen at density 3 the margin is 72 px, giving (1080 − 72) / 3 = 336 px.
            int width = (DisplayUtil.getScreenWidth(context)
                    - context.getResources().getDimensionPixelSize(R.dimen.common_measure_24dp)) / 3;
            ViewUtils.showImages(context, viewHolder.gvImageDynamic, images, width);
        } else {
            // GONE rather than INVISIBLE, so a text-only row takes no space for the grid. Both
            // branches set the visibility so a reused row view never keeps the previous dynamic's
            // state.
            viewHolder.gvImageDynamic.setVisibility(View.GONE);
        }

        // 赞
        viewHolder.tvPraiseInclude.setText(String.valueOf(dynamic.getZanTotal()));
        // An alreadyZan of 1 marks the current user's praise; any other value draws the row as not
        // praised.
        ViewUtils.updateLeftPraiseUI(viewHolder.tvPraiseInclude, dynamic.getAlreadyZan() == 1);
        viewHolder.tvPraiseInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewUtils.praiseOperate(viewHolder.tvPraiseInclude, dynamic.getShareId(), position, "D", new OnPraiseClickListener() {
                    @Override
                    public void zanSuccess(TextView tv, int objectId, int pos) {
                        // When zanSuccess is called, the entity is toggled locally: praised with 5
                        // becomes unpraised with 4, unpraised with 5 becomes praised with 6, and
                        // the same TextView is redrawn.
                        if (dynamic.getAlreadyZan() == 1) {
                            dynamic.setAlreadyZan(0);
                            dynamic.setZanTotal(dynamic.getZanTotal() - 1);
                        } else {
                            dynamic.setAlreadyZan(1);
                            dynamic.setZanTotal(dynamic.getZanTotal() + 1);
                        }
                        tv.setText(String.valueOf(dynamic.getZanTotal()));
                        ViewUtils.updateLeftPraiseUI(tv, dynamic.getAlreadyZan() == 1);
                    }
                });
            }
        });

        // 评论动态
        viewHolder.tvCommentInclude.setText(String.valueOf(dynamic.getCommentTotal()));
        viewHolder.tvCommentInclude.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A comment on the dynamic itself uses reply id 0, the author as the target and
                // CommentType.COMMENT, with the author's name in the input hint.
                if (mReplyCallback != null) {
                    String hint = context.getString(R.string.hint_comment_reply_input, user.getUserName());
                    mReplyCallback.updateUI(hint, position, 0, user, CommentType.COMMENT);
                }
            }
        });

        initReplyList(dynamic, position, viewHolder);

        // 删除自己的动态
        if (user.getUserId() == AppConstants.loginUserEntity.getUserId()) {
            viewHolder.ivDeleteDynamic.setVisibility(View.VISIBLE);
            viewHolder.ivDeleteDynamic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteDynamic(dynamic.getShareId(), position);
                }
            });
        } else {
            viewHolder.ivDeleteDynamic.setVisibility(View.GONE);
        }
    }

    /**
     * The replies under a dynamic; tapping another user's reply answers that reply.
     */
    private void initReplyList(final SchoolmateDynamicEntity dynamic, final int position, final ViewHolder holder) {
        final List<CommentReplyEntity> replyList = dynamic.getReplyList();
        // Rows without replies hide the list and skip building an adapter.
        if (replyList == null || replyList.size() == 0) {
            holder.lvReplyDynamic.setVisibility(View.GONE);
            return;
        }
        holder.lvReplyDynamic.setVisibility(View.VISIBLE);
        // A new reply adapter is made on every bind and holds the entity's own reply list, so
        // removals through it change the dynamic directly.
        final publicReplyAdapter replyAdapter = new publicReplyAdapter(mActivity, replyList, "D");
        replyAdapter.setBackListener(new IResultBackListener() {
            @Override
            public void resultBack(int index) {
                // A reply was deleted.
                replyList.remove(index);
                // The removed index comes from the reply adapter. The comment count drops by one
                // and the whole feed is redrawn, which rebuilds this reply list.
                dynamic.setCommentTotal(dynamic.getCommentTotal() - 1);
                notifyDataSetChanged();
            }
        });
        holder.lvReplyDynamic.setAdapter(replyAdapter);
        holder.lvReplyDynamic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                CommentReplyEntity reply = replyList.get(pos);
                // Taps on the user's own replies are ignored. Other taps answer that reply: a
                // target UserEntity is built from the reply author's id and name and passed with
                // the reply id and CommentType.REPLY.
                if (mReplyCallback != null && reply.getReplyUserId() != AppConstants.loginUserEntity.getUserId()) {
                    UserEntity replyUser = new UserEntity();
                    replyUser.setUserId(reply.getReplyUserId());
                    replyUser.setUserName(reply.getReplyUserName());
                    String hint = context.getString(R.string.hint_comment_reply_input, reply.getReplyUserName());
                    mReplyCallback.updateUI(hint, position, reply.getReplyId(), replyUser, CommentType.REPLY);
                }
            }
        });
    }

    private void deleteDynamic(final int shareId, final int position) {
        // shareId and position are captured by the listener, so they refer to the row as it was
        // when the popup opened.
        mDeletePopupWindow = new AppPopupWindow();
        mDeletePopupWindow.setListener(new AppPopupWindow.OnClickPopupListener() {
            @Override
            public void onCancelClick(View v) {
                mDeletePopupWindow.dismiss();
            }

            @Override
            public void onSureClick(View v, String... strings) {
                new AppActionImpl(mActivity).deleteShare(shareId, new IApiCallbackListener<ShareApiResponse>() {
                    @Override
                    public void onSuccess(ShareApiResponse response) {
                        // A non-zero code, like a failure, leaves the list untouched.
                        if (response.getCode() != 0) {
                            return;
                        }
                        // Detail mode posts the feed index only when it is known (0 or more), then
                        // closes the detail screen. In the feed activity, the row index is posted
                        // for the feed to drop. Anywhere else, the row is removed from this
                        // adapter's list.
                        if (isDetail) {
                            if (mPosition >= 0) {
                                EventBus.getDefault().post(new SchoolPositionMsgEvent(mPosition));
                            }
                            mActivity.finish();
                        } else if (mActivity instanceof SchoolmateListActivity) {
                            EventBus.getDefault().post(new SchoolPositionMsgEvent(position));
                        } else {
                            mList.remove(position);
                            notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String message) {
                    }
                });
            }
        });
        // The confirm dialog is shown over the activity's window with the delete title and message
        // resources.
        mDeletePopupWindow.showJudgePopupContent(mActivity.getWindow(), R.string.schoolmate_delete_title, R.string.schoolmate_delete);
    }

    @Override
    protected int getLayout() {
        return R.layout.schoolmate_adp_dynamic;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.civ_head_img) CircleImageView civHeadImg;
        @Bind(R.id.tv_name_dynamic) TextView tvNameDynamic;
        @Bind(R.id.tv_date_dynamic) TextView tvDateDynamic;
        @Bind(R.id.iv_delete_dynamic) ImageView ivDeleteDynamic;
        @Bind(R.id.tv_content_dynamic) EMoJiIconTextView tvContentDynamic;
        @Bind(R.id.gv_image_dynamic) NoScrollGridView gvImageDynamic;
        @Bind(R.id.tv_praise_include) TextView tvPraiseInclude;
        @Bind(R.id.tv_comment_include) TextView tvCommentInclude;
        @Bind(R.id.lv_reply_dynamic) NoScrollListView lvReplyDynamic;

        /**
         * ButterKnife.bind fills the annotated fields through the generated ViewBinder and fails
         * if any of the nine ids is missing from the row layout.
         */
        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
