/*
 * Shared single-field edit screen whose behaviour depends on an integer mode read from the
 * launching intent: feedback, group name, group intro, nickname or signature. initData reads the
 * intent extras, fills in the title, hint and text, sizes the field, and installs a length watcher
 * and an emoji filter. The top-right confirm button sends the trimmed text to the save method for
 * the current mode. The result path always goes through resultBack, which returns the text with
 * the mode as the result code and closes the screen. Saves reach it on a zero response code, and
 * group edits also reach it directly when isNet is off.
 */
package com.velsatia.zgdj.mine;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.ITopClickListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.group.GroupActionImpl;
import com.velsatia.zgdj.core.mine.IMineActionImpl;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.model.api.ApiResponse;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.log.MyLog;
import com.velsatia.zgdj.utils.util.DisplayUtil;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.StringTextWatcher;
import com.velsatia.zgdj.utils.util.ToastUtil;

/**
 * 公用的编辑界面，用于
 * 意见反馈
 * 群名称
 * 群简介
 * 修改昵称
 * 个人签名
 */
public class PublicEditActivity extends BaseActivityWithTop {

    /**
     * Mode codes passed in the intent under ACTIVITY_TYPE; the same value is later given to
     * setResult as the result code, so the caller can tell which edit finished.
     */
    public static final int EDIT_FEEDBACK_CODE = 201;

    public static final int EDIT_GROUP_NAME_CODE = 202;
    public static final int EDIT_GROUP_INTRO_CODE = 203;

    public static final int EDIT_MINE_NAME_CODE = 204;
    public static final int EDIT_MINE_AUTOGRAPH_CODE = 205;

    private EditText mEtInputPublic;

    /**
     * Current mode; it is 0 when the intent carries none, which matches no case, so no watcher is
     * installed and confirm does nothing.
     */
    private int mCodeState = 0;
    private Bundle mBundleParam;
    private String mEtContent;
    private String mEtHint;
    private String mTitle;
    /**
     * Length value handed to StringTextWatcher together with the hint; it defaults to 10 when the
     * extras have no inputLength entry.
     */
    private int mInputLength = 0;

