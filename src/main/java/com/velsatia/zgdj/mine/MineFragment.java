/*
 * Shows the logged-in user's profile and entry points to personal features. initData fills the
 * profile through initUser and labels the rows of mine_ll from two resource arrays, making this
 * fragment the listener of each row. onStart runs initUser again, so the header reflects the
 * current login user each time the fragment starts. onWidgetClick switches on the clicked view's
 * id to open other screens, show a notice, or first check publish permission.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseFragment;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.organizeevent.OrganizeEventActionImpl;
import com.velsatia.zgdj.model.api.OrganizeEventPermissionApiResponse;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.newscollection.NewsCollectionActivity;
import com.velsatia.zgdj.organizeevent.OrganizeEventListActivity;
import com.velsatia.zgdj.partypay.PartyPayActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.widget.CircleImageView;

/**
 * 主界面 - 我的主界面
 */
public class MineFragment extends BaseFragment {

    //大背景
    @Bind(R.id.mine_bj_iv)
    ImageView mIvBackground;
    // 头像
    @Bind(R.id.mine_head_img_civ)
    CircleImageView mCivMineHeadImg;
    // 昵称与性别
    @Bind(R.id.mine_nickname_sex_tv)
    TextView mTvNickSex;
    // 个性签名
    @Bind(R.id.mine_autograph_tv)
    TextView mTvAutograph;
    @Bind(R.id.tv_praise_user)
    TextView mTvPraiseUser;
    // 支部关系
    @Bind(R.id.mine_interpersonal_tv)
    TextView mTvInterpersonal;
    // 党费缴纳
    @Bind(R.id.mine_partypay_tv)
    TextView mTvPartypay;
    // 团费缴纳
    @Bind(R.id.mine_pay_1_tv)
    TextView mTvPayCommunistYouthLeague;
    // 工会费缴纳
    @Bind(R.id.mine_pay_2_tv)
    TextView mTvPayOrganize;
    // 在线课程
    @Bind(R.id.mine_party_course_tv)
    TextView mTvPartyCorse;
    //线性布局
    @Bind(R.id.mine_ll)
    LinearLayout mLinearLayout;
    @Bind(R.id.mine_like_ll)
    LinearLayout likeLayout;
    @Bind(R.id.mine_comment_ll)
    LinearLayout commentLayout;

    /**
     * Taken from AppConstants.loginUserEntity in initUser. When it is null the profile views keep
     * their earlier content, and the head image click does nothing.
     */
    private UserEntity mUserEntity;
    /**
     * Icon resource ids from mine_img_ll, indexed in step with mNames from mine_string_ll.
     */
    private int[] mDrawableId;
    private String[] mNames;

    @Override
    public void initWidget() {
        showContent();
        initEvent();

    }

    private void initEvent() {
        mCivMineHeadImg.setOnClickListener(this);
        mTvPartypay.setOnClickListener(this);
        mTvPartyCorse.setOnClickListener(this);
        mTvInterpersonal.setOnClickListener(this);
        mTvPraiseUser.setOnClickListener(this);
        mTvPayOrganize.setOnClickListener(this);
        mTvPayCommunistYouthLeague.setOnClickListener(this);
        likeLayout.setOnClickListener(this);
        commentLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        initUser();

        // 加载线型布局
        TypedArray mTypedArray = getResources().obtainTypedArray(R.array.mine_img_ll);
        int length = mTypedArray.length();
        mDrawableId = new int[length];
        for (int i = 0; i < length; i++) {
            mDrawableId[i] = mTypedArray.getResourceId(i, 0);
        }
        mTypedArray.recycle();
        mNames = getResources().getStringArray(R.array.mine_string_ll);
        // 给线型布局内容赋值
        int tabCount = mLinearLayout.getChildCount();
        // i walks every child, but index counts only LinearLayout rows, so other views use up no
        // entry. For children [row, plain View, row], the rows get entries 0 and 1. Both arrays
        // need at least as many entries as there are rows.
        for (int i = 0, index = 0; i < tabCount; i++) {
            // 线型布局中第i个子项
            View mView = mLinearLayout.getChildAt(i);
            if (mView instanceof LinearLayout) {
                LinearLayout mLayout = (LinearLayout) mView;
                // 该线型布局的第0个子项
                LinearLayout childLayout = (LinearLayout) mLayout.getChildAt(0);
                // 第0个子项对应的子项0和1（图片、文字）
                ImageView imageView = (ImageView) childLayout.getChildAt(0);
                imageView.setImageResource(mDrawableId[index]);
                TextView textView = (TextView) childLayout.getChildAt(1);
                textView.setText(mNames[index]);
                // The row itself is the click target, so its id is what onWidgetClick switches on.
                mLayout.setOnClickListener(this);
                index++;
            }
        }
    }

