/*
 * Collects a new group's name, intro, optional picture and auto-join choice, and creates the group
 * when the top-right confirm button is pressed. Tapping the picture opens a camera or gallery
 * popup. onActivityResult then takes the chosen image from SelectPicUtil and keeps its file path.
 * The confirm listener checks the name and calls saveGroup, which sends id 0 through
 * GroupActionImpl. On success saveGroup posts a GroupEditMsgEvent describing the new group and
 * closes the screen.
 */
package com.velsatia.zgdj.group;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.model.api.GroupInfoApiResponse;
import com.velsatia.zgdj.model.app.group.GroupEntity;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.velsatia.zgdj.utils.eventbus.GroupEditMsgEvent;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 创建圈子: name, intro, picture (camera or gallery) and whether members join without approval.
 * The created group goes to my groups' list (GroupEditMsgEvent) and the screen closes.
 */
public class GroupCreateActivity extends BaseActivityWithTop {

    private EditText mEtName;
    private EditText mEtIntro;
    private ImageView mIvImg;
    private CheckBox mCbAutoJoin;
    private AppPopupWindow mCameraPopup;//拍照框
    private String mImgPath;//选中的图片

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.group_act_create;
    }

    @Override
    public void initWidget() {
        mEtName = (EditText) findViewById(R.id.et_group_name);
        mEtIntro = (EditText) findViewById(R.id.et_group_intro);
        mIvImg = (ImageView) findViewById(R.id.iv_group_img);
        mCbAutoJoin = (CheckBox) findViewById(R.id.cb_group_auto_join);
        // The activity is the click listener, and onWidgetClick handles the picture tap.
        mIvImg.setOnClickListener(this);
    }

    @Override
    public void initData() {
        setTopBarBackText(R.string.main_back);
        setTopBarTitle(R.string.group_create);
        setTopRight1Visible(true);
        // Tapping this button runs the listener from getTopRight1Listener.
        setTopRight1Text(R.string.main_sure);
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == R.id.iv_group_img) {
            // The popup is built on the first tap and reused on later ones.
            if (mCameraPopup == null) {
                mCameraPopup = new AppPopupWindow();
            }
            mCameraPopup.showCameraPopup(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null bitmap leaves the earlier picture and path as they were.
        Bitmap img = SelectPicUtil.onActivityResult(this, requestCode, resultCode, data, "1:1");
        if (img != null) {
            // The path is read from SelectPicUtil's static filePath straight after the call that
            // produced the bitmap.
            mImgPath = SelectPicUtil.filePath;
            mIvImg.setImageBitmap(img);
        }
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The name is trimmed, so a name of only spaces counts as empty: that shows the
                // hint toast and sends nothing.
                String name = mEtName.getText().toString().trim();
                if (StrUtil.isEmpty(name)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.hint_include_null));
                } else {
                    saveGroup(name);
                }
            }
        };
    }

    /**
     * groupId 0 creates the group; the picture goes as the file and the auto-join flag in its own slot.
     */
    private void saveGroup(String name) {
        // files stays null when no picture was picked, so the request goes without a file.
        List<File> files = null;
        if (mImgPath != null) {
            files = new ArrayList<>();
            files.add(new File(mImgPath));
        }
        showProgressDialog(R.string.alert_load_ing);
        // The intro is trimmed, and the auto-join checkbox is sent as 1 when checked and 0 when
        // not.
        new GroupActionImpl(this).saveOrModifiedGroup(0, name, "", mEtIntro.getText().toString().trim(),
                mCbAutoJoin.isChecked() ? 1 : 0, files, new IApiCallbackListener<GroupInfoApiResponse>() {
                    @Override
                    public void onSuccess(GroupInfoApiResponse response) {
                        dismissDialog();
                        GroupEntity group = response.getGroupEntity();
                        // The event is posted and the screen closed only when the code is 0 and a
                        // group came back. Otherwise the dialog closes and the input is kept.
                        if (response.getCode() == 0 && group != null) {
                            EventBus.getDefault().post(new GroupEditMsgEvent(group.getGroupId(),
                                    group.getOpeningDegree(), group.getGroupImg(), group.getTitle()));
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMessage) {
                        // A failure only closes the dialog, so the user can press confirm again.
                        dismissDialog();
                    }
                });
    }
}