    /**
     * Read from ACTIVITY_IS_NET; when false, feedback is not sent and group edits skip the request
     * and return the text straight away.
     */
    private boolean isNet;

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_right;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.mine_act_edit;
    }

    @Override
    public void initWidget() {
        mEtInputPublic = (EditText) findViewById(R.id.et_input_public);
    }


    @Override
    public void initData() {
        // The extras must be read first because every later step relies on the mode, title, hint
        // and content they set.
        getIntentParam();
        setTopBarBackText(R.string.main_back);

        if (mTitle != null) {
            setTopBarTitle(mTitle);
        }

        setTopRight1Visible(true);
        setTopRight1Text(getResources().getString(R.string.main_sure)
        );

        // A null hint or content becomes an empty string, so the EditText is never given null.
        if (mEtHint == null) {
            mEtHint = "";
        }
        mEtInputPublic.setHint(mEtHint);

        if (mEtContent == null) {
            mEtContent = "";
        }

        mEtInputPublic.setText(mEtContent);

        ViewGroup.LayoutParams layoutParams = mEtInputPublic.getLayoutParams();
        // The two name modes get a 50dp field with vertically centred text; every other mode gets
        // an 88dp field.
        if (mCodeState == EDIT_GROUP_NAME_CODE || mCodeState == EDIT_MINE_NAME_CODE) {

            layoutParams.height = DisplayUtil.dip2px(getApplicationContext(), 50);
            AutoUtils.getPercentHeightSize(R.dimen.common_measure_46dp);
            mEtInputPublic.setLayoutParams(layoutParams);
            mEtInputPublic.setHeight(layoutParams.height);
            mEtInputPublic.setGravity(Gravity.CENTER_VERTICAL);
        } else {
            layoutParams.height = DisplayUtil.dip2px(getApplicationContext(), 88);
            mEtInputPublic.setLayoutParams(layoutParams);
        }
        // This runs after setText, so the watcher is attached after the initial content is already
        // in place and does not see that first change.
        initInputHint();
    }

    /**
     * Picks the over-limit hint string for the mode and attaches a StringTextWatcher with that
     * hint and mInputLength. For any unknown mode it returns early, leaving the field without both
     * the watcher and the emoji filter.
     */
    private void initInputHint() {
        int hintStrResId;
        switch (mCodeState) {
            case EDIT_FEEDBACK_CODE:
                hintStrResId = R.string.hint_feedback_beyond;
                break;
            case EDIT_GROUP_NAME_CODE:
                hintStrResId = R.string.hint_group_name_beyond;
                break;
            case EDIT_GROUP_INTRO_CODE:
                hintStrResId = R.string.hint_group_intro_beyond;
                break;
            case EDIT_MINE_NAME_CODE:
                hintStrResId = R.string.hint_nickname_beyond;
                break;
            case EDIT_MINE_AUTOGRAPH_CODE:
                hintStrResId = R.string.hint_autograph_beyond;
                break;
            default:
                return;
        }
        StringTextWatcher stringTextWatcher = new StringTextWatcher(mEtInputPublic, mInputLength);
        stringTextWatcher.setHint(getString(hintStrResId));
        mEtInputPublic.addTextChangedListener(stringTextWatcher);
        // setFilters replaces any filters set in the layout, so the emoji filter is the only one
        // on the field.
        mEtInputPublic.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});
    }

    @Override
    public void onWidgetClick(View view) {
    }

    /**
     * Reads the mode and the isNet flag from the intent, and the strings and length from its
     * extras bundle. The bundle is kept in mBundleParam so that saveGroupInfo can look up the
     * group id later.
     */
    private void getIntentParam() {
        final Intent intent = getIntent();
        mCodeState = intent.getIntExtra(AppConstants.ACTIVITY_TYPE, 0);
        mBundleParam = intent.getExtras();
        isNet = intent.getBooleanExtra(AppConstants.ACTIVITY_IS_NET, false);
        mEtContent = mBundleParam.getString(AppConstants.ACTIVITY_ET_CONTENT);
        mEtHint = mBundleParam.getString(AppConstants.ACTIVITY_ET_HINT);
        mTitle = mBundleParam.getString(AppConstants.ACTIVITY_TITLE);
        mInputLength = mBundleParam.getInt("inputLength", 10);
    }

    @Override
    protected ITopClickListener getTopRight1Listener() {
        return new ITopClickListener() {
            @Override
            public void onTopClickListener() {
                // The text is trimmed, so input made only of spaces counts as empty and shows the
                // toast instead of saving.
                final String content = mEtInputPublic.getText().toString().trim();
                if (StrUtil.isEmpty(content)) {
                    ToastUtil.showToast(getApplicationContext(), getString(R.string.hint_include_null));
                } else {
                    // Example: mode 203 (group intro) calls saveGroupInfo(3, "", content), sending
                    // an empty name with the new intro; mode 202 sends the name with an empty
                    // intro.
                    switch (mCodeState) {

                        case EDIT_FEEDBACK_CODE:
                            saveFeedback();
                            break;

                        case EDIT_GROUP_NAME_CODE:
                            saveGroupInfo(2, content, "");
                            break;
                        case EDIT_GROUP_INTRO_CODE:
                            saveGroupInfo(3, "", content);
                            break;

                        case EDIT_MINE_NAME_CODE:
                            saveNicknameOrSign(content, true);
                            break;
                        case EDIT_MINE_AUTOGRAPH_CODE:
                            saveNicknameOrSign(content, false);
                            break;
                    }
                }
            }
        };
    }

    /**
     * 意见反馈
     */
    private void saveFeedback() {
        // Reads the field again rather than taking the confirm handler's text; nothing is sent
        // when isNet is off.
        final String content = mEtInputPublic.getText().toString().trim();

        if (StrUtil.isEmpty(content) || !isNet) {
            return;
        }

        IMineActionImpl mineAction = new IMineActionImpl(getApplicationContext());
        mineAction.saveFeedback(content, new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                // Only a zero code returns the result and closes the screen, but the server's
                // description is shown as a toast for every response. On failure nothing happens
                // and the screen stays open.
                if (result.getCode() == 0) {
                    MyLog.d(result.getCodeDesc());
                    resultBack(mCodeState);
                }
                ToastUtil.showToast(PublicEditActivity.this, result.getCodeDesc());
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Listener used by group edits: a zero response code returns the edited text through
     * resultBack. Any other code or a failure leaves the screen open.
     */
    private IApiCallbackListener<ApiResponse> iApiCallbackListener
            = new IApiCallbackListener<ApiResponse>() {
        @Override
        public void onSuccess(ApiResponse result) {
            if (result.getCode() == 0) {
                resultBack(mCodeState);
            }
        }

        @Override
        public void onFailure(String errorCode, String errorMsg) {

        }
    };

    /**
     * 保存昵称或个人签名
     *
     * @param isName 是否是昵称
     */
    private void saveNicknameOrSign(final String content, final boolean isName) {
        if (StrUtil.isEmpty(content) && isNet) {
            return;
        }

        // On a zero code, this sets the nickname or signature on the cached login user, saves it
        // through AppActionImpl.saveUserInfo, and then returns the text. The cached user changes
        // only after the server accepts the change.
        IApiCallbackListener iApiCallbackListener = new IApiCallbackListener<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse result) {
                if (result.getCode() == 0) {
                    if (isName) {
                        AppConstants.loginUserEntity.setNickName(content);
                    } else {
                        AppConstants.loginUserEntity.setSign(content);
                    }

                    AppActionImpl.saveUserInfo(getApplicationContext(), AppConstants.loginUserEntity);
                    resultBack(mCodeState);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {

            }
        };

        IMineActionImpl mMineAction = new IMineActionImpl(getApplicationContext());

        // isName picks the request; both calls use the listener above, so the cache update follows
        // the same flag.
        if (isName) {
            mMineAction.saveMineNickname(content, iApiCallbackListener);
        } else {
            mMineAction.saveMineSign(content, iApiCallbackListener);
        }
    }

    /**
     * 保存群信息
     *
     * @param type 2：组名，3：组简介
     */
    private void saveGroupInfo(int type, String groupName, String groupIntro) {
        // Without isNet no request is made and the text is returned at once, so the caller applies
        // it locally.
        if (!isNet) {
            resultBack(mCodeState);
            return;
        }

        // The group id comes from the launching extras; 0, which also stands for a missing id,
        // means nothing is sent and the screen stays open.
        int groupId = mBundleParam.getInt(AppConstants.ACTIVITY_ID, 0);
        if (groupId == 0) {
            return;
        }

        GroupActionImpl groupActionImpl = new GroupActionImpl(getApplicationContext());
        groupActionImpl.saveOrModifiedGroup(groupId, groupName, "", groupIntro, type, null, iApiCallbackListener);
    }

    /**
     * Returns the trimmed text under ACTIVITY_CONTENT with the mode as the result code, then
     * finishes. If the field is empty by this point, the screen stays open and no result is set.
     */
    private void resultBack(int mCodeState) {
        final String content = mEtInputPublic.getText().toString().trim();
        if (!StrUtil.isEmpty(content)) {
            final Intent intent = new Intent();
            intent.putExtra(AppConstants.ACTIVITY_CONTENT, content);
            setResult(mCodeState, intent);
            finish();
        }
    }
}