    /**
     * 设置个人信息相关控件
     */
    private void initUser() {
        mUserEntity = AppConstants.loginUserEntity;
        if (null == mUserEntity) {
            return;
        }
        // The background goes through ImageLoad, with mine_bj given for both fallback drawable
        // arguments.
        ViewUtils.setHeadImg(mCivMineHeadImg, mUserEntity.getUserImg());
        ImageLoad.getInstance().displayImage(getActivity().getApplicationContext(), mIvBackground,
                mUserEntity.getBgImg(), R.drawable.mine_bj, R.drawable.mine_bj);

        String mNickSex = null;
        // The name falls back from user name to nickname to name. With a sex, the format string
        // joins that name and sex. The last of these must be non-null, since trim is
        // called on it.
        String userName = mUserEntity.getUserName();
        if (TextUtils.isEmpty(userName)) {
            userName = mUserEntity.getNickName();
        }
        if (TextUtils.isEmpty(userName)) {
            userName = mUserEntity.getName();
        }
        if (!StrUtil.isEmpty(mUserEntity.getSex())) {
            mNickSex = getString(R.string.mine_nickname_and_sex, userName, mUserEntity.getSex()).trim();
        } else {
            mNickSex = userName.trim();
        }
        mTvNickSex.setText(mNickSex);
        // The praise total is shown as a plain decimal string.
        mTvPraiseUser.setText(String.valueOf(mUserEntity.getZanTotal()));
        mTvAutograph.setText(mUserEntity.getSign());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.main_frag_mine;
    }

    @Override
    public void onStart() {
        // Re-reading the user on every start keeps the header in step with
        // AppConstants.loginUserEntity.
        super.onStart();

        initUser();
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.mine_head_img_civ:
                // 查看我的详情信息
                if (null == mUserEntity) {
                    return;
                }
                // The info screen receives the user's id and the localized mine_person_info title.
                Intent infoIntent = new Intent(getActivity().getApplicationContext(), MineInfoActivity.class);
                infoIntent.putExtra(AppConstants.ACTIVITY_ID, mUserEntity.getUserId());
                String title = getResources().getString(R.string.mine_person_info);
                infoIntent.putExtra(AppConstants.ACTIVITY_TITLE, title);
                startActivity(infoIntent);
                break;
            case R.id.mine_interpersonal_tv:// 支部关系
                // Opens the find-person screen in DEPART mode, which shows its fragment at once
                // without a tag request.
                Intent depIntent = new Intent(getContext(), MineFindPersonActivity.class);
                depIntent.putExtra(AppConstants.ACTIVITY_TYPE, "DEPART");
                depIntent.putExtra(AppConstants.ACTIVITY_TITLE, "我的支部");
                startActivity(depIntent);

                break;
            case R.id.mine_partypay_tv:// 党费缴纳
                PartyPayActivity.navTo(getContext(), com.velsatia.zgdj.model.app.secretary.PayType.CommunistParty);
                break;
            case R.id.mine_pay_1_tv:
            case R.id.mine_pay_2_tv:
                // The youth league and union fee entries only show a notice.
                showWarningDialog("新功能尚未开放");
                break;
            // initEvent sets no listener for mine_test_ll, mine_report_ll or mine_set_ll; clicks
            // with these ids can only come from listeners set elsewhere, such as the mine_ll row
            // loop in initData.
            case R.id.mine_test_ll:// 考试记录
                startActivity(new Intent(getContext(), MineTestHistoryActivity.class));
                break;
            case R.id.mine_party_course_tv:// 我的课程
                startActivity(new Intent(getContext(), MineStudyHistoryActivity.class));
                break;
            case R.id.tv_praise_user:
                Intent zanIntent = new Intent(getContext(), MineZanUserListActivity.class);
                startActivity(zanIntent);
                break;
            case R.id.mine_comment_ll:// 评论
                // The comment and like entries open the same collection screen, with 2 and 1 as
                // the argument.
                NewsCollectionActivity.navTo(getContext(), 2);
                break;
            case R.id.mine_like_ll:// 点赞
                NewsCollectionActivity.navTo(getContext(), 1);
                break;
            case R.id.mine_report_ll:// 我的上报: as the dashboard's 我的发布, only with the publish permission
                // Permission is requested with argument 1 on every click. The event list opens in
                // Editable mode only when the reply grants it; otherwise, or on failure, a toast
                // explains why.
                new OrganizeEventActionImpl(this).getPermission(1, new IActionCallbackListener<OrganizeEventPermissionApiResponse>() {
                    @Override
                    public void onSuccess(OrganizeEventPermissionApiResponse data, Object... args) {
                        if (data.hasPermission()) {
                            OrganizeEventListActivity.navTo(getContext(), OrganizeEventListActivity.Editable);
                        } else {
                            ToastUtil.showToast(getContext(), "你没有发布权限");
                        }
                    }

                    @Override
                    public void onFailure(String errCode, String msg) {
                        ToastUtil.showToast(getContext(), msg);
                    }
                });
                break;
            case R.id.mine_set_ll:// 设置
                startActivity(new Intent(getContext(), MineSettingActivity.class));
                break;
        }
    }

    /**
     * Holds four views from a layout passed to the constructor, bound on construction by
     * ButterKnife.
     */
    static class ViewLiveHolder {
        @Bind(R.id.live_tv_title)
        TextView liveTvTitle;
        @Bind(R.id.btn_close)
        Button btnClose;
        @Bind(R.id.lv)
        ListView lv;
        @Bind(R.id.live_btn_sure)
        Button liveBtnSure;

        ViewLiveHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
