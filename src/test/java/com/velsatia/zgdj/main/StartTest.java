/*
 * Drives the app's start-up under Robolectric. Each test launches or starts a screen through the
 * AppTestBase helpers and waits for the screen it expects. It then checks the screens and the
 * static state the app keeps: the logged-in user, the token, the stored user, and the push alias
 * and tags. The `opened` list of started activity classes is cleared before the part being
 * measured, so asserting on it checks which screens opened and how many times. Some tests change
 * the embedded server first, through Data.tokenSeconds, a new Server or ApiConstants.API_URL, so
 * the app meets expired or unknown tokens.
 */
package com.velsatia.zgdj.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.JsonArray;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.api.utils.ApiConstants;
import com.velsatia.zgdj.app.BaseApplication;
import com.velsatia.zgdj.core.IActionCallbackListener;
import com.velsatia.zgdj.core.TokenInterceptor;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.core.db.DBHelper;
import com.velsatia.zgdj.core.utils.CoreConstants;
import com.velsatia.zgdj.mine.ModifiedPasswordActivity;
import com.velsatia.zgdj.model.api.UserInfoResponse;
import com.velsatia.zgdj.model.app.UserEntity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.server.Server;
import com.velsatia.zgdj.utils.AppConstants;
import com.velsatia.zgdj.utils.util.AppManager;

import java.security.Permission;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The app's start: splash, guide, login, first-login password change, main menu, session. */
public class StartTest extends AppTestBase {

