/*
 * Shows the messages of several PushMessageGroupEntity groups as one flat list, where the last
 * item of each group is a date header row and the rest are message rows. getCount, getItem and
 * getItemViewType each walk the groups, subtracting each group's item count, to map a flat
 * position to a group and an index within it. getView builds or reuses a row of the matching type.
 * For a message row it attaches a click handler that calls PushActionImpl.readMessage and, when
 * the response reports the message as read, opens the screen chosen by the message type.
 */
package com.velsatia.zgdj.push.adapter;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.push.PushActionImpl;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.group.GroupApprovalActivity;
import com.velsatia.zgdj.group.GroupTopicDetailActivity;
import com.velsatia.zgdj.main.AnnounceDetailActivity;
import com.velsatia.zgdj.model.api.PushMessageReadApiResponse;
import com.velsatia.zgdj.model.app.ask.KnowQuestionEntity;
import com.velsatia.zgdj.model.app.push.MessageGroupEntity;
import com.velsatia.zgdj.model.app.push.PushMessageGroupEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.schoolmate.SchoolmateDetailActivity;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.AppUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.List;

/**
 * 推送消息详情
 */
public class PushMessageDetailAdapter extends BaseAdapter {

    /**
     * 日期
     */
    private final int TYPE_DATE = 1;

    /**
     * 内容
     */
    private final int TYPE_CONTENT = 0;

    private LayoutInflater mInflater;

    private BaseActivity mContext;

    /**
     * Shared by every row's click handler, which calls readMessage before any navigation.
     */
    private PushActionImpl mPushAction;

    /**
     * Kept by reference as passed in; null is allowed and makes the list empty.
     */
    private List<PushMessageGroupEntity> mMessageGroupList;

    public PushMessageDetailAdapter(BaseActivity context, List<PushMessageGroupEntity> messageGroupList) {
        this.mContext = context;
        this.mMessageGroupList = messageGroupList;
        mPushAction = new PushActionImpl(context);
        this.mInflater = LayoutInflater.from(mContext);
    }

    /**
     * ListView keeps one recycle pool per type, and getItemViewType must return values below this
     * count; TYPE_CONTENT 0 and TYPE_DATE 1 fit, so a reused convertView comes from rows of its
     * own type.
     */
    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Each group's getItemCount already includes its date row, so the sum is the total number of
     * rows; for groups of 3 and 2 items it is 5.
     */
    @Override
    public int getCount() {
        int sum = 0;
        if (mMessageGroupList != null) {

            for(PushMessageGroupEntity messageGroup : mMessageGroupList) {
                sum += messageGroup.getItemCount();
            }
        }
        return sum;
    }

    /**
     * Walks the groups until the position falls inside one: with group sizes 3 and 2, position 3
     * skips the first group (sum becomes 3) and returns the second group's item 0. A position past
     * the last group falls through the loop and returns null.
     */
    @Override
    public Object getItem(int position) {
        if (mMessageGroupList == null || position < 0 || position > getCount()) {
            return null;
        }
        int sum = 0;
        for(PushMessageGroupEntity messageGroup : mMessageGroupList) {
            int messageGroupItemCount = messageGroup.getItemCount();
            if (position - sum < messageGroupItemCount) {
                return messageGroup.getItem(position - sum);
            } else {
                sum += messageGroupItemCount;
            }
        }

        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A position is a date row only when it is the last index of its group: with sizes 3 and 2,
     * positions 2 and 4 are TYPE_DATE, while positions 0, 1 and 3 are TYPE_CONTENT.
     */
    @Override
    public int getItemViewType(int position) {
        if (mMessageGroupList == null || position < 0 || position > getCount()) {
            return TYPE_CONTENT;
        }
        int sum = 0;
        for(PushMessageGroupEntity messageGroup : mMessageGroupList) {
            int messageGroupItemCount = messageGroup.getItemCount();
            if (position - sum == messageGroupItemCount - 1) {
                return TYPE_DATE;
            } else {
                sum += messageGroupItemCount;
            }
        }

        return TYPE_CONTENT;
    }

    /**
     * Each branch either inflates a new row and stores its holder as the view's tag, or takes the
     * holder back from the tag of the recycled row, then fills it from getItem; a row whose item
     * has an unexpected class is returned without being filled.
     */
    @TargetApi(23)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        switch (type) {
            case TYPE_CONTENT:
                PushMessageCenterAdapter.ViewHolder pushHolder = null;
                // Inflating with a null parent means the layout's own root layout parameters are
                // not applied to the row.
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.push_adp_center,null);
                    pushHolder = new PushMessageCenterAdapter.ViewHolder(convertView);
                    convertView.setTag(pushHolder);
                } else {
                    Object object = convertView.getTag();
                    // A tag of any other type leaves pushHolder null, and the row is then left
                    // unfilled rather than failing the cast.
                    if (object instanceof PushMessageCenterAdapter.ViewHolder) {
                        pushHolder = (PushMessageCenterAdapter.ViewHolder) object;
                    }
                }

