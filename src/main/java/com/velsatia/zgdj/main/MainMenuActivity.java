/*
 * Main screen after login. Three radio buttons switch between home, dashboard and mine fragments
 * that share one container, and a top bar with search and the department ranking appears above the
 * first two. initData requests the party department score and the user info. The user-info
 * callback stores the user when it succeeds, and then, whether it succeeded or failed, registers
 * the JPush alias and tags from the user's positions and departments. Each fragment is added once
 * under its tag and is later only hidden or shown; mChecked records the index currently shown,
 * which the radio listener and showFragment both read. Intents flagged "push" open the message
 * center, and Back needs two presses within 500 ms to exit.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.autolayout.AutoFrameLayout;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.autolayout.widget.AutoRadioGroup;
import com.velsatia.zgdj.base.app.AppTraceTimer;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.dashboard.DashboardFragment;
import com.velsatia.zgdj.mine.MineFragment;
import com.velsatia.zgdj.model.api.DepartmentResponse;
import com.velsatia.zgdj.model.api.UserInfoResponse;
import com.velsatia.zgdj.model.app.mine.MineDepartEntity;
import com.velsatia.zgdj.model.app.mine.MinePostEntity;
import com.velsatia.zgdj.push.PushMessageCenterActivity;
import com.velsatia.zgdj.update.UploadDialogView;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MainMenuActivity extends BaseActivity {
    @Bind(R.id.rb_menu_home)
    RadioButton rbMenuHome;
    @Bind(R.id.rb_menu_examine)
    RadioButton rbMenuExamine;
    @Bind(R.id.rb_menu_mine)
    RadioButton rbMenuMine;
    @Bind(R.id.rg_sliding_menu)
    AutoRadioGroup rgSlidingMenu;
    @Bind(R.id.fl_menu_content)
    AutoFrameLayout flMenuContent;
    @Bind(R.id.rl_top_main)
    LinearLayout rlTopBar;
    @Bind(R.id.iv_search_main)
    ImageView mIvSearch;
    @Bind(R.id.scoreTextView)
    TextView scoreTextView;
    @Bind(R.id.departmentTextView)
    TextView departmentTextView;
    @Bind(R.id.rankingLayout)
    LinearLayout rankingLayout;

    /**
     * Fresh instances used only when the fragment manager holds no fragment under the matching
     * tag. mFragment and fragmentTags share indexes with the buttons: 0 is home, 1 is dashboard
     * and 2 is mine.
     */
    private Fragment[] mFragment;
    private FragmentManager fragmentManager;
    private ArrayList<String> fragmentTags;
    /**
     * Index of the fragment on screen. It starts at 0, so home is shown first.
     */
    private int mChecked = 0;
    /**
     * Time of the last Back press that showed the exit toast. It starts at 0, so the first press
     * always shows the toast.
     */
    private long exitTime = 0;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        ButterKnife.bind(this);
    }

    /**
     * A push-flagged intent delivered to the running activity opens the message center, just as
     * initWidget does for the intent that started it.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        if (intent != null) {
            if (intent.getBooleanExtra("push", false))
                startActivity(new Intent(getApplicationContext(), PushMessageCenterActivity.class));
        }
    }

    @Override
    public void initWidget() {
        new UploadDialogView(this, false);

        if (getIntent().getBooleanExtra("push", false))
            startActivity(new Intent(getApplicationContext(), PushMessageCenterActivity.class));

        // Binds the views here because mIvSearch and the radio buttons are used just below.
        showContent();
        getProgressDialog();
        mIvSearch.setOnClickListener(this);

        // The three calls differ only in the button and its selector drawable. The sizes are the
        // 23dp, 21dp and 6dp dimensions, each scaled by AutoUtils.getPercentWidthSize.
        DrawableUtil.setControlsDrawable(this, rbMenuHome, R.drawable.main_selector_home,
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_23dp))),
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_21dp))),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_6dp))));
        DrawableUtil.setControlsDrawable(this, rbMenuExamine, R.drawable.main_selector_dashboard,
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_23dp))),
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_21dp))),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_6dp))));
        DrawableUtil.setControlsDrawable(this, rbMenuMine, R.drawable.main_selector_mine,
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_23dp))),
                AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_21dp))),
                Gravity.TOP, AutoUtils.getPercentWidthSize((int) (getResources().getDimension(R.dimen.common_measure_6dp))));
        rgSlidingMenu.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // An id outside the three cases keeps index 0, which shows home.
                int index = 0;
                switch (checkedId) {
                    case R.id.rb_menu_home:
                        index = 0;
                        break;
                    case R.id.rb_menu_examine:
                        index = 1;
                        break;
                    case R.id.rb_menu_mine:
                        index = 2;
                        break;
                }
                // Clears the selected state on the child at the old index. This must happen before
                // showFragment changes mChecked, and it assumes the group's children are in the
                // same order as the indexes.
                group.getChildAt(mChecked).setSelected(false);
                showFragment(index);
            }
        });

    }

    @Override
    public void initData() {
        AppActionImpl action = new AppActionImpl(this);
        action.getPartyDepartment(new IActionCallbackListener<DepartmentResponse>() {
            @Override
            public void onSuccess(DepartmentResponse departmentResponse, Object... obj) {
                // On success, the department name and score are filled in.
                departmentTextView.setText(departmentResponse.getDepartment());
                scoreTextView.setText(String.valueOf(departmentResponse.getScore()));
            }

            @Override
            public void onFailure(String t, String m) {
                // Any failure hides the ranking. A code of "-1" only skips the toast.
                rankingLayout.setVisibility(View.GONE);
                if (!t.equals("-1")) {
                    ToastUtil.showToast(MainMenuActivity.this, m);
                }
            }
        });

        action.getUserInfo(new IActionCallbackListener<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse userInfoResponse, Object... obj) {
                AppConstants.loginUserEntity = userInfoResponse.getUserEntity();
                // setJPush runs on both success and failure. After a failure it uses whatever
                // loginUserEntity already holds, such as the user stored by LoginActivity.
                setJPush();
            }

            @Override
            public void onFailure(String t, String m) {
                setJPush();
            }
        });

        // The fragments and tags are built here, so showFragment must not run before initData.
        mFragment = new Fragment[]{new NewHomeFragment(),
                new DashboardFragment(), new MineFragment()};

        fragmentTags = new ArrayList<>(Arrays.asList(NewHomeFragment.class.getSimpleName(),
                DashboardFragment.class.getSimpleName(), MineFragment.class.getSimpleName()));
        fragmentManager = getSupportFragmentManager();
        showFragment(mChecked);

        // Started here and stopped in onDestroy.
        AppTraceTimer.startTimer();
    }

    private void setJPush() {
        //设置极光推送
        JPushInterface.setAlias(this, 0, String.valueOf(AppConstants.loginUserEntity.getUserId()));

        // Position ids and department ids go into one set, so equal numbers collapse. For example,
        // position 5 and department 5 produce the tag "5" only once.
        Set<String> allTags = new HashSet<>();
        List<MinePostEntity> minePostEntities = AppConstants.loginUserEntity.getUserPostList();
        for (MinePostEntity minePostEntity : minePostEntities) {
            allTags.add(String.valueOf(minePostEntity.getPositionId()));
        }

        List<MineDepartEntity> mineDepartEntities = AppConstants.loginUserEntity.getUserDepartList();
        for (MineDepartEntity mineDepartEntity : mineDepartEntities) {
            allTags.add(String.valueOf(mineDepartEntity.getDepartId()));
        }

        JPushInterface.setTags(this, 1, allTags);
    }

    /**
     * Shows the fragment at index: hides the previous one, then shows or adds this one.
     */
    private void showFragment(int index) {
        showTopBar(index);
        rgSlidingMenu.getChildAt(index).setSelected(true);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The tag lookup comes first, so a fragment the manager already holds is reused instead of
        // a second copy being added from mFragment.
        Fragment fragment = fragmentManager.findFragmentByTag(fragmentTags.get(index));
        if (fragment == null) {
            fragment = mFragment[index];
        }
        // Nothing is hidden when index equals mChecked, for example on the first call with 0.
        if (mChecked != index) {
            Fragment lastFragment = fragmentManager.findFragmentByTag(fragmentTags.get(mChecked));
            if (lastFragment != null && lastFragment.isAdded()) {
                transaction.hide(lastFragment);
            }
        }
        // An added fragment is only shown. Otherwise it is added with its tag, so later lookups by
        // tag find it.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_menu_content, fragment, fragmentTags.get(index));
        }
        // commitAllowingStateLoss lets the switch happen even after state was saved.
        // executePendingTransactions applies it at once, so the next isAdded and findFragmentByTag
        // calls see the result.
        transaction.commitAllowingStateLoss();
        fragmentManager.executePendingTransactions();
        // Updated last, because the hide step above needs the previous index.
        mChecked = index;
    }

    private void showTopBar(int index) {
        // Index 2, the mine tab, hides the top bar; home and dashboard show it.
        if (index == 2) {
            rlTopBar.setVisibility(View.GONE);
        } else {
            rlTopBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() == R.id.iv_search_main) {
            startActivity(new Intent(this, SearchAllActivity.class));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_sliding_content;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super, so the default handling does not finish the activity; exit
        // decides instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stopped before super.onDestroy, balancing the start in initData.
        AppTraceTimer.stopTimer();
        super.onDestroy();
    }

    public void exit() {
        // A press more than 500 ms after the recorded time shows the toast and records the new
        // time. A closer press finishes and ends the process. For example, a press at 1000 shows
        // the toast, 1300 exits, but 1600 would show the toast again.
        if ((System.currentTimeMillis() - exitTime) > 500) {
            ToastUtil.showToast(this, R.string.app_exit);
            exitTime = System.currentTimeMillis();
        } else {
            this.finish();
            System.exit(0);
        }
    }
}
