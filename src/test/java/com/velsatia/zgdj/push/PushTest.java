/*
 * Exercises the Getui push integration: storing the client id, turning an incoming transparent
 * message into a notification and an EventBus event, and the message centre and detail screens
 * reached from that notification. Messages are delivered by building the app's registered
 * GTIntentService with Robolectric and calling its callbacks directly. The test registers itself
 * on the default EventBus only when needed, so events collects only posts made after that point.
 * The centre and detail lists come from the seeded messages rows of user 1. The tall screen
 * qualifier lets every list row be laid out, because the assertions use getChildCount and
 * getChildAt, which only see laid-out rows.
 */
package com.velsatia.zgdj.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.GTTransmitMessage;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.ask.AskInfoActivity;
import com.velsatia.zgdj.core.app.AppActionImpl;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.group.GroupApprovalActivity;
import com.velsatia.zgdj.group.GroupTopicDetailActivity;
import com.velsatia.zgdj.main.AnnounceDetailActivity;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.model.app.push.PushMessageEntity;
import com.velsatia.zgdj.model.app.study.CourseEntity;
import com.velsatia.zgdj.schoolmate.SchoolmateDetailActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.study.StudyInfoActivity;
import com.velsatia.zgdj.utils.eventbus.PushMessageEvent;
import com.velsatia.zgdj.utils.util.AppManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** Push messages: client id, a message's notification, the message centre and detail. */
@Config(qualifiers = "w360dp-h1400dp")
public class PushTest extends AppTestBase {

    /**
     * Filled by onPushMessageEvent, and only after a test has called
     * EventBus.getDefault().register(this).
     */
    private final List<PushMessageEvent> events = new ArrayList<>();

    /**
     * EventBus finds subscribers through this annotation, and the method must be public to receive
     * posts.
     */
    @Subscribe
    public void onPushMessageEvent(PushMessageEvent event) {
        events.add(event);
    }

    /** The Getui intent service the app registered, as the push SDK creates it. */
    private GTIntentService service() {
        // Builds a fresh service each call from the class the app registered with PushManager;
        // asSubclass throws if that class is not a GTIntentService.
        return Robolectric.buildService(PushManager.getInstance().getPushIntentService().asSubclass(GTIntentService.class)).create().get();
    }

