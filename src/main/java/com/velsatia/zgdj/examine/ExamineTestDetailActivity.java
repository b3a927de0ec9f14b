/*
 * Shows one exam module and lets the user act on it. requestData starts two independent calls: the
 * detail call fills the texts and chooses mAction, and the history call lists past attempts. The
 * action button reads mAction and either enrolls, which redraws the detail from the reply, or
 * starts. Starting loads the paper and opens ExamineTestAnswerActivity with the attempt id. Coming
 * back to this screen reloads both parts.
 */
package com.velsatia.zgdj.examine;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgdj.model.api.ExamineEnrollApiResponse;
import com.velsatia.zgdj.model.api.ExamineStartTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestDetailApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestHistoryApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineDetailEntity;
import com.velsatia.zgdj.model.app.examine.ExamineResultEntity;
import com.velsatia.zgdj.model.app.examine.ExamineResultHistoryEntity;
import com.velsatia.zgdj.model.app.examine.ExamineStartTestEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;
import com.velsatia.zgdj.utils.util.ToastUtil;

/**
 * 考试详情 (extra "moduleId"): the rules and the user's status, enrolment or start, and the past
 * attempts with their scores.
 */
public class ExamineTestDetailActivity extends BaseActivityWithTop {
    @Bind(R.id.tv_detail_name)
    TextView tvDetailName;
    @Bind(R.id.tv_detail_info)
    TextView tvDetailInfo;
    @Bind(R.id.tv_detail_status)
    TextView tvDetailStatus;
    @Bind(R.id.tv_detail_action)
    TextView tvDetailAction;
    @Bind(R.id.ll_detail_history)
    LinearLayout llDetailHistory;

