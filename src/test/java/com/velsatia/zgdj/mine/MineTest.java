/*
 * Drives the mine tab and its screens from a real login. Each test opens the tab or one of its
 * rows and acts through taps and typed text. It checks the screens, the app's static user and
 * token, the stored user and the server's Data tables. Helpers tap views on the top screen, type
 * into the shared edit screen, and answer an album pick with a picture file. The later tests cover
 * logout: calls still out are answered -99, and the tests check that they open only one login
 * screen and that late home-tab answers load nothing. They hold answers back with an OkHttp
 * interceptor and a latch, or step the main looper by hand.
 */
package com.velsatia.zgdj.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.main.SearchAllActivity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.organizeevent.OrganizeEventListActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.train.TrainClassDetailActivity;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.Des3;
import com.velsatia.zgdj.utils.util.SharedpreferencesUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.FormBody;
import okhttp3.Response;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

/** The mine tab and its screens, run from the login through the taps. */
public class MineTest extends AppTestBase {

    /** Taps the view of the screen on top. */
    private void tap(int id) {
        // current() is whatever screen is on top, which may be a screen that is already finishing.
        click(current().findViewById(id));
    }

    /** Logs zhangsan in and opens the mine tab. */
    private MainMenuActivity openMine() {
        MainMenuActivity menu = (MainMenuActivity) login("zhangsan", "123456");
        click(menu.findViewById(R.id.rb_menu_mine));
        // shows waits until the tab's text appears.
        assertTrue(shows("不忘初心"));
        return menu;
    }

