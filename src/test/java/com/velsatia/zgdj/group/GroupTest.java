/*
 * Exercises the group screens end to end. These are the search-based lists of my groups and
 * discovered groups, a group's detail with its topics, a topic with praise and comments, join
 * approvals, renaming and creating a group. Tests seed or edit rows in the Data tables first, then
 * drive the screens through taps, finger-like swipes, popups and a captured camera result. They
 * check both the shown texts and the stored rows. The helpers chain: tile logs in and opens a
 * dashboard tile, search fills the search box on that screen, and openGroup builds on search to
 * open a group's detail. membership returns null once a member row is gone, which tests use to
 * prove exits and refusals.
 */
package com.velsatia.zgdj.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.main.SearchModuleActivity;
import com.velsatia.zgdj.mine.PublicEditActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.SelectPicUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Groups: my groups, a group's topics, a topic, join requests, discovery, renaming; my groups' menu, creating a group. */
public class GroupTest extends AppTestBase {

    /** Logs zhangsan in and taps the dashboard tile of that name; returns the screen it opens. */
    private Activity tile(String name) {
        // The same login and tile tap open whichever screen the tile leads to.
        Activity menu = login("zhangsan", "123456");
        tapTile(menu, name);
        // Waiting for the top activity to change makes the returned screen the one the tile
        // opened, not the menu.
        assertTrue(waitFor(() -> current() != menu));
        return current();
    }

    /** Opens the search screen of that tile and searches for the key. */
    private SearchModuleActivity search(String tileName, String key) {
        // The cast holds only for tiles whose screen is a SearchModuleActivity; any other screen
        // throws ClassCastException here.
        SearchModuleActivity search = (SearchModuleActivity) tile(tileName);
        ((EditText) search.findViewById(R.id.search_et)).setText(key);
        click(search.findViewById(R.id.topbar_tv_search));
        return search;
    }

