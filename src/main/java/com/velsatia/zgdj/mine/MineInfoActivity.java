/*
 * Shows a user's profile and, when isMine() is true, lets the user change the avatar, the
 * background image, the nickname and the signature. initData reads the user id and title from the
 * intent and loads the details; onDetail shows them, copies the avatar and background into the
 * logged-in user record, and saves that record. Tapping an image records which image is being
 * changed and opens a camera popup. The picked picture comes back through onActivityResult and is
 * uploaded, and a successful upload reloads the details. Nickname and signature open the shared
 * edit page, and the result is written straight into their text views when it returns.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.model.api.MineDetailApiResponse;
import com.velsatia.zgdj.model.api.UpdateUserInfoApiResponse;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.IntentJumpUtil;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的资料：头像、背景图（拍照或相册后上传）、昵称与个性签名（公用编辑页 204/205）。
 * extras: id = 用户id, title = 标题
 */
public class MineInfoActivity extends BaseActivityWithTop {

    /**
     * These values mark which image a picked picture replaces; the value is kept in mPickTarget
     * across the trip to the camera or gallery and back.
     */
    private static final int PICK_HEAD = 1;
    private static final int PICK_BACKGROUND = 2;

    protected int mUserId;
    protected IMineActionImpl mActionImpl;
    protected ImageView mIvBackground;
    protected ImageView mCivHead;
    protected TextView mTvName;
    protected TextView mTvNickname;
    protected TextView mTvSign;
    protected TextView mTvAttention;

    /**
     * Set before the picker opens and read twice after it returns: once for the crop ratio and
     * once to choose the upload call.
     */
    private int mPickTarget;
    private AppPopupWindow mCameraPopup;

    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_info;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    /**
     * 自己的资料可编辑，他人的资料可关注
     */
    protected boolean isMine() {
        // Subclasses return false to show someone else's profile read-only with a follow button.
        return true;
    }

    @Override
    public void initWidget() {
        mIvBackground = (ImageView) findViewById(R.id.iv_info_bg);
        mCivHead = (ImageView) findViewById(R.id.civ_info_head);
        mTvName = (TextView) findViewById(R.id.tv_info_name);
        mTvNickname = (TextView) findViewById(R.id.tv_info_nickname);
        mTvSign = (TextView) findViewById(R.id.tv_info_sign);
        mTvAttention = (TextView) findViewById(R.id.tv_info_attention);
        // Only one set of listeners is attached. The edit rows do nothing on another user's page,
        // and the follow label does nothing on your own.
        if (isMine()) {
            mCivHead.setOnClickListener(this);
            mIvBackground.setOnClickListener(this);
            findViewById(R.id.ll_info_nickname).setOnClickListener(this);
            findViewById(R.id.ll_info_sign).setOnClickListener(this);
        } else {
            mTvAttention.setOnClickListener(this);
        }
    }

    @Override
    public void initData() {
        // The id falls back to 0 when no id extra was passed.
        mUserId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        String title = getIntent().getStringExtra(AppConstants.ACTIVITY_TITLE);
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(title != null ? title : getString(R.string.mine_person_info));
        mActionImpl = new IMineActionImpl(this);
        loadDetail();
    }

    protected void loadDetail() {
        // A failed load is ignored and the screen keeps whatever it already showed. A response
        // without a user entity is ignored too, so onDetail can rely on a non-null user.
        mActionImpl.getMineDetail(mUserId, new IApiCallbackListener<MineDetailApiResponse>() {
            @Override
            public void onSuccess(MineDetailApiResponse response) {
                if (response.getUserEntity() != null) {
                    onDetail(response);
                }
            }

            @Override
            public void onFailure(String code, String message) {

            }
        });
    }

    /**
     * 显示资料；登录用户的头像、背景随之更新并保存，回到“我的”页时显示新图
     */
    protected void onDetail(MineDetailApiResponse response) {
        UserEntity user = response.getUserEntity();
        showUser(user);
        // The logged-in user's avatar and background are overwritten with the loaded ones and
        // saved. MineOtherInfoActivity overrides onDetail so that another person's images are not
        // copied here.
        UserEntity loginUser = AppConstants.loginUserEntity;
        loginUser.setUserImg(user.getUserImg());
        loginUser.setBgImg(user.getBgImg());
        AppActionImpl.saveUserInfo(getApplicationContext(), loginUser);
    }

