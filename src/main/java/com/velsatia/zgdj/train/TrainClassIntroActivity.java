/*
 * Shows one training class, fetched by course id, and lets the user enroll in it. initData reads
 * the id from the intent, shows a progress dialog and requests the intro. On code 0, fillView
 * fills the views and stores the enroll status, and fillEnrollView turns that status into the
 * button's label and selected state. A click on the button opens the detail screen when enrolled
 * and does nothing when approving or rejected. Any other status sends an enroll request, and the
 * status it returns redraws the button.
 */
package com.velsatia.zgdj.train;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.api.imageload.ImageLoad;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.train.TrainActionImpl;
import com.velsatia.zgdj.model.api.TrainClassEnrollApiResponse;
import com.velsatia.zgdj.model.api.TrainClassIntroApiResponse;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.StrUtil;

/**
 * 培训班介绍和报名
 */
public class TrainClassIntroActivity extends BaseActivityWithTop {

    @Bind(R.id.train_iv_img)
    ImageView trainIvImg;
    @Bind(R.id.train_tv_name)
    TextView trainTvName;
    @Bind(R.id.train_tv_date)
    TextView trainTvDate;
    @Bind(R.id.train_tv_address)
    TextView trainTvAddress;
    @Bind(R.id.train_tv_desc)
    TextView trainTvDesc;
    @Bind(R.id.train_tv_enroll)
    TextView trainTvEnroll;// 报名按钮

    /**
     * Created in initData. The click path uses it too; the button stays hidden until the intro has
     * loaded.
     */
    private TrainActionImpl mActionImpl;
    private int mCourseId;
    /**
     * Null until the intro loads. Null or any unrecognised value counts as not enrolled, so the
     * button offers enrollment.
     */
    private String mEnrollStatus;

    @Override
    public void initWidget() {
        // The activity itself is the button's click listener.
        trainTvEnroll.setOnClickListener(this);
        // Hidden so nothing can be clicked before a status has loaded; fillEnrollView makes it
        // visible.
        trainTvEnroll.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setTopBarTitle(R.string.train_class_intro);
        // Gives 0 when the extra is missing, and the request is still sent with that id.
        mCourseId = getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0);
        mActionImpl = new TrainActionImpl(this);
        showProgressDialog(R.string.alert_load_ing);
        mActionImpl.getTrainClassIntro(mCourseId, new IApiCallbackListener<TrainClassIntroApiResponse>() {
            @Override
            public void onSuccess(TrainClassIntroApiResponse response) {
                // The dialog is dismissed on both paths. A non-zero code fills nothing and leaves
                // the button hidden.
                dismissDialog();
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

    private void fillView(TrainClassIntroApiResponse data) {
        trainTvName.setText(data.getCourseName());
        ImageLoad.getInstance().displayImage(getApplicationContext(), trainIvImg, data.getCourseImg(),
                R.drawable.default_course_270, R.drawable.default_course_270);
        // Each empty date becomes "--" separately; for example, an empty end date fills only the
        // format's second slot with "--".
        trainTvDate.setText(getString(R.string.train_detail_date, StrUtil.isEmpty(data.getStartDate()) ? "--" : data.getStartDate(),
                StrUtil.isEmpty(data.getEndDate()) ? "--" : data.getEndDate()));
        trainTvAddress.setText(data.getCourseAddress());
        trainTvDesc.setText(data.getCourseDesc());
        mEnrollStatus = data.getEnrollStatus();
        fillEnrollView();
    }

    /**
     * 报名按钮随状态变化：审核中、未通过不可点
     */
    private void fillEnrollView() {
        // selected is reset first, so moving from approving or rejected to another status clears
        // it. Only those two states set it again.
        trainTvEnroll.setVisibility(View.VISIBLE);
        trainTvEnroll.setSelected(false);
        if (AppConstants.TRAIN_ENROLLED_APPROVING.equals(mEnrollStatus)) {
            trainTvEnroll.setText(R.string.train_reply);
            trainTvEnroll.setSelected(true);
        } else if (AppConstants.TRAIN_ENROLLED.equals(mEnrollStatus)) {
            trainTvEnroll.setText(R.string.study_intro_detail);
        } else if (AppConstants.TRAIN_ENROLLED_REJECTED.equals(mEnrollStatus)) {
            trainTvEnroll.setText(R.string.train_immediately_refused);
            trainTvEnroll.setSelected(true);
        } else {
            trainTvEnroll.setText(R.string.train_immediately_enroll);
        }
    }

    private void openDetail() {
        Intent intent = new Intent(getApplicationContext(), TrainClassDetailActivity.class);
        intent.putExtra(AppConstants.ACTIVITY_ID, mCourseId);
        // Passes on the list position this screen was opened with, or -1 when there was none.
        intent.putExtra("position", getIntent().getIntExtra("position", -1));
        startActivity(intent);
    }

    @Override
    public void onWidgetClick(View view) {
        if (view.getId() != R.id.train_tv_enroll) {
            return;
        }
        // These branches match the labels in fillEnrollView. Enrolled opens the detail, approving
        // and rejected fall through and do nothing, and everything else enrolls.
        if (AppConstants.TRAIN_ENROLLED.equals(mEnrollStatus)) {
            openDetail();
        } else if (!AppConstants.TRAIN_ENROLLED_APPROVING.equals(mEnrollStatus)
                && !AppConstants.TRAIN_ENROLLED_REJECTED.equals(mEnrollStatus)) {
            // 报名
            showProgressDialog(R.string.alert_load_ing);
            mActionImpl.getTrainClassEnroll(mCourseId, new IApiCallbackListener<TrainClassEnrollApiResponse>() {
                @Override
                public void onSuccess(TrainClassEnrollApiResponse response) {
                    dismissDialog();
                    if (response.getCode() == 0) {
                        // The server's status replaces the local one, so an enrollment that is
                        // still pending shows the approving label.
                        mEnrollStatus = response.getEnrollStatus();
                        fillEnrollView();
                        // 直接通过的进入详情
                        if (AppConstants.TRAIN_ENROLLED.equals(mEnrollStatus)) {
                            openDetail();
                        }
                    }
                }

                @Override
                public void onFailure(String code, String message) {
                    dismissDialog();
                }
            });
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.train_act_intro;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }
}
