/*
 * An activity that searches one of six content modules and shows the results as a fragment inside
 * the content frame. searchType holds the chosen module, and keyArr holds its labels, indexed 0–5
 * in the same order. Tapping the title opens a popup menu whose entries come back to
 * onWidgetClick, which sets the title and searchType. A search action with non-empty text builds a
 * new fragment for the current searchType and replaces what the frame shows. initWidget uses views
 * that showContent binds, so the binding must happen first.
 */
package com.velsatia.zgdj.main;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.ask.AskListFragment;
import com.velsatia.zgdj.autolayout.utils.AutoUtils;
import com.velsatia.zgdj.base.app.BaseActivity;
import com.velsatia.zgdj.emoji.EMoJiInputFilter;
import com.velsatia.zgdj.mine.frag.MineAttentionFragment;
import com.velsatia.zgdj.mine.frag.MineNoteListFragment;
import com.velsatia.zgdj.study.StudyCourseListFragment;
import com.velsatia.zgdj.train.TrainClassListFragment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.DrawableUtil;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * Description:module页面搜索界面综合搜索界面（公告）
 * <p/>
 */
public class SearchAllActivity extends BaseActivity {

    /**
     * The five annotated views are filled by ButterKnife.bind in showContent and stay null until
     * then.
     */
    @Bind(R.id.search_tv_cancel)
    TextView searchTvCancel;
    @Bind(R.id.search_tv_title)
    TextView searchTvTitle;
    @Bind(R.id.search_et)
    EditText searchEt;
    @Bind(R.id.search_ll)
    LinearLayout searchLl;
    @Bind(R.id.include_content_fl)
    FrameLayout includeContentFl;

    /**
     * Serves as both an index into keyArr and a case in changeShowFragment. The default 5 matches
     * the label that initWidget puts in the title.
     */
    private int searchType = 5;//选择搜索模块，默认公告

    /**
     * Labels read from the search_key_arr resource. Indices 0 to 5 are read directly, so the array
     * needs at least six entries.
     */
    private String[] keyArr;
    /**
     * Holds the fragment from the latest search. Each search builds a new instance instead of
     * reusing this one.
     */
    private Fragment mContentFragment;

    /**
     * Created on the first tap on the title, then kept and shown again on later taps.
     */
    private PopupWindow mGroupPopup;

    @Override
    protected void initContentView() {
        setContentView(getLayoutId());
    }

    @Override
    public void showContent() {
        // Has to run before initWidget, which dereferences the bound fields.
        ButterKnife.bind(this);

    }

