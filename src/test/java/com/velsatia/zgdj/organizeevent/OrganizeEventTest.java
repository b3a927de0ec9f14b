/*
 * Robolectric tests drive the organisation-life screens end to end against the in-memory tables in
 * Data: a helper logs in, taps a dashboard tile, waits for the list screen and reads its rows.
 * activity() adds rows to the "orgActivities" table, so it must run before the list screen loads
 * them. The tests cover paging and swipe-delete, the publish and approve permission toasts,
 * publishing with camera and gallery pictures, refusal of incomplete forms, closing during
 * uploads, a retry limit on the type list, edit versus read-only detail, and approvals. Before
 * asserting, each test uses waitFor or settle so that background calls can land.
 */
package com.velsatia.zgdj.organizeevent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.photopicker.PhotoPagerActivity;
import com.velsatia.zgdj.photopicker.PhotoPickerActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.utils.SelectPicUtil;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Organisation life: the list, my publications, publishing, editing, approvals. */
@Config(qualifiers = "w360dp-h1400dp")
public class OrganizeEventTest extends AppTestBase {

    /** Logs the user in and taps the dashboard tile of that name. */
    private void tile(String user, String password, String name) {
        // login returns what tapTile needs to find the tile, so every helper below starts from a
        // fresh login.
        tapTile(login(user, password), name);
    }

    /** Opens the list of the tile and waits for its rows. */
    private SwipeRecyclerView list(String user, String password, String name, int rows) {
        tile(user, password, name);
        OrganizeEventListActivity screen = waitForScreen(OrganizeEventListActivity.class);
        SwipeRecyclerView list = screen.findViewById(R.id.include_loadmore_lv);
        // A matching count is not enough: the check also needs at least one laid-out child, or the
        // getChildAt calls that follow would return null.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == rows && list.getChildCount() > 0));
        return list;
    }

    /** The content of a row, under its swipe menu layout: what a tap on the row hits. */
    private static View row(RecyclerView list, int i) {
        // The imageView sits directly in the row content, so its parent is the content view inside
        // the swipe layout rather than the outer child.
        return (View) list.getChildAt(i).findViewById(R.id.imageView).getParent();
    }

