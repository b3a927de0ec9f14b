/*
 * Logs in and drives the dashboard tab, checking the tile grid and its order, the banner image,
 * and which screen or refusal toast each tile leads to. It then follows several of those screens
 * further: the three-level ranking with paging and refresh, my branch, the talent tabs and the
 * people search with follow and unfollow. openDashboard must run first in any test that reads
 * grid, because it sets that field and waits for the adapter to fill. Tests change Data tables
 * before logging in to set up each case: payment periods, pictures, organisation units or a user's
 * score. They read tables back to check that follows were stored. One test wraps the shared OkHttp
 * client with an interceptor that holds back an answer until the talent screen is destroyed.
 */
package com.velsatia.zgdj.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.chart.AnalyzeActivity;
import com.velsatia.zgdj.examine.ExamineSurveyActivity;
import com.velsatia.zgdj.examine.ExamineTestActivity;
import com.velsatia.zgdj.main.AnnounceListActivity;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.main.ProjectManagerActivity;
import com.velsatia.zgdj.main.SearchAllActivity;
import com.velsatia.zgdj.main.SearchModuleActivity;
import com.velsatia.zgdj.mall.MallActivity;
import com.velsatia.zgdj.mine.MineFindPersonActivity;
import com.velsatia.zgdj.mine.MineOtherInfoActivity;
import com.velsatia.zgdj.mine.MineTrainHistoryActivity;
import com.velsatia.zgdj.mine.NewMineIntegralActivity;
import com.velsatia.zgdj.mine.RankingListActivity;
import com.velsatia.zgdj.model.app.dashboard.Feature;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.organizeevent.OrganizeEventListActivity;
import com.velsatia.zgdj.partypay.PartyPayActivity;
import com.velsatia.zgdj.partypay.PartyPayCalActivity;
import com.velsatia.zgdj.schoolmate.SchoolmateListActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.study.StudyActivity;
import com.velsatia.zgdj.utils.AppConstants;

import java.io.InterruptedIOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.Response;
import org.junit.Test;

/** The dashboard tab, run from the login through the tiles. */
public class DashboardTest extends AppTestBase {

    /**
     * Set by openDashboard; null until then.
     */
    private RecyclerView grid;