    /**
     * Moves the main looper's clock on by ms and runs whatever falls due in that span, without
     * sleeping on the wall clock.
     */
    private void pause(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Joins all texts of the latest dialog with spaces, so a check can use contains however the
     * dialog splits its message over views.
     */
    private String dialogText() {
        return String.join(" ", texts(latestDialog()));
    }

    @Test
    public void startNotLoggedInOpensLoginOnce() {
        // These four checks cover the application's set-up before any screen: the static context,
        // the ORM, the TokenInterceptor as the first OkHttp interceptor, and push notification
        // builder 1.
        assertSame(app, BaseApplication.CONTEXT);
        assertNotNull(DBHelper.liteOrm);
        assertTrue(OkHttpUtils.getInstance().getOkHttpClient().interceptors().get(0) instanceof TokenInterceptor);
        assertNotNull(JPushInterface.getPushNotificationBuilder(1));
        // Without this call the start shows the guide first, as the next test shows, and the
        // opened list below would then have three entries.
        AppActionImpl.saveFristUser(app);

        Activity splash = launch();
        ImageView welcome = splash.findViewById(R.id.main_app_welcome);
        // The splash picture is identified by the drawable resource it was created from.
        assertEquals(R.drawable.app_welcome, shadowOf(welcome.getDrawable()).getCreatedFromResId());
        waitForScreen(LoginActivity.class);
        // Lets later work run, so a second start of the login screen would still show up in
        // opened.
        settle();

        // Equality of the whole list proves the login screen opened exactly once.
        assertEquals(Arrays.asList(SplashActivity.class, LoginActivity.class), opened);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunShowsGuideThenLogin() {
        launch();
        GuideActivity guide = waitForScreen(GuideActivity.class);
        // The guide's carousel holds its ViewPager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) guide.findViewById(R.id.cb_guide_main)).getChildAt(0);
        // Moves two pages on from the first, which reaches the last of the three pictures; the
        // pause lets the pager lay out the pages beside it.
        pager.setCurrentItem(pager.getCurrentItem() + 2);
        pause(100);
        // the pages beside the shown one are built too: three pictures, the try button on the last
        Set<Integer> pictures = new HashSet<>();
        View button = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            int picture = shadowOf(((ImageView) page.findViewById(R.id.iv_img_guide)).getDrawable()).getCreatedFromResId();
            pictures.add(picture);
            View tryButton = page.findViewById(R.id.btn_try_guide);
            // The try button is visible exactly on the page whose picture is the third one, and
            // button keeps that page's button for the click below.
            assertEquals(picture == R.drawable.main_guide_user3, tryButton.getVisibility() == View.VISIBLE);
            button = picture == R.drawable.main_guide_user3 ? tryButton : button;
        }
        // Comparing sets checks that all three pictures were built, in whatever order the pager
        // holds its children.
        assertEquals(new HashSet<>(Arrays.asList(R.drawable.main_guide_user1, R.drawable.main_guide_user2,
                R.drawable.main_guide_user3)), pictures);
        click(button);
        waitForScreen(LoginActivity.class);
        assertTrue(guide.isFinishing());

        // A second launch in the same app state must skip the guide, so tapping try has recorded
        // the first run.
        opened.clear();
        launch();
        waitForScreen(LoginActivity.class);
        assertFalse(opened.contains(GuideActivity.class));
    }

    @Test
    public void loginStoresUserAndOpensMainMenu() {
        // login returns the screen reached once the login is done.
        assertTrue(login("zhangsan", "123456") instanceof MainMenuActivity);

        assertEquals("zhangsan", AppConstants.loginUserEntity.getLoginName());
        assertEquals(1, AppConstants.selectProjectEntity.getId());
        assertFalse(CoreConstants.TOKEN.isEmpty());
        // The stored user keeps the password just as it was typed.
        assertEquals("123456", storedUser().getPassword());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        Activity login = start(new Intent(app, LoginActivity.class));
        submitLogin(login, "zhangsan", "654321");

        // The message comes from the server inside a dialog; the login screen stays on top and no
        // user is set.
        assertTrue(waitFor(() -> dialogText().contains("用户名或密码错误")));
        settle();
        assertSame(login, current());
        assertEquals(null, AppConstants.loginUserEntity);
    }

    @Test
    public void emptyNameOrPasswordShowsCoreMessages() {
        Activity login = start(new Intent(app, LoginActivity.class));
        submitLogin(login, "", "123456");
        // Unlike the server's text above, the messages for an empty name or password come from the
        // app's string resources.
        assertTrue(waitFor(() -> dialogText().contains(app.getString(R.string.app_login_nameerror))));

        submitLogin(login, "zhangsan", "");
        assertTrue(waitFor(() -> dialogText().contains(app.getString(R.string.app_login_pwderror))));
        assertSame(login, current());
    }

    @Test
    public void loggedInStartGoesStraightToMainMenu() {
        login("zhangsan", "123456");
        settle();
        String firstToken = CoreConstants.TOKEN;
        // Closes every screen and waits until none is on top; static state and the stored user
        // remain, as when the app is started again.
        AppManager.getAppManager().finishAllActivity();
        waitFor(() -> current() == null);

        opened.clear();
        launch();
        waitForScreen(MainMenuActivity.class);
        // The second start goes from the splash straight to the main menu, and the new token shows
        // the stored user was logged in again.
        assertEquals(Arrays.asList(SplashActivity.class, MainMenuActivity.class), opened);
        assertNotEquals(firstToken, CoreConstants.TOKEN);
    }

    @Test
    public void firstLoginChangesPasswordThenOnlyTheNewOneWorks() {
        // This account's first login leads to the password change screen instead of the main menu.
        Activity change = login("lisi", "111111");
        assertTrue(change instanceof ModifiedPasswordActivity);
        ((EditText) change.findViewById(R.id.et_input_original)).setText("111111");
        ((EditText) change.findViewById(R.id.et_input_new)).setText("654321");
        ((EditText) change.findViewById(R.id.et_input_again_new)).setText("654321");
        click(change.findViewById(R.id.tv_modified_ok));

        Activity login = waitForScreen(LoginActivity.class);
        // A successful change ends the change screen and returns to login; after that the old
        // password is refused and the new one reaches the menu.
        assertTrue(change.isFinishing());
        submitLogin(login, "lisi", "111111");
        assertTrue(waitFor(() -> dialogText().contains("用户名或密码错误")));
        submitLogin(login, "lisi", "654321");
        waitForScreen(MainMenuActivity.class);
    }

    @Test
    public void mainMenuShowsBranchTabsAndSetsPush() {
        MainMenuActivity menu = (MainMenuActivity) login("zhangsan", "123456");
        TextView branch = menu.findViewById(R.id.departmentTextView);
        // The branch name and the push alias are both set asynchronously, so the test waits for
        // both before it reads them.
        assertTrue(waitFor(() -> branch.getText().length() > 0 && "1".equals(JPushInterface.getAlias())));
        assertEquals("第一党支部", branch.getText().toString());
        assertEquals("200.0", ((TextView) menu.findViewById(R.id.scoreTextView)).getText().toString());
        // The push tags are exactly "1" and "11", with no other tags.
        assertEquals(new HashSet<>(Arrays.asList("1", "11")), JPushInterface.getTags());
        assertTrue(waitFor(() -> screenTexts().contains("首页")));

        click(menu.findViewById(R.id.rb_menu_examine));
        assertTrue(waitFor(() -> screenTexts().contains("在线考试")));
        // Tab fragments are found by their tags; after a switch the previous tab's fragment is
        // hidden, not visible.
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("DashboardFragment").isVisible());

        click(menu.findViewById(R.id.rb_menu_mine));
        assertTrue(waitFor(() -> screenTexts().contains("不忘初心")));
        // The mine tab hides the main menu's top bar.
        assertEquals(View.GONE, menu.findViewById(R.id.rl_top_main).getVisibility());
        assertTrue(menu.getSupportFragmentManager().findFragmentByTag("MineFragment").isVisible());
        assertFalse(menu.getSupportFragmentManager().findFragmentByTag("DashboardFragment").isVisible());
    }

