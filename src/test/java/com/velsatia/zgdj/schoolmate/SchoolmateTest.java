/*
 * Covers the schoolmate screens against the seeded shares, comments, zans and users tables: the
 * feed under the user's header, taking back praise, inline replies, paging, a dynamic's detail,
 * the user's own dynamics, posting with a picture, and replacing the header background. Rows are
 * found by their texts through row and tapRow, and each test checks both what the screen shows and
 * what the server stored. One test rewrites a single server response through an interceptor on the
 * shared OkHttpUtils client. The tall screen qualifier lets the whole feed be laid out.
 */
package com.velsatia.zgdj.schoolmate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velsatia.zgdj.AppTestBase;
import com.velsatia.zgdj.R;
import com.velsatia.zgdj.okhttp.OkHttpUtils;
import com.velsatia.zgdj.photopicker.PhotoPickerActivity;
import com.velsatia.zgdj.server.Data;
import com.velsatia.zgdj.utils.SelectPicUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Schoolmates: the feed, a dynamic's detail, one person's dynamics, posting, the background. */
@Config(qualifiers = "w360dp-h1600dp") // a tall screen shows the whole feed
public class SchoolmateTest extends AppTestBase {

    /** Logs zhangsan in and taps the dashboard tile "同窗天地". */
    private SchoolmateListActivity feed() {
        tapTile(login("zhangsan", "123456"), "同窗天地");
        SchoolmateListActivity feed = waitForScreen(SchoolmateListActivity.class);
        ListView list = feed.findViewById(R.id.include_loadmore_lv);
        // Waits until at least one dynamic has loaded below the header rows.
        assertTrue(waitFor(() -> list.getCount() > list.getHeaderViewsCount()));
        return feed;
    }

    /** Sends the reply typed (after an emoji from the panel) in the screen's reply bar. */
    private void reply(Activity screen, String text) {
        // Picks the panel's first emoji before appending the text, so the sent content starts with
        // an emoji, which is why the checks below use endsWith.
        click(screen.findViewById(R.id.iv_input_emoji));
        View panel = screen.findViewById(R.id.emojicons_layout);
        assertTrue(waitFor(() -> panel.isShown() && panel.findViewById(R.id.Emoji_GridView) != null));
        GridView emoji = panel.findViewById(R.id.Emoji_GridView);
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        EditText input = screen.findViewById(R.id.et_content_reply);
        input.append(text);
        click(screen.findViewById(R.id.tv_publish_reply));
    }