    /** Logs the user in and opens the dashboard tab; returns the titles of the grid, in order. */
    private List<String> openDashboard(String name, String password) {
        View menu = login(name, password).getWindow().getDecorView();
        // On this menu the dashboard tab is the rb_menu_examine button.
        click(menu.findViewById(R.id.rb_menu_examine));
        grid = menu.findViewById(R.id.dashboardRecyclerView);
        // Waiting for a non-empty adapter makes sure the titles read below are complete.
        assertTrue(waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0));
        settle();
        List<String> names = new ArrayList<>();
        // Reads the adapter's data list directly, so the order is the adapter's order, headers
        // included.
        for (Feature f : ((DashboardAdapter) grid.getAdapter()).data) {
            names.add(f.getTitle());
        }
        return names;
    }

    /** Taps the tile and returns the screen it opens, then closes that screen. */
    private Activity open(String tile) {
        tapTile(current(), tile);
        // Any screen other than the main menu counts as opened; the tile name is the failure
        // message.
        assertTrue(tile, waitFor(() -> !(current() instanceof MainMenuActivity)));
        Activity screen = current();
        // Settling before finishing lets the opened screen run its startup work. Waiting for the
        // menu afterwards makes sure the next tile tap lands on the dashboard.
        settle();
        screen.finish();
        waitForScreen(MainMenuActivity.class);
        return screen;
    }

    /** What Glide last loaded into the view (its request's model). */
    private static Object shown(ImageView view) {
        try {
            // The request is read from the view's tag through its private model field. Reflection
            // errors become an AssertionError so the test simply fails.
            Field model = view.getTag().getClass().getDeclaredField("model");
            model.setAccessible(true);
            return model.get(view.getTag());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The banner, the two sections, and each tile's screen or gate. */
    @Test
    public void tilesOpenTheirScreensAndGatesAskTheServer() {
        List<String> tiles = openDashboard("zhangsan", "123456");
        // The 23 titles include the two section headers, 党务工作 and 便捷服务, which are not tiles to
        // open.
        assertEquals(Arrays.asList("党务工作", "在线考试", "通知公告", "积分排行", "我的支部", "考核评议", "组织生活",
                "我的审批", "我的发布", "决策分析", "便捷服务", "党费缴纳", "团费缴纳", "工会费缴纳", "党费计算",
                "积分商城", "我的圈子", "发现圈子", "同窗天地", "课程学习", "我的积分", "培训记录", "切换项目"), tiles);
        ImageView banner = ((View) grid.getParent()).findViewById(R.id.imageView);
        // With a picture row present, the banner loads a server URL ending in this path.
        assertTrue(waitFor(() -> String.valueOf(shown(banner)).endsWith("/resources/img/dashboard.png")));

        // Pairs each of the 20 tappable tiles with the screen it opens. The two headers and 工会费缴纳
        // are left out; 工会费缴纳 is checked below for its toast only.
        Object[][] screens = {
                {"在线考试", ExamineTestActivity.class}, {"通知公告", AnnounceListActivity.class},
                {"积分排行", RankingListActivity.class}, {"我的支部", MineFindPersonActivity.class},
                {"考核评议", ExamineSurveyActivity.class}, {"组织生活", OrganizeEventListActivity.class},
                {"我的审批", OrganizeEventListActivity.class}, {"我的发布", OrganizeEventListActivity.class},
                {"决策分析", AnalyzeActivity.class}, {"党费缴纳", PartyPayActivity.class},
                {"团费缴纳", PartyPayActivity.class}, {"党费计算", PartyPayCalActivity.class},
                {"积分商城", MallActivity.class}, {"我的圈子", SearchModuleActivity.class},
                {"发现圈子", SearchModuleActivity.class}, {"同窗天地", SchoolmateListActivity.class},
                {"课程学习", StudyActivity.class}, {"我的积分", NewMineIntegralActivity.class},
                {"培训记录", MineTrainHistoryActivity.class}, {"切换项目", ProjectManagerActivity.class}};
        for (Object[] s : screens) {
            Activity screen = open((String) s[0]);
            assertEquals((String) s[0], s[1], screen.getClass());
            // Approvals and publications open the same screen and differ only in the type extra.
            if ("我的审批".equals(s[0]) || "我的发布".equals(s[0])) {
                assertEquals("我的审批".equals(s[0]) ? OrganizeEventListActivity.Check : OrganizeEventListActivity.Editable, screen.getIntent().getIntExtra("type", 0));
            }
        }
        tapTile(current(), "工会费缴纳");
        assertTrue(toastShown("功能暂未开放"));
    }

    /**
     * Without the permissions or outside the payment period the tiles only toast;
     * the decision-analysis tile is not offered.
     */
    @Test
    public void gatesRefusedShowTheReason() {
        // With no picture rows the banner falls back to the bundled image. Moving the league fee's
        // end date into the past makes 团费缴纳 refuse with the period dates, and wangwu lacks both
        // permissions.
        Data.table("pictures").clear();
        JsonObject league = Data.find("payPeriods", "fee", "league");
        league.addProperty("endDate", "2021-12-31");
        assertFalse(openDashboard("wangwu", "222222").contains("决策分析"));
        ImageView banner = ((View) grid.getParent()).findViewById(R.id.imageView);
        // no picture: the bundled banner
        assertTrue(waitFor(() -> banner.getDrawable() != null
                && shadowOf(banner.getDrawable()).getCreatedFromResId() == R.mipmap.ic_dashboard));
        // Checking again after settling makes sure no late load replaces the bundled banner.
        settle();
        assertEquals(R.mipmap.ic_dashboard, shadowOf(banner.getDrawable()).getCreatedFromResId());
        tapTile(current(), "我的审批");
        assertTrue(toastShown("你没有审批权限"));
        tapTile(current(), "我的发布");
        assertTrue(toastShown("你没有发布权限"));
        tapTile(current(), "团费缴纳");
        assertTrue(toastShown("缴费时间为2020-01-01至2021-12-31"));
        // Every refusal only toasts; the dashboard stays in front.
        assertTrue(current() instanceof MainMenuActivity);
    }

    /** The decision-analysis tile only for those allowed; it loads the server's page. */
    @Test
    public void decisionAnalysisOnlyWhenAllowed() {
        List<String> tiles = openDashboard("zhangsan", "123456");
        // Index 9 is the last tile of the first section, as in the full list of the first test.
        assertEquals(9, tiles.indexOf("决策分析"));
        tapTile(current(), "决策分析");
        AnalyzeActivity analyze = waitForScreen(AnalyzeActivity.class);
        android.webkit.WebView web = analyze.findViewById(R.id.cwv_content_announce);
        // The web view loads this path on top of the API base URL.
        assertEquals(com.velsatia.zgdj.api.utils.ApiConstants.API_URL + "analyze/analyze!redirctMobilePage.action",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(screenTexts().contains("决策分析"));
    }

    /** Three organisation levels, my unit in the header, medals, refresh and load more. */
    @Test
    public void rankingListsEachLevelWithMyPlaceAndPages() {
        // Adds ten level-3 units with scores 0 to 9, so the third page has 13 organisations: 10 on
        // the first page and 3 more after loading.
        for (int i = 0; i < 10; i++) { // 13 branches: two pages of 10
            JsonObject unit = new JsonObject();
            unit.addProperty("orgunitid", 400 + i);
            unit.addProperty("name", "支部" + i);
            unit.addProperty("orgLevel", 3);
            unit.addProperty("parentId", 0);
            unit.addProperty("score", i);
            Data.table("orgUnits").add(unit);
        }
        openDashboard("zhangsan", "123456");
        tapTile(current(), "积分排行");
        RankingListActivity ranking = waitForScreen(RankingListActivity.class);
        ViewPager pager = ranking.findViewById(R.id.vp_content_top_train);
        // Each of the three pager pages loads on its own. Waiting for each header and for no
        // pending HTTP call keeps the checks below from reading half-filled pages.
        for (int i = 0; i < 3; i++) {
            final int n = i;
            assertTrue(waitFor(() -> page(pager, n) != null && page(pager, n).findViewById(R.id.tv_sum_integral) != null
                    && !httpBusy()));
        }
        // The header row gives my score, my place and the number of organisations, followed by
        // each unit's name and score.
        assertEquals(Arrays.asList("330", "我的积分", "1", "排名", "2", "组织数", "机关党委", "330", "直属党委", "135"),
                texts(page(pager, 0).findViewById(R.id.include_loadmore_lv)));
        assertEquals(Arrays.asList("280", "我的积分", "1", "排名", "2", "组织数", "第一党总支", "280", "第二党总支", "105"),
                texts(page(pager, 1).findViewById(R.id.include_loadmore_lv)));
        assertTrue(screenTexts().containsAll(Arrays.asList("积分排行", "党委", "党总支", "党支部")));
        // Tapping the third tab switches the pager to index 2.
        click(find(ranking.getWindow().getDecorView(), "党支部"));
        assertEquals(2, pager.getCurrentItem());
        ListView list = page(pager, 2).findViewById(R.id.include_loadmore_lv);
        assertEquals(Arrays.asList("200", "我的积分", "1", "排名", "13", "组织数"), texts(list.getChildAt(0)));
        // One header row plus the first 10 units.
        assertEquals(11, list.getCount());
        List<String> rows = new ArrayList<>();
        // Places 1 to 3 show no number and a medal background; place 4 shows its number on the
        // plain background.
        for (int i = 1; i <= 4; i++) {
            TextView place = list.getChildAt(i).findViewById(R.id.tv_rank_integral);
            rows.add(place.getText() + ":" + shadowOf(place.getBackground()).getCreatedFromResId());
        }
        assertEquals(Arrays.asList(":" + R.drawable.mine_integral_rank1, ":" + R.drawable.mine_integral_rank2,
                ":" + R.drawable.mine_integral_rank3, "4:" + R.drawable.mine_integral_rank_bj), rows);

        pullUp(list);
        // The second page adds the remaining 3 units.
        assertTrue(waitFor(() -> list.getCount() == 14));

        // After the user's score changes, pulling down from the top refreshes the list. The header
        // now shows 90, and the list is back to its first page of 11.
        Data.find("users", "loginName", "zhangsan").addProperty("score", 10);
        list.setSelection(0);
        // The pull only refreshes once the list is at its top; the result of this wait is not
        // asserted.
        waitFor(() -> !list.canScrollVertically(-1));
        pull(list, 400);
        assertTrue(waitFor(() -> texts(list.getChildAt(0)).get(0).equals("90")));
        assertEquals(11, list.getCount());
    }

    /** My branch lists the others of my department; a row opens the person. */
    @Test
    public void myBranchListsMembersAndOpensOne() {
        openDashboard("zhangsan", "123456");
        tapTile(current(), "我的支部");
        waitForScreen(MineFindPersonActivity.class);
        // 王五 is not in zhangsan's department, so he is missing from the branch list.
        assertTrue(waitFor(() -> screenTexts().contains("李四")));
        assertTrue(screenTexts().containsAll(Arrays.asList("我的支部", "李四", "第一党支部 党员", "关注")));
        assertFalse(screenTexts().contains("王五"));
        tap("李四");
        waitForScreen(MineOtherInfoActivity.class);
        // The tapped person's id, 2 for 李四, is passed on as ACTIVITY_ID.
        assertEquals(2, current().getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0));
        assertTrue(waitFor(() -> screenTexts().contains("李四 女")));
    }

    /** The talent type shows one tab per tag, each listing the people with it. */
    @Test
    public void talentTypeShowsTagTabs() {
        openDashboard("zhangsan", "123456");
        // Started directly with the TALENT type, since no tile opens it in this test.
        start(new Intent(app, MineFindPersonActivity.class).putExtra(AppConstants.ACTIVITY_TYPE, "TALENT")
                .putExtra(AppConstants.ACTIVITY_TITLE, "找人才"));
        // The tabs only exist once the tags arrive, so the wait covers both the pager and its
        // second page's content.
        assertTrue(waitFor(() -> current().findViewById(R.id.vp_context) != null
                && texts(page(current().findViewById(R.id.vp_context), 1)).contains("王五")));
        ViewPager pager = current().findViewById(R.id.vp_context);
        assertTrue(waitFor(() -> texts(page(pager, 0)).contains("李四")));
        assertTrue(screenTexts().containsAll(Arrays.asList("宣传写作", "信息技术")));
        // Each person is listed only under the tab of their own tag.
        assertFalse(texts(page(pager, 0)).contains("王五"));
        assertFalse(texts(page(pager, 1)).contains("李四"));
    }

    /** Leaving the talent screen before its tags have come: their late answer builds no tabs and breaks nothing. */
    @Test
    public void talentTagsLandingAfterLeavingBuildNothing() {
        openDashboard("zhangsan", "123456");
        CountDownLatch release = new CountDownLatch(1);
        AtomicInteger holding = new AtomicInteger();
        // Added to the shared client: the request is sent and its response fetched first. Only the
        // getSearchTypeList response is then held, until released or for 10 seconds. An interrupt
        // is rethrown as InterruptedIOException because an interceptor may only throw IOException.
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request());
            if (chain.request().url().toString().contains("getSearchTypeList")) {
                holding.incrementAndGet();
                try {
                    release.await(10, TimeUnit.SECONDS); // a slow network
                } catch (InterruptedException e) {
                    throw new InterruptedIOException();
                }
            }
            return answer;
        });
        Activity talent = start(new Intent(app, MineFindPersonActivity.class).putExtra(AppConstants.ACTIVITY_TYPE, "TALENT")
                .putExtra(AppConstants.ACTIVITY_TITLE, "找人才"));
        // The tags request is in flight and held before the screen is closed.
        assertTrue(waitFor(() -> holding.get() == 1));
        talent.finish();
        assertTrue(waitFor(talent::isDestroyed));
        // Releasing only after destruction makes the tags answer land on a destroyed screen.
        release.countDown();
        assertTrue(waitFor(() -> !httpBusy()));
        settle();
        // Once HTTP is idle and all work has run, the menu is still current: the late answer
        // opened nothing and did not crash.
        assertTrue(current() instanceof MainMenuActivity);
    }

    /** The people search lists strangers; follow and unfollow persist. */
    @Test
    public void peopleSearchFollowsAndUnfollows() {
        // Searches the person module for 李. Only people not yet followed are listed.
        SearchAllActivity search = search(login("zhangsan", "123456"), R.id.tv_popup_person, "李");
        EditText key = search.findViewById(R.id.search_et);
        assertTrue(waitFor(() -> screenTexts().contains("李四")));
        TextView follow = find(search.getWindow().getDecorView(), "关注");
        click(follow);
        assertTrue(waitFor(() -> "已关注".equals(follow.getText().toString())));
        // Following stores one attention row for target user 2.
        assertEquals(1, Data.where("attentions", "targetUserId", 2).size());

        // Re-running the same search drops 李四 now that he is followed.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH); // no longer a stranger
        assertTrue(waitFor(() -> !screenTexts().contains("李四")));
        key.setText("王"); // followed since the seed
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertFalse(screenTexts().contains("王五"));

        current().finish();
        // The mine tab's interpersonal list shows the people followed. Tapping 已关注 there unfollows
        // 李四 and removes his attention row.
        click(waitForScreen(MainMenuActivity.class).findViewById(R.id.rb_menu_mine));
        click(current().findViewById(R.id.mine_interpersonal_tv));
        waitForScreen(MineFindPersonActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("已关注")));
        click(find(decor(), "已关注"));
        assertTrue(waitFor(() -> screenTexts().contains("关注")));
        assertEquals(0, Data.where("attentions", "targetUserId", 2).size());
    }
}
