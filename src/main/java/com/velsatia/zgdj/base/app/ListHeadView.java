/*
 * Builds a list header for one user: it inflates schoolmate_list_head, binds its widgets through
 * HeadViewHolder and fills them once from a UserEntity in the constructor. A single click listener
 * gets taps on both the avatar and the background, so that listener must tell them apart by view.
 * Callers add getHeadView's view to their list and use the holder to reach the widgets afterwards.
 */
package com.velsatia.zgdj.base.app;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.widget.CircleImageView;

/**
 * A list header showing a user's background picture, avatar and name. Taps on the avatar and on
 * the background go to the listener.
 */
public class ListHeadView {

    private View mHeadView;
    private HeadViewHolder mHeadViewHolder;

    public ListHeadView(Activity activity, View.OnClickListener listener, UserEntity userEntity) {
        // Inflated with no parent, so the header root's layout params are dropped until a list
        // adds the view.
        mHeadView = activity.getLayoutInflater().inflate(R.layout.schoolmate_list_head, null);
        mHeadViewHolder = new HeadViewHolder(mHeadView);
        mHeadViewHolder.civHeadImg.setOnClickListener(listener);
        mHeadViewHolder.ivSchoolmateBj.setOnClickListener(listener);

        ViewUtils.setHeadImg(mHeadViewHolder.civHeadImg, userEntity.getUserImg());
        mHeadViewHolder.tvNameHead.setText(userEntity.getUserName());
        // The same drawable is passed for both fallback arguments, so the default background shows
        // whenever the user's own one is not displayed.
        ImageLoad.getInstance().displayImageCenterCrop(mHeadViewHolder.ivSchoolmateBj, userEntity.getBgImg(),
                R.drawable.schoolmate_bj, R.drawable.schoolmate_bj);
    }

    public View getHeadView() {
        return mHeadView;
    }

    public HeadViewHolder getHeadViewHolder() {
        return mHeadViewHolder;
    }

    public static class HeadViewHolder {
        @Bind(R.id.iv_schoolmate_bj)
        ImageView ivSchoolmateBj;
        @Bind(R.id.civ_head_img)
        CircleImageView civHeadImg;
        @Bind(R.id.tv_name_head)
        TextView tvNameHead;

        HeadViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        public ImageView getIvSchoolmateBj() {
            return ivSchoolmateBj;
        }
    }
}