    /** The push SDK hands the registered service a message. */
    private void push(String json) {
        GTIntentService service = service();
        // The payload is the JSON string's bytes in the platform default charset, as getBytes()
        // with no argument gives.
        service.onReceiveMessageData(service, new GTTransmitMessage(json.getBytes()));
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(Notification n, String key) {
        // The notification must carry the key, or toString is called on null.
        return n.extras.getCharSequence(key).toString();
    }

    /** Starts the app (the splash registers the push services), logs zhangsan in. */
    private void startApp(String clientId) {
        AppActionImpl.saveFristUser(app);
        launch();
        Activity login = waitForScreen(LoginActivity.class);
        // The client id arrives while the login screen is up, so the login that follows can send
        // it to the server.
        if (clientId != null) {
            GTIntentService service = service();
            service.onReceiveClientId(service, clientId);
        }
        submitLogin(login, "zhangsan", "123456");
        waitForScreen(MainMenuActivity.class);
    }

    @Test
    public void clientIdIsStoredAndSentWithTheNextLogin() {
        startApp("cid-1");
        assertEquals(IPushService.class, PushManager.getInstance().getPushService());
        // After login the user's deviceToken on the server equals the client id handed to the
        // service.
        assertEquals("cid-1", Data.find("users", "loginName", "zhangsan").get("deviceToken").getAsString());
    }

    @Test
    public void messageGivesOneNotificationAndAnEvent() {
        startApp(null);
        EventBus.getDefault().register(this);
        // The unread flag is off before the push and must turn on when the message arrives.
        assertFalse(PushUtils.isHasMessage(app));
        push("{\"messageId\":7,\"title\":\"新通知\",\"messageType\":\"I\",\"messageGroup\":\"I\"}");

        assertTrue(PushUtils.isHasMessage(app));
        assertEquals(1, notifications().size());
        // The messageId, 7, serves as the notification id.
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(7);
        // The notification title is fixed; its text is the message title.
        assertEquals("智慧党建", text(n, Notification.EXTRA_TITLE));
        assertEquals("新通知", text(n, Notification.EXTRA_TEXT));
        // Tapping the notification opens the main menu with push=true.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainMenuActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(open.getBooleanExtra("push", false));
        assertEquals(1, events.size());
    }

    @Test
    public void messageInTheBackgroundPostsNoEventAndABadOneIsDropped() {
        startApp(null);
        settle();
        // Finishing every activity puts the app in the background, so the message still gives a
        // notification but posts no event.
        AppManager.getAppManager().finishAllActivity();
        assertTrue(waitFor(() -> current() == null));
        EventBus.getDefault().register(this);
        push("{\"messageId\":8,\"title\":\"后台通知\",\"messageType\":\"I\",\"messageGroup\":\"I\"}");
        assertEquals(1, notifications().size());
        assertTrue(events.isEmpty());
        // With messageId 0 and no type, the message is dropped, and the notification count stays
        // at 1.
        push("{\"messageId\":0,\"title\":\"坏消息\"}");
        assertEquals(1, notifications().size());
    }

    /** The seeded messages of zhangsan, each pushed, keep a notification each, whatever their type. */
    @Test
    public void messagesOfEveryTypeKeepTheirOwnNotifications() {
        startApp(null);
        // Pushing each seeded message of user 1 must leave as many notifications as messages, so
        // none replaces another.
        List<JsonObject> mine = Data.where("messages", "userId", 1);
        for (JsonObject m : mine) {
            push(m.toString());
        }
        assertEquals(mine.size(), notifications().size());
    }

    /** Logs in, a message arrives and the user taps its notification: the message centre. */
    private ListView openCentre() {
        startApp(null);
        push("{\"messageId\":1,\"title\":\"关于开展第二季度组织生活会的通知\",\"messageType\":\"I\",\"messageGroup\":\"I\"}");
        // Starts the notification's saved intent, as a tap would; the main menu must then move on
        // to the message centre.
        start(shadowOf(notifications().get(0).contentIntent).getSavedIntent());
        PushMessageCenterActivity centre = waitForScreen(PushMessageCenterActivity.class);
        ListView list = centre.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        return list;
    }

    private void tapRow(ListView list, int position) {
        click(list);
        // The child at the same index as the position is used, which holds only while the list has
        // no headers and is not scrolled.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    @Test
    public void messageCentreShowsOneRowPerGroup() {
        ListView list = openCentre();
        // Opening the centre clears the unread flag.
        assertFalse(PushUtils.isHasMessage(app));
        assertTrue(screenTexts().contains("消息中心"));
        // There is one row per message group, six here, with the newest group first.
        assertEquals(6, list.getChildCount());
        assertEquals(Arrays.asList("3", "2024-05-21 08:00:00", "圈子动态", "李四评论了你的动态"), texts(list.getChildAt(0)));
        assertEquals(Arrays.asList("2", "2024-05-20 09:05:00", "通知公告", "关于缴纳2024年度党费的通知"), texts(list.getChildAt(1)));
        // subList(1, 4) skips the row's first text, leaving time, group name and title.
        assertEquals(Arrays.asList("2024-05-17 11:00:00", "学习消息", "选修课更新"), texts(list.getChildAt(3)).subList(1, 4));
        assertEquals(R.drawable.push_circle, shadowOf(((android.widget.ImageView) list.getChildAt(0).findViewById(R.id.iv_push_img)).getDrawable()).getCreatedFromResId());

        // Thirteen identical 积分商城 messages, newer than all seeded ones, are added as m plus twelve
        // copies; their group row goes to the top and its count above 9 shows as "9+".
        JsonObject m = new JsonObject();
        m.addProperty("userId", 1);
        m.addProperty("messageGroup", "S");
        m.addProperty("messageType", "S");
        m.addProperty("messageId", 30);
        m.addProperty("title", "新品上架");
        m.addProperty("messageContent", "");
        m.addProperty("createTime", "2024-05-22 08:00:00");
        m.addProperty("read", 0);
        Data.table("messages").add(m);
        for (int i = 0; i < 12; i++) {
            Data.table("messages").add(m.deepCopy());
        }
        // Pulls the list down 400 pixels to refresh it from the server.
        pull(list, 400);
        assertTrue(waitFor(() -> list.getChildCount() == 7));
        assertEquals(Arrays.asList("9+", "2024-05-22 08:00:00", "积分商城", "新品上架"), texts(list.getChildAt(0)));
    }

    /** Opens the detail of the centre's row of that group. */
    private ListView detail(ListView centre, String group) {
        // Keeps the last matching row; with no match row stays -1 and the tap fails.
        int row = -1;
        for (int i = 0; i < centre.getCount(); i++) {
            if (((PushMessageEntity) centre.getAdapter().getItem(i)).getMessageGroup().equals(group)) {
                row = i;
            }
        }
        tapRow(centre, row);
        ListView list = waitForScreen(PushMessageDetailActivity.class).findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> list.getChildCount() > 0));
        return list;
    }

