/*
 * Exercises the question-and-answer flow from the main menu's search through the question screen,
 * always logged in as zhangsan. Each test may first add rows to the server's Data tables, then
 * drives the screens through the small helpers here, and finally reads the same tables back to
 * check that answers, follow-up text, the best-answer choice and deletions were stored. The
 * helpers build on each other: open calls search and then waits for AskInfoActivity. list, rows
 * and send act on whichever screen is current, so they only make sense once the intended screen is
 * in front.
 */
package com.velsatia.zgdj.ask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.main.SearchAllActivity;
import com.velsatia.zgdj.photopicker.PhotoPicker;
import com.velsatia.zgdj.photopicker.PhotoPickerActivity;
import com.velsatia.zgdj.server.Data;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Questions and answers: the main menu's search, module 问答, and the question screen. */
public class AskTest extends AppTestBase {

    /** Logs in zhangsan, opens the main menu's search, picks 问答 and searches key. */
    private void search(String key) {
        // The account is fixed, so every answer or change made in these tests belongs to this
        // user; the image-answer test checks it was saved with userId 1.
        search(login("zhangsan", "123456"), R.id.tv_popup_question, key);
    }

    /** Searches the question's title and opens it. */
    private AskInfoActivity open(String title) {
        search(title);
        // The title is tapped by its visible text, so it must be among the search results.
        tap(title);
        return waitForScreen(AskInfoActivity.class);
    }

    private ListView list() {
        // The search results and the question's answers both use this list id, so list and rows
        // work on either screen.
        return current().findViewById(R.id.include_loadmore_lv);
    }

    private int rows() {
        // Counts adapter items rather than visible rows, which is what the page-size checks (10,
        // then 13 or 11) rely on.
        return list().getAdapter().getCount();
    }

    private void confirm() {
        // Asserting the latest dialog is showing keeps an earlier, already closed dialog from
        // being clicked by mistake.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    private void send(String text) {
        ((EditText) current().findViewById(R.id.ask_et_content)).setText(text);
        tap("发送");
    }

    private static JsonObject question(int id) {
        // Reads the live table row, so the assertions see whatever the app just wrote.
        return Data.find("knowQuestions", "knowQuestionId", id);
    }

    @Test
    public void searchListsQuestionsRefusesDeletedAndOpensOne() {
        search("党费");
        // The deleted question still appears in the results; the refusal only comes when it is
        // opened.
        assertTrue(shows("党费按什么标准交纳？", "李四 2024-03-01 09:00 2个回答 已解决", "党费可以在线交纳吗？"));
        tap("党费可以在线交纳吗？");
        settle();
        // A deleted question only toasts, and the search screen stays in front.
        assertEquals("该问题已被删除", ShadowToast.getTextOfLatestToast());
        assertTrue(current() instanceof SearchAllActivity);

        tap("党费按什么标准交纳？");
        waitForScreen(AskInfoActivity.class);
        assertTrue(shows("党费按什么标准交纳？", "李四 2024-03-01 09:00 悬赏5金币", "最佳答案",
                "按月工资收入的比例交纳，具体见党费交纳标准。", "可以咨询支部组织委员。"));
        assertEquals(2, rows());
    }

    @Test
    public void searchLoadsMorePagesOnSwipeUp() {
        // Eleven copies of question 3, each with a new id and a matching title, plus the two
        // seeded 党费 questions make 13 results. That is a first page of 10 and then 3 more.
        // deepCopy leaves the original row untouched.
        for (int i = 0; i < 11; i++) {
            JsonObject q = question(3).deepCopy();
            q.addProperty("knowQuestionId", 10 + i);
            q.addProperty("title", "党费问题" + i);
            Data.table("knowQuestions").add(q);
        }
        search("党费");
        assertTrue(shows("党费问题10"));
        assertEquals(10, rows());
        pullUp(list());
        assertTrue(waitFor(() -> rows() == 13));
        // The seeded question only appears once the list is scrolled to its last row, after all
        // the added ones.
        list().setSelection(rows() - 1);
        assertTrue(shows("党费按什么标准交纳？"));
    }