    /** Swipes the list row holding that text to the left, as a finger does, and taps its menu button. */
    private void swipeMenu(ListView list, String rowText, String button) {
        // The gesture starts 10 px inside the list's right edge at the row's vertical middle.
        View row = row(list, rowText);
        float x = list.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves step 50 px left every 10 ms, and the up event at 110 ms ends 500 px left of
        // the start. This makes a fast horizontal swipe of 500 px over the row.
        for (int step = 1; step <= 10; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE, x - step * 50, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x - 500, y, 0));
        // A positive scrollX on the row shows its menu has slid open. The button is then searched
        // only inside that row, so another row's button with the same text is never tapped.
        assertTrue(waitFor(() -> row.getScrollX() > 0));
        click(find(row, button));
        settle();
    }

    /** Opens one of my groups from "我的圈子". */
    private GroupDetailActivity openGroup(String title) {
        // The search for 小组 lists both of the logged-in user's groups used by these tests.
        SearchModuleActivity search = search("我的圈子", "小组");
        assertTrue(waitFor(() -> screenTexts().contains(title)));
        tapRow(search.findViewById(R.id.lv_loadmore_swipe), title);
        GroupDetailActivity detail = waitForScreen(GroupDetailActivity.class);
        settle();
        return detail;
    }

    private JsonObject membership(int groupId, int userId) {
        // Filters the group's member rows by user id and yields null when the user has no row in
        // that group.
        return Data.where("groupMembers", "groupId", groupId).stream()
                .filter(m -> m.get("userId").getAsInt() == userId).findFirst().orElse(null);
    }

    /** My groups by category; pin and unpin, exit and delete (after the popup), each kept by the server. */
    @Test
    public void myGroupsPinExitAndDelete() {
        SearchModuleActivity search = search("我的圈子", "小组");
        assertTrue(waitFor(() -> screenTexts().contains("志愿服务小组")));
        ListView list = search.findViewById(R.id.lv_loadmore_swipe);
        List<String> texts = screenTexts();
        // The texts from the 我管理的圈子 header onward show both sections in order, each row followed
        // by its menu buttons: delete for the managed group, exit for the joined one.
        assertEquals(Arrays.asList("我管理的圈子", "理论学习小组", "置顶", "删除", "我加入的圈子", "志愿服务小组", "置顶", "退出"),
                texts.subList(texts.indexOf("我管理的圈子"), texts.size()));

        swipeMenu(list, "志愿服务小组", "置顶");
        assertEquals("置顶成功", ShadowToast.getTextOfLatestToast());
        // Pinning sets alreadyTop to 1 on user 1's membership of group 2.
        assertEquals(1, membership(2, 1).get("alreadyTop").getAsInt());
        // Searching again reloads the list, so the pinned row's menu now offers unpinning.
        click(search.findViewById(R.id.topbar_tv_search));
        settle();
        assertTrue(screenTexts().contains("取消置顶"));
        swipeMenu(list, "志愿服务小组", "取消置顶");
        assertEquals(0, membership(2, 1).get("alreadyTop").getAsInt());

        swipeMenu(list, "志愿服务小组", "退出");
        // Exiting first opens a confirmation popup.
        assertTrue(texts(shadowOf(app).getLatestPopupWindow().getContentView()).contains("确定退出该圈子吗？"));
        popup(R.id.tv_sure_popup);
        settle();
        assertEquals("已退出圈子", ShadowToast.getTextOfLatestToast());
        // Once the only joined group is gone, its section header disappears too.
        assertFalse(screenTexts().contains("志愿服务小组"));
        assertFalse(screenTexts().contains("我加入的圈子"));
        assertNull(membership(2, 1));

        // a cancelled popup deletes nothing
        swipeMenu(list, "理论学习小组", "删除");
        popup(R.id.tv_cancel_popup);
        settle();
        assertNotNull(Data.find("groups", "groupId", 1));
        swipeMenu(list, "理论学习小组", "删除");
        popup(R.id.tv_sure_popup);
        settle();
        assertEquals("圈子已删除", ShadowToast.getTextOfLatestToast());
        assertFalse(screenTexts().contains("理论学习小组"));
        assertNull(Data.find("groups", "groupId", 1));
    }

    /** A group's name, intro, notice and topics (paged); a topic deleted in its detail leaves the list. */
    @Test
    public void groupDetailShowsTopicsPagedAndDropsADeletedOne() {
        // Ten copies of topic 1, with ids 3 to 12, make twelve topics in all. The first page shows
        // ten, and pulling up loads the other two.
        for (int i = 3; i <= 12; i++) {
            JsonObject topic = Data.find("groupTopics", "topicId", 1).deepCopy();
            topic.addProperty("topicId", i);
            topic.addProperty("topicContent", "话题" + i);
            Data.table("groupTopics").add(topic);
        }
        GroupDetailActivity detail = openGroup("理论学习小组");
        ListView list = detail.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> screenTexts().contains("本周五下午三点集中学习，请准时参加")));
        assertTrue(screenTexts().containsAll(Arrays.asList("理论学习小组", "一起学习党的理论", "话题12")));
        // The list's adapter counts header views with the topic rows, so they are subtracted to
        // count topics alone.
        assertEquals(10, list.getAdapter().getCount() - list.getHeaderViewsCount());

        pullUp(list);
        assertTrue(waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 12));
        tapRow(list, "本月学习计划，欢迎补充");
        GroupTopicDetailActivity topic = waitForScreen(GroupTopicDetailActivity.class);
        // the head, with its delete button, comes with the topic's answer
        assertTrue(waitFor(() -> topic.findViewById(R.id.iv_delete_topic) != null && topic.findViewById(R.id.iv_delete_topic).isShown()));
        // Deleting topic 2 from its detail and confirming returns to the group detail with eleven
        // rows. It also removes the topic from the groupTopics table.
        click(topic.findViewById(R.id.iv_delete_topic));
        popup(R.id.tv_sure_popup);
        waitForScreen(GroupDetailActivity.class);
        assertEquals(11, list.getAdapter().getCount() - list.getHeaderViewsCount());
        assertTrue(waitFor(() -> row(list, "本月学习计划，欢迎补充") == null));
        assertNotNull(row(list, "第一次集中学习的心得体会"));
        assertNull(Data.find("groupTopics", "topicId", 2));
    }

    /** A topic with its picture and comments; praise, a comment (with an emoji) and a reply, kept by the server. */
    @Test
    public void topicDetailPraiseCommentAndReply() {
        openGroup("理论学习小组");
        tapRow(current().findViewById(R.id.include_loadmore_lv), "第一次集中学习的心得体会");
        GroupTopicDetailActivity topic = waitForScreen(GroupTopicDetailActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("写得很好")));
        assertTrue(screenTexts().contains("李四 回复 张三：谢谢支持"));
        // The topic's picture grid holds one image, and its delete button is not shown.
        assertEquals(1, ((ViewGroup) topic.findViewById(R.id.gv_image_topic)).getChildCount());
        assertFalse(topic.findViewById(R.id.iv_delete_topic).isShown());

        // The praise and comment counters sit in the parent of rl_topic_head, not in the head view
        // itself.
        View head = (View) topic.findViewById(R.id.rl_topic_head).getParent();
        TextView praise = head.findViewById(R.id.tv_praise_include);
        click(praise);
        // One praise turns the counter to 1 and stores one zans row with target type T.
        assertTrue(waitFor(() -> "1".equals(praise.getText().toString())));
        assertEquals(1, Data.where("zans", "targetType", "T").size());

        EditText input = topic.findViewById(R.id.et_content_reply);
        // Tapping the topic head aims the reply at the topic itself, shown by the default hint.
        click(topic.findViewById(R.id.rl_topic_head));
        assertEquals("说点什么吧…", input.getHint().toString());
        click(topic.findViewById(R.id.iv_input_emoji));
        assertTrue(topic.findViewById(R.id.emojicons_layout).isShown());
        View panel = topic.findViewById(R.id.emojicons_layout);
        // The emoji grid is waited for because the panel fills it after showing. Its first cell
        // then puts text into the input.
        assertTrue(waitFor(() -> panel.findViewById(R.id.Emoji_GridView) != null));
        GridView emoji = panel.findViewById(R.id.Emoji_GridView);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        assertTrue(input.getText().length() > 0);
        input.append("赞同");
        // The full text, emoji plus appended words, is kept to find both its list row and its
        // stored comment. The topic's comment counter then reads 2.
        String sent = input.getText().toString();
        click(topic.findViewById(R.id.tv_publish_reply));
        ListView list = topic.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> row(list, sent) != null));
        assertEquals("2", ((TextView) head.findViewById(R.id.tv_comment_include)).getText().toString());
        assertEquals(sent, Data.find("comments", "content", sent).get("content").getAsString());

        // a reply to the first comment shows under it at once; a blank one is not sent
        click(row(list, "写得很好").findViewById(R.id.tv_comment_include));
        // Tapping a comment's counter aims the reply at that comment's author, shown in the hint.
        assertEquals("回复张三", input.getHint().toString());
        input.setText("再补充一点");
        click(topic.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> row(list, "张三 回复 张三：再补充一点") != null));
        // The reply is stored with rootId 1, the id of the comment it answers.
        assertEquals(1, Data.find("comments", "content", "再补充一点").get("rootId").getAsInt());
        // A whitespace-only input sends nothing, so the comments table keeps its size.
        int saved = Data.table("comments").size();
        input.setText("   ");
        click(topic.findViewById(R.id.tv_publish_reply));
        settle();
        assertEquals(saved, Data.table("comments").size());
    }

    /** A reply's target stays chosen through a refresh of the topic: the reply goes to that comment's author. */
    @Test
    public void replyTargetKeptThroughARefresh() {
        openGroup("理论学习小组");
        tapRow(current().findViewById(R.id.include_loadmore_lv), "第一次集中学习的心得体会");
        GroupTopicDetailActivity topic = waitForScreen(GroupTopicDetailActivity.class);
        ListView list = topic.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> row(list, "写得很好") != null));
        // The reply target is chosen before the refresh, so the test shows that the choice
        // survives the reload.
        click(row(list, "写得很好").findViewById(R.id.tv_comment_include));
        // A copy of comment 1 under the next free id gives the pull refresh a new row to show.
        JsonObject other = Data.find("comments", "commentId", 1).deepCopy();
        other.addProperty("commentId", Data.nextId("comments", "commentId"));
        other.addProperty("content", "也来说两句");
        Data.table("comments").add(other);
        pull(list, 400);
        // Waiting until no HTTP call is in flight makes sure the refresh has finished before the
        // reply is typed.
        assertTrue(waitFor(() -> !httpBusy() && row(list, "也来说两句") != null));
        EditText input = topic.findViewById(R.id.et_content_reply);
        input.setText("再补充一点");
        click(topic.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> !httpBusy() && Data.find("comments", "content", "再补充一点") != null));
        JsonObject reply = Data.find("comments", "content", "再补充一点");
        // The reply still roots at comment 1 after the list was reloaded.
        assertEquals(1, reply.get("rootId").getAsInt());
        assertEquals(1, reply.get("parentUserId").getAsInt()); // 张三, who wrote 写得很好; not the topic's author
    }

    /** By push GT: the message carries the topic id alone, and the topic opens. */
    @Test
    public void pushedTopicOpensWithoutItsGroup() {
        openPush("圈子动态", "圈子有新主题");
        waitForScreen(GroupTopicDetailActivity.class);
        // The topic's content appearing shows it was loaded from the pushed message alone.
        assertTrue(waitFor(() -> screenTexts().contains("社区清洁活动的收获")));
    }

    /** By push GAPP: the join requests of my groups; agreed or refused, each leaves the list. */
    @Test
    public void joinRequestsAreAgreedOrRefused() {
        // User 2's membership of group 1 is set back to status 0 with a reason, so it shows as a
        // second pending request beside the one opened by the push.
        JsonObject lisi = membership(1, 2);
        lisi.addProperty("status", 0);
        lisi.addProperty("applicationReason", "请让我加入");
        openPush("圈子动态", "王五申请加入理论学习小组");
        GroupApprovalActivity approval = waitForScreen(GroupApprovalActivity.class);
        ListView list = approval.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> screenTexts().contains("王五")));
        assertTrue(screenTexts().containsAll(Arrays.asList("李四", "申请加入「理论学习小组」：想和大家一起学习")));

        click(row(list, "王五").findViewById(R.id.tv_agree_pending));
        assertTrue(waitFor(() -> !screenTexts().contains("王五")));
        // Agreeing sets user 3's membership status to 1.
        assertEquals(1, membership(1, 3).get("status").getAsInt());
        click(row(list, "李四").findViewById(R.id.tv_refuse_pending));
        assertTrue(waitFor(() -> !screenTexts().contains("李四")));
        // Refusing deletes user 2's membership row rather than marking it.
        assertNull(membership(1, 2));
    }

    /** All groups by name, paged; joining one that needs approval, and again (refused). */
    @Test
    public void discoverGroupsPagedAndJoin() {
        // Eleven copies of group 3, with ids 4 to 14 and names containing 读书, make twelve matches
        // for the search. Ten show on the first page and two after pulling up.
        for (int i = 4; i <= 14; i++) {
            JsonObject group = Data.find("groups", "groupId", 3).deepCopy();
            group.addProperty("groupId", i);
            group.addProperty("title", "读书会" + i);
            Data.table("groups").add(group);
        }
        SearchModuleActivity search = search("发现圈子", "读书");
        assertTrue(waitFor(() -> screenTexts().contains("红色读书会")));
        ListView list = search.findViewById(R.id.include_loadmore_lv);
        assertEquals(10, list.getCount());
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() == 12));

        click(row(list, "红色读书会").findViewById(R.id.tv_join_group));
        assertTrue(toastShown("申请已提交，等待审核"));
        // Group 3 needs approval, so joining stores a membership with status 0 rather than an
        // active one.
        assertEquals(0, membership(3, 1).get("status").getAsInt());
        settle();
        click(row(list, "红色读书会").findViewById(R.id.tv_join_group));
        // A second join for the same group is refused with a toast.
        assertTrue(toastShown("您已加入或已申请该圈子"));

        // groups I am in show as joined
        ((EditText) search.findViewById(R.id.search_et)).setText("小组");
        click(search.findViewById(R.id.topbar_tv_search));
        assertTrue(waitFor(() -> row(list, "志愿服务小组") != null));
        TextView joined = row(list, "志愿服务小组").findViewById(R.id.tv_join_group);
        assertEquals("已加入", joined.getText().toString());
        assertFalse(joined.isEnabled());
    }

    /** The owner renames the group and changes its intro; each value lands in its own field. */
    @Test
    public void ownerRenamesGroupAndChangesIntro() {
        GroupDetailActivity detail = openGroup("理论学习小组");
        TextView name = detail.findViewById(R.id.tv_group_name);
        TextView intro = detail.findViewById(R.id.tv_group_intro);
        assertTrue(waitFor(() -> "一起学习党的理论".equals(intro.getText().toString())));

        click(name);
        Activity edit = waitForScreen(PublicEditActivity.class);
        EditText input = edit.findViewById(R.id.et_input_public);
        assertEquals("理论学习小组", input.getText().toString());
        // A blank name is refused with a toast, and the edit screen stays open.
        input.setText("  ");
        tapText(edit.getWindow().getDecorView(), "确定");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        input.setText("理论学习一组");
        tapText(edit.getWindow().getDecorView(), "确定");
        waitForScreen(GroupDetailActivity.class);
        // The detail's name updates on return without a reload by the test.
        assertEquals("理论学习一组", name.getText().toString());

        click(intro);
        edit = waitForScreen(PublicEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_input_public)).setText("每周学习一次");
        tapText(edit.getWindow().getDecorView(), "确定");
        waitForScreen(GroupDetailActivity.class);
        assertEquals("每周学习一次", intro.getText().toString());

        JsonObject group = Data.find("groups", "groupId", 1);
        assertEquals("理论学习一组", group.get("title").getAsString());
        assertEquals("每周学习一次", group.get("groupDesc").getAsString());
        // The stored row has both new values and keeps its picture, showing that each edit wrote
        // only its own field.
        assertEquals("resources/img/news1.png", group.get("groupImg").getAsString());
    }

    /** A plain member's group detail offers no editing. */
    @Test
    public void memberCannotRenameGroup() {
        GroupDetailActivity detail = openGroup("志愿服务小组");
        TextView name = detail.findViewById(R.id.tv_group_name);
        assertTrue(waitFor(() -> "志愿服务小组".equals(name.getText().toString())));
        // For a plain member, tapping the name opens no edit screen, so the detail stays on top.
        click(name);
        settle();
        assertTrue(current() instanceof GroupDetailActivity);
    }

    /** My groups' menu (before any search) opens the discover search and the join requests. */
    @Test
    public void myGroupsMenuOpensDiscoverAndApprovals() {
        SearchModuleActivity mine = (SearchModuleActivity) tile("我的圈子");
        // The right menu is opened before any search, straight from the tile's screen.
        click(mine.findViewById(R.id.topbar_iv_right));
        assertEquals(Arrays.asList("创建圈子", "发现圈子", "入圈审批"), texts(shadowOf(app).getLatestPopupWindow().getContentView()));
        popup(R.id.tv_popup_discover);
        assertTrue(waitFor(() -> current() != mine));
        // The discover entry opens a search screen whose intent carries the discover search type.
        assertEquals(AppConstants.INTENT_SEARCH_GROUP_DISCOVER, current().getIntent().getIntExtra(AppConstants.INTENT_SEARCH_TYPE, 0));
        // The top bar's left button returns to my groups.
        click(current().findViewById(R.id.topbar_tv_left));
        assertTrue(waitFor(() -> current() == mine));

        click(mine.findViewById(R.id.topbar_iv_right));
        popup(R.id.tv_popup_shenpi);
        waitForScreen(GroupApprovalActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("王五")));
    }

    /** An empty name is refused; a group with intro, picture and open joining is created, listed first under 我管理的圈子 and opened as its owner. */
    @Test
    public void createGroupFromMyGroupsMenu() throws Exception {
        SearchModuleActivity search = search("我的圈子", "小组");
        assertTrue(waitFor(() -> screenTexts().contains("理论学习小组")));
        click(search.findViewById(R.id.topbar_iv_right));
        popup(R.id.tv_popup_create);
        GroupCreateActivity create = waitForScreen(GroupCreateActivity.class);
        // The table size is kept before the empty submission, so an unchanged size proves nothing
        // was created.
        int groups = Data.table("groups").size();
        tapText(create.getWindow().getDecorView(), "确定");
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        settle();
        assertEquals(groups, Data.table("groups").size());

        ((EditText) create.findViewById(R.id.et_group_name)).setText("党史学习小组");
        ((EditText) create.findViewById(R.id.et_group_intro)).setText("学习党史");
        // Ticking open joining is stored as openingDegree 1.
        click(create.findViewById(R.id.cb_group_auto_join));
        click(create.findViewById(R.id.iv_group_img));
        popup(R.id.tv_camera_popup);
        // The camera start is captured rather than run. picture is called on
        // SelectPicUtil.filePath, then RESULT_OK is delivered for that same intent.
        Intent camera = shadowOf(create).peekNextStartedActivityForResult().intent;
        picture(new File(SelectPicUtil.filePath));
        shadowOf(create).receiveResult(camera, Activity.RESULT_OK, null);
        tapText(create.getWindow().getDecorView(), "确定");
        waitForScreen(SearchModuleActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("党史学习小组")));
        List<String> texts = screenTexts();
        // The new group is listed first under 我管理的圈子, ahead of the existing one, with its own menu
        // buttons.
        assertEquals(Arrays.asList("我管理的圈子", "党史学习小组", "置顶", "删除", "理论学习小组"),
                texts.subList(texts.indexOf("我管理的圈子"), texts.indexOf("我管理的圈子") + 5));

        JsonObject group = Data.find("groups", "title", "党史学习小组");
        assertEquals("学习党史", group.get("groupDesc").getAsString());
        assertEquals(1, group.get("openingDegree").getAsInt());
        // The picture was uploaded, and its stored path starts with resources/upload/. The
        // creator's membership has role HARMAST.
        assertTrue(group.get("groupImg").getAsString().startsWith("resources/upload/"));
        assertEquals("HARMAST", membership(group.get("groupId").getAsInt(), 1).get("groupRole").getAsString());
        tapRow(search.findViewById(R.id.lv_loadmore_swipe), "党史学习小组");
        TextView name = waitForScreen(GroupDetailActivity.class).findViewById(R.id.tv_group_name);
        assertTrue(waitFor(() -> "党史学习小组".equals(name.getText().toString())));
        // The name carries a click listener, the editing that a plain member's detail lacks.
        assertTrue(name.hasOnClickListeners());
    }
}