    @Test
    public void branchScoreHiddenWhenItsCallFails() {
        // An empty department list for this user in the server data makes the branch score call
        // fail.
        Data.find("users", "loginName", "wangwu").add("userDepartList", new JsonArray());
        Activity menu = login("wangwu", "222222");
        View ranking = menu.findViewById(R.id.rankingLayout);
        assertTrue(waitFor(() -> ranking.getVisibility() == View.GONE));
    }

    @Test
    public void backTwiceWithin500msClosesTheApp() throws Exception {
        Activity menu = login("zhangsan", "123456");
        settle();
        // The first back press only shows the exit toast and finishes nothing.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(app.getString(R.string.app_exit), ShadowToast.getTextOfLatestToast());
        // installed first, so that the last two presses come within the 500 ms of wall clock
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            Thread.sleep(600); // the app reads the wall clock here
            // Coming 600 ms after the first press, this press is more than 500 ms later, so it
            // counts as a new first press.
            menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            assertFalse(menu.isFinishing());
            menu.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if the second press within 500 ms did not call System.exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removes the manager even when an assertion fails, so later tests can exit normally.
            System.setSecurityManager(null);
        }
        // The menu had started finishing before the exit call.
        assertTrue(menu.isFinishing());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheCallRetried() throws Exception {
        // Server tokens now last one second, so the 2100 ms sleep below leaves the login's token
        // expired.
        Data.tokenSeconds = 1;
        AppActionImpl action = new AppActionImpl(app);
        // A one-element array lets the anonymous callbacks hand back a value. onFailure stores the
        // error code, so the wait also ends on failure and the assertion shows which case
        // happened.
        Object[] result = new Object[1];
        // Logs in through AppActionImpl alone, with no screens involved.
        action.login("zhangsan", "123456", "", "", new IActionCallbackListener<UserEntity>() {
            @Override
            public void onSuccess(UserEntity user, Object... more) {
                result[0] = user;
            }

            @Override
            public void onFailure(String code, String message) {
                result[0] = code;
            }
        });
        assertTrue(waitFor(() -> result[0] != null));
        String oldToken = CoreConstants.TOKEN;
        Thread.sleep(2100);

        result[0] = null;
        action.getUserInfo(new IActionCallbackListener<UserInfoResponse>() {
            @Override
            public void onSuccess(UserInfoResponse response, Object... more) {
                result[0] = response.getUserEntity().getUserName();
            }

            @Override
            public void onFailure(String code, String message) {
                result[0] = code;
            }
        });
        assertTrue(waitFor(() -> result[0] != null));
        // The user's name still came back although the token had expired, and the token changed,
        // so the call was retried after a refresh.
        assertEquals("张三", result[0]);
        assertNotEquals(oldToken, CoreConstants.TOKEN);
    }

    @Test
    public void unknownTokenLogsOutToLogin() throws Exception {
        MainMenuActivity menu = (MainMenuActivity) login("zhangsan", "123456");
        click(menu.findViewById(R.id.rb_menu_examine));
        settle();
        Server.start(0); // a new server: it knows no token
        // Points the app at the new server, so the next call carries a token that server never
        // issued.
        ApiConstants.API_URL = Server.url();

        opened.clear();
        tapTile(menu, "我的发布"); // one call, answered -99
        waitForScreen(LoginActivity.class);
        settle();
        assertEquals(Arrays.asList(LoginActivity.class), opened); // one login screen
        // The -99 answer ends the menu and removes the stored user.
        assertTrue(menu.isFinishing());
        assertNull(storedUser());
    }
}
