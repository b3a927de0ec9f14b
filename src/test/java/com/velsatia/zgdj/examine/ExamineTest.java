/*
 * Drives the online exam and appraisal questionnaire screens end to end, from the login through
 * the dashboard or mine tab. It runs against the tables reached through Data. Each test checks
 * what the screens show and also what the actions left in the stored rows: enrolments in
 * examEnrolls and attempts in examHistories, keyed by module id. The overridden tap scrolls every
 * list on the top screen until the wanted text is laid out, so rows far down a paper can be
 * reached. Helpers that change screens wait for the new activity rather than assume it appears at
 * once.
 */
package com.velsatia.zgdj.examine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.server.Data;

import java.util.List;

import org.junit.Test;

/** Online exams and appraisal questionnaires, run from the login through the screens. */
public class ExamineTest extends AppTestBase {

    /** Scrolls each list under root to its end, so that its last rows are laid out. */
    private static void scrollDown(View root) {
        // Only the first matching branch runs, so a RecyclerView or AbsListView is scrolled itself
        // and its children are not visited. A RecyclerView with no adapter falls to the ViewGroup
        // branch, and its children are walked instead.
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            ((RecyclerView) root).scrollToPosition(((RecyclerView) root).getAdapter().getItemCount() - 1);
        } else if (root instanceof AbsListView) {
            ((AbsListView) root).setSelection(((AbsListView) root).getCount() - 1);
        } else if (root instanceof ViewGroup) {
            // Recursing into every child reaches lists nested at any depth of the layout.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                scrollDown(((ViewGroup) root).getChildAt(i));
            }
        }
    }

    /** Taps what shows text on the screen on top, scrolling the lists of the screen down to it first. */
    @Override
    protected void tap(String text) {
        // The check is re-run by waitFor. Each pass that misses the text scrolls all lists to
        // their end and returns false, so a later pass sees the rows laid out by that scroll.
        waitFor(() -> {
            if (find(decor(), text) != null) {
                return true;
            }
            scrollDown(decor());
            return false;
        });
        // The wait's result is not checked; super.tap is called either way.
        super.tap(text);
    }

    /** Logs in zhangsan and taps a tile of the dashboard tab. */
    private void openTile(String tile) {
        tapTile(login("zhangsan", "123456"), tile);
    }

    /** Logs in zhangsan and taps an entry of the mine tab. */
    private void openMine(String entry) {
        click(login("zhangsan", "123456").findViewById(R.id.rb_menu_mine));
        tap(entry);
    }

    /** Types into the text box of the paper's last question. */
    private void typeLastAnswer(String text) {
        // The last child of ll_answer_content is cast to EditText, so this works only when the
        // paper's final question is a free-text one.
        ViewGroup paper = current().findViewById(R.id.ll_answer_content);
        ((EditText) paper.getChildAt(paper.getChildCount() - 1)).setText(text);
    }

    /** Presses back and waits for the screen below. */
    private void back() {
        // Keeping the old top activity lets the wait tell when a different activity has become
        // current.
        Activity top = current();
        top.onBackPressed();
        assertTrue(waitFor(() -> current() != top));
    }

    /**
     * Rows come back in the table's order, so index 0 is the earliest attempt. Module 101 already
     * holds one attempt of 40 points, so a new submission for it is get(1).
     */
    private static List<JsonObject> attempts(int moduleId) {
        return Data.where("examHistories", "moduleId", moduleId);
    }

    @Test
    public void examListShowsEachStatusAndOpensDetail() {
        openTile("在线考试");
        waitForScreen(ExamineTestActivity.class);
        assertTrue(shows("党章党规知识测试", "可再考 40分", "入党积极分子结业考试", "待考试", "党史知识竞赛", "未开始"));

        tap("党史知识竞赛");
        ExamineTestDetailActivity detail = waitForScreen(ExamineTestDetailActivity.class);
        assertTrue(shows("考试详情", "党史知识竞赛", "未开始"));
        // The detail hides its action button for an exam that has not started.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_action).getVisibility());

        back();
        tap("党纪学习测试"); // ended: not passed, nothing to start
        detail = waitForScreen(ExamineTestDetailActivity.class);
        assertTrue(shows("党纪学习测试", "未通过"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_action).getVisibility());
    }

    @Test
    public void examHistoryOpensDetailWithPastAttempts() {
        openMine("考试记录");
        tap("党章党规知识测试");
        waitForScreen(ExamineTestDetailActivity.class);
        // Opened from the history, the detail shows the past attempt row and the best score of 40,
        // not passed, and offers a retake.
        assertTrue(shows("可再考", "再考一次", "最高成绩：40分（未通过）", "2024-01-01 10:20 40分 未通过"));
    }

    @Test
    public void enrolThenStartAnswerWithEssayIsAssessed() {
        openTile("在线考试");
        tap("入党积极分子结业考试");
        // Enrolling writes an examEnrolls row for module 102 with status SIGNUP and user id 1,
        // after which the detail offers to start.
        tap("立即报名");
        assertTrue(shows("开始考试"));
        JsonObject enrol = Data.find("examEnrolls", "moduleId", 102);
        assertEquals("SIGNUP", enrol.get("enrollStatus").getAsString());
        assertEquals(1, enrol.get("userId").getAsInt());

        tap("开始考试");
        waitForScreen(ExamineTestAnswerActivity.class);
        tap("A. 学习党的理论");
        tap("C. 定期向党组织汇报思想");
        typeLastAnswer("为人民服务");
        tap("提交");
        // The essay is left unmarked, so the score stays 0 of 100 while marking is pending. The
        // multiple choice AC against ABC is marked wrong. The typed text is stored under question
        // key "7".
        assertTrue(shows("得分：0 / 100（阅卷中）", "你的答案：AC（错误） 正确答案：ABC"));
        assertEquals("为人民服务", attempts(102).get(0).getAsJsonObject("answers").get("7").getAsString());

        back();
        ExamineTestDetailActivity detail = waitForScreen(ExamineTestDetailActivity.class);
        assertTrue(shows("阅卷中", "最高成绩：0分（阅卷中）"));
        // While marking is pending, the detail offers no action.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_action).getVisibility());
    }

    @Test
    public void refusedStartShowsTipAndPendingEnrolmentBlocksStart() {
        // Module 102 is made to need approval before anything opens, so its enrolment later lands
        // as APPROVING rather than SIGNUP.
        Data.find("examModules", "moduleId", 102).addProperty("needApprove", 1);
        openTile("在线考试");
        tap("党章党规知识测试");
        assertTrue(shows("再考一次"));
        Data.find("examModules", "moduleId", 101).addProperty("endDate", "2021-12-31"); // ended since
        // The attempt count is taken after the end date moves, so an unchanged count proves the
        // refused start stored nothing.
        int tried = attempts(101).size();
        tap("再考一次");
        assertTrue(toastShown("考试已结束"));
        // settle lets any pending screen change finish before checking that the detail is still on
        // top.
        settle();
        assertTrue(current() instanceof ExamineTestDetailActivity);
        assertEquals(tried, attempts(101).size());

        back();
        tap("入党积极分子结业考试");
        tap("立即报名");
        assertTrue(shows("报名审核中"));
        assertEquals(View.GONE, current().findViewById(R.id.tv_detail_action).getVisibility());
        // A pending enrolment hides the start button, and the stored status is APPROVING.
        assertEquals("APPROVING", Data.find("examEnrolls", "moduleId", 102).get("enrollStatus").getAsString());
    }

    @Test
    public void answerAndSubmitShowsScoreAndRightAnswers() {
        openTile("在线考试");
        tap("党章党规知识测试");
        tap("再考一次");
        waitForScreen(ExamineTestAnswerActivity.class);
        assertTrue(shows("一、单选题", "二、多选题", "三、判断题", "四、填空题", "5. 党的根本宗旨是全心全意为____服务。"));
        tap("A. 党的全国代表大会和它所产生的中央委员会");
        tap("B. 一年");
        tap("A. 支部党员大会");
        tap("B. 支部委员会");
        tap("C. 党小组会");
        tap("A. 正确");
        typeLastAnswer("人民");
        tap("提交");
        // The right options across the choice sections plus the typed blank score full marks. The
        // new attempt is stored as passed with status P.
        assertTrue(shows("得分：100 / 100（已通过）", "你的答案：ABC（正确） 正确答案：ABC", "你的答案：人民（正确） 正确答案：人民"));
        JsonObject attempt = attempts(101).get(1);
        assertEquals(100, attempt.get("score").getAsInt());
        assertEquals("P", attempt.get("testStatus").getAsString());

        back();
        ExamineTestDetailActivity detail = waitForScreen(ExamineTestDetailActivity.class);
        assertTrue(shows("已通过", "最高成绩：100分（已通过）", "2024-01-01 10:20 40分 未通过"));
        // The detail's info counts both attempts, the earlier 40-point one and this one.
        assertTrue(((TextView) detail.findViewById(R.id.tv_detail_info)).getText().toString().contains("已考2次"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_detail_action).getVisibility());
    }

    @Test
    public void unansweredQuestionsAreHandedInEmptyAndScoreNothing() {
        openTile("在线考试");
        tap("党章党规知识测试");
        tap("再考一次");
        waitForScreen(ExamineTestAnswerActivity.class);
        tap("提交");
        // Handing in an untouched paper still marks each question, showing an empty answer as
        // wrong.
        assertTrue(shows("得分：0 / 100（未通过）", "你的答案：（错误） 正确答案：人民"));
        JsonObject answers = attempts(101).get(1).getAsJsonObject("answers");
        // All five questions get a stored answer, an empty string when unanswered.
        assertEquals(5, answers.size());
        assertEquals("", answers.get("3").getAsString());
    }

    @Test
    public void questionnaireIsSavedAndOpensWithItsAnswers() {
        openTile("考核评议");
        waitForScreen(ExamineSurveyActivity.class);
        assertTrue(shows("党员民主评议", "支部书记述职测评", "未填写"));
        tap("党员民主评议");
        waitForScreen(ExamineTestAnswerActivity.class);
        tap("A. 优秀");
        typeLastAnswer("多组织学习");
        tap("提交");
        // A questionnaire returns to the survey list with a toast instead of a score. Its choice
        // is stored as the option letter under key "10" and the text under "11".
        assertTrue(toastShown("问卷已保存"));
        waitForScreen(ExamineSurveyActivity.class);
        JsonObject answers = attempts(201).get(0).getAsJsonObject("answers");
        assertEquals("A", answers.get("10").getAsString());
        assertEquals("多组织学习", answers.get("11").getAsString());

        // Reopening the same questionnaire shows its saved answers and adds no second attempt row.
        tap("党员民主评议");
        waitForScreen(ExamineTestAnswerActivity.class);
        assertTrue(waitFor(() -> ((CompoundButton) find(decor(), "A. 优秀")).isChecked()));
        assertTrue(screenTexts().contains("多组织学习"));
        assertEquals(1, attempts(201).size());

        // Two backs leave the paper and the survey list, so tapping the tile again reloads the
        // list with its new status.
        back();
        back();
        tap("考核评议");
        waitForScreen(ExamineSurveyActivity.class);
        assertTrue(shows("已填写"));
    }

    @Test
    public void courseRowsOpenPreTestThenTheSurveyInSurveyMode() {
        openMine("我的课程");
        tap("党章学习");
        tap("课前测试");
        tap("开始考试");
        waitForScreen(ExamineTestAnswerActivity.class);
        tap("A. 党的建设");
        tap("提交");
        // The pre-test is a one-question paper worth 10, so the single right choice gives full
        // marks and a pass.
        assertTrue(shows("得分：10 / 10（已通过）"));
        // Two backs return from the paper and the pre-test detail to the course screen.
        back();
        back();

        // the survey row opens the survey, not the paper just handed in
        tap("课程满意度调查");
        waitForScreen(ExamineTestAnswerActivity.class);
        assertTrue(shows("课程满意度调查", "1. 你对本课程是否满意？"));
        tap("A. 满意");
        tap("提交");
        assertTrue(toastShown("问卷已保存"));
        assertEquals("A", attempts(211).get(0).getAsJsonObject("answers").get("13").getAsString());

        // its id came back: the row opens that attempt again without starting one
        tap("课程满意度调查");
        waitForScreen(ExamineTestAnswerActivity.class);
        assertTrue(waitFor(() -> ((CompoundButton) find(decor(), "A. 满意")).isChecked()));
        assertEquals(1, attempts(211).size());
        // The pre-test question is absent, showing that the survey's own paper was opened.
        assertFalse(screenTexts().contains("本课程的主题是？"));
    }
}