    /** The feed under my header; praise taken back; replies to a dynamic and to a reply show at once. */
    @Test
    public void feedPraiseAndReplies() {
        SchoolmateListActivity feed = feed();
        ListView list = feed.findViewById(R.id.include_loadmore_lv);
        assertEquals("张三", ((TextView) feed.findViewById(R.id.tv_name_head)).getText().toString());
        // The user's own newer dynamic comes above the other author's.
        assertTrue(screenTexts().indexOf("学习打卡第一天") < screenTexts().indexOf("今天参加了社区志愿活动"));

        View lisi = row(list, "今天参加了社区志愿活动");
        TextView praise = lisi.findViewById(R.id.tv_praise_include);
        // The seed has one praise on this dynamic; tapping takes it back, leaving a count of 0 and
        // no zan row for a dynamic.
        assertEquals("1", praise.getText().toString());
        click(praise);
        assertTrue(waitFor(() -> "0".equals(praise.getText().toString())));
        assertTrue(Data.where("zans", "targetType", "D").isEmpty());

        click(lisi.findViewById(R.id.tv_comment_include));
        EditText input = feed.findViewById(R.id.et_content_reply);
        assertTrue(input.isShown());
        // Commenting on a dynamic addresses its author in the hint.
        assertEquals("回复李四", input.getHint().toString());
        reply(feed, "加油");
        assertTrue(waitFor(() -> screenTexts().stream().anyMatch(t -> t.startsWith("张三 回复 李四：") && t.endsWith("加油"))));
        // The newest comment row is the reply just sent; parentUserId 2 is the dynamic's author.
        JsonObject sent = Data.table("comments").get(Data.table("comments").size() - 1);
        assertTrue(sent.get("content").getAsString().endsWith("加油"));
        assertEquals("D", sent.get("targetType").getAsString());
        assertEquals(2, sent.get("parentUserId").getAsInt());

        // a reply to lisi's reply
        tapRow(row(list, "今天参加了社区志愿活动").findViewById(R.id.lv_reply_dynamic), "李四 回复 张三：谢谢大家");
        // Tapping a reply addresses that reply's author, and the new comment gets a parentId, here
        // 4.
        assertEquals("回复李四", input.getHint().toString());
        input.setText("不客气");
        click(feed.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> screenTexts().contains("张三 回复 李四：不客气")));
        assertEquals(4, Data.find("comments", "content", "不客气").get("parentId").getAsInt());
    }

    /** The feed comes a page of ten at a time; pulling up at its end adds the next page. */
    @Test
    public void feedIsPaged() {
        // Ten copies of share 2, with ids 3 to 12, give twelve dynamics; the copies fill the first
        // page of ten, so share 2 appears only after pulling up.
        for (int i = 3; i <= 12; i++) {
            JsonObject share = Data.find("shares", "shareId", 2).deepCopy();
            share.addProperty("shareId", i);
            share.addProperty("content", "动态" + i);
            Data.table("shares").add(share);
        }
        ListView list = feed().findViewById(R.id.include_loadmore_lv);
        // Counts exclude header views so that only dynamics are counted.
        assertEquals(10, list.getCount() - list.getHeaderViewsCount());
        assertTrue(row(list, "今天参加了社区志愿活动") == null);
        pullUp(list);
        assertTrue(waitFor(() -> list.getCount() - list.getHeaderViewsCount() == 12));
        assertTrue(row(list, "今天参加了社区志愿活动") != null);
    }

    /** A dynamic's detail with its replies, from the feed; a reply shows at once and is kept. */
    @Test
    public void detailFromFeedShowsAndTakesReplies() {
        tapRow(feed().findViewById(R.id.include_loadmore_lv), "今天参加了社区志愿活动");
        SchoolmateDetailActivity detail = waitForScreen(SchoolmateDetailActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("李四 回复 张三：谢谢大家")));
        ListView list = detail.findViewById(R.id.include_loadmore_lv);
        click(row(list, "今天参加了社区志愿活动").findViewById(R.id.tv_comment_include));
        EditText input = detail.findViewById(R.id.et_content_reply);
        input.setText("辛苦了");
        click(detail.findViewById(R.id.tv_publish_reply));
        assertTrue(waitFor(() -> screenTexts().contains("张三 回复 李四：辛苦了")));
        assertEquals(2, Data.where("comments", "content", "辛苦了").size());
    }

    /** A refresh that no longer finds the dynamic with its author empties the detail's list. */
    @Test
    public void refreshWithoutTheDynamicEmptiesTheDetail() {
        tapRow(feed().findViewById(R.id.include_loadmore_lv), "今天参加了社区志愿活动");
        ListView list = waitForScreen(SchoolmateDetailActivity.class).findViewById(R.id.include_loadmore_lv);
        // Exactly one dynamic row, not counting header and footer views.
        assertTrue(waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1));
        // Only responses from getDynamicDetail.action are replaced, with a code 0 body and no
        // data, keeping the original content type; every other request goes through unchanged.
        OkHttpUtils.getInstance().addInterceptor(chain -> {
            Response response = chain.proceed(chain.request());
            if (!chain.request().url().encodedPath().endsWith("getDynamicDetail.action")) {
                return response;
            }
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(),
                    "{\"code\":0,\"codeDesc\":\"\"}")).build();
        });
        pull(list, 400);
        assertTrue(waitFor(() -> list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 0));
    }

    /** By push D: the message opens its dynamic. */
    @Test
    public void pushedDynamicOpens() {
        openPush("圈子动态", "李四评论了你的动态");
        waitForScreen(SchoolmateDetailActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("今天参加了社区志愿活动")));
    }

    /** My avatar in the header opens my own dynamics. */
    @Test
    public void avatarOpensMyDynamics() {
        SchoolmateListActivity feed = feed();
        click(feed.findViewById(R.id.civ_head_img));
        waitForScreen(SchoolmateShareActivity.class);
        assertTrue(waitFor(() -> screenTexts().contains("学习打卡第一天")));
        assertTrue(screenTexts().contains("我的动态"));
        assertFalse(screenTexts().contains("今天参加了社区志愿活动"));
    }

    /** An empty post is refused; a text with a picture tops the feed and is kept with its upload. */
    @Test
    public void postDynamicWithPicture() throws Exception {
        SchoolmateListActivity feed = feed();
        click(feed.findViewById(R.id.include_title_iv));
        SchoolmatePublishDynamicActivity publish = waitForScreen(SchoolmatePublishDynamicActivity.class);
        int shares = Data.table("shares").size();
        // Publishing with no content gives a toast and adds no share row.
        tapText(publish.getWindow().getDecorView(), "发布");
        settle();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(shares, Data.table("shares").size());

        ((EditText) publish.findViewById(R.id.et_content_publish)).setText("今天学习了党章");
        RecyclerView images = publish.findViewById(R.id.rv_image_publish);
        tapText(images, "+");
        PhotoPickerActivity picker = waitForScreen(PhotoPickerActivity.class);
        // The first pick allows nine pictures; after one is chosen, eight remain.
        assertEquals(9, picker.getIntent().getIntExtra("MAX_COUNT", 0));
        File photo = picture(new File(app.getCacheDir(), "photo.png"));
        // The result is set on the picker before it finishes, so the publish screen gets it back.
        picker.setResult(Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Arrays.asList(photo.getPath()))));
        picker.finish();
        waitForScreen(SchoolmatePublishDynamicActivity.class);
        // The picture grid holds the chosen picture plus the add tile.
        assertTrue(waitFor(() -> images.getChildCount() == 2));
        tapText(images, "+");
        assertEquals(8, waitForScreen(PhotoPickerActivity.class).getIntent().getIntExtra("MAX_COUNT", 0));
        current().finish();
        waitForScreen(SchoolmatePublishDynamicActivity.class);

        tapText(publish.getWindow().getDecorView(), "发布");
        waitForScreen(SchoolmateListActivity.class);
        ListView list = feed.findViewById(R.id.include_loadmore_lv);
        assertTrue(waitFor(() -> row(list, "今天学习了党章") != null));
        // The new post tops the feed above the user's older one.
        assertTrue(screenTexts().indexOf("今天学习了党章") < screenTexts().indexOf("学习打卡第一天"));
        JsonObject saved = Data.find("shares", "content", "今天学习了党章");
        assertEquals(1, saved.get("userId").getAsInt());
        // The stored share belongs to user 1 and lists the one uploaded picture.
        assertEquals(1, saved.getAsJsonArray("imgList").size());
    }

    /** The header background from the camera (a picture file stands in), uploaded and shown. */
    @Test
    public void backgroundFromCamera() throws Exception {
        SchoolmateListActivity feed = feed();
        ImageView background = feed.findViewById(R.id.iv_schoolmate_bj);
        click(background);
        popup(R.id.tv_camera_popup);
        // The camera popup button starts an image capture for a result.
        Intent camera = shadowOf(feed).peekNextStartedActivityForResult().intent;
        assertEquals("android.media.action.IMAGE_CAPTURE", camera.getAction());
        // Writes a picture to the path the app reads its camera output from, then returns
        // RESULT_OK with no data so the app uses that file.
        picture(new File(SelectPicUtil.filePath));
        shadowOf(feed).receiveResult(camera, Activity.RESULT_OK, null);
        // The upload is complete once the user row has bgImg and the header shows a bitmap.
        assertTrue(waitFor(() -> Data.find("users", "userId", 1).has("bgImg")
                && background.getDrawable() instanceof BitmapDrawable));
        assertTrue(Data.find("users", "userId", 1).get("bgImg").getAsString().startsWith("resources/upload/"));
    }
}