                Object pushMessageContent = getItem(position);
                if (pushHolder != null && pushMessageContent != null && pushMessageContent instanceof MessageGroupEntity) {
                    final MessageGroupEntity messageGroup = (MessageGroupEntity) pushMessageContent;
                    final int index = position;
                    // Message rows hide the whole icon area that the category list shows.
                    pushHolder.rlPushImg.setVisibility(View.GONE);
                    pushHolder.tvPushDate.setText(messageGroup.getCreateTime());// 时间
                    pushHolder.tvPushTitle.setText(messageGroup.getTitle());// 标题
                    pushHolder.tvPushContent.setText(messageGroup.getMessageContent());// 内容

                    // The listener is set on every bind, so a recycled row's old listener, which
                    // captured another message, is replaced.
                    bindOnClick(pushHolder.rlPusItem, messageGroup, index);
                }
                break;
            case TYPE_DATE:
                TitleViewHolder titleHolder = null;
                if (convertView == null) {
                    convertView = mInflater.inflate(R.layout.item_group_list_header, null);
                    titleHolder = new TitleViewHolder(convertView);
                    // The gray text colour is set once when the header is created, since it never
                    // changes; gravity and text are set on every bind below.
                    titleHolder.tvCategoryName.setTextColor(Color.rgb(152, 152, 152));
                    convertView.setTag(titleHolder);
                } else {
                    Object object = convertView.getTag();
                    if (object instanceof TitleViewHolder) {
                        titleHolder = (TitleViewHolder) object;
                    }
                }

                Object obj = getItem(position);
                if (titleHolder != null && obj instanceof String) {
                    String date = (String) obj;
                    titleHolder.tvCategoryName.setGravity(Gravity.CENTER);
                    titleHolder.tvCategoryName.setText(date);
                }
                break;
        }

        return convertView;
    }

    /**
     * Item绑定点击事件
     *
     * @param pushItem
     * @param messageGroup
     * @param index
     */
    private void bindOnClick(RelativeLayout pushItem, final MessageGroupEntity messageGroup, int index) {
        // The flat list position, carried through to intentJump, where only the survey case uses
        // it.
        final int position = index;
        pushItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 防止快速点击
                if (AppUtil.isFastClick())
                    return;

                // readMessage receives the message id and type; navigation waits for its callback,
                // so a click does nothing visible until the response arrives.
                mPushAction.readMessage(messageGroup.getMessageId(), messageGroup.getMessageType(), new IApiCallbackListener<PushMessageReadApiResponse>() {
                    @Override
                    public void onSuccess(PushMessageReadApiResponse result) {

                        // A response not marked read shows the no-resource hint instead of opening
                        // anything; the module id from the response is needed only by the exam
                        // case.
                        boolean isRead = result.isRead();
                        if (isRead) {
                            intentJump(messageGroup, position, result.getModuleId());
                        } else {
                            ToastUtil.showToast(mContext, R.string.hint_resource_no);
                        }

                    }

                    // A failed request is ignored, so the click has no effect.
                    @Override
                    public void onFailure(String errCode, String message) {
                    }
                });


            }
        });
    }

    /**
     * 跳转相关页面
     *
     * @param messageGroup
     * @param postion
     */
    private void intentJump(MessageGroupEntity messageGroup, int postion, int moduleId) {

        // Switching on the message type throws NullPointerException if it is null. Cases that hand
        // navigation to a helper return at once; the others set mIntent and break to the shared
        // startActivity below.
        Intent mIntent = null;

        // 判断跳转的页面
        switch (messageGroup.getMessageType()) {
            case "I":
                // 公告
                mIntent = new Intent(mContext, AnnounceDetailActivity.class);
                mIntent.putExtra("announceId", messageGroup.getMessageId());
                break;
            // The exam screen is keyed by the module id from the read response, not by the message
            // id.
            case "EPASS":
                // 考试通过
                mIntent = new Intent(mContext, ExamineTestDetailActivity.class);
                mIntent.putExtra("moduleId", moduleId);
                break;
            case "D":
                // 同学录
                mIntent = new Intent(mContext, SchoolmateDetailActivity.class);
                mIntent.putExtra(AppConstants.ACTIVITY_ID, messageGroup.getMessageId());
                break;
            // Both question types open the question screen through IntentJumpUtil, passing a
            // KnowQuestionEntity that carries the message text as title and the message id.
            case "QTU":
            case "QA":
                // 问问
                KnowQuestionEntity knowQuestionEntity = new KnowQuestionEntity();
                knowQuestionEntity.setTitle(messageGroup.getMessageContent());
                knowQuestionEntity.setKnowQuestionId(messageGroup.getMessageId());

                IntentJumpUtil.jumpAskInfoIntent(mContext, knowQuestionEntity);
                return;
            case "RC":
                //必修课
                break;
            // The course screen receives a CourseEntity built from the message text as name and
            // the message id as course id.
            case "RQ":
                // 选修课
                CourseEntity entity = new CourseEntity();
                entity.setCourseName(messageGroup.getMessageContent());
                entity.setCourseId(messageGroup.getMessageId());
                mIntent = new Intent(mContext, StudyInfoActivity.class);
                mIntent.putExtra("Course", entity);
                break;
            case "CQN":
                // 课程问卷
                break;
            case "QN":
                // 问卷
                ViewUtils.intentJumpSurvey(mContext, messageGroup.getMessageId(), postion);
                return;
            case "GT":
                // 圈子主题
                mIntent = new Intent(mContext, GroupTopicDetailActivity.class);
                mIntent.putExtra(AppConstants.ACTIVITY_TYPE, messageGroup.getMessageId());
                break;
            case "GAPP":
                // 圈子审请
                mIntent = new Intent(mContext, GroupApprovalActivity.class);
                break;
            // Unknown message types open nothing.
            default:
                return;
        }

        // A case may break without building an Intent, and then nothing is started.
        if (null != mIntent) {
            mContext.startActivity(mIntent);
        }
    }

    /**
     * Holds the date header's TextView, bound by ButterKnife in the constructor.
     */
    static class TitleViewHolder {
        @Bind(R.id.tv_category_name)
        TextView tvCategoryName;

        TitleViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
