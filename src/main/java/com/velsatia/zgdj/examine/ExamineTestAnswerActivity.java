/*
 * Runs one answering session. initData takes the paper from the intent, fixes the attempt id and
 * title, then builds one input per question. Each input writes the user's choice straight back
 * into its ExamineQuestionEntity, so mTestAnswer.getSubmitParams() reads the current answers at
 * submit time. A survey is saved and the screen closes. A test is saved first and its per-question
 * results are fetched next; showResult then replaces the paper with the score.
 */
package com.velsatia.zgdj.examine;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.IApiCallbackListener;
import com.velsatia.zgdj.base.app.BaseActivityWithTop;
import com.velsatia.zgdj.core.examine.ExamineActionImpl;
import com.velsatia.zgdj.examine.adapter.ExamineTestAdapter;
import com.velsatia.zgdj.model.api.ExamineQuestionResultApiResponse;
import com.velsatia.zgdj.model.api.ExamineSaveTestApiResponse;
import com.velsatia.zgdj.model.api.ExamineSurveySaveApiResponse;
import com.velsatia.zgdj.model.api.ExamineTestAnswerApiResponse;
import com.velsatia.zgdj.model.app.examine.ExamineCategoryEntity;
import com.velsatia.zgdj.model.app.examine.ExamineQuestionEntity;
import com.velsatia.zgdj.model.app.examine.ExamineQuestionResultEntity;
import com.velsatia.zgdj.model.app.examine.ExamineResultEntity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.ExamineUpdateData;
import com.velsatia.zgdj.utils.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 答题 (extras "testAnswer", "actTestHistoryId", "isSurvey"): the paper's categories and
 * questions; a test is handed in and its score and right answers shown, a questionnaire is saved.
 */
public class ExamineTestAnswerActivity extends BaseActivityWithTop {
    @Bind(R.id.ll_answer_content)
    LinearLayout llAnswerContent;
    @Bind(R.id.tv_answer_submit)
    TextView tvAnswerSubmit;

    /**
     * Created in initData, which has to run before any submit.
     */
    private ExamineActionImpl mActionImpl;
    /**
     * Its question entities are changed in place by the input listeners.
     */
    private ExamineTestAnswerApiResponse mTestAnswer;
    private int mActTestHistoryId;
    private boolean isSurvey;

    @Override
    protected int getLayoutId() {
        return R.layout.examine_act_answer;
    }

    @Override
    protected int getTopBarId() {
        return R.layout.include_topbar_left;
    }

    @Override
    public void initWidget() {
        tvAnswerSubmit.setOnClickListener(this);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        mTestAnswer = (ExamineTestAnswerApiResponse) intent.getSerializableExtra("testAnswer");
        isSurvey = intent.getBooleanExtra("isSurvey", false);
        // A new attempt (id 0) takes its id from the paper.
        mActTestHistoryId = intent.getIntExtra("actTestHistoryId", 0);
        // A positive id passed by the caller wins over the paper's own id.
        if (mActTestHistoryId <= 0) {
            mActTestHistoryId = mTestAnswer.getActTestHistoryId();
        }
        if (mTestAnswer.getTestHistoryEntity() != null) {
            setTopBarTitle(mTestAnswer.getTestHistoryEntity().getModuleName());
        } else {
            setTopBarTitle(isSurvey ? R.string.examine_survey_title : R.string.examine_test_title);
        }
        // Questions are built last, after the paper and the attempt id are known.
        mActionImpl = new ExamineActionImpl(this);
        showQuestions();
    }

    /**
     * Each category's name, then its questions numbered on across categories, each with its
     * input: radio buttons (single, judge), check boxes (multiple, indefinite) or a text box.
     */
    private void showQuestions() {
        List<ExamineCategoryEntity> categoryList = mTestAnswer.getCategoryList();
        // With no categories the page stays empty, but the submit button still works.
        if (categoryList == null) {
            return;
        }
        int number = 1;
        for (ExamineCategoryEntity category : categoryList) {
            addText(category.getCategoryName());
            for (ExamineQuestionEntity question : category.getQuestionList()) {
                // The counter is not reset per category. Categories of 3 and 2 questions are
                // numbered 1 to 3, then 4 and 5.
                addText(number++ + ". " + question.getQuestionContent());
                addAnswerView(category.getCategoryType(), question);
            }
        }
    }

    private void addText(String text) {
        TextView tv = new TextView(this);
        tv.setText(text);
        llAnswerContent.addView(tv);
    }

    private static String letter(int index) {
        // Option index 0 gives "A" and index 2 gives "C"; the letter is what gets stored as the
        // answer.
        return String.valueOf((char) ('A' + index));
    }