    @Test
    public void detailLoadsMoreAnswersOnSwipeUp() {
        // Question 3 starts with no answers, so the 11 added here give a first page of 10 and then
        // 1 more.
        for (int i = 0; i < 11; i++) {
            JsonObject a = new JsonObject();
            a.addProperty("knowAnswerId", 10 + i);
            a.addProperty("knowQuestionId", 3);
            a.addProperty("userId", 2);
            a.addProperty("answerText", "回答" + i);
            Data.table("knowAnswers").add(a);
        }
        open("三会一课的记录怎么整理？");
        assertTrue(shows("回答0"));
        assertEquals(10, rows());
        pullUp(list());
        assertTrue(waitFor(() -> rows() == 11));
    }

    @Test
    public void answerWithImageIsSavedAndShown() throws Exception {
        AskInfoActivity info = open("三会一课的记录怎么整理？");
        // Text of spaces only is not sent: no answer row is created.
        send("  ");
        settle();
        assertTrue(Data.where("knowAnswers", "knowQuestionId", 3).isEmpty());

        tap("图片");
        PhotoPickerActivity picker = waitForScreen(PhotoPickerActivity.class);
        File image = picture(new File(app.getCacheDir(), "answer.png"));
        // Stands in for the picker's result with one selected path under KEY_SELECTED_PHOTOS;
        // finishing it delivers the result to the question screen.
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS,
                new ArrayList<>(Arrays.asList(image.getPath()))));
        picker.finish();
        // The image button's label shows the number of attached images.
        assertTrue(waitFor(() -> current() == info && screenTexts().contains("图片(1)")));
        send("按时间顺序装订成册。");

        assertTrue(waitFor(() -> rows() == 1));
        assertTrue(shows("按时间顺序装订成册。", "图片"));
        // The answer row's image grid becomes visible because the saved answer carries one image.
        assertEquals(View.VISIBLE, info.findViewById(R.id.include_loadmore_lv).findViewById(R.id.ask_gv_images).getVisibility());
        JsonObject answer = Data.where("knowAnswers", "knowQuestionId", 3).get(0);
        assertEquals(1, answer.get("userId").getAsInt());
        assertEquals(1, answer.getAsJsonArray("imgList").size());
    }

    @Test
    public void askerAddsTextChoosesBestAnswerAndDeletesQuestion() {
        AskInfoActivity info = open("组织生活会一般多久召开一次？");
        tap("追问");
        send("党小组会呢？");
        assertTrue(shows("追问：党小组会呢？"));
        // The follow-up text is stored on the question as addText.
        assertEquals("党小组会呢？", question(2).get("addText").getAsString());

        tap("采纳");
        assertTrue(shows("最佳答案"));
        assertEquals(3, question(2).get("bestAnswerId").getAsInt());
        // Once an answer is accepted, no 采纳 button is left anywhere on the screen.
        assertNull(find(info.getWindow().getDecorView(), "采纳"));

        tap("删除问题");
        confirm();
        assertTrue(waitFor(() -> info.isFinishing()));
        assertEquals("已删除", ShadowToast.getTextOfLatestToast());
        // Deleting the question marks it with isDelete = 1 and keeps the row.
        assertEquals(1, question(2).get("isDelete").getAsInt());
    }

    @Test
    public void writerDeletesOwnAnswerWhereAskerActionsAreHidden() {
        AskInfoActivity info = open("党费按什么标准交纳？");
        // zhangsan did not ask question 1, so the asker's bar is hidden.
        assertEquals(View.GONE, info.findViewById(R.id.ask_ll_author).getVisibility());
        assertFalse(screenTexts().contains("采纳"));
        // only his own answer (the best) can be deleted
        assertEquals(1, screenTexts().stream().filter("删除"::equals).count());

        tap("删除");
        confirm();
        assertTrue(waitFor(() -> rows() == 1));
        assertTrue(shows("可以咨询支部组织委员。"));
        assertNull(Data.find("knowAnswers", "knowAnswerId", 1));
        // Deleting the best answer removes its row and resets the question's bestAnswerId to 0,
        // leaving one answer in the list.
        assertEquals(0, question(1).get("bestAnswerId").getAsInt());
    }
}
