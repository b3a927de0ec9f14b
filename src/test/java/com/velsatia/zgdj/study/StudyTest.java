package com.velsatia.zgdj.study;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.os.Looper;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.gson.Gson;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.core.download.DownloadTaskManager;
import com.velsatia.zgdj.course.CourseListActivity;
import com.velsatia.zgdj.examine.ExamineTestAnswerActivity;
import com.velsatia.zgdj.examine.ExamineTestDetailActivity;
import com.velsatia.zgdj.main.LoginActivity;
import com.velsatia.zgdj.main.MainMenuActivity;
import com.velsatia.zgdj.mine.MineSettingActivity;
import com.velsatia.zgdj.model.app.live.LivePlaybackDetailChapterEntity;
import com.velsatia.zgdj.model.app.study.CourseResEntity;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.player.VideoPlayerActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.server.Server;
import com.velsatia.zgdj.share.ShareActivity;
import com.velsatia.zgdj.utils.widget.RingProgressBar;
import com.velsatia.zgdj.utils.widget.convenientbanner.ConvenientBanner;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Study: course detail, resources and study time, video download, course lists, intro and enrol. */
public class StudyTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /** The banner on screen: each announcement tab of the home pager holds its own. */
    private static ConvenientBanner<?> shownBanner(View root) {
        if (root instanceof ConvenientBanner && root.getGlobalVisibleRect(new Rect())) {
            return (ConvenientBanner<?>) root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            ConvenientBanner<?> found = shownBanner(((ViewGroup) root).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the lists of the screen to their end, as a user does to reach the last rows. */
    private void scrollDown() {
        RecyclerView list = findType(decor(), RecyclerView.class);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /** Logs in zhangsan and taps the home banner of type A (course 1), as it shows in turn. */
    private StudyInfoActivity openBannerCourse(String user) {
        login(user, "123456");
        return bannerCourse();
    }

    private StudyInfoActivity bannerCourse() {
        assertTrue("no banner shown on " + current() + ": " + screenTexts(), waitFor(() -> shownBanner(decor()) != null));
        ConvenientBanner<?> banner = shownBanner(decor());
        settle();
        banner.stopTurning();// as a finger on it does
        List<JsonObject> rows = Data.where("banners", "levelId", 0);
        for (int i = 0; i < rows.size(); i++) {
            if ("A".equals(rows.get(i).get("bannerType").getAsString())) {
                banner.setcurrentitem(i);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();// lays the page out without turning on
        ViewGroup pager = (ViewGroup) banner.getChildAt(0);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                click(pager.getChildAt(i));
            }
        }
        StudyInfoActivity info = waitForScreen(StudyInfoActivity.class);
        assertTrue(shows("党章学习"));// the course as the server holds it, from its id alone
        return info;
    }

    /** Dashboard tile 课程学习, then a tab of the study screen. */
    private void openStudyTab(String tab) {
        tapTile(login("zhangsan", "123456"), "课程学习");
        waitForScreen(StudyActivity.class);
        tap(tab);
    }

    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the page the pager shows. */
    private List<String> pageTexts() {
        return texts(pageView());
    }

    /** The page the pager shows. */
    private View pageView() {
        ViewPager pager = current().findViewById(R.id.vp_context);
        settle();
        for (int i = 0; i < pager.getChildCount(); i++) {
            // the page selected (its smooth scroll ends in a drawing pass, which never comes here)
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page in view");
    }

    /** The names of the server's courses among texts, in order. */
    private static List<String> courses(List<String> texts) {
        return names(texts, "courses", "courseName");
    }

    /** Scrolls the list to its end and pulls it up, as a user does to load the next page. */
    // ------------------------------------------------------------------ course detail

    @Test
    public void bannerOpensCourseDetailWithLikeFavouriteAndShare() {
        openBannerCourse("zhangsan");
        List<String> texts = new ArrayList<>(screenTexts());
        scrollDown();
        texts.addAll(screenTexts());
        // resources tab: exam, resources, exam, survey; description tab: the course's terms
        for (String s : new String[]{"课前考试", "课前测试", "课程资源", "党章导读", "学习网页", "党章全文（PDF）", "党课视频",
                "学习图解", "课后考试", "满意度调查", "2024-01-01 至 2099-12-31", "4学时"}) {
            assertTrue(s + " in " + texts, texts.contains(s));
        }

        tap("点赞 0");
        assertTrue(shows("点赞 1"));
        assertEquals(1, Data.where("zans", "targetType", "C").size());
        tap("收藏");
        assertTrue(shows("已收藏"));
        assertEquals(1, Data.table("collects").size());
        tap("已收藏");
        assertTrue(shows("收藏"));
        assertEquals(0, Data.table("collects").size());

        tap("分享");
        ShareActivity share = waitForScreen(ShareActivity.class);
        assertTrue(share.getIntent().getStringExtra("url").endsWith("share!detail.action?&type=COURSE&id=1"));
        assertEquals("党章学习", share.getIntent().getStringExtra("title"));
    }

    @Test
    public void examAndSurveyRowsOpenTheExamScreens() {
        openBannerCourse("zhangsan");
        tap("课前测试");
        assertEquals(111, waitForScreen(ExamineTestDetailActivity.class).getIntent().getIntExtra("moduleId", 0));
        current().finish();
        waitForScreen(StudyInfoActivity.class);
        scrollDown();
        tap(Data.find("examModules", "moduleId", 112).get("moduleName").getAsString());
        assertEquals(112, waitForScreen(ExamineTestDetailActivity.class).getIntent().getIntExtra("moduleId", 0));
        current().finish();
        waitForScreen(StudyInfoActivity.class);
        tap(Data.find("examModules", "moduleId", 211).get("moduleName").getAsString());
        waitForScreen(ExamineTestAnswerActivity.class);
    }

    // ------------------------------------------------------------------ resources, study time

    @Test
    public void resourcesOpenByTypeAndStudyTimeIsReported() throws Exception {
        openBannerCourse("zhangsan");
        tap("学习网页");
        StudyResWebActivity web = waitForScreen(StudyResWebActivity.class);
        assertEquals("URL", web.getIntent().getStringExtra("urlType"));
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/resources/study/page.html"));
        JsonObject attendance = Data.find("studyAttendances", "resId", 2);
        assertEquals(1, attendance.get("actAttId").getAsInt());
        Thread.sleep(1100);// the study time is the server's wall clock since the attendance
        web.finish();
        waitForScreen(StudyInfoActivity.class);
        assertTrue(waitFor(() -> attendance.get("studySeconds").getAsInt() >= 1));

        tap("党章全文（PDF）");
        StudyResPDFActivity pdf = waitForScreen(StudyResPDFActivity.class);
        assertTrue(shows("doc.pdf\n1"));
        assertEquals(1, Data.where("studyAttendances", "resId", 3).size());
        pdf.finish();
        waitForScreen(StudyInfoActivity.class);

        tap("党课视频");
        VideoPlayerActivity video = waitForScreen(VideoPlayerActivity.class);
        assertEquals(Server.url() + "resources/study/video.mp4", video.getIntent().getStringExtra("url"));
        video.finish();
        waitForScreen(StudyInfoActivity.class);

        tap("党章导读");
        web = waitForScreen(StudyResWebActivity.class);
        assertEquals("HTML", web.getIntent().getStringExtra("urlType"));
        assertTrue(web.getIntent().getStringExtra("url").contains("党章是党的根本大法"));
        web.finish();
        waitForScreen(StudyInfoActivity.class);

        tap("学习图解");
        assertEquals("IMAGE", waitForScreen(StudyResWebActivity.class).getIntent().getStringExtra("urlType"));
        assertEquals(5, Data.table("studyAttendances").size());
    }

    @Test
    public void resourceOfACourseNotEnrolledIsRefused() {
        Data.table("studyEnrolls").remove(Data.find("studyEnrolls", "actAttId", 1));
        openBannerCourse("zhangsan");
        int before = opened.size();
        tap("学习网页");
        assertTrue(toastShown(app.getString(R.string.study_res_permission)));
        settle();
        assertEquals(before, opened.size());
        assertEquals(0, Data.table("studyAttendances").size());
        // back from elsewhere, no study time of the refused resource goes out
        tap("分享");
        waitForScreen(ShareActivity.class).finish();
        waitForScreen(StudyInfoActivity.class);
        settle();
        assertTrue(texts(latestDialog()).isEmpty());
    }

    /** An opened resource's study time goes out once, on the return from it. */
    @Test
    public void studyTimeReportedOnceOnTheReturnFromTheResource() throws Exception {
        openBannerCourse("zhangsan");
        tap("学习网页");
        StudyResWebActivity web = waitForScreen(StudyResWebActivity.class);
        JsonObject attendance = Data.find("studyAttendances", "resId", 2);
        Thread.sleep(1100);// the study time is the server's wall clock since the attendance
        web.finish();
        waitForScreen(StudyInfoActivity.class);
        assertTrue(waitFor(() -> attendance.get("studySeconds").getAsInt() >= 1));
        int seconds = attendance.get("studySeconds").getAsInt();
        Thread.sleep(1100);
        tap("分享");// time spent elsewhere is not study time
        waitForScreen(ShareActivity.class).finish();
        waitForScreen(StudyInfoActivity.class);
        settle();
        assertEquals(seconds, attendance.get("studySeconds").getAsInt());
    }

    /** On a first open without the storage permission, the PDF waits for the answer, then shows. */
    @Test
    public void pdfWaitsForTheStoragePermission() {
        openBannerCourse("zhangsan");
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap("党章全文（PDF）");
        StudyResPDFActivity pdf = waitForScreen(StudyResPDFActivity.class);
        ShadowActivity.PermissionsRequest asked = shadowOf(pdf).getLastRequestedPermission();
        assertFalse(pdf.isFinishing());
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        pdf.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        assertTrue(shows("doc.pdf\n1"));
    }

    // ------------------------------------------------------------------ video download

    /** Course 3's resource 45 and course 34's resource 5 are stored under ids of their own. */
    @Test
    public void downloadIdsKeepCourseAndResourceApart() {
        DownloadTaskManager downloads = DownloadTaskManager.getImpl();
        CourseResEntity a = new CourseResEntity();
        a.setResId(45);
        downloads.getResDbId(3, a);
        CourseResEntity b = new CourseResEntity();
        b.setResId(5);
        downloads.getResDbId(34, b);
        assertNotEquals(a.getDbId(), b.getDbId());
        Gson gson = new Gson();
        LivePlaybackDetailChapterEntity c = gson.fromJson("{\"chapterId\":45}", LivePlaybackDetailChapterEntity.class);
        downloads.getLiveResDbId(3, c);
        LivePlaybackDetailChapterEntity d = gson.fromJson("{\"chapterId\":5}", LivePlaybackDetailChapterEntity.class);
        downloads.getLiveResDbId(34, d);
        assertNotEquals(c.getDbId(), d.getDbId());
    }

    /** Lets the video through only while this is true (after a first 100 bytes). */
    private volatile boolean videoFlows;

    /**
     * Holds the video's bytes back, outermost (the app's own interceptor reads whole replies): 100
     * bytes after 350 ms of real time (a running download reports every 300 ms), then nothing until
     * videoFlows or the call is cancelled.
     */
    private void holdVideoBack() throws Exception {
        OkHttpClient.Builder builder = (OkHttpClient.Builder) field(OkHttpUtils.getInstance(), "builder");
        builder.interceptors().add(0, chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith(".mp4")) {
                return response;
            }
            ResponseBody body = response.body();
            ForwardingSource held = new ForwardingSource(body.source()) {
                long sent;

                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    sleep(sent == 0 ? 350 : 0);
                    while (sent >= 100 && !videoFlows) {
                        if (chain.call().isCanceled()) {
                            throw new IOException("Canceled");
                        }
                        sleep(10);
                    }
                    long n = super.read(sink, videoFlows ? byteCount : Math.min(byteCount, 100 - sent));
                    sent += Math.max(n, 0);
                    return n;
                }
            };
            return response.newBuilder().body(ResponseBody.create(body.contentType(), body.contentLength(),
                    Okio.buffer(held))).build();
        });
        OkHttpUtils.getInstance().addInterceptor(chain -> chain.proceed(chain.request()));// builds the client anew
    }

    private static void sleep(long ms) throws IOException {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    private void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0,
                true, NetworkInfo.State.CONNECTED));
    }

    private RingProgressBar ring(String resource) {
        assertTrue(waitFor(() -> find(decor(), resource) != null));
        return ((View) find(decor(), resource).getParent()).findViewById(R.id.study_pb_download);
    }

    /** The picture the ring of the resource shows (pause while running, continue, completed). */
    private int ringIcon(String resource) {
        Object icon = field(ring(resource), "mRingDrawable");
        return icon == null ? 0 : shadowOf((android.graphics.drawable.Drawable) icon).getCreatedFromResId();
    }

    @Test
    public void videoDownloadShowsProgressPausesContinuesAndPlaysItsFile() throws Exception {
        holdVideoBack();
        openBannerCourse("zhangsan");
        network(ConnectivityManager.TYPE_MOBILE);// downloads only on Wi-Fi (the setting's default)
        click(ring("党课视频"));
        assertTrue(toastShown(app.getString(R.string.alert_network_mobile_pd)));
        network(ConnectivityManager.TYPE_WIFI);

        click(ring("党课视频"));
        assertTrue(waitFor(() -> ringIcon("党课视频") == R.drawable.study_down_pause
                && (Integer) field(ring("党课视频"), "mProgress") == 100 * 100 / 910));
        click(ring("党课视频"));
        assertTrue(waitFor(() -> ringIcon("党课视频") == R.drawable.study_down_continue));
        click(ring("党课视频"));
        assertTrue(waitFor(() -> ringIcon("党课视频") == R.drawable.study_down_pause));

        // logging out pauses it: logged in again, the ring offers to continue
        current().finish();
        click(waitForScreen(MainMenuActivity.class).findViewById(R.id.rb_menu_mine));
        click(current().findViewById(R.id.mine_set_ll));
        click(waitForScreen(MineSettingActivity.class).findViewById(R.id.tv_cancel_login));
        waitForScreen(LoginActivity.class);
        settle();// a call the logout answered -99 opens the login screen once more
        submitLogin(waitForScreen(LoginActivity.class), "zhangsan", "123456");
        waitForScreen(MainMenuActivity.class);
        bannerCourse();
        assertTrue(waitFor(() -> ringIcon("党课视频") == R.drawable.study_down_continue));

        videoFlows = true;
        click(ring("党课视频"));
        assertTrue(waitFor(() -> ringIcon("党课视频") == R.drawable.study_down_completed));
        tap("党课视频");
        String played = waitForScreen(VideoPlayerActivity.class).getIntent().getStringExtra("url");
        assertTrue(played, new File(played).isFile());
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/resources/study/video.mp4")),
                Files.readAllBytes(Paths.get(played)));
    }

    // ------------------------------------------------------------------ course lists

    @Test
    public void courseListsByTypeAndCatalogOpenDetailOrIntro() {
        openStudyTab("选读");
        assertEquals(Arrays.asList("党章学习", "新时代党员教育"), courses(pageTexts()));
        tap("必修");
        assertEquals(Arrays.asList("党章学习", "党支部工作条例"), courses(pageTexts()));
        tap("推荐");
        assertEquals(Arrays.asList("党史百年", "新时代党员教育"), courses(pageTexts()));
        tap("目录");
        assertEquals(Arrays.asList("党的理论", "党史学习"), names(pageTexts(), "catalogs", "catalogName"));

        tap("党的理论");// a catalog: its courses and those of the catalogs under it
        waitForScreen(CourseListActivity.class);
        assertTrue(shows("党章学习"));
        assertTrue(screenTexts().contains("党的理论"));
        assertEquals(Arrays.asList("党章学习", "新时代党员教育", "党支部工作条例"), courses(screenTexts()));
        tap("党支部工作条例");// not enrolled
        waitForScreen(StudyIntroActivity.class).finish();
        waitForScreen(CourseListActivity.class);
        tap("党章学习");// enrolled
        waitForScreen(StudyInfoActivity.class).finish();
        waitForScreen(CourseListActivity.class).finish();

        // the course system: the catalog tree under a banner; a cell opens its catalog's courses
        waitForScreen(StudyActivity.class);
        tap("课程体系");
        assertTrue(shows("党章党规"));
        assertTrue(screenTexts().containsAll(Arrays.asList("党的理论", "党员教育", "党史学习")));
        assertNotNull(findType(current().findViewById(R.id.study_fl_system), ConvenientBanner.class));
        tap("党章党规");
        waitForScreen(CourseListActivity.class);
        assertTrue(shows("党支部工作条例"));
        assertEquals(Arrays.asList("党章学习", "党支部工作条例"), courses(screenTexts()));
    }

    /** A catalog list the server refuses (code -2, its reason toasted) ends its refresh. */
    @Test
    public void refusedCatalogListCanBePulledAgain() {
        openStudyTab("目录");
        View page = pageView();
        AtomicInteger asked = new AtomicInteger();
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("getCourseListForCatalog.action")
                    || asked.getAndIncrement() > 0) {
                return response;
            }
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
                    "{\"code\":-2,\"codeDesc\":\"目录维护中\"}")).build();
        });
        ListView list = findType(page, ListView.class);
        pull(list, 400);
        assertTrue(toastShown("目录维护中"));
        settle();// the header closes
        pull(list, 400);
        assertTrue(waitFor(() -> asked.get() == 2));
    }

    /** A cell of the course system's grid, reused for another catalog, shows and opens that one. */
    @Test
    public void reusedSystemCellShowsAndOpensItsCatalog() {
        openStudyTab("课程体系");
        assertTrue(shows("党章党规", "党员教育"));
        View cell = (View) find(decor(), "党章党规").getParent();
        AdapterView<?> grid = (AdapterView<?>) cell.getParent();
        TextView reused = grid.getAdapter().getView(1, cell, grid).findViewById(R.id.study_bt_system_content);
        assertEquals("党员教育", reused.getText().toString());
        click(reused);
        assertEquals(4, waitForScreen(CourseListActivity.class).getIntent().getIntExtra("catalogId", 0));
    }

    @Test
    public void courseSearchAndPaging() {
        for (int i = 0; i < 12; i++) {
            JsonObject c = Data.find("courses", "courseId", 4).deepCopy();
            c.addProperty("courseId", 100 + i);
            c.addProperty("courseName", "党规课" + (char) ('A' + i));
            Data.table("courses").add(c);
        }
        search(login("zhangsan", "123456"), R.id.tv_popup_course, "党规课");
        assertTrue(shows("党规课A"));
        assertEquals(10, rows());// a page of ten, then the next
        pullUp(findType(decor(), ListView.class));
        assertTrue(waitFor(() -> rows() == 12));
        findType(decor(), ListView.class).setSelection(0);// back to the top
        tap("党规课A");
        waitForScreen(StudyIntroActivity.class);
        assertTrue(shows("立即报名"));
    }

    private int rows() {
        ListView list = findType(decor(), ListView.class);
        return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    // ------------------------------------------------------------------ intro and enrol

    @Test
    public void introEnrolsAndItsButtonFollowsTheStatus() {
        openStudyTab("推荐");
        tap("党史百年");// enrolment needs approval
        StudyIntroActivity intro = waitForScreen(StudyIntroActivity.class);
        assertTrue(shows("立即报名"));
        assertTrue(screenTexts().containsAll(Arrays.asList("党史百年", "学时：6", "学分：3", "2024-02-01 至 2099-12-31",
                "了解党史上的重大事件", "回顾党的百年奋斗历程。")));
        tap("立即报名");
        assertTrue(shows("报名审核中"));
        assertEquals("APPROVING", enrolment("course", 2));
        int before = opened.size();
        tap("报名审核中");// under review: the button does nothing
        settle();
        assertEquals(before, opened.size());
        intro.finish();

        waitForScreen(StudyActivity.class);
        tap("必修");
        tap("党支部工作条例");// enrolled at once: the detail opens
        waitForScreen(StudyIntroActivity.class);
        tap("立即报名");
        waitForScreen(StudyInfoActivity.class);
        assertEquals("ENROLLED", enrolment("course", 4));
        assertTrue(shows("条例解读"));
        current().finish();
        waitForScreen(StudyIntroActivity.class).finish();

        waitForScreen(StudyActivity.class);
        tap("选读");
        tap("新时代党员教育");// needs no enrolment: offered as 进入学习, which enrols
        waitForScreen(StudyIntroActivity.class);
        tap("进入学习");
        waitForScreen(StudyInfoActivity.class);
        assertEquals("ENROLLED", enrolment("course", 3));
    }
}
