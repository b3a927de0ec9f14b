/*
 * Tests the app's update check and its usage-time report against the seeded server data. Tests
 * make 1.8.0 due through due() or remove it, then log in and find the update dialog by its
 * download bar among Robolectric's shown dialogs. Only the download test turns on real service
 * binding through a system property, which the @After method clears again. Alarms, notifications,
 * started activities, toasts and bound services are read from Robolectric shadows, and the
 * monitoringTimes table shows what the server received.
 */
package com.velsatia.zgdj.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.mine.MineSettingActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.utils.widget.NumberProgressBar;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The app update and the usage time. */
public class UpdateTest extends AppTestBase {

    /**
     * In futureUpdateSetsTheReminder, 1.8.0 is left as seeded and the reminder alarm must trigger
     * at exactly this time, so it has to equal the update time the server gives that version.
     */
    private static final long FUTURE = 4102444800000L;

    @After
    public void noRealServices() {
        // The property is cleared after each test, so it cannot carry over to later tests in the
        // same run.
        System.clearProperty("robolectric.bindRealServices");
    }

    /** Makes the seed's newest version 1.8.0 due now (and forced or not). */
    private static void due(boolean forced) {
        JsonObject v = Data.find("apkVersions", "name", "1.8.0");
        // A minute in the past makes the version due now rather than a later reminder. isForces is
        // 1 when forced and 0 otherwise.
        v.addProperty("updatetime", System.currentTimeMillis() - 60000);
        v.addProperty("isForces", forced ? 1 : 0);
    }

