/*
 * Loads one announcement by id and fills the screen from the returned AnnounceEntity. That entity
 * is kept as the single state that the like, favourite, comment and share actions read and change.
 * Each action edits the entity only after its server call succeeds and then redraws through
 * showState, so the counters and labels follow mAnnounce. Coming back from the comments page
 * reloads the whole entity, and finish hands the latest copy back together with the row position
 * the screen was opened with.
 */
package com.velsatia.zgdj.main;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.model.api.AnnounceDetailApiResponse;
import com.velsatia.zgdj.model.api.CollectApiResponse;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.share.ShareActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.ViewUtils;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

/**
 * 资讯详情: extras announceId and type (the list row). Shows the announcement (marked read by the
 * server), toggles the like and the favourite, opens the comments and the share board, and hands
 * the announcement back with result 1201 (content, type) so the list can update the row.
 */
public class AnnounceDetailActivity extends BaseActivityWithTop {

    /**
     * Request code that onActivityResult matches to reload once the comments page closes.
     */
    private static final int REQUEST_COMMENT = 1;

    @Bind(R.id.tv_title_detail)
    TextView tvTitleDetail;
    @Bind(R.id.tv_info_detail)
    TextView tvInfoDetail;
    @Bind(R.id.wv_content_detail)
    WebView wvContentDetail;
    @Bind(R.id.tv_praise_detail)
    TextView tvPraiseDetail;
    @Bind(R.id.tv_comment_detail)
    TextView tvCommentDetail;
    @Bind(R.id.tv_collect_detail)
    TextView tvCollectDetail;
    @Bind(R.id.tv_share_detail)
    TextView tvShareDetail;

    private AppActionImpl mAppAction;
    private int mAnnounceId;
    /**
     * Row index from the list, read from the ACTIVITY_TYPE extra and returned unchanged; -1 when
     * the extra is absent.
     */
    private int mPosition;
    /**
     * Null until the first successful load; onWidgetClick and finish check it, and every action
     * changes it in place.
     */
    private AnnounceEntity mAnnounce;