    private void addAnswerView(String type, final ExamineQuestionEntity question) {
        List<String> options = question.getOptionList();
        // A null answer becomes "" so the equals and contains checks below need no null test.
        String answer = question.getUserAnswer() == null ? "" : question.getUserAnswer();
        // Any category type other than these four constants gets a free-text box.
        if (AppConstants.EXAMINE_CATEGORY_S.equals(type) || AppConstants.EXAMINE_CATEGORY_J.equals(type)) {
            RadioGroup group = new RadioGroup(this);
            for (int i = 0; i < options.size(); i++) {
                final String letter = letter(i);
                RadioButton rb = new RadioButton(this);
                rb.setText(options.get(i));
                group.addView(rb);
                // The saved answer is restored before the listener is attached, so restoring does
                // not write it back.
                rb.setChecked(letter.equals(answer));
                rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                        // Checking a button also unchecks the previous one, which fires with
                        // false; only the newly checked button writes its letter.
                        if (isChecked) {
                            question.setUserAnswer(letter);
                        }
                    }
                });
            }
            llAnswerContent.addView(group);
        } else if (AppConstants.EXAMINE_CATEGORY_M.equals(type) || AppConstants.EXAMINE_CATEGORY_N.equals(type)) {
            // The answer is the checked letters in order, e.g. "AC".
            final List<CheckBox> boxes = new ArrayList<>();
            CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    // The answer is rebuilt from every box on each change, so it is in option
                    // order and not click order. Checking C and then A gives "AC". The list is
                    // read at click time, when all boxes have been added.
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < boxes.size(); i++) {
                        if (boxes.get(i).isChecked()) {
                            sb.append(letter(i));
                        }
                    }
                    question.setUserAnswer(sb.toString());
                }
            };
            for (int i = 0; i < options.size(); i++) {
                CheckBox cb = new CheckBox(this);
                cb.setText(options.get(i));
                // A letter found anywhere in the stored answer checks its box. "AC" checks boxes 0
                // and 2.
                cb.setChecked(answer.contains(letter(i)));
                cb.setOnCheckedChangeListener(listener);
                boxes.add(cb);
                llAnswerContent.addView(cb);
            }
        } else {
            EditText et = new EditText(this);
            // Filled before the watcher is added, so the initial text is not written back.
            et.setText(answer);
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The whole current text replaces the answer after every edit.
                    question.setUserAnswer(s.toString());
                }
            });
            llAnswerContent.addView(et);
        }
    }

    @Override
    public void onWidgetClick(View view) {
        // Only the submit button is handled; initWidget made this activity its click listener.
        if (view.getId() == R.id.tv_answer_submit) {
            submit();
        }
    }

    /**
     * Unanswered questions go out as empty answers, as getSubmitParams builds them.
     */
    private void submit() {
        // Every callback path below dismisses this dialog. For a test that is saved successfully
        // it stays open until requestResult finishes.
        showProgressDialog(R.string.alert_load_ing);
        if (isSurvey) {
            mActionImpl.saveSurvey(mActTestHistoryId, mTestAnswer.getSubmitParams(),
                    new IApiCallbackListener<ExamineSurveySaveApiResponse>() {
                        @Override
                        public void onSuccess(ExamineSurveySaveApiResponse response) {
                            dismissDialog();
                            // A non-zero code only closes the dialog, leaving the paper open so it
                            // can be sent again.
                            if (response.getCode() == 0) {
                                // The posted id is the one returned by the save, not
                                // mActTestHistoryId.
                                EventBus.getDefault().post(new ExamineUpdateData(response.getActTestHistoryId()));
                                ToastUtil.showToast(getApplicationContext(), R.string.examine_survey_saved);
                                finish();
                            }
                        }

                        @Override
                        public void onFailure(String errorCode, String errorMsg) {
                            dismissDialog();
                        }
                    });
            // Keeps a survey from also being saved as a test.
            return;
        }
        mActionImpl.saveTest(mActTestHistoryId, mTestAnswer.getSubmitParams(),
                new IApiCallbackListener<ExamineSaveTestApiResponse>() {
                    @Override
                    public void onSuccess(ExamineSaveTestApiResponse response) {
                        if (response.getCode() == 0) {
                            // The result from the save is carried into the next request so the
                            // score can be shown with the per-question list.
                            requestResult(response.getExamResultEntity());
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onFailure(String errorCode, String errorMsg) {
                        dismissDialog();
                    }
                });
    }

    private void requestResult(final ExamineResultEntity result) {
        mActionImpl.getQuestionResult(mActTestHistoryId, new IApiCallbackListener<ExamineQuestionResultApiResponse>() {
            @Override
            public void onSuccess(ExamineQuestionResultApiResponse response) {
                dismissDialog();
                // A non-zero code or a failure still shows the score, just without the
                // per-question list.
                showResult(result, response.getCode() == 0 ? response.getQuestionResultList() : null);
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
                dismissDialog();
                showResult(result, null);
            }
        });
    }

    /**
     * The score replaces the paper, then each question with the user's and the right answer.
     */
    private void showResult(ExamineResultEntity result, List<ExamineQuestionResultEntity> list) {
        // The submit button is hidden so the same paper cannot be handed in again from this
        // screen.
        tvAnswerSubmit.setVisibility(View.GONE);
        // The question views are removed; the answers themselves stay in mTestAnswer.
        llAnswerContent.removeAllViews();
        if (result != null) {
            addText(getString(R.string.examine_result_score, result.getScore(), result.getTotalScore(),
                    ExamineTestAdapter.getStatusName(this, result.getTestStatus())));
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ExamineQuestionResultEntity entity = list.get(i);
                addText((i + 1) + ". " + entity.getQuestionContent());
                // isRight 1 picks the "right" text and any other value picks "wrong". Both texts
                // get the user's answer and the correct answer.
                addText(getString(entity.getIsRight() == 1 ? R.string.examine_result_right : R.string.examine_result_wrong,
                        entity.getUserAnswer(), entity.getRightAnswer()));
            }
        }
    }
}