    /** The update dialog, if it shows (other screens' progress dialogs may come after it). */
    private static View updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The download bar tells the update dialog apart from other dialogs, and isShowing
            // skips dismissed ones that getShownDialogs still lists.
            if (d.isShowing() && d.findViewById(R.id.pb_download_bar) != null) {
                return d.getWindow().getDecorView();
            }
        }
        return null;
    }

    /** The update dialog's texts once it shows. */
    private List<String> dialogTexts() {
        // The dialog only fills in after the check answers, so this waits for the version name and
        // then reads the texts afresh.
        assertTrue(waitFor(() -> texts(updateDialog()).contains("1.8.0")));
        return texts(updateDialog());
    }

    private static int progress(NumberProgressBar bar) throws Exception {
        // The bar's current value is read from its private field mProgress by reflection.
        Field f = NumberProgressBar.class.getDeclaredField("mProgress");
        f.setAccessible(true);
        return f.getInt(bar);
    }

    /** A future-dated update at start sets the reminder, which later tells of the update. */
    @Test
    public void futureUpdateSetsTheReminder() {
        login("zhangsan", "123456");
        settle();
        // With the update dated in the future, no dialog shows at start; instead the next alarm is
        // an RTC_WAKEUP one at FUTURE.
        assertNull(updateDialog());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(FUTURE, alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());

        // when it goes off, the service posts the notification that opens the app
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        // Handing the alarm's saved intent to UpLoadService plays the alarm going off. The
        // notification it posts is titled with the version and opens the app's launch activity.
        Robolectric.buildService(UpLoadService.class, fired).create().startCommand(0, 1);
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);
        assertEquals("1.8.0", shadowOf(n).getContentTitle().toString());
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent(), open.getComponent());
    }

    /** A due update's dialog downloads the file with the bar moving and opens the installer. */
    @Test
    public void dueUpdateDownloadsAndOpensTheInstaller() throws Exception {
        due(false);
        Activity main = login("zhangsan", "123456");
        List<String> shown = dialogTexts();
        assertTrue(shown.containsAll(Arrays.asList("1.8.0", "新版本：优化首页资讯和评论。", "以后再说", "立即下载")));
        View dialog = updateDialog();
        NumberProgressBar bar = dialog.findViewById(R.id.pb_download_bar);

        // Set before the download starts, so that Robolectric binds the app's real download
        // service for this test.
        System.setProperty("robolectric.bindRealServices", "true");
        click(dialog.findViewById(R.id.tv_sure_dialog));
        assertTrue(dialog.findViewById(R.id.ll_update_view).isShown());
        List<Integer> seen = new ArrayList<>();
        seen.add(progress(bar));
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        Intent installer = null;
        // The main looper is driven by hand. When it is idle, the thread sleeps 5 ms so the
        // download's background work can advance, then moves the clock 10 ms; otherwise it runs
        // one posted task. Each new bar value is recorded. The loop stops when an activity is
        // started, or after 6000 rounds, which is up to about 30 s of sleeping.
        for (int i = 0; i < 6000 && installer == null; i++) {
            if (looper.isIdle()) {
                Thread.sleep(5);
                looper.idleFor(Duration.ofMillis(10));
            } else {
                looper.runOneTask();
            }
            if (progress(bar) != seen.get(seen.size() - 1)) {
                seen.add(progress(bar));
            }
            installer = shadowOf(app).getNextStartedActivity();
        }
        // A final idle runs what was posted after the installer started, so the bar's last value
        // is still recorded.
        looper.idle();
        if (progress(bar) != seen.get(seen.size() - 1)) {
            seen.add(progress(bar));
        }
        assertNotNull(installer);
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        // The downloaded file must be 4 MiB, that is 4 × 1024 × 1024 = 4194304 bytes.
        assertEquals(4L * 1024 * 1024, new File(installer.getData().getPath()).length());
        // the bar moves up from 0 to 100 (TokenInterceptor reads every body whole, so it jumps)
        assertEquals(0, (int) seen.get(0));
        assertEquals(100, (int) seen.get(seen.size() - 1));
        // Only changed values are recorded, so every recorded value must exceed the one before:
        // the bar never moves back.
        for (int i = 1; i < seen.size(); i++) {
            assertTrue(seen.toString(), seen.get(i) > seen.get(i - 1));
        }
        // After the download the dialog shows its prompt view again, and the main menu stays the
        // current screen.
        assertTrue(dialog.findViewById(R.id.ll_popup_view).isShown());
        assertEquals(main, current());
    }

    /** The version shown is remembered per user; a forced one shows every time, without cancel. */
    @Test
    public void shownVersionRememberedPerUserForcedAlwaysShown() {
        due(false);
        Activity main = login("zhangsan", "123456");
        dialogTexts();
        // Cancelling closes the dialog, and 1.8.0 counts as shown to zhangsan.
        click(updateDialog().findViewById(R.id.tv_cancel_dialog));
        assertNull(updateDialog());
        // a new start of zhangsan's: not again
        settle();
        // Finishing the main menu and launching again is a new start for zhangsan, and the dialog
        // must not come back.
        main.finish();
        settle();
        launch();
        waitForScreen(MainMenuActivity.class);
        settle();
        assertNull(updateDialog());
        // another user sees it
        settle();
        current().finish();
        settle();
        // wangwu has not been shown 1.8.0 yet, so the dialog shows for him.
        login("wangwu", "222222");
        dialogTexts();

        // forced: no cancel, shown again although seen
        click(updateDialog().findViewById(R.id.tv_cancel_dialog));
        // The version becomes forced after wangwu has cancelled it. His next login must show it
        // again, with the cancel button hidden and iv_line shown.
        due(true);
        settle();
        current().finish();
        settle();
        login("wangwu", "222222");
        dialogTexts();
        assertFalse(updateDialog().findViewById(R.id.tv_cancel_dialog).isShown());
        assertTrue(updateDialog().findViewById(R.id.iv_line).isShown());
    }

    /** Without the storage permission nothing downloads. */
    @Test
    public void downloadNeedsTheStoragePermission() {
        due(false);
        login("zhangsan", "123456");
        dialogTexts();
        // The permission is denied before the tap, so the tap only shows a toast. The download
        // view stays hidden and no service connection is bound.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(updateDialog().findViewById(R.id.tv_sure_dialog));
        assertEquals("请先允许存储权限", ShadowToast.getTextOfLatestToast());
        assertFalse(updateDialog().findViewById(R.id.ll_update_view).isShown());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }

    /** The settings' check shows a future-dated update at once; up to date, it says so. */
    @Test
    public void settingsCheckShowsUpdateOrUpToDate() {
        MainMenuActivity main = (MainMenuActivity) login("zhangsan", "123456");
        settle();
        click(main.findViewById(R.id.rb_menu_mine));
        click(main.findViewById(R.id.mine_set_ll));
        MineSettingActivity settings = waitForScreen(MineSettingActivity.class);
        click(settings.findViewById(R.id.ll_check_update));
        // No due() here: the settings check shows the future-dated 1.8.0 at once.
        assertTrue(dialogTexts().contains("立即下载"));
        click(updateDialog().findViewById(R.id.tv_cancel_dialog));

        // With 1.8.0 removed from the server's versions, the same check finds no update and only
        // says the app is up to date.
        Data.table("apkVersions").remove(Data.find("apkVersions", "name", "1.8.0"));
        click(settings.findViewById(R.id.ll_check_update));
        assertTrue(toastShown("当前已是最新版本"));
        assertNull(updateDialog());
    }

    /** The main menu's time in use reaches the server when it closes. */
    @Test
    public void usageTimeReportedWhenTheMainMenuCloses() {
        long before = System.currentTimeMillis();
        Activity main = login("zhangsan", "123456");
        settle();
        // Nothing is reported while the main menu is open; the row appears only after it finishes.
        assertTrue(Data.table("monitoringTimes").isEmpty());
        main.finish();
        assertTrue(waitFor(() -> !Data.table("monitoringTimes").isEmpty()));
        JsonObject span = Data.table("monitoringTimes").get(0);
        assertEquals(1, span.get("userId").getAsInt());
        long in = span.get("intoAppDate").getAsLong();
        long out = span.get("outAppDate").getAsLong();
        // Both times must lie in order within the test's own time span, and userId 1 is the user
        // who logged in, zhangsan.
        assertTrue(before <= in && in <= out && out <= System.currentTimeMillis());
    }
}
