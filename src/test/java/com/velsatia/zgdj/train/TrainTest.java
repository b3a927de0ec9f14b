/*
 * Drives the training-class screens against the seeded server data. Each test logs in as zhangsan
 * and reaches the classes through the main menu's search or the mine tile 培训记录. It taps rows by
 * their text and checks which activity opens and with which "id" extra. Enrolment state is then
 * read back through enrolment(...) and resource attendance through Data.find, so both the screen
 * and the server's record are checked.
 */
package com.velsatia.zgdj.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.main.SearchAllActivity;
import com.velsatia.zgdj.mine.MineTrainHistoryActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.study.StudyResPDFActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Training classes: list and search, my classes, intro and enrol, detail with resources and survey. */
public class TrainTest extends AppTestBase {

    /** The names of the server's classes among the texts of the screen, in order. */
    private List<String> classes() {
        return names(screenTexts(), "trainClasses", "courseName");
    }

    /** Logs in, then searches the module 培训 for the keyword from the main menu's search. */
    private void searchClasses(String keyword) {
        search(login("zhangsan", "123456"), R.id.tv_popup_train, keyword);
    }

    @Test
    public void searchListsClassesAndARowOpensDetailWhenEnrolledElseIntro() {
        searchClasses("培训班");
        assertTrue(shows("发展对象培训班"));
        // The keyword 培训班 matches all three seeded classes. zhangsan is enrolled in class 1 but
        // not in class 2, and the next taps show this by the screen each one opens: detail for an
        // enrolled class, intro otherwise.
        assertEquals(Arrays.asList("2024年度党务干部培训班", "发展对象培训班", "入党积极分子培训班"), classes());
        tap("2024年度党务干部培训班");
        assertEquals(1, waitForScreen(TrainClassDetailActivity.class).getIntent().getIntExtra("id", 0));
        // Finishing the opened screen goes back to the search list, which is awaited before the
        // next row is tapped.
        current().finish();
        waitForScreen(SearchAllActivity.class);
        tap("发展对象培训班");
        assertEquals(2, waitForScreen(TrainClassIntroActivity.class).getIntent().getIntExtra("id", 0));
        current().finish();

        // a new keyword searches again
        EditText input = waitForScreen(SearchAllActivity.class).findViewById(R.id.search_et);
        // Typing alone does not search. The IME_ACTION_SEARCH editor action starts the new query,
        // and waitFor polls until the list holds only the one match.
        input.setText("积极分子");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> classes().equals(Arrays.asList("入党积极分子培训班"))));
    }

    @Test
    public void myTrainingHistoryListsMyClasses() {
        // The history lists only the classes zhangsan is enrolled in: one of the three seeded
        // classes.
        tapTile(login("zhangsan", "123456"), "培训记录");
        waitForScreen(MineTrainHistoryActivity.class);
        assertTrue(shows("2024年度党务干部培训班"));
        assertEquals(Arrays.asList("2024年度党务干部培训班"), classes());
        tap("2024年度党务干部培训班");
        waitForScreen(TrainClassDetailActivity.class);
    }

    @Test
    public void introEnrolsAndItsButtonFollowsTheStatus() {
        searchClasses("培训班");
        tap("入党积极分子培训班");// enrolment needs approval
        waitForScreen(TrainClassIntroActivity.class);
        assertTrue(shows("立即报名"));
        assertTrue(screenTexts().containsAll(Arrays.asList("入党积极分子培训班", "2024-07-01 至 2024-07-05", "党校一楼教室",
                "报名须经审核。")));
        tap("立即报名");
        assertTrue(shows("报名审核中"));
        // Class 3 needs approval, so enrolling leaves the server record at APPROVING and the
        // button turns into the status label.
        assertEquals("APPROVING", enrolment("class", 3));
        // While enrolment is being approved, tapping the status button opens nothing, so the count
        // of opened activities stays the same.
        int before = opened.size();
        tap("报名审核中");
        assertEquals(before, opened.size());
        current().finish();

        waitForScreen(SearchAllActivity.class);
        tap("发展对象培训班");// enrolled at once: the detail opens
        waitForScreen(TrainClassIntroActivity.class);
        tap("立即报名");
        // Class 2 enrols without approval, so the same button leads straight to the detail with id
        // 2, and the record becomes ENROLLED.
        assertEquals(2, waitForScreen(TrainClassDetailActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals("ENROLLED", enrolment("class", 2));
        assertTrue(shows("党的基本知识"));
    }

    @Test
    public void detailShowsSessionsAndOpensResourcesAndSurvey() {
        searchClasses("党务干部");
        tap("2024年度党务干部培训班");
        waitForScreen(TrainClassDetailActivity.class);
        assertTrue(shows("培训讲义（PDF）"));
        // Each session shows its lecturer, time span, place and check-in state: the first is
        // checked in (已签到), the second is not (未签到).
        assertTrue(screenTexts().containsAll(Arrays.asList("2024年度党务干部培训班", "2024-05-06 至 2024-05-10",
                "党务工作实务", "授课人：王老师", "2024-05-06 09:00 至 2024-05-06 11:30", "报告厅", "已签到",
                "组织生活规范", "授课人：李老师", "未签到", "培训须知", "课程满意度调查")));

        tap("培训讲义（PDF）");
        waitForScreen(StudyResPDFActivity.class);
        assertTrue(shows("doc.pdf\n1"));
        // Opening the resource records a study attendance for resId 11 that carries actAttId 2.
        assertEquals(2, Data.find("studyAttendances", "resId", 11).get("actAttId").getAsInt());
        current().finish();

        waitForScreen(TrainClassDetailActivity.class);
        tap("课程满意度调查");
        waitForScreen(ExamineTestAnswerActivity.class);
    }
}
