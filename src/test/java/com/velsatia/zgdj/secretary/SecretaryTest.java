/*
 * Robolectric tests drive the app's secretary hotline and message board through the UI against a
 * stub server whose tables live in Data. openSecretaries logs in, taps the home pager's last tab,
 * finds the SecretaryListFragment and waits for its list to fill; each test starts from it.
 * addSecretaries seeds extra rows and must run before openSecretaries so the first load includes
 * them. Assertions check both the rendered texts and the Data tables the server reads and writes.
 */
package com.velsatia.zgdj.secretary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.server.Data;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The secretary hotline: the home tab's last tab and a secretary's message board. */
@Config(qualifiers = "w360dp-h1400dp")
public class SecretaryTest extends AppTestBase {

    /** Logs in zhangsan and taps the home tab's last tab; returns its list once loaded. */
    private RecyclerView openSecretaries() {
        Activity main = login("zhangsan", "123456");
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.pager_tabs_home)).contains("书记直通车")));
        // The tab strip's first child holds the tab views; the last of them is the hotline tab,
        // whose title the wait above confirms is present.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_tabs_home)).getChildAt(0);
        click(tabs.getChildAt(tabs.getChildCount() - 1));
        Fragment page = null;
        // page keeps the last SecretaryListFragment found; if none is present, page stays null and
        // getView below throws.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof SecretaryListFragment) {
                page = f;
            }
        }
        RecyclerView list = page.getView().findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.isShown() && list.getChildCount() > 0));
        return list;
    }

    /**
     * Ids come from Data.nextId so seeded rows do not clash with existing ones; each name and
     * intro carries its index, so the first added secretary reads 书记0 / 简介0.
     */
    private static void addSecretaries(int n) {
        for (int i = 0; i < n; i++) {
            JsonObject s = new JsonObject();
            s.addProperty("id", Data.nextId("secretaries", "id"));
            s.addProperty("username", "书记" + i);
            s.addProperty("intro", "简介" + i);
            Data.table("secretaries").add(s);
        }
    }

    @Test
    public void secretariesListedRefreshedAndPaged() {
        addSecretaries(10);
        RecyclerView list = openSecretaries();
        assertEquals(Arrays.asList("赵书记/党委书记", "部门：机关党委", "分管党建全面工作，欢迎大家留言反映问题。"),
                texts(list.getChildAt(0)));
        // Child 3 shows 书记0, so the seeded rows follow three rows already held by the server.
        assertEquals(Arrays.asList("书记0", "简介0"), texts(list.getChildAt(3)));
        assertEquals(10, list.getAdapter().getItemCount());

        list.scrollToPosition(9);
        settle();
        // A negative pull at the list's end asks for the next page, which raises the count from 10
        // to 13.
        pull(list, -40);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 13));

        // A downward pull refreshes and drops back to the first page of 10.
        pull(list, 400);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 10));
    }

    @Test
    public void messageBoardShowsRepliesAndTakesAMessage() {
        RecyclerView list = openSecretaries();
        click(list.getChildAt(0));
        SecretaryShowActivity show = waitForScreen(SecretaryShowActivity.class);
        RecyclerView board = show.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> board.getChildCount() == 2));
        assertTrue(texts(show.findViewById(R.id.nameTextView)).get(0).startsWith("赵书记\n机关党委"));
        List<String> first = texts(board.getChildAt(0));
        assertEquals(Arrays.asList("李四", "2024-05-10 09:30:00", "建议每月组织一次集中学习。", "回复：好的，下月开始安排。"), first);
        assertEquals(3, texts(board.getChildAt(1)).size());

        EditText box = show.findViewById(R.id.commentEditText);
        box.setText("希望多组织党课。");
        click(show.findViewById(R.id.commentButton));
        assertTrue(waitFor(() -> board.getChildCount() == 3));
        assertEquals(Arrays.asList("张三", "刚刚", "希望多组织党课。"), texts(board.getChildAt(2)));
        assertEquals("", box.getText().toString());
        // The new message is the third stored row for secretary 1, after the two shown on opening.
        JsonObject saved = Data.where("secretaryReplies", "secretaryId", 1).get(2);
        assertEquals("希望多组织党课。", saved.get("commentcontent").getAsString());

        // A refresh reloads the board from the server, so the locally shown 刚刚 gives way to the
        // stored time while the author stays 张三.
        pull(board, 400);
        assertTrue(waitFor(() -> board.getChildCount() == 3
                && texts(board.getChildAt(2)).get(0).equals("张三") && !texts(board.getChildAt(2)).contains("刚刚")));
    }

    @Test
    public void blankMessageIsRefusedByTheServer() {
        RecyclerView list = openSecretaries();
        click(list.getChildAt(0));
        SecretaryShowActivity show = waitForScreen(SecretaryShowActivity.class);
        RecyclerView board = show.findViewById(R.id.recyclerView);
        assertTrue(waitFor(() -> board.getChildCount() == 2));
        // The box is left empty, so the send goes out blank; the server refuses it, and the toast
        // shows its reason while the table and board stay at two.
        click(show.findViewById(R.id.commentButton));
        assertTrue(toastShown("留言内容不能为空"));
        assertEquals(2, Data.where("secretaryReplies", "secretaryId", 1).size());
        assertEquals(2, board.getChildCount());
    }
}
