/*
 * Attaches the views of a MineFragment's layout to its thirteen fields and detaches them again.
 * bind looks each view up by id in source through the Finder, which fails with the quoted field
 * description if the view is absent, then casts it to the field's type. unbind sets every one of
 * those fields back to null.
 */
package com.velsatia.zgdj.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.utils.widget.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single scratch variable is reused, and every field takes two steps: find the required
        // view, then cast it.
        View view;
        view = finder.findRequiredView(source, R.id.mine_bj_iv, "field 'mIvBackground'");
        target.mIvBackground = finder.castView(view, R.id.mine_bj_iv, "field 'mIvBackground'");
        view = finder.findRequiredView(source, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
        target.mCivMineHeadImg = finder.castView(view, R.id.mine_head_img_civ, "field 'mCivMineHeadImg'");
        view = finder.findRequiredView(source, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
        target.mTvNickSex = finder.castView(view, R.id.mine_nickname_sex_tv, "field 'mTvNickSex'");
        view = finder.findRequiredView(source, R.id.mine_autograph_tv, "field 'mTvAutograph'");
        target.mTvAutograph = finder.castView(view, R.id.mine_autograph_tv, "field 'mTvAutograph'");
        view = finder.findRequiredView(source, R.id.mine_interpersonal_tv, "field 'mTvInterpersonal'");
        target.mTvInterpersonal = finder.castView(view, R.id.mine_interpersonal_tv, "field 'mTvInterpersonal'");
        view = finder.findRequiredView(source, R.id.mine_partypay_tv, "field 'mTvPartypay'");
        target.mTvPartypay = finder.castView(view, R.id.mine_partypay_tv, "field 'mTvPartypay'");
        view = finder.findRequiredView(source, R.id.mine_pay_1_tv, "field 'mTvPayCommunistYouthLeague'");
        target.mTvPayCommunistYouthLeague = finder.castView(view, R.id.mine_pay_1_tv, "field 'mTvPayCommunistYouthLeague'");
        view = finder.findRequiredView(source, R.id.mine_pay_2_tv, "field 'mTvPayOrganize'");
        target.mTvPayOrganize = finder.castView(view, R.id.mine_pay_2_tv, "field 'mTvPayOrganize'");
        view = finder.findRequiredView(source, R.id.mine_party_course_tv, "field 'mTvPartyCorse'");
        target.mTvPartyCorse = finder.castView(view, R.id.mine_party_course_tv, "field 'mTvPartyCorse'");
        // mine_ll is the container whose row children MineFragment.initData fills with icons and
        // labels.
        view = finder.findRequiredView(source, R.id.mine_ll, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(view, R.id.mine_ll, "field 'mLinearLayout'");
        // Praise count text; MineFragment opens the list of users who liked when it is clicked.
        view = finder.findRequiredView(source, R.id.tv_praise_user, "field 'mTvPraiseUser'");
        target.mTvPraiseUser = finder.castView(view, R.id.tv_praise_user, "field 'mTvPraiseUser'");
        view = finder.findRequiredView(source, R.id.mine_like_ll, "field 'likeLayout'");
        target.likeLayout = finder.castView(view, R.id.mine_like_ll, "field 'likeLayout'");
        view = finder.findRequiredView(source, R.id.mine_comment_ll, "field 'commentLayout'");
        target.commentLayout = finder.castView(view, R.id.mine_comment_ll, "field 'commentLayout'");
    }

    @Override
    public void unbind(T target) {
        // After this the fragment holds no references to the views, so its fields must not be used
        // until bind runs again.
        target.mIvBackground = null;
        target.mCivMineHeadImg = null;
        target.mTvNickSex = null;
        target.mTvAutograph = null;
        target.mTvInterpersonal = null;
        target.mTvPartypay = null;
        target.mTvPayCommunistYouthLeague = null;
        target.mTvPayOrganize = null;
        target.mTvPartyCorse = null;
        target.mLinearLayout = null;
        target.mTvPraiseUser = null;
        target.likeLayout = null;
        target.commentLayout = null;
    }
}