    /** Types into the edit screen and taps its confirm button. */
    private void submitEdit(String text) {
        PublicEditActivity edit = waitForScreen(PublicEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_input_public)).setText(text);
        // The edit screen's right title button confirms the typed text.
        click(edit.findViewById(R.id.topbar_tv_right1));
    }

    /** The header, my profile's nickname and signature, shown on return. */
    @Test
    public void profileEditsShowInTheHeaderOnReturn() {
        JsonObject like = new JsonObject(); // given since the server started: counted too
        like.addProperty("userId", 1);
        like.addProperty("fromUserId", 100);
        Data.table("userZans").add(like);
        openMine();
        // The likes count of 3 includes the like added above.
        assertTrue(screenTexts().containsAll(Arrays.asList("张三 男", "不忘初心", "获赞", "3")));
        // The header avatar opens my profile.
        tap(R.id.mine_head_img_civ);
        MineInfoActivity info = waitForScreen(MineInfoActivity.class);
        assertTrue(shows("张三 男"));
        assertTrue(screenTexts().containsAll(Arrays.asList("个人资料", "张三", "不忘初心")));

        tap(R.id.ll_info_nickname);
        submitEdit("老张");
        // Each confirmed edit returns to the profile, which then shows the new value.
        waitForScreen(MineInfoActivity.class);
        assertEquals("老张", ((TextView) info.findViewById(R.id.tv_info_nickname)).getText().toString());
        tap(R.id.ll_info_sign);
        submitEdit("为人民服务");
        waitForScreen(MineInfoActivity.class);
        assertEquals("为人民服务", ((TextView) info.findViewById(R.id.tv_info_sign)).getText().toString());
        // Both edits reach the server's user row and the stored user.
        JsonObject me = Data.find("users", "loginName", "zhangsan");
        assertEquals("老张", me.get("nickName").getAsString());
        assertEquals("为人民服务", me.get("sign").getAsString());
        assertEquals("老张", storedUser().getNickName());
        assertEquals("为人民服务", storedUser().getSign());

        // Ending the profile returns to the main menu, whose header shows the new signature.
        info.finish();
        waitForScreen(MainMenuActivity.class);
        assertTrue(shows("为人民服务"));
    }

    /** Answers the album pick the screen asked for with a picture file. */
    private void pickPicture(Activity screen) throws Exception {
        // The album entry makes the screen start a pick for a result; the test takes that intent
        // and answers it with a file URI.
        popup(R.id.tv_album_popup);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File picked = picture(new File(app.getCacheDir(), "picked.png"));
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
    }

    /** A new avatar and background are uploaded, then shown from the server. */
    @Test
    public void avatarAndBackgroundUploaded() throws Exception {
        openMine();
        tap(R.id.mine_head_img_civ);
        MineInfoActivity info = waitForScreen(MineInfoActivity.class);
        settle();
        JsonObject me = Data.find("users", "loginName", "zhangsan");
        tap(R.id.civ_info_head);
        pickPicture(info);
        // The server stores the upload under its resources path; the app's user and the stored
        // user then take the same value.
        assertTrue(waitFor(() -> me.get("userImg").getAsString().startsWith("resources/upload/")));
        assertTrue(waitFor(() -> me.get("userImg").getAsString().equals(AppConstants.loginUserEntity.getUserImg())));
        assertEquals(me.get("userImg").getAsString(), storedUser().getUserImg());

        tap(R.id.iv_info_bg);
        pickPicture(info);
        // bgImg may be missing until the first upload, so the row is checked with has first.
        assertTrue(waitFor(() -> me.has("bgImg") && me.get("bgImg").getAsString().startsWith("resources/upload/")));
        assertTrue(waitFor(() -> me.get("bgImg").getAsString().equals(AppConstants.loginUserEntity.getBgImg())));
    }

    /** Who liked me, paged; an avatar opens the person, who can be followed. */
    @Test
    public void likersPagedAndAPersonFollowed() {
        // Ten new users, ids 100 to 109, each like user 1. With the two likers already there this
        // makes 12: a page of 10, then 2 more after the pull-up.
        for (int i = 0; i < 10; i++) {
            JsonObject u = new JsonObject();
            u.addProperty("userId", 100 + i);
            u.addProperty("userName", "党员" + i);
            Data.table("users").add(u);
            JsonObject zan = new JsonObject();
            zan.addProperty("userId", 1);
            zan.addProperty("fromUserId", 100 + i);
            Data.table("userZans").add(zan);
        }
        openMine();
        tap(R.id.tv_praise_user);
        waitForScreen(MineZanUserListActivity.class);
        assertTrue(shows("赞过我的人"));
        ListView list = current().findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.getCount() == 10));
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() == 12));

        list.setSelection(0);
        assertTrue(shows("李四"));
        // Climbs from the name's view up to the list's direct child, which is the row holding the
        // avatar.
        View row = (View) find(list, "李四").getParent();
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        click(row.findViewById(R.id.civ_head_img));
        MineOtherInfoActivity other = waitForScreen(MineOtherInfoActivity.class);
        assertTrue(shows("李四 女"));
        TextView follow = other.findViewById(R.id.tv_info_attention);
        assertEquals("关注", follow.getText().toString());
        click(follow);
        assertTrue(waitFor(() -> "已关注".equals(follow.getText().toString())));
        // Following adds one attentions row with target user 2.
        assertEquals(1, Data.where("attentions", "targetUserId", 2).size());
        // Another person's profile rows take no clicks, unlike one's own.
        assertFalse(other.findViewById(R.id.ll_info_nickname).hasOnClickListeners());

        other.finish();
        waitForScreen(MineZanUserListActivity.class);
        click(row.findViewById(R.id.civ_head_img));
        MineOtherInfoActivity again = waitForScreen(MineOtherInfoActivity.class);
        // Reopened, the screen reads the follow from the server; tapping again removes the row.
        assertTrue(waitFor(() -> "已关注".equals(((TextView) again.findViewById(R.id.tv_info_attention)).getText().toString())));
        click(again.findViewById(R.id.tv_info_attention));
        assertTrue(waitFor(() -> Data.where("attentions", "targetUserId", 2).isEmpty()));
    }

    /** My courses, exams and trainings list what I took; a row opens it. */
    @Test
    public void historyListsOpenTheirRows() {
        openMine();
        tap(R.id.mine_party_course_tv);
        waitForScreen(MineStudyHistoryActivity.class);
        assertTrue(shows("我的课程"));
        tap("党章学习");
        waitForScreen(StudyInfoActivity.class);
        current().finish();
        waitForScreen(MineStudyHistoryActivity.class).finish();
        waitForScreen(MainMenuActivity.class);

        tap(R.id.mine_test_ll);
        waitForScreen(MineTestHistoryActivity.class);
        assertTrue(shows("考试记录"));
        tap("党章党规知识测试");
        waitForScreen(ExamineTestDetailActivity.class);
        current().finish();
        waitForScreen(MineTestHistoryActivity.class).finish();

        tapTile(waitForScreen(MainMenuActivity.class), "培训记录");
        waitForScreen(MineTrainHistoryActivity.class);
        assertTrue(shows("培训记录"));
        tap("2024年度党务干部培训班");
        // The training row opens its detail with activity id 1 in the intent.
        assertEquals(1, waitForScreen(TrainClassDetailActivity.class).getIntent().getIntExtra(AppConstants.ACTIVITY_ID, 0));
    }

    /** My points rank me among my department's people and the whole company's. */
    @Test
    public void myPointsRankedByDepartmentAndCompany() {
        openMine();
        tapTile(waitForScreen(MainMenuActivity.class), "我的积分");
        NewMineIntegralActivity points = waitForScreen(NewMineIntegralActivity.class);
        ViewPager pager = points.findViewById(R.id.vp_content_top_train);
        // Page 0 ranks the department and page 1 the company; both lists load asynchronously.
        assertTrue(waitFor(() -> texts(page(pager, 0)).contains("李四") && texts(page(pager, 1)).contains("王五")));
        // The first text is skipped. The rest are name and points pairs ordered from most points
        // down: 120, 95, 80. The department page leaves out the user not in this department.
        assertEquals(Arrays.asList("张三", "120", "王五", "95", "李四", "80"), texts(page(pager, 1)).subList(1, 7));
        assertEquals(Arrays.asList("张三", "120", "李四", "80"), texts(page(pager, 0)).subList(1, 5));
        assertTrue(screenTexts().containsAll(Arrays.asList("部门排名", "公司排名")));
    }

    /** My reports are the organisation activities I published, with the permission. */
    @Test
    public void reportsRowOpensMyPublished() {
        // This user has no publishing right, so the reports row shows a toast and opens nothing.
        click(login("wangwu", "222222").findViewById(R.id.rb_menu_mine));
        assertTrue(shows("我的上报"));
        tap(R.id.mine_report_ll);
        assertTrue(toastShown("你没有发布权限"));
        settle();
        assertFalse(opened.contains(OrganizeEventListActivity.class));
        // openMine logs in a user who has the right, in the same app state.
        openMine();
        tap(R.id.mine_report_ll);
        OrganizeEventListActivity list = waitForScreen(OrganizeEventListActivity.class);
        // The list opens in its Editable mode.
        assertEquals(OrganizeEventListActivity.Editable, list.getIntent().getIntExtra("type", 0));
        assertTrue(shows("我的发布"));
        assertTrue(shows("[已通过] 第二季度支部党员大会"));
    }

    /** The notes search lists my notes holding the keyword. */
    @Test
    public void notesSearchedByKeyword() {
        // Opens the search from the menu's note entry with a keyword.
        SearchAllActivity search = search(login("zhangsan", "123456"), R.id.tv_popup_note, "笔记");
        EditText key = search.findViewById(R.id.search_et);
        assertTrue(shows("党章学习笔记"));
        assertTrue(screenTexts().containsAll(Arrays.asList("课程笔记", "党员必须履行的八项义务。", "2024-05-12")));
        assertFalse(screenTexts().contains("组织生活会发言提纲"));
        key.setText("整改"); // found in the content
        // The search runs on the keyboard's search action.
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(shows("组织生活会发言提纲"));
        assertFalse(screenTexts().contains("党章学习笔记"));
        assertFalse(screenTexts().contains("课程笔记"));
    }

    /** Account, cache size and clearing, switches kept, about, update check, logout. */
    @Test
    public void settingsKeepSwitchesClearCacheAndLogOut() throws Exception {
        File cached = new File(app.getCacheDir(), "cached.bin");
        // Three megabytes written to the cache, so the shown size is in MB before clearing and 0B
        // after, with the file gone.
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[3 * 1024 * 1024]);
        }
        openMine();
        tap(R.id.mine_set_ll);
        MineSettingActivity settings = waitForScreen(MineSettingActivity.class);
        assertTrue(shows("zhangsan"));
        TextView size = settings.findViewById(R.id.tv_cache_size);
        assertTrue(waitFor(() -> size.getText().toString().endsWith("MB")));
        tap(R.id.ll_clear_cache);
        assertTrue(toastShown("缓存已清除"));
        assertTrue(waitFor(() -> "0B".equals(size.getText().toString())));
        assertFalse(cached.exists());

        tap(R.id.btn_set_wifi);
        tap(R.id.btn_set_voice);
        // After one tap each, download over Wi-Fi only is off in the stored settings and in the
        // static flag, and voice is on.
        assertFalse(SharedpreferencesUtil.readBoolean(app, "SP_SETTING", "SP_SETTING_WIFI", true));
        assertTrue(SharedpreferencesUtil.readBoolean(app, "SP_SETTING", "SP_SETTING_VOICE"));
        assertFalse(AppConstants.isWifiUseDownload);

        Data.table("apkVersions").removeIf(v -> v.get("code").getAsInt() > 170); // up to date
        tap(R.id.ll_check_update);
        assertTrue(toastShown("当前已是最新版本"));
        tap(R.id.ll_set_with);
        waitForScreen(MineWithAppActivity.class);
        assertTrue(shows("版本 1.7.0"));
        current().finish();
        waitForScreen(MineSettingActivity.class);

        String token = CoreConstants.TOKEN;
        tap(R.id.tv_cancel_login);
        waitForScreen(LoginActivity.class);
        // Waits until the app's calls are done, so the logout request reached the server before
        // the check below.
        assertTrue(waitFor(() -> !httpBusy()));
        // Asked directly, outside the app's OkHttp client and its TokenInterceptor, so the raw -99
        // answer is seen unhandled.
        HttpURLConnection old = (HttpURLConnection) new URL(ApiConstants.API_URL
                + "interfaceapi/userintmgt/user!getUserDetail.action").openConnection();
        old.setRequestProperty("token", token); // logged out on the server too
        assertTrue(new String(old.getInputStream().readAllBytes(), "UTF-8").contains("\"code\":-99"));
        assertNull(storedUser());
        assertTrue(settings.isFinishing());
        // Logout also ends the settings screen and clears the token.
        assertTrue(CoreConstants.TOKEN == null || CoreConstants.TOKEN.isEmpty());
    }

    /** Logout reports the time in use while the token holds; one login screen takes a login. */
    @Test
    public void logoutReportsUseTimeAndOpensOneLogin() {
        openMine();
        tap(R.id.mine_set_ll);
        waitForScreen(MineSettingActivity.class);
        // Cleared here, so the list holds only screens opened from the logout on.
        opened.clear();
        tap(R.id.tv_cancel_login);
        LoginActivity login = waitForScreen(LoginActivity.class);
        // what the main menu and the mine tab still had out lands on the login screen (-99 once
        // the logout has landed) before the user logs in again
        assertTrue(waitFor(() -> !httpBusy()));
        submitLogin(login, "zhangsan", "123456");
        waitForScreen(MainMenuActivity.class);
        settle();
        // One login screen and then the menu, with a single use-time row for user 1 reported by
        // the logout.
        assertEquals(Arrays.asList(LoginActivity.class, MainMenuActivity.class), opened);
        assertEquals(1, Data.where("monitoringTimes", "userId", 1).size());
    }

    /**
     * Calls still out at the logout are answered -99; one reaching the settings screen
     * as it finishes, or the login screen, opens no second login screen.
     */
    @Test
    public void refusalsAfterLogoutOpenNoSecondLogin() {
        openMine();
        tap(R.id.mine_set_ll);
        MineSettingActivity settings = waitForScreen(MineSettingActivity.class);
        settle();
        opened.clear();
        tap(R.id.tv_cancel_login);
        // the main looper alone, no screen followed: the settings screen finishes, still on top
        for (int i = 0; i < 600 && !settings.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            landed();
        }
        assertTrue(settings.isFinishing());
        // One refused call arrives while settings is finishing and another after the login screen
        // shows; opened must still hold a single login screen.
        landed(); // the logout
        refusedCall();
        waitForScreen(LoginActivity.class);
        refusedCall();
        settle();
        assertEquals(Arrays.asList(LoginActivity.class), opened);
    }

    /**
     * The home tab's answers that land after a logout (its views gone) load nothing: the
     * tabs' levels (asked under level 1), then one page's sub-levels and banner (level 131).
     */
    @Test
    public void homeAnswersLandingAfterLogoutLoadNothing() {
        // Arrays and an AtomicInteger let the interceptor lambda read values that each loop pass
        // sets.
        String[] held = {null};
        CountDownLatch[] release = {null};
        AtomicInteger holding = new AtomicInteger();
        // Added to the app's shared client, it holds back answers to form requests whose levelId
        // is held[0] until the latch opens or 10 seconds pass.
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            Response answer = chain.proceed(chain.request()); // answered before the logout lands
            FormBody form = chain.request().body() instanceof FormBody ? (FormBody) chain.request().body() : null;
            for (int i = 0; form != null && i < form.size(); i++) {
                if (form.name(i).equals("levelId") && form.value(i).equals(held[0])) {
                    holding.incrementAndGet();
                    try {
                        release[0].await(10, TimeUnit.SECONDS); // a slow network
                    } catch (InterruptedException e) {
                        // An interrupt becomes an IOException, the one kind of checked exception
                        // an interceptor may throw.
                        throw new InterruptedIOException();
                    }
                }
            }
            return answer;
        });
        // level 1: the tabs' levels; 131: a page's sub-levels, banner and list
        for (String[] level : new String[][]{{"1", "1"}, {"131", "3"}}) {
            release[0] = new CountDownLatch(1);
            holding.set(0);
            held[0] = level[0];
            MainMenuActivity menu = (MainMenuActivity) login("zhangsan", "123456");
            // level[1] is how many calls carry that levelId: 1 for level 1, 3 for 131. Waiting for
            // all of them ensures every one lands after the logout.
            assertTrue(waitFor(() -> holding.get() == Integer.parseInt(level[1])));
            click(menu.findViewById(R.id.rb_menu_mine));
            assertTrue(shows("不忘初心"));
            tap(R.id.mine_set_ll);
            waitForScreen(MineSettingActivity.class);
            tap(R.id.tv_cancel_login);
            waitForScreen(LoginActivity.class);
            // Released once the login screen shows, so the answers reach a home tab whose views
            // are gone.
            release[0].countDown();
            assertTrue(waitFor(() -> !httpBusy()));
            settle();
            // The login screen stays on top after the late answers.
            assertTrue(current() instanceof LoginActivity);
        }
    }

    /** Sends the main menu's user refresh, as a call still out, and waits for its answer to land. */
    private void refusedCall() {
        // The callbacks do nothing: only the app's own handling of the -99 answer is under test.
        new AppActionImpl(app).getUserInfo(new IActionCallbackListener<Object>() {
            @Override
            public void onSuccess(Object result, Object... more) {
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        landed();
        // Runs what the answer posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The password row shows only when the server allows; the rules, then logout. */
    @Test
    public void passwordChangedUnderTheRules() throws Exception {
        openMine();
        tap(R.id.mine_set_ll);
        waitForScreen(MineSettingActivity.class);
        assertTrue(waitFor(() -> current().findViewById(R.id.ll_modified_password).getVisibility() == View.VISIBLE));
        tap(R.id.ll_modified_password);
        ModifiedPasswordActivity change = waitForScreen(ModifiedPasswordActivity.class);
        // Each row holds the old password, the new one, the repeat, and the toast expected. The
        // last row passes the screen's checks and is refused by the server.
        String[][] refused = {
                {"", "abc", "abc", "请输入原密码"},
                {"123456", "Abcd123$", "Abcd123$", "新密码不能为初始密码"},
                {"123456", "", "", "请输入新密码"},
                {"123456", "ab", "ab", "新密码长度为3-20位"},
                {"123456", "abc", "abd", "两次输入的新密码不一致"},
                {"654321", "abc", "abc", "原密码错误"}}; // refused by the server: its reason
        for (String[] r : refused) {
            ((EditText) change.findViewById(R.id.et_input_original)).setText(r[0]);
            ((EditText) change.findViewById(R.id.et_input_new)).setText(r[1]);
            ((EditText) change.findViewById(R.id.et_input_again_new)).setText(r[2]);
            tap(R.id.tv_modified_ok);
            assertTrue(r[3], toastShown(r[3]));
            // A refused change leaves the change screen on top.
            assertTrue(current() == change);
        }
        ((EditText) change.findViewById(R.id.et_input_original)).setText("123456");
        ((EditText) change.findViewById(R.id.et_input_new)).setText(" abc ");
        ((EditText) change.findViewById(R.id.et_input_again_new)).setText("abc");
        tap(R.id.tv_modified_ok);
        waitForScreen(LoginActivity.class);
        // Success logs out to the login screen, removes the stored user, and reports the use time
        // once.
        assertTrue(toastShown("密码修改成功，请重新登录"));
        assertEquals(Des3.encode("abc"), Data.find("users", "loginName", "zhangsan").get("passwordDes3").getAsString());
        assertNull(storedUser());
        assertEquals(1, Data.where("monitoringTimes", "userId", 1).size()); // reported before the logout
    }

    @Test
    public void passwordRowHiddenWhenTheServerSays() {
        // The first settings row tells the app to hide the password row.
        Data.table("settings").get(0).addProperty("hidePassword", true);
        openMine();
        tap(R.id.mine_set_ll);
        waitForScreen(MineSettingActivity.class);
        settle();
        assertEquals(View.GONE, current().findViewById(R.id.ll_modified_password).getVisibility());
    }

    /** Feedback is sent with the device details; an empty text is refused. */
    @Test
    public void feedbackSentAndEmptyRefused() {
        openMine();
        tap(R.id.mine_set_ll);
        waitForScreen(MineSettingActivity.class);
        tap(R.id.ll_feedback_with);
        // Text of blanks only counts as empty and keeps the edit screen open.
        submitEdit("  ");
        assertTrue(toastShown("内容不能为空"));
        assertTrue(current() instanceof PublicEditActivity);
        submitEdit("希望增加学习提醒");
        assertTrue(toastShown("感谢您的反馈"));
        waitForScreen(MineSettingActivity.class);
        // The single feedback row holds the text and the device model from Build.MODEL.
        JsonObject saved = Data.table("feedbacks").get(0);
        assertEquals("希望增加学习提醒", saved.get("content").getAsString());
        assertEquals(android.os.Build.MODEL, saved.get("models").getAsString());
    }
}