    @Override
    protected int getLayoutId() {
        return R.layout.main_act_announce_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.announce_detail_title);
        tvPraiseDetail.setOnClickListener(this);
        tvCommentDetail.setOnClickListener(this);
        tvCollectDetail.setOnClickListener(this);
        tvShareDetail.setOnClickListener(this);
        showLoading();
    }

    @Override
    public void initData() {
        mAnnounceId = getIntent().getIntExtra("announceId", -1);
        mPosition = getIntent().getIntExtra(AppConstants.ACTIVITY_TYPE, -1);
        mAppAction = new AppActionImpl(this);
        requestData();
    }

    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mAppAction.getAnnounceDetail(mAnnounceId, new IApiCallbackListener<AnnounceDetailApiResponse>() {
            @Override
            public void onSuccess(AnnounceDetailApiResponse response) {
                dismissDialog();
                // Both a zero code and an entity are needed; any other reply only closes the
                // dialog and keeps the previous content.
                if (response.getCode() == 0 && response.getAnnounceEntity() != null) {
                    mAnnounce = response.getAnnounceEntity();
                    // Setting the read flag locally lets the list row show the announcement as
                    // read when finish returns the entity, with no extra request.
                    mAnnounce.setAlreadyRead(1);
                    showAnnounce();
                    showContent();
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    private void showAnnounce() {
        tvTitleDetail.setText(mAnnounce.getTitle());
        tvInfoDetail.setText(getString(R.string.announce_detail_info,
                StrUtil.isEmpty(mAnnounce.getDepartmentName()) ? "" : mAnnounce.getDepartmentName(),
                StrUtil.isEmpty(mAnnounce.getModifiedDate()) ? "" : mAnnounce.getModifiedDate()));
        String content = mAnnounce.getContent() == null ? "" : mAnnounce.getContent();
        // With the API address as base URL, relative links and images in the HTML resolve against
        // that server; null content becomes an empty page.
        wvContentDetail.loadDataWithBaseURL(ApiConstants.API_URL, content, "text/html", "utf-8", null);
        showState();
    }

    private void showState() {
        tvPraiseDetail.setText(String.valueOf(mAnnounce.getZanTotal()));
        ViewUtils.updateLeftPraiseUI(tvPraiseDetail, mAnnounce.getAlreadyZan() == 1);
        tvCommentDetail.setText(getString(R.string.announce_comment_count, mAnnounce.getCommentTotal()));
        // A collect id above 0 marks a favourite, and that id is what collectCancel needs later.
        boolean collected = mAnnounce.getCollectId() > 0;
        tvCollectDetail.setSelected(collected);
        tvCollectDetail.setText(collected ? R.string.announce_collected : R.string.announce_collect);
    }

    @Override
    public void onWidgetClick(View v) {
        // Clicks before the first load are ignored, since every branch reads mAnnounce.
        if (mAnnounce == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.tv_praise_detail:
                praise();
                break;
            case R.id.tv_collect_detail:
                collect();
                break;
            case R.id.tv_comment_detail:
                Intent intent = new Intent(this, PublicCommentActivity.class);
                intent.putExtra(AppConstants.ACTIVITY_ID, mAnnounceId);
                intent.putExtra(AppConstants.ACTIVITY_TYPE, "I");
                intent.putExtra(AppConstants.ACTIVITY_TITLE, getString(R.string.announce_comment_title));
                startActivityForResult(intent, REQUEST_COMMENT);
                break;
            case R.id.tv_share_detail:
                // The share address carries the id and type=ANNOUNCE in its query; for example, id
                // 12 gives id=12&type=ANNOUNCE. The department name goes in as the last argument.
                ShareActivity.jumpIntentShare(this, null, mAnnounce.getIcon(), mAnnounce.getTitle(),
                        ApiConstants.API_URL + "interfaceapi/weixin/share!detail.action?id=" + mAnnounceId + "&type=ANNOUNCE",
                        mAnnounce.getDepartmentName());
                break;
        }
    }

    /**
     * 点赞或取消点赞: the server toggles, the count follows locally.
     */
    private void praise() {
        mAppAction.zan("I", mAnnounceId, new IActionCallbackListener() {
            @Override
            public void onSuccess(Object result, Object... args) {
                // The new state is derived locally by flipping the flag: with alreadyZan 0 and 5
                // likes, success gives 1 and 6; with 1 and 6, it gives 0 and 5.
                boolean praised = mAnnounce.getAlreadyZan() != 1;
                mAnnounce.setAlreadyZan(praised ? 1 : 0);
                mAnnounce.setZanTotal(mAnnounce.getZanTotal() + (praised ? 1 : -1));
                showState();
            }

            @Override
            public void onFailure(String errorEvent, String message) {
                if (!StrUtil.isEmpty(message)) {
                    ToastUtil.showToast(AnnounceDetailActivity.this, message);
                }
            }
        });
    }

    /**
     * 收藏或取消收藏
     */
    private void collect() {
        // The stored collect id picks the branch: above 0 cancels that favourite, otherwise a new
        // favourite is created.
        if (mAnnounce.getCollectId() > 0) {
            mAppAction.collectCancel(mAnnounce.getCollectId(), new IActionCallbackListener() {
                @Override
                public void onSuccess(Object result, Object... args) {
                    // Resetting to 0 makes showState show the collect label and sends the next
                    // click into the create branch.
                    mAnnounce.setCollectId(0);
                    showState();
                    ToastUtil.showToast(AnnounceDetailActivity.this, R.string.announce_collect_cancel);
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        } else {
            mAppAction.collect("I", mAnnounceId, new IActionCallbackListener<CollectApiResponse>() {
                @Override
                public void onSuccess(CollectApiResponse result, Object... args) {
                    // The returned id is kept so a later cancel can name it; on failure neither
                    // branch changes any state.
                    mAnnounce.setCollectId(result.getCollectId());
                    showState();
                    ToastUtil.showToast(AnnounceDetailActivity.this, R.string.announce_collect_success);
                }

                @Override
                public void onFailure(String errorEvent, String message) {
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The reload runs for any result code and replaces mAnnounce with the server's copy, so
        // local edits give way to the stored values.
        if (requestCode == REQUEST_COMMENT) {
            // the comment count may have changed
            requestData();
        }
    }

    @Override
    public void finish() {
        // No result is set when the load never succeeded.
        if (mAnnounce != null) {
            Intent data = new Intent();
            data.putExtra(AppConstants.ACTIVITY_CONTENT, mAnnounce);
            data.putExtra(AppConstants.ACTIVITY_TYPE, mPosition);
            // setResult must come before super.finish, or the result does not reach the calling
            // activity.
            setResult(AnnounceListActivity.RESULT_STATE_CODE, data);
        }
        super.finish();
    }
}