    /** The title line of each row shown. */
    private static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        // Only laid-out children are read, so titles lists the rows on screen, not every row in
        // the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.titleTextView)).getText().toString());
        }
        return out;
    }

    /**
     * Seeds one activity whose type id 4 matches the type name 党课, as the publish test expects;
     * from the tests, status 0 shows as [审核中], 1 as [已通过] and 2 as [已驳回], and issuer 2 is lisi,
     * whose 我的发布 lists these rows.
     */
    private static JsonObject activity(int id, int issuer, int status, String title, String time) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("orgatheme", title);
        a.addProperty("orgactivitytypeid", 4);
        a.addProperty("orgactivitytypename", "党课");
        a.addProperty("pubtime", time);
        a.addProperty("issuserid", issuer);
        a.addProperty("orgaddress", "党员活动室");
        a.addProperty("remarks", "学习");
        a.addProperty("actstatus", status);
        a.addProperty("singinform", "resources/img/news1.png");
        a.addProperty("meetingnote", "resources/img/news1.png");
        a.addProperty("meetingpic", "resources/img/news2.png");
        // The row only exists in the table, so a screen opened earlier will not show it until it
        // reloads.
        Data.table("orgActivities").add(a);
        return a;
    }

    @Test
    public void activitiesListedPagedAndOwnDeleted() {
        // Ten passed April rows by issuer 2 give the list 12 rows with the two seeded ones; the
        // first page shows 10 of them, which the count in list() checks.
        for (int i = 0; i < 10; i++) {
            activity(10 + i, 2, 1, "往期党课" + i, "2024-04-0" + i + " 09:00:00");
        }
        SwipeRecyclerView list = list("zhangsan", "123456", "组织生活", 10);
        assertTrue(screenTexts().contains("组织生活"));
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("第二季度支部党员大会", "支部党员大会", "2024-05-20 09:00:00"),
                texts((View) row.findViewById(R.id.titleTextView).getParent()));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.imageView).getVisibility());

        // Scrolling to the last row of the first page and dragging it loads the next page, which
        // adds the remaining two rows (10 to 12).
        list.scrollToPosition(9);
        settle();
        pull(list, -300);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 12));

        list.scrollToPosition(0);
        settle();
        // Row 1 is not zhangsan's own, so its swipe menu has no 删除; row 0 is his, so its menu has
        // one, which shows deletion is limited to own rows.
        list.smoothOpenRightMenu(1);
        settle();
        assertNull(find(list.getChildAt(1), "删除"));
        list.smoothOpenRightMenu(0);
        settle();
        View item = find(list.getChildAt(0), "删除");
        // find returns the view holding the text, which may not be the view with the click
        // listener, so the loop climbs parents until it reaches one that has it.
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        click(item);
        // The confirm dialog names the row's title, here the row with id 1.
        assertTrue(texts(latestDialog()).contains("删除操作不可撤回，确定删除《第二季度支部党员大会》吗？"));
        click(find(latestDialog(), "删除"));
        assertTrue(toastShown("成功"));
        // Deletion removes the row locally (12 to 11) and from the table, and the next row, 五月党课,
        // moves up to the top.
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("五月党课", titles(list).get(0));
        assertNull(Data.find("orgActivities", "id", 1));
    }

    @Test
    public void myPublicationsNeedThePermission() {
        // wangwu lacks publish permission, so the tile only shows a toast; settle lets any pending
        // navigation run before the check that the list never opened.
        tile("wangwu", "222222", "我的发布");
        assertTrue(toastShown("你没有发布权限"));
        settle();
        assertFalse(opened.contains(OrganizeEventListActivity.class));

        SwipeRecyclerView list = list("zhangsan", "123456", "我的发布", 2);
        // Only zhangsan's two seeded rows appear, each prefixed with its status label.
        assertEquals(Arrays.asList("[已通过] 第二季度支部党员大会", "[已驳回] 支部委员会会议"), titles(list));
        assertTrue(screenTexts().containsAll(Arrays.asList("我的发布", "新增")));
        // The right top-bar button 新增 opens the editor with no "data" extra, which is what marks
        // it as a new activity.
        click(current().findViewById(R.id.topbar_tv_right1));
        OrganizeEventEditActivity edit = waitForScreen(OrganizeEventEditActivity.class);
        assertTrue(screenTexts().contains("编辑组织活动"));
        assertNull(edit.getIntent().getSerializableExtra("data"));
    }

    /** A picture file chosen in the test. */
    private File picture(String name) throws Exception {
        // Writes the file through the base class's picture(File) under the app cache directory.
        return picture(new File(app.getCacheDir(), name));
    }

    /** Taps a list's add tile and picks a picture by the camera (the test writes its file). */
    private void byCamera(OrganizeEventEditActivity edit, int listId) throws Exception {
        RecyclerView images = edit.findViewById(listId);
        click(images.getChildAt(0));
        popup(R.id.tv_camera_popup);
        // The camera intent is captured instead of launched; the test then writes the file at
        // SelectPicUtil.filePath and returns RESULT_OK with null data, so the app must read the
        // picture from that path, not from the result intent.
        org.robolectric.shadows.ShadowActivity.IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        picture(new File(SelectPicUtil.filePath));
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
    }

    /** Taps a list's add tile and picks pictures in the gallery (PhotoPicker) as it returns them. */
    private void byGallery(OrganizeEventEditActivity edit, int listId, File... files) {
        RecyclerView images = edit.findViewById(listId);
        click(images.getChildAt(0));
        popup(R.id.tv_album_popup);
        // The real picker is not operated: the test sets the result it would return, paths under
        // SELECTED_PHOTOS, and finishes it so the editor receives them.
        PhotoPickerActivity picker = waitForScreen(PhotoPickerActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        for (File f : files) {
            paths.add(f.getPath());
        }
        Intent data = new Intent().putStringArrayListExtra("SELECTED_PHOTOS", paths);
        picker.setResult(Activity.RESULT_OK, data);
        picker.finish();
        waitForScreen(OrganizeEventEditActivity.class);
    }

    /** Opens 我的发布 as zhangsan, then 新增. */
    private OrganizeEventEditActivity newActivity() {
        list("zhangsan", "123456", "我的发布", 2);
        click(current().findViewById(R.id.topbar_tv_right1));
        OrganizeEventEditActivity edit = waitForScreen(OrganizeEventEditActivity.class);
        Spinner types = edit.findViewById(R.id.typeSpinner);
        // The type spinner fills in after an asynchronous request; selections before all 4 types
        // arrive could be lost.
        assertTrue(waitFor(() -> types.getAdapter() != null && types.getAdapter().getCount() == 4));
        return edit;
    }

    private static void fill(OrganizeEventEditActivity edit, String title) {
        ((EditText) edit.findViewById(R.id.titleEdit)).setText(title);
        ((EditText) edit.findViewById(R.id.descriptionsEdit)).setText("学习新党章");
        ((EditText) edit.findViewById(R.id.addressEdit)).setText("一楼报告厅");
    }

    @Test
    public void publishWithPictures() throws Exception {
        OrganizeEventEditActivity edit = newActivity();
        ((Spinner) edit.findViewById(R.id.typeSpinner)).setSelection(3);
        fill(edit, "六月主题党日");
        click(edit.findViewById(R.id.timeButton));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so 5 is June, shown as 2024-06-01.
        date.updateDate(2024, 5, 1);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming the date opens a time picker, and the field reads date and time together only
        // after both are confirmed.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof TimePickerDialog));
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        time.updateTime(14, 30);
        click(time.getButton(DialogInterface.BUTTON_POSITIVE));
        // The field shows minutes only; the saved pubtime below adds ":00" seconds.
        assertEquals("2024-06-01 14:30", ((TextView) edit.findViewById(R.id.timeTextView)).getText().toString());

        byCamera(edit, R.id.signInRecyclerView);
        byGallery(edit, R.id.meetingRecordRecyclerView, picture("a.png"), picture("b.png"));
        byCamera(edit, R.id.meetingVenueRecyclerView);
        RecyclerView record = edit.findViewById(R.id.meetingRecordRecyclerView);
        // Two gallery pictures plus the add tile make 3 items.
        assertTrue(waitFor(() -> record.getAdapter().getItemCount() == 3));

        click(edit.findViewById(R.id.postButton));
        assertTrue(toastShown("发布成功，等待审核"));
        SwipeRecyclerView list = waitForScreen(OrganizeEventListActivity.class).findViewById(R.id.include_loadmore_lv);
        // The new activity brings 我的发布 from 2 to 3 rows and shows first, pending review.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 3));
        assertEquals("[审核中] 六月主题党日", titles(list).get(0));

        JsonObject saved = Data.find("orgActivities", "orgatheme", "六月主题党日");
        assertEquals("党课", saved.get("orgactivitytypename").getAsString());
        assertEquals(4, saved.get("orgactivitytypeid").getAsInt());
        assertEquals("2024-06-01 14:30:00", saved.get("pubtime").getAsString());
        assertEquals(0, saved.get("actstatus").getAsInt());
        // The two record pictures are saved as one comma-joined string; every list's pictures were
        // replaced by upload paths.
        assertEquals(2, saved.get("meetingnote").getAsString().split(",").length);
        assertTrue(saved.get("meetingpic").getAsString().startsWith("resources/upload/"));
        assertTrue(saved.get("singinform").getAsString().startsWith("resources/upload/"));
    }

    @Test
    public void publishRefusedUntilEveryFieldAndListIsFilled() throws Exception {
        OrganizeEventEditActivity edit = newActivity();
        // With the form empty, publishing is refused.
        click(edit.findViewById(R.id.postButton));
        assertTrue(toastShown("请完整填写活动信息后再发布"));

        fill(edit, "六月主题党日");
        byCamera(edit, R.id.signInRecyclerView);
        byGallery(edit, R.id.meetingRecordRecyclerView, picture("a.png"));
        // Clearing toasts keeps the next toastShown from matching the earlier refusal.
        ShadowToast.reset();
        click(edit.findViewById(R.id.postButton));
        // Still refused because the venue list has no picture, even though every text field and
        // the other two lists are filled.
        assertTrue(toastShown("请完整填写活动信息后再发布"));

        // a venue picture, viewed and removed again in the preview
        byGallery(edit, R.id.meetingVenueRecyclerView, picture("c.png"));
        RecyclerView venue = edit.findViewById(R.id.meetingVenueRecyclerView);
        // One picture plus the add tile; tapping child 1 opens the preview.
        assertTrue(waitFor(() -> venue.getChildCount() == 2));
        click(venue.getChildAt(1));
        PhotoPagerActivity preview = waitForScreen(PhotoPagerActivity.class);
        click(preview.findViewById(R.id.__picker_delete));
        waitForScreen(OrganizeEventEditActivity.class);
        // Deleting in the preview leaves only the add tile, so the venue list is empty again.
        assertTrue(waitFor(() -> venue.getAdapter().getItemCount() == 1));

        ShadowToast.reset();
        click(edit.findViewById(R.id.postButton));
        assertTrue(toastShown("请完整填写活动信息后再发布"));
        // No refused attempt wrote a row.
        assertNull(Data.find("orgActivities", "orgatheme", "六月主题党日"));
    }

    /** Closed while its pictures upload, the new activity is not published once they are up. */
    @Test
    public void closedWhileUploadingPublishesNothing() throws Exception {
        OrganizeEventEditActivity edit = newActivity();
        fill(edit, "六月主题党日");
        byCamera(edit, R.id.signInRecyclerView);
        byGallery(edit, R.id.meetingRecordRecyclerView, picture("a.png"));
        byCamera(edit, R.id.meetingVenueRecyclerView);
        // The latch holds each upload inside the interceptor, so the uploads are still running
        // when the screen closes; every requested path is recorded for the final check.
        CountDownLatch held = new CountDownLatch(1);
        AtomicInteger uploads = new AtomicInteger();
        List<String> asked = new CopyOnWriteArrayList<>();
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            asked.add(chain.request().url().encodedPath());
            if (chain.request().url().encodedPath().endsWith("uploadImage.action")) {
                uploads.incrementAndGet();
                try {
                    held.await();
                } catch (InterruptedException e) {
                    // Interceptors may only throw IOException, so an interrupt is wrapped in one.
                    throw new IOException(e);
                }
            }
            return chain.proceed(chain.request());
        });
        // Taking a snapshot of the threads lets the wait loop below find only threads started
        // after it.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        click(edit.findViewById(R.id.postButton));
        // One picture in each of the three lists gives three upload calls.
        assertTrue(waitFor(() -> uploads.get() == 3));
        edit.getDialog().cancel();// a first back closes the dialog, a second the screen
        edit.onBackPressed();
        assertTrue(edit.isFinishing());

        // the uploads land while the screen is still closing: the app's threads end, what they
        // posted runs, and the calls it made are out
        held.countDown();
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            // Each new thread is joined in short steps while the main looper idles, so work it
            // posts to the main thread can run and it is never stuck waiting on the looper this
            // thread is joining.
            while (!before.contains(t) && t.getName().startsWith("Thread-") && t.isAlive()) {
                shadowOf(Looper.getMainLooper()).idle();
                t.join(10);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Waits for any HTTP call made by that posted work, so a late save request would still be
        // recorded.
        while (httpBusy()) {
            Thread.sleep(10);
        }
        // The recorded paths serve as the failure message when a save request got through.
        assertFalse(asked.toString(), asked.stream().anyMatch(path -> path.endsWith("orgactivity!save.action")));
    }

    /** Offline, the type list of an own refused activity is asked for three times, then no more. */
    @Test
    public void failedTypeListIsAskedForThreeTimesOnly() {
        SwipeRecyclerView list = list("zhangsan", "123456", "我的发布", 2);
        AtomicInteger asked = new AtomicInteger();
        // Every type-list request fails as if offline; other requests pass through.
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            if (chain.request().url().encodedPath().endsWith("getTypeList.action")) {
                asked.incrementAndGet();
                throw new IOException("offline");
            }
            return chain.proceed(chain.request());
        });
        // Row 1 is the own refused activity, which opens the editor and loads the type list.
        click(row(list, 1));
        waitForScreen(OrganizeEventEditActivity.class);
        // The count is checked twice: first wait until three attempts have happened, then settle
        // and confirm that no fourth one followed.
        assertTrue(waitFor(() -> asked.get() >= 3));
        settle();
        assertEquals(3, asked.get());
    }

    @Test
    public void ownRefusedActivityEditedOthersReadOnly() {
        SwipeRecyclerView list = list("zhangsan", "123456", "我的发布", 2);
        click(row(list, 1));
        OrganizeEventEditActivity edit = waitForScreen(OrganizeEventEditActivity.class);
        // The refused activity opens in edit mode, prefilled with its fields and time.
        assertTrue(screenTexts().containsAll(Arrays.asList("编辑组织活动", "支部委员会会议", "书记办公室", "2024-05-08 16:00")));
        RecyclerView venue = edit.findViewById(R.id.meetingVenueRecyclerView);
        // One stored venue picture plus the add tile.
        assertEquals(2, venue.getAdapter().getItemCount());
        ((EditText) edit.findViewById(R.id.titleEdit)).setText("支部委员会会议（补充）");
        click(edit.findViewById(R.id.postButton));
        assertTrue(toastShown("修改成功，等待审核"));
        waitForScreen(OrganizeEventListActivity.class);
        // Saving an edit sends the activity back to review, and the list reloads with the new
        // title.
        assertTrue(waitFor(() -> titles(list).contains("[审核中] 支部委员会会议（补充）")));
        JsonObject a = Data.find("orgActivities", "id", 4);
        assertEquals(0, a.get("actstatus").getAsInt());
        // With no new picture chosen, the stored picture path is kept as it was.
        assertEquals("resources/img/news1.png", a.get("meetingpic").getAsString());

        // Row 0 has passed, so it opens as a detail view with fields disabled, no post button and
        // no approval buttons.
        click(row(list, 0));
        OrganizeEventEditActivity view = waitForScreen(OrganizeEventEditActivity.class);
        assertTrue(screenTexts().containsAll(Arrays.asList("组织活动详情", "第二季度支部党员大会")));
        assertFalse(view.findViewById(R.id.titleEdit).isEnabled());
        assertFalse(view.findViewById(R.id.postButton).isShown());
        assertFalse(view.findViewById(R.id.checkActionLayout).isShown());
    }

    @Test
    public void approvalsPassAndRefuse() {
        // Adds a second pending activity by lisi, so zhangsan has two to judge: ids 3 and 5.
        activity(5, 2, 0, "七一党课准备", "2024-05-24 10:00:00");
        SwipeRecyclerView list = list("zhangsan", "123456", "我的审批", 2);
        assertTrue(screenTexts().contains("待我审核"));
        assertEquals(Arrays.asList("党小组学习交流", "七一党课准备"), titles(list));
        click(row(list, 0));
        OrganizeEventEditActivity check = waitForScreen(OrganizeEventEditActivity.class);
        assertTrue(check.findViewById(R.id.checkActionLayout).isShown());
        // Passing id 3 removes it from the pending list, leaving one row.
        click(check.findViewById(R.id.allowButton));
        assertTrue(toastShown("审核通过完成"));
        waitForScreen(OrganizeEventListActivity.class);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));
        click(row(list, 0));
        click(waitForScreen(OrganizeEventEditActivity.class).findViewById(R.id.refuseButton));
        assertTrue(toastShown("审核驳回完成"));
        // Pass sets status 1, refuse sets status 2.
        assertEquals(1, Data.find("orgActivities", "id", 3).get("actstatus").getAsInt());
        assertEquals(2, Data.find("orgActivities", "id", 5).get("actstatus").getAsInt());

        Data.find("users", "loginName", "lisi").addProperty("firstLogin", 0);
        // lisi cannot approve, so the tile only shows a toast.
        tile("lisi", "111111", "我的审批");
        assertTrue(toastShown("你没有审批权限"));
        click(current().findViewById(R.id.rb_menu_examine));
        SwipeRecyclerView mine = list("lisi", "111111", "我的发布", 3);
        // lisi's publications now carry the statuses zhangsan just set.
        assertEquals(Arrays.asList("[已通过] 党小组学习交流", "[已驳回] 七一党课准备", "[已通过] 五月党课"), titles(mine));
    }
}
