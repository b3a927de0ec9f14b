/*
 * Fills one row of the push-message category list from a PushMessageEntity: its group code picks a
 * heading string and icon, and its time, title and unread count fill the other views. getLayout
 * names the row layout, getViewHolder wraps a row view in the ViewHolder that binds its views, and
 * initializeViews writes one entity into that holder. PushMessageDetailAdapter reuses the same
 * ViewHolder and layout for its message rows.
 */
package com.velsatia.zgdj.push.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.base.app.BaseListAdapter;
import com.velsatia.zgdj.model.app.push.PushMessageEntity;

import java.util.List;

/**
 * 推送消息分类
 */
public class PushMessageCenterAdapter extends BaseListAdapter<PushMessageEntity> {

    public PushMessageCenterAdapter(Context context, List<PushMessageEntity> mDataList) {
        super(context, mDataList);
    }

    @Override
    protected void initializeViews(PushMessageEntity data, BaseListAdapter.ViewHolder holder, int position) {
        // The cast holds because getViewHolder below only creates this class's ViewHolder.
        ViewHolder mHolder = (ViewHolder) holder;

        // 设置title和icon
        int title = 0;
        int iconId = 0;
        // Switching on a String throws NullPointerException when the group code is null; a code
        // outside these seven cases leaves title and iconId at 0.
        switch (data.getMessageGroup()) {
            case "I":
                // 通知公告
                title = R.string.push_announce_title;
                iconId=R.drawable.push_announce;
                break;
            case "T":
                // 考试消息
                title = R.string.push_test_title;
                iconId=R.drawable.push_test;
                break;
            case "C":
                // 学习消息
                title = R.string.push_study_title;
                iconId=R.drawable.push_study;
                break;
            case "Q":
                // 问卷调查
                title = R.string.push_survey_title;
                iconId=R.drawable.push_survey;
                break;
            case "S":
                // 积分商城
                title=R.string.push_mall_title;
                iconId=R.drawable.push_integral_mall;
                break;
            case "M":
                // 圈子动态
                title=R.string.push_circle_title;
                iconId=R.drawable.push_circle;
                break;
            case "A":
                // 问问消息
                title=R.string.push_ask_title;
                iconId=R.drawable.push_ask;
                break;
        }

        // Zero marks an unknown group, in which case the title and icon views are not written and
        // keep what they held before.
        if (title!=0){
            mHolder.tvPushTitle.setText(title);// title

            // icon
            mHolder.ivPushImg.setImageResource(iconId);
        }

        mHolder.tvPushDate.setText(data.getCreateTime());// 时间
        mHolder.tvPushContent.setText(data.getTitle()); // 内容

        // 设置微标 >0出现，否则消失
        int messageTotal = data.getMessageTotal();
        if (messageTotal>0) {
            mHolder.tvPushNumber.setVisibility(View.VISIBLE);

            String msg = "";
            // The badge is capped at two characters: a total of 12 shows "9+" and a total of 3
            // shows "3"; zero or a negative total hides the badge with GONE so it takes no space.
            if (messageTotal > 9) {
                msg = "9+";
            } else {
                msg = Integer.toString(messageTotal);
            }

            mHolder.tvPushNumber.setText(msg);//数量
        }else{
            mHolder.tvPushNumber.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.push_adp_center;
    }

    @Override
    protected ViewHolder getViewHolder(View view) {
        return new ViewHolder(view);
    }

    /**
     * Binds the row's views in its constructor; the fields are package-private so
     * PushMessageDetailAdapter can build and fill the same holder.
     */
    static class ViewHolder extends BaseListAdapter.ViewHolder {
        @Bind(R.id.iv_push_img) ImageView ivPushImg;
        @Bind(R.id.tv_push_date) TextView tvPushDate;
        @Bind(R.id.tv_push_title) TextView tvPushTitle;
        @Bind(R.id.tv_push_content) TextView tvPushContent;
        @Bind(R.id.tv_push_number) TextView tvPushNumber;
        @Bind(R.id.rl_push_img) RelativeLayout rlPushImg;
        @Bind(R.id.rl_Push_item) RelativeLayout rlPusItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