    /** Taps a message row of the detail and waits for the read mark on the server. */
    private void tapMessage(ListView detail, int position, int messageId, String type) {
        // Clicks the row's item layout, then waits for the server to mark as read the user's
        // message with that id and type (the last match if several).
        click(detail.getChildAt(position).findViewById(R.id.rl_Push_item));
        JsonObject row = null;
        for (JsonObject m : Data.where("messages", "userId", 1)) {
            if (m.get("messageId").getAsInt() == messageId && m.get("messageType").getAsString().equals(type)) {
                row = m;
            }
        }
        // A final copy is needed because the lambda passed to waitFor can only capture effectively
        // final variables; if no row matched, it fails with a NullPointerException.
        JsonObject msg = row;
        assertTrue(waitFor(() -> msg.get("read").getAsInt() == 1));
    }

    @Test
    public void messageDetailGroupsByDateMarksReadAndOpensTheAnnouncement() {
        ListView detail = detail(openCentre(), "I");
        assertTrue(screenTexts().contains("通知公告"));
        // The detail list mixes message rows with date rows, each date row following the messages
        // of that day.
        assertEquals(4, detail.getChildCount());
        assertEquals(Arrays.asList("2024-05-20 09:05:00", "关于缴纳2024年度党费的通知", "请按时足额缴纳党费。"), texts(detail.getChildAt(0)));
        assertEquals(Arrays.asList("2024-05-20"), texts(detail.getChildAt(1)));
        assertEquals("已撤回的通知", texts(detail.getChildAt(2)).get(1));
        assertEquals(Arrays.asList("2024-05-19"), texts(detail.getChildAt(3)));

        tapMessage(detail, 0, 5, "I");
        AnnounceDetailActivity announce = waitForScreen(AnnounceDetailActivity.class);
        // An announcement message opens AnnounceDetailActivity with its messageId as announceId.
        assertEquals(5, announce.getIntent().getIntExtra("announceId", 0));
        settle();
        announce.finish();
        waitForScreen(PushMessageDetailActivity.class);

        // Message 99 points at a resource the server no longer has, so a toast appears and the
        // detail stays on top.
        tapMessage(detail, 2, 99, "I");
        assertTrue(toastShown("该资源已不存在"));
        assertTrue(current() instanceof PushMessageDetailActivity);
    }

    /** Taps the message and checks the screen it opens (null: none), then goes back. */
    private Activity jump(ListView detail, int position, int messageId, String type, Class<? extends Activity> target) {
        // With a null target, only checks that the detail screen stays on top; otherwise it closes
        // the opened screen and returns it so its intent extras can be checked.
        tapMessage(detail, position, messageId, type);
        if (target == null) {
            settle();
            assertTrue(current() instanceof PushMessageDetailActivity);
            return null;
        }
        Activity opened = waitForScreen(target);
        settle();
        opened.finish();
        waitForScreen(PushMessageDetailActivity.class);
        return opened;
    }

    @Test
    public void eachMessageTypeOpensItsTarget() {
        ListView centre = openCentre();
        // as on a device: an intent no screen answers throws
        shadowOf(app).checkActivities(true);
        ListView detail = detail(centre, "T");
        assertEquals(101, jump(detail, 0, 101, "EPASS", ExamineTestDetailActivity.class).getIntent().getIntExtra("moduleId", 0));
        // Closes the detail so the next detail() call starts from the centre.
        current().finish();

        detail = detail(waitForScreen(PushMessageCenterActivity.class).findViewById(R.id.include_loadmore_lv), "C");
        // An RQ message opens the course as a serialised CourseEntity extra, while an RC message
        // opens no screen.
        CourseEntity course = (CourseEntity) jump(detail, 0, 3, "RQ", StudyInfoActivity.class).getIntent().getSerializableExtra("Course");
        assertEquals(3, course.getCourseId());
        jump(detail, 1, 4, "RC", null);
        current().finish();

        detail = detail(waitForScreen(PushMessageCenterActivity.class).findViewById(R.id.include_loadmore_lv), "M");
        assertEquals(1, jump(detail, 0, 1, "D", SchoolmateDetailActivity.class).getIntent().getIntExtra("id", 0));
        // For a GT message, the type extra equals the messageId, 20.
        assertEquals(20, jump(detail, 1, 20, "GT", GroupTopicDetailActivity.class).getIntent().getIntExtra("type", 0));
        jump(detail, 3, 6, "GAPP", GroupApprovalActivity.class);
        current().finish();

        detail = detail(waitForScreen(PushMessageCenterActivity.class).findViewById(R.id.include_loadmore_lv), "Q");
        jump(detail, 0, 201, "QN", ExamineTestAnswerActivity.class);
        // A CQN message opens no screen, unlike QN.
        jump(detail, 2, 211, "CQN", null);
        current().finish();

        detail = detail(waitForScreen(PushMessageCenterActivity.class).findViewById(R.id.include_loadmore_lv), "A");
        jump(detail, 0, 2, "QA", AskInfoActivity.class);
    }
}
