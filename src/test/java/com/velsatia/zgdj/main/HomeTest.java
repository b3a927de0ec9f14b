/*
 * Robolectric tests that drive the home area end to end: each test logs in through home(), taps
 * real views, pumps the main looper with waitFor or settle, then checks both what the screens show
 * and what the in-memory server tables in Data hold. The helpers tab, page, list, homeList, tapRow
 * and tile find views and open screens, so each test reads as a sequence of user steps. Several
 * tests change a Data table first and then pull a list, so the next request returns the altered
 * rows; that order, change then reload, is what each such test depends on. Tests also read shared
 * singletons such as OkHttpUtils, WechatShareManager, AppConstants and the default EventBus.
 */
package com.velsatia.zgdj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.model.app.ProjectEntity;
import com.velsatia.zgdj.model.app.home.AnnounceEntity;
import com.velsatia.zgdj.newscollection.NewsCollectionActivity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.secretary.SecretaryListFragment;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.share.ShareActivity;
import com.velsatia.zgdj.share.WechatShareManager;
import com.velsatia.zgdj.study.StudyCourseListFragment;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.eventbus.ProjectMsgEvent;
import com.velsatia.zgdj.utils.util.SerializableUtil;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The home tab: level tabs, announcement lists, detail, comments, my likes, search, share, projects. */
@Config(qualifiers = "w360dp-h1400dp")
public class HomeTest extends AppTestBase {

    /**
     * Titles of seeded announcements; T1 and T5 sit on the 通知公告 level and T2 does not, and T2 is
     * announcement 2, whose detail several tests open.
     */
    private static final String T1 = "关于开展第二季度组织生活会的通知";
    private static final String T2 = "深入学习贯彻党的二十大精神";
    private static final String T3 = "第二党支部开展志愿服务活动";
    private static final String T5 = "关于缴纳2024年度党费的通知";

    /** Logs zhangsan in; returns the main menu once the home tabs are built. */
    private MainMenuActivity home() {
        // login returns the started Activity, so the cast holds only because this user lands on
        // the main menu.
        MainMenuActivity main = (MainMenuActivity) login("zhangsan", "123456");
        // The last tab label only appears once the level list has come back and the strip is
        // built, so waiting for it also waits for that request.
        assertTrue(waitFor(() -> texts(main.findViewById(R.id.pager_tabs_home)).contains("书记直通车")));
        return main;
    }

    /** Taps the home tab i. */
    private static void tab(MainMenuActivity main, int i) {
        // The strip's first child holds the tab views, so child i is tab i counted from 0, with 首页
        // at 0 and 书记直通车 at 4.
        click(((ViewGroup) ((ViewGroup) main.findViewById(R.id.pager_tabs_home)).getChildAt(0)).getChildAt(i));
    }

