/*
 * An activity that searches one module, fixed by the INTENT_SEARCH_TYPE extra that initData reads.
 * The first non-empty search builds that module's fragment and puts it in the content frame. Every
 * search, the first included, then posts a MainSearchMsgEvent with the keyword to the default
 * EventBus. For the group type, a top-bar menu opens the create, discover and approval screens.
 * Discover reopens this activity with the discover type.
 */
package com.velsatia.zgdj.main;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.ask.AskListFragment;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.app.AppPopupWindow;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.group.GroupApprovalActivity;
import com.velsatia.zgdj.group.GroupCreateActivity;
import com.velsatia.zgdj.group.GroupDiscoverSearchFragment;
import com.velsatia.zgdj.group.GroupListSearchFragment;
import com.velsatia.zgdj.mine.frag.MineAttentionFragment;
import com.velsatia.zgdj.mine.frag.MineNoteListFragment;
import com.velsatia.zgdj.study.StudyCourseListFragment;
import com.velsatia.zgdj.train.TrainClassListFragment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.MainSearchMsgEvent;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:mode搜索界面（固定非综合）
 * <p/>
 */
public class SearchModuleActivity extends BaseActivity {


    @Bind(R.id.topbar_tv_left)
    TextView topbarTvLeft;
    @Bind(R.id.topbar_tv_search)
    TextView topbarTvSearch;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.include_content_fl)
    FrameLayout includeContentFl;

    /**
     * Compared against the AppConstants search-type constants. It stays 0 if the intent carries no
     * extra.
     */
    private int searchType = 0;//选择搜索模块

    /**
     * Created on the first search that matches a type and kept after that. Later keywords reuse
     * it.
     */
    private Fragment mContentFragment;

    /**
     * Assigned anew on each tap of the menu button, and openFromGroupPopup dismisses the latest
     * one.
     */
    private AppPopupWindow mGroupPopup;//我的圈子: 创建 / 发现 / 审批

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // The bound fields are dereferenced in initWidget, so this binding must come first.
        ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {

        //表情不可输入
        searchEt.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});

        //设置搜索框图片
        DrawableUtil.setControlsDrawable(this, searchEt, R.drawable.main_search_gray,
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)),
                AutoUtils.getPercentHeightSize((int) getResources().getDimension(R.dimen.common_measure_18dp)),
                3, AutoUtils.getPercentWidthSize((int) getResources().getDimension(R.dimen.common_measure_8dp)));

        // Both ids are handled in onWidgetClick.
        topbarTvLeft.setOnClickListener(this);
        topbarTvSearch.setOnClickListener(this);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed. With empty text, the keyboard
                // still closes but no search runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // click search
                    if (!StrUtil.isEmpty(v.getText().toString()))
                        changeShowFragment(v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_searchmodule;
    }

    @Override
    public void initData() {
        searchType = getIntent().getIntExtra(AppConstants.INTENT_SEARCH_TYPE, 0);
        // Only the group type shows the more button. It is looked up here because it is not a
        // bound field.
        if (searchType == AppConstants.INTENT_SEARCH_GROUP) {
            View more = findViewById(R.id.topbar_iv_right);
            more.setVisibility(View.VISIBLE);
            more.setOnClickListener(this);
        }
    }

    @Override
    public void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.topbar_tv_left:
                finish();
                break;
            // Runs the same search as the keyboard action, but leaves the keyboard open.
            case R.id.topbar_tv_search:
                if (!StrUtil.isEmpty(searchEt.getText().toString()))
                    changeShowFragment(searchEt.getText().toString());
                break;
            // my groups' menu; its entries come back here through GroupListSearchFragment.ViewHolder
            case R.id.topbar_iv_right:
                // A new menu view, holder and popup are built on every tap.
                View menu = getLayoutInflater().inflate(R.layout.group_list_popup, null);
                new GroupListSearchFragment.ViewHolder(menu, this);
                mGroupPopup = new AppPopupWindow();
                mGroupPopup.showMenuPopup(getWindow(), menu);
                break;
            // These ids only come from the menu built above, so mGroupPopup is already set when
            // they arrive.
            case R.id.tv_popup_create:
                openFromGroupPopup(new Intent(this, GroupCreateActivity.class));
                break;
            case R.id.tv_popup_discover:
                // Opens a new copy of this activity whose searches go to
                // GroupDiscoverSearchFragment.
                openFromGroupPopup(new Intent(this, SearchModuleActivity.class)
                        .putExtra(AppConstants.INTENT_SEARCH_TYPE, AppConstants.INTENT_SEARCH_GROUP_DISCOVER));
                break;
            case R.id.tv_popup_shenpi:
                openFromGroupPopup(new Intent(this, GroupApprovalActivity.class));
                break;
        }
    }

    /**
     * Closes the menu first so it is not left over the next screen. It relies on mGroupPopup being
     * non-null.
     */
    private void openFromGroupPopup(Intent intent) {
        mGroupPopup.dismiss();
        startActivity(intent);
    }

    private void changeShowFragment(String key) {
        // If no case matches searchType, the fragment stays null, nothing is committed and no
        // event is posted.
        if (mContentFragment == null) {
            switch (searchType) {
                case AppConstants.INTENT_SEARCH_STUDY://课程
                    mContentFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, key, true).setSearch(true);
                    break;
                case AppConstants.INTENT_SEARCH_ASK://问答
                    mContentFragment = AskListFragment.newInstance(AppConstants.ASK_TYPE_SEARCH, key);
                    break;
                case AppConstants.INTENT_SEARCH_PERSON://关注-我的
                    mContentFragment = MineAttentionFragment.newInstance(key, ApiConstants.API_MINE_ATTENTION_ALL).setSearch(true);
                    break;
                case AppConstants.INTENT_SEARCH_TRAIN://培训
                    mContentFragment = TrainClassListFragment.newInstance(key);
                    break;
                case AppConstants.INTENT_SEARCH_NOTE://笔记
                    mContentFragment = MineNoteListFragment.newInstance(key);
                    break;
                case AppConstants.INTENT_SEARCH_GROUP_DISCOVER://讨论-组织架构设置为全部
                    mContentFragment = GroupDiscoverSearchFragment.newInstance(key);
                    break;
                case AppConstants.INTENT_SEARCH_GROUP://讨论分组
                    mContentFragment = GroupListSearchFragment.newInstance(key);
                    break;
            }
            if (mContentFragment != null) {
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.include_content_fl, mContentFragment);
                transaction.show(mContentFragment);
                transaction.commit();
            }
        }

        // On the first search, the keyword also reaches the new fragment through newInstance.
        // Later searches reach it only through this event.
        if (mContentFragment != null) {
            EventBus.getDefault().post(new MainSearchMsgEvent(key));
        }

    }


}