    protected void showUser(UserEntity user) {
        ViewUtils.setHeadImg(mCivHead, user.getUserImg());
        ImageLoad.getInstance().displayImage(getApplicationContext(), mIvBackground, user.getBgImg(),
                R.drawable.mine_bj, R.drawable.mine_bj);
        // A null sex becomes an empty string so the formatted name does not contain the literal
        // text null.
        String sex = user.getSex() == null ? "" : user.getSex();
        mTvName.setText(getString(R.string.mine_nickname_and_sex, user.getUserName(), sex).trim());
        mTvNickname.setText(user.getNickName());
        mTvSign.setText(user.getSign());
    }

    @Override
    public void onWidgetClick(View view) {
        switch (view.getId()) {
            case R.id.civ_info_head:
                pickImage(PICK_HEAD);
                break;
            case R.id.iv_info_bg:
                pickImage(PICK_BACKGROUND);
                break;
            case R.id.ll_info_nickname:
                // 10 and 30 are the maximum lengths handed to the edit page for the nickname and
                // the signature. The current text is passed so editing starts from it, and the
                // edit code doubles as the request code.
                edit(PublicEditActivity.EDIT_MINE_NAME_CODE, 10, R.string.mine_nickname,
                        mTvNickname.getText().toString(), R.string.hint_nickname_input);
                break;
            case R.id.ll_info_sign:
                edit(PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE, 30, R.string.mine_autograph,
                        mTvSign.getText().toString(), R.string.hint_autograph_input);
                break;
        }
    }

    private void pickImage(int target) {
        mPickTarget = target;
        // The popup is built on first use and reused afterwards.
        if (mCameraPopup == null) {
            mCameraPopup = new AppPopupWindow();
        }
        mCameraPopup.showCameraPopup(this);
    }

    private void edit(int code, int maxLength, int title, String content, int hint) {
        Bundle bundle = IntentJumpUtil.getJumpParam(0, maxLength, getString(title), content, getString(hint));
        startActivityForResult(IntentJumpUtil.getJumpEditIntent(this, code, bundle, true), code);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 公用编辑页以编辑类型作为 resultCode 返回
        if (resultCode == PublicEditActivity.EDIT_MINE_NAME_CODE) {
            // data carries the edited text under ACTIVITY_CONTENT; only the text view is updated,
            // and nothing is reloaded from the server.
            mTvNickname.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
            return;
        }
        if (resultCode == PublicEditActivity.EDIT_MINE_AUTOGRAPH_CODE) {
            mTvSign.setText(data.getStringExtra(AppConstants.ACTIVITY_CONTENT));
            return;
        }
        // Any other result is treated as coming from the image picker. The crop ratio, chosen from
        // mPickTarget, is 1:1 for the avatar and 16:9 for the background.
        Bitmap bitmap = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data,
                mPickTarget == PICK_HEAD ? "1:1" : "16:9");
        if (bitmap != null) {
            // The upload uses the file path SelectPicUtil kept from this pick, not the returned
            // bitmap; a null bitmap skips the upload.
            uploadImage(SelectPicUtil.filePath);
        }
    }

    /**
     * 上传成功后重新读取资料，显示服务器保存的图片
     */
    private void uploadImage(String filePath) {
        List<File> files = new ArrayList<>();
        files.add(new File(filePath));
        IApiCallbackListener<UpdateUserInfoApiResponse> listener = new IApiCallbackListener<UpdateUserInfoApiResponse>() {
            @Override
            public void onSuccess(UpdateUserInfoApiResponse response) {
                // The reload also goes through onDetail, which saves the new image into the
                // logged-in user record.
                loadDetail();
            }

            @Override
            public void onFailure(String code, String message) {
                // A failure shows the server message only when it is non-empty; otherwise nothing
                // is shown.
                if (!StrUtil.isEmpty(message)) {
                    ToastUtil.showToast(getApplicationContext(), message);
                }
            }
        };
        // mPickTarget decides the endpoint; any value other than PICK_HEAD uploads the image as
        // the background.
        if (mPickTarget == PICK_HEAD) {
            mActionImpl.saveMineHeadImg(files, listener);
        } else {
            mActionImpl.saveMineBackgroundImg(files, listener);
        }
    }
}