    private ExamineActionImpl mActionImpl;
    /**
     * 0 when the intent carries no "moduleId".
     */
    private int mModuleId;
    /**
     * The action the button runs: 0 none, else the label's string id.
     */
    private int mAction;

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        setTopBarTitle(R.string.examine_detail_title);
        tvDetailAction.setOnClickListener(this);
    }

    @Override
    public void initData() {
        mModuleId = getIntent().getIntExtra("moduleId", 0);
        mActionImpl = new ExamineActionImpl(this);
        requestData();
    }

    /**
     * Only the detail call shows the progress dialog. A failed history call is ignored and leaves
     * the previous list on screen.
     */
    private void requestData() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTestDetail(mModuleId, new IApiCallbackListener<ExamineTestDetailApiResponse>() {
            @Override
            public void onSuccess(ExamineTestDetailApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    showDetail(response.getExamActivityEntity());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });
        mActionImpl.getTestHistory(mModuleId, new IApiCallbackListener<ExamineTestHistoryApiResponse>() {
            @Override
            public void onSuccess(ExamineTestHistoryApiResponse response) {
                if (response.getCode() == 0) {
                    showHistory(response);
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        });
    }

    private void showDetail(ExamineDetailEntity entity) {
        // A missing entity keeps whatever was shown before, including the old mAction.
        if (entity == null) {
            return;
        }
        tvDetailName.setText(entity.getModuleName());
        String info = getString(R.string.examine_detail_info, entity.getTestTime(), entity.getTotalScore(),
                entity.getPassScore(), entity.getTestCount(), entity.getTestedCount(), entity.getStartDate(),
                entity.getEndDate());
        // The description, when present, goes on its own line under the formatted rules.
        if (!StrUtil.isEmpty(entity.getTestDesc())) {
            info += "\n" + entity.getTestDesc();
        }
        tvDetailInfo.setText(info);
        // An exam that needs enrolment is enrolled first; while the enrolment is reviewed or after
        // it is rejected, that is the status shown and nothing can be started.
        String status = entity.getTestStatus();
        String enroll = entity.getEnrollStatus();
        // Reset on every call so an action from an earlier load cannot survive a reload.
        mAction = 0;
        // Trace of the cases: isEnroll 1 with no enrollment status shows the enroll button next to
        // the test status. An approving or rejected enrollment shows that status and hides the
        // button. Otherwise STARTTEST gives start and TESTAGIN gives again, and any other status
        // hides the button.
        if (entity.getIsEnroll() == 1 && StrUtil.isEmpty(enroll)) {
            mAction = R.string.examine_action_enroll;
        } else if (AppConstants.API_EXAMINE_STATUS_APPROVING.equals(enroll)
                || AppConstants.API_EXAMINE_STATUS_REJECTED.equals(enroll)) {
            status = enroll;
        } else if (AppConstants.API_EXAMINE_STATUS_STARTTEST.equals(status)) {
            mAction = R.string.examine_action_start;
        } else if (AppConstants.API_EXAMINE_STATUS_TESTAGIN.equals(status)) {
            mAction = R.string.examine_action_again;
        }
        tvDetailStatus.setText(ExamineTestAdapter.getStatusName(this, status));
        tvDetailAction.setVisibility(mAction == 0 ? View.GONE : View.VISIBLE);
        if (mAction != 0) {
            // mAction is itself the label's string resource id.
            tvDetailAction.setText(mAction);
        }
    }

    private void showHistory(ExamineTestHistoryApiResponse response) {
        // Cleared first so a reload does not append the same attempts twice.
        llDetailHistory.removeAllViews();
        ExamineResultEntity best = response.getExamResultEntity();
        if (best != null) {
            // The best result comes first, then each attempt in the order the server sent them.
            addHistoryText(getString(R.string.examine_history_best, best.getScore(),
                    ExamineTestAdapter.getStatusName(this, best.getTestStatus())));
        }
        if (response.getHistoryList() != null) {
            for (ExamineResultHistoryEntity history : response.getHistoryList()) {
                addHistoryText(getString(R.string.examine_history_item, history.getSubmitDate(), history.getScore(),
                        ExamineTestAdapter.getStatusName(this, history.getTestStatus())));
            }
        }
    }

    private void addHistoryText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        llDetailHistory.addView(tv);
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() != R.id.tv_detail_action) {
            return;
        }
        // Both the start and the again labels fall to startTest.
        if (mAction == R.string.examine_action_enroll) {
            enrollTest();
        } else if (mAction != 0) {
            startTest();
        }
    }

    private void enrollTest() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.enrollTest(mModuleId, new IApiCallbackListener<ExamineEnrollApiResponse>() {
            @Override
            public void onSuccess(ExamineEnrollApiResponse response) {
                dismissDialog();
                if (response.getCode() == 0) {
                    // The enrollment reply carries fresh details, so showDetail updates the status
                    // and the button without another detail request.
                    showDetail(response.getExamActivityEntity());
                }
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    /**
     * A refused start shows the server's tip; an allowed one loads the paper and opens it.
     */
    private void startTest() {
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.startTest(mModuleId, new IApiCallbackListener<ExamineStartTestApiResponse>() {
            @Override
            public void onSuccess(ExamineStartTestApiResponse response) {
                ExamineStartTestEntity entity = response.getExamActivityEntity();
                // When the start is allowed, the dialog stays open while the paper loads and
                // requestAnswerData dismisses it.
                if (response.getCode() == 0 && entity != null) {
                    if (entity.isAllowTest()) {
                        requestAnswerData(entity);
                        return;
                    }
                    // A refused start with no tip closes the dialog silently.
                    if (!StrUtil.isEmpty(entity.getTip())) {
                        ToastUtil.showToast(getApplicationContext(), entity.getTip());
                    }
                }
                dismissDialog();
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
            }
        });
    }

    private void requestAnswerData(final ExamineStartTestEntity entity) {
        // Module and attempt ids come from the start reply, not from mModuleId.
        mActionImpl.getAnswerList(entity.getModuleId(), entity.getActTestHistoryId(),
                new IApiCallbackListener<ExamineTestAnswerApiResponse>() {
                    @Override
                    public void onSuccess(ExamineTestAnswerApiResponse response) {
                        dismissDialog();
                        if (response.getCode() == 0) {
                            Intent intent = new Intent(ExamineTestDetailActivity.this, ExamineTestAnswerActivity.class);
                            intent.putExtra("isTest", true);
                            intent.putExtra("testAnswer", response);
                            // ExamineTestAnswerActivity uses this id only when it is positive, and
                            // otherwise takes the paper's own id.
                            intent.putExtra("actTestHistoryId", entity.getActTestHistoryId());
                            intent.putExtra(AppConstants.ACTIVITY_CONTENT, entity);
                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    /**
     * Back from the paper: a submitted one changes the status and the attempts, so reload both.
     * (ExamineUpdateData is the survey's: StudyInfoResFragment takes its id as the survey's.)
     */
    @Override
    protected void onRestart() {
        // onRestart runs when this activity returns to the front from a stopped state, for example
        // after the paper screen closes.
        super.onRestart();
        requestData();
    }
}