    @Override
    public void initWidget() {
        keyArr = getResources().getStringArray(R.array.search_key_arr);
        // Index 5 is used here to stay in step with the default searchType.
        searchTvTitle.setText(keyArr[5]);
        // A down arrow means the popup is closed.
        changeTitlePull(false);

        //表情不可输入
        searchEt.setFilters(new InputFilter[]{new EMoJiInputFilter(getApplicationContext())});

        // The activity itself is the listener, and these ids are matched in onWidgetClick.
        searchTvTitle.setOnClickListener(this);
        searchTvCancel.setOnClickListener(this);

        searchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true.
                // Other actions return false so the default handling still runs. If the text is
                // empty, the keyboard is still hidden but the current results stay as they are.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {//点击搜索的时候隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm.isActive()) {
                        imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
                    }
                    // click search
                    if (!StrUtil.isEmpty(v.getText().toString()))
                        changeShowFragment(searchType, v.getText().toString());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Sets an up or down arrow drawable on the title, with sizes scaled by AutoUtils. The arrow is
     * up while the popup is open and down otherwise.
     */
    private void changeTitlePull(boolean isUp) {
        int imgId = isUp ? R.drawable.main_turnup : R.drawable.main_turndown;
        DrawableUtil.setControlsDrawable(SearchAllActivity.this, searchTvTitle, imgId,
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(14)),
                AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(8)),
                5, AutoUtils.getPercentWidthSize(AutoUtils.getPercentWidthSize(10)));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_searchall;
    }

    @Override
    public void onWidgetClick(View view) {

        switch (view.getId()) {
            case R.id.search_tv_title:
                // The arrow is flipped up before the popup shows. The popup's dismiss listener
                // turns it down again.
                changeTitlePull(true);
                showPopupWindow();
                break;
            case R.id.search_tv_cancel:
                finish();
                break;
            // Each popup entry writes the same index into the title label and into searchType,
            // then closes the popup. It does not run a search; the new module applies to the next
            // search action.
            case R.id.tv_popup_course:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[0]);
                searchType = 0;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;
            case R.id.tv_popup_question:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[1]);
                searchType = 1;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;
            case R.id.tv_popup_person:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[2]);
                searchType = 2;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;
            case R.id.tv_popup_train:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[3]);
                searchType = 3;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;
            case R.id.tv_popup_note:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[4]);
                searchType = 4;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;
            case R.id.tv_popup_announce:
                changeTitlePull(false);
                searchTvTitle.setText(keyArr[5]);
                searchType = 5;
                if (mGroupPopup != null && mGroupPopup.isShowing())
                    mGroupPopup.dismiss();
                break;

        }
    }

    /**
     * Turns a module index into a fresh fragment that carries the keyword. Only onWidgetClick sets
     * searchType, always to a value from 0 to 5, so one case always matches.
     */
    private void changeShowFragment(int type, String key) {
        switch (type) {
            case 0://课程
                mContentFragment = StudyCourseListFragment.newInstance(AppConstants.INTENT_STUDY_SEARCH, key, true);
                break;
            case 1://问答
                mContentFragment = AskListFragment.newInstance(AppConstants.ASK_TYPE_SEARCH, key);
                break;
            case 2://关注-我的
                mContentFragment = MineAttentionFragment.newInstance(key, ApiConstants.API_MINE_STRANGE);
                break;
            case 3://培训
                mContentFragment = TrainClassListFragment.newInstance(key);
                break;
            case 4://笔记
                mContentFragment = MineNoteListFragment.newInstance(key);
                break;
            case 5://公告
                mContentFragment = AnnounceSearchListFragment.newInstance(key);
                break;
        }

        if (mContentFragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // replace removes the fragment the frame holds and adds the new one. commit schedules
            // the change instead of running it at once.
            transaction.replace(R.id.include_content_fl, mContentFragment);
            transaction.show(mContentFragment);
            transaction.commit();
        }
    }

    @Override
    public void initData() {

    }

    /**
     * Builds the module menu once, then shows it under the search bar each time it is called.
     */
    private void showPopupWindow() {

        if (mGroupPopup == null) {
            // The holder is not stored. Its job is to fill the labels and register this activity
            // as the listener for each of them.
            View popupView = getLayoutInflater().inflate(R.layout.main_pop_search, null);
            new ViewHolder(popupView, keyArr, this);
            // A focusable popup with a non-null background closes on a touch outside it or on
            // back. That closing runs the listener that resets the arrow.
            mGroupPopup = new PopupWindow(popupView, ViewPager.LayoutParams.WRAP_CONTENT,
                    ViewPager.LayoutParams.WRAP_CONTENT, true);
            mGroupPopup.setFocusable(true);
            mGroupPopup.setBackgroundDrawable(new BitmapDrawable());
            mGroupPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    changeTitlePull(false);
                }
            });
        }
        // The y position is the top of the visible frame, plus the height of the search bar, plus
        // a scaled gap. For example, a frame top of 72, a bar height of 120 and a gap of 30 give y
        // = 222. x is a fixed 30dp from the left.
        Rect frame = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int statusBarHeight = frame.top;
        mGroupPopup.showAtLocation(searchLl, Gravity.TOP
                        | Gravity.LEFT, getResources().getDimensionPixelOffset(R.dimen.common_measure_30dp),
                statusBarHeight + searchLl.getHeight() + AutoUtils.getPercentHeightSize(AutoUtils.getPercentWidthSize(20)));

    }

    /**
     * Fills the six menu entries with keyArr labels 0–5, in the order of searchType, and routes
     * every click to the given listener.
     */
    static class ViewHolder {
        @Bind(R.id.tv_popup_course)
        TextView tvPopupCourse;
        @Bind(R.id.tv_popup_question)
        TextView tvPopupQuestion;
        @Bind(R.id.tv_popup_person)
        TextView tvPopupPerson;
        @Bind(R.id.tv_popup_train)
        TextView tvPopupTrain;
        @Bind(R.id.tv_popup_note)
        TextView tvPopupNote;
        @Bind(R.id.tv_popup_announce)
        TextView tvPopupAnnounce;

        ViewHolder(View view, String[] keyarr, View.OnClickListener listener) {
            ButterKnife.bind(this, view);

            tvPopupCourse.setText(keyarr[0]);
            tvPopupQuestion.setText(keyarr[1]);
            tvPopupPerson.setText(keyarr[2]);
            tvPopupTrain.setText(keyarr[3]);
            tvPopupNote.setText(keyarr[4]);
            tvPopupAnnounce.setText(keyarr[5]);

            tvPopupAnnounce.setOnClickListener(listener);
            tvPopupCourse.setOnClickListener(listener);
            tvPopupQuestion.setOnClickListener(listener);
            tvPopupPerson.setOnClickListener(listener);
            tvPopupTrain.setOnClickListener(listener);
            tvPopupNote.setOnClickListener(listener);

        }
    }
}
