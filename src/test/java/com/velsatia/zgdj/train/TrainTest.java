package com.velsatia.zgdj.train;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.main.SearchAllActivity;
import com.velsatia.zgdj.mine.MineTrainHistoryActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.study.StudyResPDFActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Training classes (issue 13): list and search, my classes, intro and enrol, detail with resources and survey. */
public class TrainTest extends AppTestBase {

    private static TextView find(View root, String text) {
        if (!root.isShown()) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View decor() {
        return current().getWindow().getDecorView();
    }

    /** Taps the view showing text on the screen on top: a list row, or the view that takes the tap. */
    private void tap(String text) {
        assertTrue("no " + text + " in " + screenTexts(), waitFor(() -> find(decor(), text) != null));
        for (View p = find(decor(), text); p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int position = list.getPositionForView(p);
                click(p);
                list.performItemClick(p, position, list.getItemIdAtPosition(position));
                return;
            }
            if (p.isClickable()) {
                click(p);
                return;
            }
        }
        throw new AssertionError("nothing takes a tap on " + text);
    }

    private boolean shows(String text) {
        return waitFor(() -> screenTexts().contains(text));
    }

    /** The names of the server's classes among the texts of the screen, in order. */
    private List<String> classes() {
        List<String> names = new ArrayList<>();
        for (String t : screenTexts()) {
            if (Data.find("trainClasses", "courseName", t) != null) {
                names.add(t);
            }
        }
        return names;
    }

    private static String enrolment(int classId) {
        for (JsonObject e : Data.where("studyEnrolls", "courseId", classId)) {
            if ("class".equals(e.get("kind").getAsString()) && e.get("userId").getAsInt() == 1) {
                return e.get("enrollStatus").getAsString();
            }
        }
        return null;
    }

    /** Logs in, then searches the module 培训 for the keyword from the main menu's search. */
    private void searchClasses(String keyword) {
        Activity menu = login("zhangsan", "123456");
        click(menu.findViewById(R.id.iv_search_main));
        SearchAllActivity search = waitForScreen(SearchAllActivity.class);
        click(search.findViewById(R.id.search_tv_title));
        click(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tv_popup_train));
        EditText input = search.findViewById(R.id.search_et);
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchListsClassesAndARowOpensDetailWhenEnrolledElseIntro() {
        searchClasses("培训班");
        assertTrue(shows("发展对象培训班"));
        assertEquals(Arrays.asList("2024年度党务干部培训班", "发展对象培训班", "入党积极分子培训班"), classes());
        tap("2024年度党务干部培训班");
        assertEquals(1, waitForScreen(TrainClassDetailActivity.class).getIntent().getIntExtra("id", 0));
        current().finish();
        waitForScreen(SearchAllActivity.class);
        tap("发展对象培训班");
        assertEquals(2, waitForScreen(TrainClassIntroActivity.class).getIntent().getIntExtra("id", 0));
        current().finish();

        // a new keyword searches again
        EditText input = waitForScreen(SearchAllActivity.class).findViewById(R.id.search_et);
        input.setText("积极分子");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> classes().equals(Arrays.asList("入党积极分子培训班"))));
    }

    @Test
    public void myTrainingHistoryListsMyClasses() {
        click(login("zhangsan", "123456").findViewById(R.id.rb_menu_examine));
        RecyclerView tiles = current().findViewById(R.id.dashboardRecyclerView);
        assertTrue(waitFor(() -> tiles.getAdapter() != null && tiles.getAdapter().getItemCount() > 20));
        tiles.scrollToPosition(tiles.getAdapter().getItemCount() - 1);
        tap("培训记录");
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
        assertEquals("APPROVING", enrolment(3));
        int before = opened.size();
        tap("报名审核中");
        assertEquals(before, opened.size());
        current().finish();

        waitForScreen(SearchAllActivity.class);
        tap("发展对象培训班");// enrolled at once: the detail opens
        waitForScreen(TrainClassIntroActivity.class);
        tap("立即报名");
        assertEquals(2, waitForScreen(TrainClassDetailActivity.class).getIntent().getIntExtra("id", 0));
        assertEquals("ENROLLED", enrolment(2));
        assertTrue(shows("党的基本知识"));
    }

    @Test
    public void detailShowsSessionsAndOpensResourcesAndSurvey() {
        searchClasses("党务干部");
        tap("2024年度党务干部培训班");
        waitForScreen(TrainClassDetailActivity.class);
        assertTrue(shows("培训讲义（PDF）"));
        assertTrue(screenTexts().containsAll(Arrays.asList("2024年度党务干部培训班", "2024-05-06 至 2024-05-10",
                "党务工作实务", "授课人：王老师", "2024-05-06 09:00 至 2024-05-06 11:30", "报告厅", "已签到",
                "组织生活规范", "授课人：李老师", "未签到", "培训须知", "课程满意度调查")));

        tap("培训讲义（PDF）");
        waitForScreen(StudyResPDFActivity.class);
        assertTrue(shows("doc.pdf\n1"));
        assertEquals(2, Data.find("studyAttendances", "resId", 11).get("actAttId").getAsInt());
        current().finish();

        waitForScreen(TrainClassDetailActivity.class);
        tap("课程满意度调查");
        waitForScreen(ExamineTestAnswerActivity.class);
    }
}
