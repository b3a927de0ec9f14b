/*
 * Loads one training class by the ACTIVITY_ID extra through TrainActionImpl. It shows the class
 * name, its date range and one row per session, then hands the same response to a
 * StudyInfoResFragment for resources and the survey. That fragment is created in initWidget and
 * gets data only from fillView.
 */
package com.velsatia.zgdj.train;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.train.TrainActionImpl;
import com.velsatia.zgdj.model.api.TrainClassDetailApiResponse;
import com.velsatia.zgdj.model.app.train.TrainingListEntity;
import com.velsatia.zgdj.study.StudyInfoResFragment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * 培训班详情：日期、课程安排（授课人、时间、地点、是否签到），培训资源和满意度调查
 */
public class TrainClassDetailActivity extends BaseActivityWithTop {

    @Bind(R.id.train_tv_name)
    TextView trainTvName;
    @Bind(R.id.train_tv_date)
    TextView trainTvDate;
    @Bind(R.id.train_ll_sessions)
    LinearLayout trainLlSessions;// 课程安排

    private TrainActionImpl mActionImpl;
    private StudyInfoResFragment mResFragment;// 培训资源和调查

    @Override
    public void initWidget() {
        mResFragment = new StudyInfoResFragment();
        // The resource fragment goes into the train_fl_res container, which has no bound field
        // here.
        getSupportFragmentManager().beginTransaction().add(R.id.train_fl_res, mResFragment).commit();
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.train_class_detail);
        mActionImpl = new TrainActionImpl(this);
        showProgressDialog(R.string.alert_load_ing);
        // A missing extra sends id 0.
        mActionImpl.getTrainClassDetail(getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0),
                new IApiCallbackListener<TrainClassDetailApiResponse>() {
                    @Override
                    public void onSuccess(TrainClassDetailApiResponse response) {
                        dismissDialog();
                        // Only response code 0 fills the screen; any other code just closes the
                        // dialog.
                        if (response.getCode() == 0) {
                            fillView(response);
                        }
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        dismissDialog();
                    }
                });
    }

    private void fillView(TrainClassDetailApiResponse data) {
        trainTvName.setText(data.getCourseName());
        // A missing start or end date shows "--" in its place in the formatted range.
        trainTvDate.setText(getString(R.string.train_detail_date, StrUtil.isEmpty(data.getStartDate()) ? "--" : data.getStartDate(),
                StrUtil.isEmpty(data.getEndDate()) ? "--" : data.getEndDate()));
        // Removes old rows first so that a repeated fill never doubles the sessions.
        trainLlSessions.removeAllViews();
        if (data.getTraningList() != null) {
            for (TrainingListEntity item : data.getTraningList()) {
                // Inflating with the parent but without attaching keeps the row's layout params;
                // addView below then attaches it.
                View row = mInflater.inflate(R.layout.train_adp_session, trainLlSessions, false);
                ((TextView) row.findViewById(R.id.train_tv_topic)).setText(item.getTraningTopic());
                ((TextView) row.findViewById(R.id.train_tv_teacher)).setText(getString(R.string.train_teacher, item.getTeacher()));
                ((TextView) row.findViewById(R.id.train_tv_time)).setText(getString(R.string.train_detail_date,
                        item.getTraningStartTime(), item.getTraningEndTime()));
                ((TextView) row.findViewById(R.id.train_tv_place)).setText(item.getTraningPlace());
                ((TextView) row.findViewById(R.id.train_tv_sign)).setText(item.getAlreadySign() == 1 ? R.string.train_signed : R.string.train_unsigned);
                trainLlSessions.addView(row);
            }
        }
        // Passes the full response to the resource fragment for the resource list and the survey.
        mResFragment.setTrainResOrSurvey(data);
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_detail;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