    /** The home pager's page i. */
    private static Fragment page(MainMenuActivity main, int i) {
        // Pager adapters tag their fragments "android:switcher:<pager id>:<position>"; the lookup
        // gives null for a page the pager has not created yet, which is why homeList polls it.
        return main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_context_home + ":" + i);
    }

    /**
     * The same included list id is used by the home pages and by the list activities, so this
     * helper works on a fragment view or a window's decor view alike.
     */
    private static ListView list(View root) {
        return root.findViewById(R.id.include_loadmore_lv);
    }

    /** The announcement list of home page i, once it shows rows and its banner has come. */
    private ListView homeList(MainMenuActivity main, int i) {
        // The count must exceed the header count, so at least one announcement row must be present
        // besides a banner header; a level with no rows makes this wait time out and the assertion
        // fail.
        assertTrue(waitFor(() -> !httpBusy() && page(main, i) != null && page(main, i).getView() != null
                && list(page(main, i).getView()).getCount() > list(page(main, i).getView()).getHeaderViewsCount()));
        return list(page(main, i).getView());
    }

    /** Taps the list's row at position (headers count) and waits for the screen it opens. */
    private <T extends Activity> T tapRow(ListView lv, int position, Class<T> opens) {
        // Advances the main looper clock by 600 ms so work already posted with a delay has run
        // before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // getChildAt takes an index among the laid-out children, so the first visible position is
        // subtracted; the position itself counts headers, as with the banner at 0.
        lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position, lv.getItemIdAtPosition(position));
        return waitForScreen(opens);
    }

    /** Taps the dashboard tile of that name; returns the screen it opens. */
    private Activity tile(MainMenuActivity main, String name) {
        tapTile(main, name);
        // Any activity other than the main menu counts as the tile's screen, so this waits only
        // for the switch, not for that screen's data.
        assertTrue(waitFor(() -> current() != main));
        return current();
    }

    /**
     * Picks among the rows whose key equals the int value the first one whose key2 reads as the
     * same string as value2, so 2 matches a stored 2 and "I_M" a stored "I_M"; null when none
     * matches. Each candidate row needs a key2 field.
     */
    private static JsonObject row(String table, String key, int value, String key2, Object value2) {
        for (JsonObject r : Data.where(table, key, value)) {
            if (String.valueOf(value2).equals(r.get(key2).getAsString())) {
                return r;
            }
        }
        return null;
    }

    /** One tab per announcement level between 首页 and 书记直通车; each shows its level. */
    @Test
    public void homeTabsShowEachLevelsList() {
        MainMenuActivity main = home();
        View strip = main.findViewById(R.id.pager_tabs_home);
        // Exact order: the announcement levels come between the fixed first and last tabs.
        assertEquals(Arrays.asList("首页", "学习路上", "党建要闻", "通知公告", "书记直通车"), texts(strip));

        // Tab 3 is 通知公告, and the pager must follow the tap to item 3.
        tab(main, 3);
        assertEquals(3, ((ViewPager) main.findViewById(R.id.vp_context_home)).getCurrentItem());
        List<String> notices = texts(homeList(main, 3));
        assertTrue(notices.containsAll(Arrays.asList(T1, T5)));
        // T2 belongs to another level, so its absence shows the list is filtered by level.
        assertFalse(notices.contains(T2));
        // Page 0 mixes every level, so all four seeded titles appear there.
        assertTrue(texts(homeList(main, 0)).containsAll(Arrays.asList(T1, T2, T3, T5)));
        // The last tab is not an announcement list but the secretary list fragment.
        assertTrue(page(main, 4) instanceof SecretaryListFragment);
    }

    /** The 首页 tab's banner opens its target by type; its rows open the detail. */
    @Test
    public void homeBannerAndRowsOpenTheirTargets() {
        MainMenuActivity main = home();
        ListView lv = homeList(main, 0);
        // The single header is the banner.
        assertEquals(1, lv.getHeaderViewsCount());
        ViewPager banner = (ViewPager) ((ViewGroup) lv.findViewById(R.id.home_bl_banner)).getChildAt(0);
        // At least two banner pages must be laid out before auto-scroll can be observed.
        assertTrue(waitFor(() -> banner.getChildCount() >= 2));
        int shown = banner.getCurrentItem();
        // Waiting for the current item to change shows the banner turns by itself.
        assertTrue(waitFor(() -> banner.getCurrentItem() != shown));
        List<String> targets = new ArrayList<>();
        for (int i = 0; i < banner.getChildCount(); i++) {
            click(banner.getChildAt(i));
            // getNextStartedActivity takes the intent off the recorded queue, so each click's
            // intent is read exactly once.
            Intent next = shadowOf(app).getNextStartedActivity();
            // The key joins short class name, announceId (0 when absent) and url (null when
            // absent), as in ".main.AnnounceDetailActivity 1 null".
            targets.add(next.getComponent().getShortClassName() + " " + next.getIntExtra("announceId", 0)
                    + " " + next.getStringExtra("url"));
        }
        // Z: the announcement; U: the web page; (the study area's banner, A: the course)
        assertTrue(targets.toString(), targets.contains(".main.AnnounceDetailActivity 1 null"));
        assertTrue(targets.toString(), targets.contains(".study.StudyResWebActivity 0 resources/img/banner2.png"));

        // the banner header takes position 0: the second row is announcement 2
        AnnounceDetailActivity detail = tapRow(lv, 2, AnnounceDetailActivity.class);
        // With the banner header at position 0, position 2 is the second row, announcement 2.
        assertEquals(2, detail.getIntent().getIntExtra("announceId", -1));
        assertTrue(waitFor(() -> screenTexts().contains(T2)));
    }

    /** A level's sub-level strip opens that level's list; the list refreshes and loads more. */
    @Test
    public void levelStripRefreshAndLoadMore() {
        MainMenuActivity main = home();
        // Tab 2 is 党建要闻, whose page has a strip of sub-levels above its list.
        tab(main, 2);
        View party = page(main, 2).getView();
        RecyclerView strip = party.findViewById(R.id.include_rcy);
        assertTrue(waitFor(() -> find(strip, "基层动态") != null));
        assertNotNull(find(strip, "中央精神"));
        click(find(strip, "基层动态"));
        AnnounceListActivity level = waitForScreen(AnnounceListActivity.class);
        // The sub-level screen lists only its own rows: T3 is there, and below T2 must be absent.
        assertTrue(waitFor(() -> texts(list(level.getWindow().getDecorView())).contains(T3)));
        assertTrue(screenTexts().contains("基层动态"));
        assertFalse(screenTexts().contains(T2));
        click(level.findViewById(R.id.topbar_tv_left));
        // The wait's result is not asserted; homeList below fails anyway if the main menu does not
        // come back.
        waitFor(() -> current() == main);

        // 12 newer announcements on 学习路上: a refresh shows the first 10, loading more the rest
        ListView study = homeList(main, 1);
        // homeList needs more rows than headers, so a count of 1 means this level has no banner
        // and a single row, which ends up at position 12 below.
        assertEquals(1, study.getCount());
        for (int i = 0; i < 12; i++) {
            // Each copy keeps announcement 4's other fields, so it lands on the same level; ids
            // 100 to 111 and distinct titles and modifiedDate values tell the copies apart.
            JsonObject a = Data.find("announces", "announceId", 4).deepCopy();
            a.addProperty("announceId", 100 + i);
            a.addProperty("title", "新公告" + i);
            a.addProperty("modifiedDate", String.format("2024-06-%02d 08:00", i + 1));
            Data.table("announces").add(a);
        }
        // Selecting tab 1 makes the page current before it is pulled.
        tab(main, 1);
        pull(study, 400);
        // 12 copies plus the old row make 13; the refresh returns a page of 10, and 新公告11, with
        // the largest modifiedDate, is among them.
        assertTrue(waitFor(() -> study.getCount() == 10));
        assertTrue(texts(study).contains("新公告11"));
        pull(study, -300);
        // A negative pull loads the next page: 10 plus the remaining 3 gives 13, with the old row
        // last at position 12.
        assertTrue(waitFor(() -> study.getCount() == 13));
        assertEquals("党员学习积分规则说明", ((AnnounceEntity) study.getItemAtPosition(12)).getTitle());
    }

    /** A reload that brings no banner takes the banner header away: a row opens its own announcement. */
    @Test
    public void bannerGoneAfterAReloadLeavesNoHeader() {
        MainMenuActivity main = home();
        ListView lv = homeList(main, 0);
        assertEquals(1, lv.getHeaderViewsCount());
        // Level 0 is the 首页 list, so dropping its banners leaves the next reload with none.
        Data.table("banners").removeIf(b -> Data.num(b, "levelId") == 0);
        pull(lv, 400);
        assertTrue(waitFor(() -> !httpBusy() && lv.getHeaderViewsCount() == 0));
        // With no header, position 0 is the first announcement itself, and tapping it must open
        // that announcement's id.
        int first = ((AnnounceEntity) lv.getItemAtPosition(0)).getAnnounceId();
        assertEquals(first, tapRow(lv, 0, AnnounceDetailActivity.class).getIntent().getIntExtra("announceId", -1));
    }

    /** A load-more that fails is asked for again by the next pull: its rows are not skipped. */
    @Test
    public void failedLoadMoreIsAskedAgain() {
        MainMenuActivity main = home();
        ListView study = homeList(main, 1);
        // Same seeding as above, without modifiedDate, so the copies are ordered however the
        // server orders equal fields.
        for (int i = 0; i < 12; i++) {
            JsonObject a = Data.find("announces", "announceId", 4).deepCopy();
            a.addProperty("announceId", 100 + i);
            a.addProperty("title", "新公告" + i);
            Data.table("announces").add(a);
        }
        tab(main, 1);
        pull(study, 400);
        assertTrue(waitFor(() -> study.getCount() == 10));
        AtomicInteger failed = new AtomicInteger();
        // Throws for the first request whose form has page=2; getAndIncrement runs only when page
        // 2 matches, so later page-2 requests pass through.
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            FormBody form = chain.request().body() instanceof FormBody ? (FormBody) chain.request().body() : null;
            for (int i = 0; form != null && i < form.size(); i++) {
                if (form.name(i).equals("page") && form.value(i).equals("2") && failed.getAndIncrement() == 0) {
                    throw new IOException("offline");
                }
            }
            return chain.proceed(chain.request());
        });
        pullUp(study);
        // failed reaching 1 proves the page-2 request was made, and !httpBusy waits for its
        // failure to be handled.
        assertTrue(waitFor(() -> failed.get() == 1 && !httpBusy()));
        // The failed load adds no rows.
        assertEquals(10, study.getCount());
        pullUp(study);
        // The next load-more asks for page 2 again, so the same 3 rows arrive and the total
        // reaches 13 rather than skipping to page 3.
        assertTrue(waitFor(() -> study.getCount() == 13));
    }

    /** The 通知公告 tile's list; back from a detail, the row takes its read flag and counts. */
    @Test
    public void noticeListTakesBackReadFlagAndCounts() {
        MainMenuActivity main = home();
        AnnounceListActivity notices = (AnnounceListActivity) tile(main, "通知公告");
        ListView lv = list(notices.getWindow().getDecorView());
        // The notice level holds exactly two announcements, T1 then T5.
        assertTrue(waitFor(() -> lv.getCount() == 2));
        assertEquals(Arrays.asList(T1, T5), Arrays.asList(((AnnounceEntity) lv.getItemAtPosition(0)).getTitle(),
                ((AnnounceEntity) lv.getItemAtPosition(1)).getTitle()));
        // Announcement 1 starts unread for this user.
        assertEquals(0, ((AnnounceEntity) lv.getItemAtPosition(0)).getAlreadyRead());

        AnnounceDetailActivity detail = tapRow(lv, 0, AnnounceDetailActivity.class);
        TextView praise = detail.findViewById(R.id.tv_praise_detail);
        // The detail shows announcement 1's seeded like count of 3; one tap raises it to 4.
        assertTrue(waitFor(() -> "3".equals(praise.getText().toString())));
        click(praise);
        assertTrue(waitFor(() -> "4".equals(praise.getText().toString())));
        click(detail.findViewById(R.id.topbar_tv_left));
        assertTrue(waitFor(() -> current() == notices));

        // The same entity object the adapter held before the detail opened; its fields are
        // expected to change in place.
        AnnounceEntity first = (AnnounceEntity) lv.getItemAtPosition(0);
        assertEquals(1, first.getAlreadyRead());
        assertEquals(4, first.getZanTotal());
        // settle lets the adapter redraw so the row's view shows the new count.
        settle();
        assertTrue(texts(lv.getChildAt(0)).contains("4"));
        // Opening the detail also stored a read record for user 1 on announcement 1.
        assertNotNull(row("announceReads", "userId", 1, "announceId", 1));
        // loaded again, the list has the server's counts
        pull(lv, 400);
        // A new object at position 0 shows the reload replaced the entities; its counts then come
        // from the server, not from the in-place update.
        assertTrue(waitFor(() -> lv.getItemAtPosition(0) != first));
        assertEquals(4, ((AnnounceEntity) lv.getItemAtPosition(0)).getZanTotal());
        assertEquals(1, ((AnnounceEntity) lv.getItemAtPosition(0)).getAlreadyRead());
    }

    /** The detail's like and favourite toggle and are kept by the server. */
    @Test
    public void detailLikeAndFavouriteArePersisted() {
        MainMenuActivity main = home();
        AnnounceDetailActivity detail = tapRow(homeList(main, 0), 2, AnnounceDetailActivity.class);
        TextView praise = detail.findViewById(R.id.tv_praise_detail);
        TextView collect = detail.findViewById(R.id.tv_collect_detail);
        assertTrue(waitFor(() -> screenTexts().contains(T2)));
        assertTrue(screenTexts().contains("党委宣传部 2024-05-18 10:30"));
        // Announcement 2 starts with 12 likes, one of them user 1's, so the like view starts
        // selected.
        assertEquals("12", praise.getText().toString());
        assertTrue(praise.isSelected());
        assertEquals("评论 4", ((TextView) detail.findViewById(R.id.tv_comment_detail)).getText().toString());

        click(praise);
        // Tapping a selected like removes it: the count falls to 11 and user 1's zans row is
        // deleted.
        assertTrue(waitFor(() -> "11".equals(praise.getText().toString())));
        assertFalse(praise.isSelected());
        assertNull(row("zans", "userId", 1, "targetId", 2));

        assertEquals("收藏", collect.getText().toString());
        click(collect);
        assertTrue(waitFor(() -> "已收藏".equals(collect.getText().toString())));
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = row("collects", "userId", 1, "targetId", 2);
        // Favourites of announcements are stored with targetType "I".
        assertEquals("I", saved.get("targetType").getAsString());

        // opened again, the detail shows what the server kept
        click(detail.findViewById(R.id.topbar_tv_left));
        waitFor(() -> current() == main);
        AnnounceDetailActivity again = tapRow(homeList(main, 0), 2, AnnounceDetailActivity.class);
        TextView collect2 = again.findViewById(R.id.tv_collect_detail);
        assertTrue(waitFor(() -> "已收藏".equals(collect2.getText().toString())));
        // The count of 11 comes from the server on this fresh detail, showing the unlike was kept.
        assertEquals("11", ((TextView) again.findViewById(R.id.tv_praise_detail)).getText().toString());
        click(collect2);
        assertTrue(waitFor(() -> "收藏".equals(collect2.getText().toString())));
        // A second tap removes the collects row again.
        assertNull(row("collects", "userId", 1, "targetId", 2));
    }

    /** A deleted announcement brings the API warning and nothing to act on. */
    @Test
    public void deletedAnnouncementShowsServersMessage() {
        home();
        // No announcement 99 exists, so the detail request fails.
        Intent intent = new Intent(app, AnnounceDetailActivity.class).putExtra("announceId", 99);
        Activity detail = start(intent);
        assertTrue(waitFor(() -> texts(latestDialog()).contains("服务器开小差了，请稍后再试")));
        assertTrue(screenTexts().contains("暂无数据，下拉刷新"));
        click(detail.findViewById(R.id.tv_share_detail));
        settle();
        // With no detail loaded the share tap starts nothing, so the detail stays current.
        assertEquals(detail, current());
    }

    /** The row of the list (or of a row's replies) showing that text, or null. */
    private static View rowOf(ListView lv, String text) {
        // Only laid-out children are scanned, so a row scrolled out of view is not found; it also
        // works on a row's nested reply list.
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (texts(lv.getChildAt(i)).contains(text)) {
                return lv.getChildAt(i);
            }
        }
        return null;
    }

    /** From the home list, announcement 2's detail, then its comments. */
    private PublicCommentActivity comments() {
        // home() logs in again, so this helper starts each comments test from a fresh login.
        AnnounceDetailActivity detail = tapRow(homeList(home(), 0), 2, AnnounceDetailActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains(T2)));
        click(detail.findViewById(R.id.tv_comment_detail));
        PublicCommentActivity comments = waitForScreen(PublicCommentActivity.class);
        // Waiting for comment 42's text shows the comment list has loaded.
        assertTrue(waitFor(() -> screenTexts().contains("认真学习，深刻领会。")));
        return comments;
    }

    private void send(Activity comments, String text) {
        ((EditText) comments.findViewById(R.id.et_content_reply)).setText(text);
        click(comments.findViewById(R.id.tv_publish_reply));
    }

    /** Comments of an announcement: a comment, a reply to its author, the other replies. */
    @Test
    public void commentsPostReplyAndShowTheOtherReplies() {
        // A copy of reply 43 made as comment 44 by user 2 gives comment 42 a second reply before
        // the screen loads.
        JsonObject lisi = Data.find("comments", "commentId", 43).deepCopy();
        lisi.addProperty("commentId", 44);
        lisi.addProperty("userId", 2);
        lisi.addProperty("content", "说得好");
        Data.table("comments").add(lisi);
        PublicCommentActivity comments = comments();
        ListView lv = list(comments.getWindow().getDecorView());
        assertTrue(screenTexts().contains("评论"));
        // Replies show as "<replier> 回复 <comment author>：<content>".
        assertTrue(screenTexts().containsAll(Arrays.asList("王五", "张三 回复 王五：一起学习！", "李四 回复 王五：说得好")));

        send(comments, "好文章");
        // A new top-level comment appears as the list's first child.
        assertTrue(waitFor(() -> texts(lv.getChildAt(0)).contains("好文章")));
        JsonObject comment = Data.find("comments", "content", "好文章");
        // targetType "I" and targetId 2 tie it to announcement 2; rootId 0 marks it top level, and
        // userId 1 is the logged-in user.
        assertEquals(Arrays.asList("I", 2, 0, 1), Arrays.asList(comment.get("targetType").getAsString(),
                comment.get("targetId").getAsInt(), comment.get("rootId").getAsInt(), comment.get("userId").getAsInt()));

        // a reply to wangwu's comment is recorded against wangwu
        int row = lv.getPositionForView(rowOf(lv, "认真学习，深刻领会。"));
        // Tapping a comment row switches the input to reply mode; the hint names that comment's
        // author.
        lv.performItemClick(lv.getChildAt(row), row, row);
        EditText input = comments.findViewById(R.id.et_content_reply);
        assertEquals("回复王五", input.getHint().toString());
        send(comments, "同意");
        assertTrue(waitFor(() -> screenTexts().contains("张三 回复 王五：同意")));
        JsonObject reply = Data.find("comments", "content", "同意");
        assertEquals(42, reply.get("rootId").getAsInt());
        // rootId 42 files the reply under the tapped comment, and parentUserId 3 records the
        // author replied to.
        assertEquals(3, reply.get("parentUserId").getAsInt());
        // After sending, the input leaves reply mode and shows its default hint again.
        assertEquals("说点什么吧…", input.getHint().toString());

        // loaded again, a comment brings its first two replies; the rest come on request
        pull(lv, 400);
        // Comment 42 now has three replies (43, 44 and the new one); the reload shows two and
        // offers the rest, 3 − 2 = 1.
        assertTrue(waitFor(() -> screenTexts().contains("查看其余1条回复")));
        assertFalse(screenTexts().contains("张三 回复 王五：同意"));
        click(find(lv, "查看其余1条回复"));
        assertTrue(waitFor(() -> screenTexts().contains("张三 回复 王五：同意")));
        // Once expanded, the offer to see the rest is gone.
        assertNull(find(lv, "查看其余1条回复"));

        // back on the detail, the count is fresh
        click(comments.findViewById(R.id.topbar_tv_left));
        waitForScreen(AnnounceDetailActivity.class);
        // The count was 4, and 44, 好文章 and 同意 make 7, read again when the detail returns.
        assertTrue(waitFor(() -> screenTexts().contains("评论 7")));
    }

    /** One's own reply and comment are deleted after the confirm; a comment is liked; blank is refused. */
    @Test
    public void commentsDeleteOwnLikeAndRefuseBlank() {
        PublicCommentActivity comments = comments();
        ListView lv = list(comments.getWindow().getDecorView());
        View wangwu = rowOf(lv, "认真学习，深刻领会。");
        // Another user's comment shows no delete icon.
        assertFalse(wangwu.findViewById(R.id.iv_delete_comment).isShown());

        ListView replies = wangwu.findViewById(R.id.lv_reply_comment);
        // The delete icon asks for confirmation in a popup before anything is removed.
        click(rowOf(replies, "张三 回复 王五：一起学习！").findViewById(R.id.iv_delete_reply));
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        assertTrue(texts(popup).contains("确定删除这条评论吗？"));
        click(popup.findViewById(R.id.tv_sure_popup));
        assertTrue(waitFor(() -> !screenTexts().contains("张三 回复 王五：一起学习！")));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // The confirmed delete removes reply 43 from the server table, not only from the screen.
        assertNull(Data.find("comments", "commentId", 43));

        TextView praise = wangwu.findViewById(R.id.tv_praise_include);
        click(praise);
        assertTrue(waitFor(() -> "1".equals(praise.getText().toString())));
        // Likes on comments are stored with targetType "I_M".
        assertNotNull(row("zans", "userId", 1, "targetType", "I_M"));

        int saved = Data.table("comments").size();
        send(comments, "   ");
        settle();
        // Whitespace-only text sends nothing, so the comments table keeps its size.
        assertEquals(saved, Data.table("comments").size());

        send(comments, "我的评论");
        assertTrue(waitFor(() -> rowOf(lv, "我的评论") != null));
        click(rowOf(lv, "我的评论").findViewById(R.id.iv_delete_comment));
        // popup clicks the confirm button of the latest popup window, the same confirm as above.
        popup(R.id.tv_sure_popup);
        assertTrue(waitFor(() -> rowOf(lv, "我的评论") == null));
        assertNull(Data.find("comments", "content", "我的评论"));
    }

    /** The mine tab's 我的点赞 and 我的评论 list what one liked and commented on. */
    @Test
    public void myLikesAndMyComments() {
        // A copy of zan 41 aimed at announcement 5 gives the user two liked announcements, 2 and
        // 5.
        JsonObject zan = Data.find("zans", "zanId", 41).deepCopy();
        zan.addProperty("zanId", 99);
        zan.addProperty("targetId", 5);
        Data.table("zans").add(zan);
        MainMenuActivity main = home();
        click(main.findViewById(R.id.rb_menu_mine));
        assertTrue(waitFor(() -> main.findViewById(R.id.mine_like_ll) != null && main.findViewById(R.id.mine_like_ll).isShown()));
        click(main.findViewById(R.id.mine_like_ll));
        NewsCollectionActivity likes = waitForScreen(NewsCollectionActivity.class);
        ListView lv = list(likes.getWindow().getDecorView());
        assertTrue(waitFor(() -> lv.getCount() == 2));
        assertTrue(screenTexts().containsAll(Arrays.asList("我的点赞", T2, T5)));
        // Row 1 of the likes list is announcement 5; this list has no header, so positions are
        // rows.
        AnnounceDetailActivity detail = tapRow(lv, 1, AnnounceDetailActivity.class);
        assertEquals(5, detail.getIntent().getIntExtra("announceId", -1));
        click(detail.findViewById(R.id.topbar_tv_left));
        waitFor(() -> current() == likes);
        click(likes.findViewById(R.id.topbar_tv_left));
        waitFor(() -> current() == main);

        click(main.findViewById(R.id.mine_comment_ll));
        NewsCollectionActivity mine = waitForScreen(NewsCollectionActivity.class);
        ListView commented = list(mine.getWindow().getDecorView());
        assertTrue(waitFor(() -> commented.getCount() == 1));
        assertTrue(screenTexts().containsAll(Arrays.asList("我的评论", T2)));
        // Only announcement 2 has a comment by the user, so T5 must not appear under 我的评论.
        assertFalse(screenTexts().contains(T5));
    }

    /** A reload that empties a list shows it empty: a home tab's list, 我的点赞 after the last like is undone. */
    @Test
    public void listsEmptiedByAReloadShowNoRow() {
        MainMenuActivity main = home();
        tab(main, 1);
        ListView news = homeList(main, 1);
        // Level 130 holds the 学习路上 rows; removing them all leaves that tab's next reload empty.
        Data.table("announces").removeIf(a -> Data.num(a, "levelId") == 130);
        pull(news, 400);
        // Only headers remain, so the list shows no rows.
        assertTrue(waitFor(() -> news.getCount() == news.getHeaderViewsCount()));

        click(main.findViewById(R.id.rb_menu_mine));
        assertTrue(waitFor(() -> main.findViewById(R.id.mine_like_ll) != null && main.findViewById(R.id.mine_like_ll).isShown()));
        click(main.findViewById(R.id.mine_like_ll));
        NewsCollectionActivity likes = waitForScreen(NewsCollectionActivity.class);
        ListView lv = list(likes.getWindow().getDecorView());
        // Without the extra zan, the seeded data gives exactly one like, on announcement 2.
        assertTrue(waitFor(() -> lv.getCount() == 1));
        TextView praise = tapRow(lv, 0, AnnounceDetailActivity.class).findViewById(R.id.tv_praise_detail);
        // The like view is selected once the detail has loaded the user's like.
        assertTrue(waitFor(praise::isSelected));
        click(praise);
        assertTrue(waitFor(() -> !praise.isSelected()));
        click(current().findViewById(R.id.topbar_tv_left));
        waitFor(() -> current() == likes);
        pull(lv, 400);
        // The reload after the unlike returns nothing, and the empty view is shown instead of
        // rows.
        assertTrue(waitFor(() -> lv.getCount() == 0 && likes.findViewById(R.id.tv_content_empty).isShown()));
    }

    /** The main top bar's search icon; announcements found by title; the module popup. */
    @Test
    public void searchFindsAnnouncementsAndSwitchesModules() {
        MainMenuActivity main = home();
        click(main.findViewById(R.id.iv_search_main));
        SearchAllActivity search = waitForScreen(SearchAllActivity.class);
        TextView title = search.findViewById(R.id.search_tv_title);
        EditText key = search.findViewById(R.id.search_et);
        // The search screen starts on the announcement module.
        assertEquals("公告", title.getText().toString());
        key.setText("组织");
        // The IME search action starts the search, as pressing the keyboard's search key would.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.include_content_fl);
        assertTrue(waitFor(() -> texts(results).contains(T1)));
        // "组织" appears in T1's title and not in T2's, so matching is on the title.
        assertFalse(texts(results).contains(T2));
        Fragment shown = search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl);
        assertTrue(shown instanceof AnnounceSearchListFragment);
        AnnounceDetailActivity detail = tapRow(list(results), 0, AnnounceDetailActivity.class);
        assertEquals(1, detail.getIntent().getIntExtra("announceId", -1));
        click(detail.findViewById(R.id.topbar_tv_left));
        waitFor(() -> current() == search);

        click(title);
        View popup = shadowOf(app).getLatestPopupWindow().getContentView();
        // The module popup lists six modules in this order, ending with the current one.
        assertEquals(Arrays.asList("课程", "问答", "人员", "培训", "笔记", "公告"), texts(popup));
        click(popup.findViewById(R.id.tv_popup_course));
        assertEquals("课程", title.getText().toString());
        key.setText("党");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        // After switching to 课程, a search puts the course list fragment in the results frame.
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) instanceof StudyCourseListFragment);

        // an empty key searches nothing: the results stay
        key.setText("");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(search.getSupportFragmentManager().findFragmentById(R.id.include_content_fl) instanceof StudyCourseListFragment);
    }

    /** The detail's share board builds the WeChat page; with no WeChat it says so. */
    @Test
    public void shareBoardSaysWeChatIsMissing() {
        AnnounceDetailActivity detail = tapRow(homeList(home(), 0), 2, AnnounceDetailActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains(T2)));
        click(detail.findViewById(R.id.tv_share_detail));
        ShareActivity share = waitForScreen(ShareActivity.class);
        // The share URL carries the announcement id and the type ANNOUNCE.
        assertTrue(share.getIntent().getStringExtra("url").endsWith("share!detail.action?id=2&type=ANNOUNCE"));
        assertTrue(screenTexts().containsAll(Arrays.asList("微信好友", "朋友圈", "圈子", "取消")));
        // the content is built once the thumbnail has loaded, on Glide's own threads
        assertTrue(waitFor(() -> WechatShareManager.getInstance(app).getShareContentWebpag() != null));
        WXMediaMessage message = WechatShareManager.getInstance(app).getShareContentWebpag();
        assertEquals(T2, message.title);
        // The webpage object points at the same URL the share screen was given.
        assertEquals(share.getIntent().getStringExtra("url"), ((WXWebpageObject) message.mediaObject).webpageUrl);

        click(share.findViewById(R.id.btn_share_wechart));
        // Robolectric has no WeChat installed, so the friend share only toasts.
        assertEquals("未安装微信，无法分享", ShadowToast.getTextOfLatestToast());
        click(share.findViewById(R.id.btn_share_friend));
        // The 朋友圈 button shows a second toast and, like the first, leaves the board open.
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(share.isFinishing());
        click(share.findViewById(R.id.btn_share_exit));
        // Only the 取消 button closes the board.
        assertTrue(share.isFinishing());

        // WeChat answers only <package>.wxapi.WXEntryActivity: the manifest's alias leads to the share one
        Intent callback = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        // The intent is built by class name, so it resolves only if the manifest declares that
        // class name.
        assertNotNull(app.getPackageManager().resolveActivity(callback, 0));
    }

    /** The 切换项目 tile's grid; a tap selects the project, stored and announced. */
    @Test
    public void projectSwitcherSelectsProject() throws Exception {
        MainMenuActivity main = home();
        ProjectManagerActivity projects = (ProjectManagerActivity) tile(main, "切换项目");
        View grid = projects.findViewById(R.id.main_grid_view);
        assertTrue(waitFor(() -> texts(grid).size() == 3));
        // The grid shows three projects in the server's order.
        assertEquals(Arrays.asList("智慧党建", "党员教育", "党务公开"), texts(grid));
        AdapterView<?> g = (AdapterView<?>) grid;
        // Position 1 is the second project, whose id is 2.
        g.performItemClick(g.getChildAt(1), 1, 1);
        assertEquals(2, AppConstants.selectProjectEntity.getId());
        // The selection is posted as a sticky event, so screens that register later still receive
        // project 2.
        assertEquals(2, EventBus.getDefault().getStickyEvent(ProjectMsgEvent.class).getProjectId());
        // The chosen project is stored as a serialized string in shared preferences and read back
        // here to check its name.
        ProjectEntity stored = (ProjectEntity) SerializableUtil.str2Obj(
                SharedpreferencesUtil.readString(app, "SP_PROJECT", "SP_PROJECT_NAME", null));
        assertEquals("党员教育", stored.getAppName());
    }

    /** A project held and dragged to another cell keeps its place once the grid closes. */
    @Test
    public void draggedProjectOrderSavedOnClose() {
        MainMenuActivity main = home();
        Activity projects = tile(main, "切换项目");
        View grid = projects.findViewById(R.id.main_grid_view);
        assertTrue(waitFor(() -> texts(grid).size() == 3));
        // The first cell is dragged onto the third; the 5 px offsets keep each touch inside its
        // cell.
        View from = ((ViewGroup) grid).getChildAt(0), to = ((ViewGroup) grid).getChildAt(2);
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from.getX() + 5, from.getY() + 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)); // held: a long press
        // The move's event time follows the held down, past the long-press wait above, so it
        // counts as a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_MOVE, to.getX() + 5, to.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 1200, MotionEvent.ACTION_UP, to.getX() + 5, to.getY() + 5, 0));
        // Moving the first project to the last cell shifts the other two up one place.
        assertTrue(waitFor(() -> texts(grid).equals(Arrays.asList("党员教育", "党务公开", "智慧党建"))));
        projects.finish();
        waitForScreen(MainMenuActivity.class);
        // Reordering alone leaves the project-changed flag unset.
        assertFalse(AppConstants.isProjectChanged);
        // the order's save (untagged: it outlives the grid) has landed before the grid opens again
        assertTrue(waitFor(() -> !httpBusy() && Data.find("projectOrders", "userId", 1) != null));
        View again = tile(main, "切换项目").findViewById(R.id.main_grid_view);
        assertTrue(waitFor(() -> texts(again).size() == 3));
        // The reopened grid loads the saved order, not the server's earlier one.
        assertEquals(Arrays.asList("党员教育", "党务公开", "智慧党建"), texts(again));
    }
}
