/*
 * Shows one secretary's details and a paged list of comments, and lets the user post a new one.
 * navTo passes the Secretary as an intent extra, which initWidget requires before building the
 * header, list, input handling and pull-to-refresh. loadData fills the comment adapter page by
 * page using mAction.page, which onRefresh and onLoadMore change. A posted comment is sent through
 * mAction, then appended locally with the logged-in user's name and avatar instead of reloading
 * the list.
 */
package com.velsatia.zgdj.secretary;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.ILoadMoreListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.secretary.SecretaryActionImpl;
import com.velsatia.zgdj.model.app.secretary.Secretary;
import com.velsatia.zgdj.model.app.secretary.SecretaryComment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.ToastUtil;
import com.velsatia.zgdj.utils.widget.ptr.PtrClassicFrameLayout;

import java.util.List;

/**
 * 书记直通车二级页面
 */

public class SecretaryShowActivity extends BaseActivityWithTop implements ILoadMoreListener {

    /**
     * Shared key between navTo, which writes the extra, and initWidget, which reads it back with
     * getSerializableExtra.
     */
    private static final String ARGS_SECRETARY = "ARGS_SECRETARY";

    /**
     * 跳转书记直通车评论页面
     *
     * @param context
     * @param secretary
     */
    public static void navTo(Context context, Secretary secretary) {
        Intent intent = new Intent(context, SecretaryShowActivity.class);
        intent.putExtra(ARGS_SECRETARY, secretary);
        context.startActivity(intent);
    }


    @Bind(R.id.include_loadmore_ptr)
    protected PtrClassicFrameLayout mPtrFrameLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.descriptionsText)
    TextView descriptionsText;

    @Bind(R.id.commentEditText)
    EditText commentEditText;

    @Bind(R.id.commentButton)
    TextView commentButton;

    @Bind(R.id.nameTextView)
    TextView nameTextView;

    @Bind(R.id.avatarImageView)
    ImageView avatarImageView;

    private Secretary secretary;
    private SecretaryCommentAdapter adapter;
    private SecretaryActionImpl mAction;

    @Override
    public void initWidget() {
        secretary = (Secretary) getIntent().getSerializableExtra(ARGS_SECRETARY);

        setTopBarTitle("书记直通车");

        // The title is already set, but the screen cannot run without a Secretary, so a missing
        // extra ends initWidget with an exception.
        if (secretary == null) {
            throw new IllegalArgumentException("跳转书记直通车评论页面，没有带上书记信息");
        }

        mAction = new SecretaryActionImpl(this);

        // The department goes on a new line and the job after a tab. Name "A", department "D" and
        // job "J" give "A\nD\tJ". With no department it is "A\tJ"; with neither it is just "A".
        StringBuilder nameBuilder = new StringBuilder(secretary.getName());
        if (!TextUtils.isEmpty(secretary.getDepartment())) {
            nameBuilder.append("\n");
            nameBuilder.append(secretary.getDepartment());
        }
        if (!TextUtils.isEmpty(secretary.getJob())) {
            nameBuilder.append("\t");
            nameBuilder.append(secretary.getJob());
        }
        nameTextView.setText(nameBuilder);
        descriptionsText.setText(secretary.getIntroduction());

        adapter = new SecretaryCommentAdapter();
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Rows are separated by a vertical divider drawn from a dedicated drawable.
        DividerItemDecoration itemDecoration = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(getDrawable(R.drawable.divider_secretary_comment));
        recyclerView.addItemDecoration(itemDecoration);

        ImageLoad.getInstance().displayImage(avatarImageView, secretary.getAvatar(), R.mipmap.include_course_default, R.mipmap.include_course_default);

        commentEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables sending only while the input is non-empty. The listener runs only on
                // changes, so the initial enabled state comes from the layout.
                if (s.length() > 0) {
                    commentButton.setEnabled(true);
                } else {
                    commentButton.setEnabled(false);
                }
            }
        });
        commentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });

        initPtrFrameLayout(mPtrFrameLayout);
        setILoadMoreListener(this);
    }


    /**
     * 发表评论
     */
    private void postComment() {
        // The text is captured before the request so the same string is shown locally after
        // success, even once the input has been cleared.
        final String content = commentEditText.getText().toString();
        mAction.comment(secretary.getId(), content, new IActionCallbackListener() {
            @Override
            public void onSuccess(Object o, Object... args) {
                // The input may already be cleared by unbind when the response arrives.
                if (commentEditText != null) {
                    commentEditText.getText().clear();
                }
                addComment(content);
            }

            @Override
            public void onFailure(String code, String message) {
                ToastUtil.showToast(SecretaryShowActivity.this, message);
            }
        });

    }

    /**
     * 给自己发的评论标注头像和名字
     *
     * @param comment
     */
    private void addComment(String comment) {
        // The comment is built locally from the logged-in user's image and name, with the fixed
        // time text "刚刚". It is appended at the end of the list.
        SecretaryComment ownComment = new SecretaryComment()
                .setAvatar(AppConstants.loginUserEntity.getUserImg())
                .setCommentator(AppConstants.loginUserEntity.getUserName())
                .setTime("刚刚")
                .setComment(comment);
        adapter.data.add(ownComment);
        notifyDataSetChanged();
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Unlike the list fragment, this reads mAction.page when the response arrives, to decide
        // between replacing and appending.
        mAction.getCommentList(this.secretary.getId(), new IActionCallbackListener<List<SecretaryComment>>() {
            @Override
            public void onSuccess(List<SecretaryComment> data, Object... args) {
                if (mAction.page == 1) {
                    adapter.data.clear();
                }
                adapter.data.addAll(data);

                notifyDataSetChanged();
                refreshComplete();
                // The second call passes false when fewer than 10 comments arrive and true
                // otherwise. A page of 7 gives false; a page of 10 gives true.
                loadMoreFinish(data.size() < 10 ? false : true);
            }

            @Override
            public void onFailure(String code, String message) {
                refreshComplete();
                // A failed later page steps the counter back so the next load-more retries it.
                // Page 1 is never taken below 1.
                if (mAction.page > 1) {
                    mAction.page--;
                }
                // After a failure, true is passed regardless of the page.
                loadMoreFinish(true);
                ToastUtil.showToast(SecretaryShowActivity.this, message);
            }
        });
    }

    @Override
    public void initData() {
        loadData();
    }

    @Override
    public void onWidgetClick(View view) {

    }


    @Override
    public void onRefresh() {
        mAction.page = 1;
        loadData();
    }

    @Override
    public void onLoadMore() {
        mAction.page++;
        loadData();
    }


    /**
     * Unlike the fragment, no base-class refreshComplete is called here, and only the
     * pull-to-refresh layout is stopped.
     */
    @Override
    public void refreshComplete() {
        if (mPtrFrameLayout != null) {
            this.mPtrFrameLayout.refreshComplete();
        }
    }

    /**
     * 上拉刷新
     */
    protected void loadMoreFinish(boolean isLoadMore) {
        // Guarded because the layout field is null after unbind.
        if (mPtrFrameLayout != null) {
            this.mPtrFrameLayout.loadMoreFinish(isLoadMore);
        }
    }


    protected void notifyDataSetChanged() {
        // An empty list keeps the current view, unlike the list fragment, which falls back to the
        // loading view.
        if (adapter != null) {
            if (adapter.data.size() > 0) {
                showContent();
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_secretary_show;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
