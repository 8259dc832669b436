/*
 * Exercises the topic circle screens under Robolectric against a recording test server: lists,
 * category pages, topic detail with comments, praise, publishing with album and camera photos, the
 * user's own topics and the image viewer. Tests seed data by posting to the server, drive the
 * screens through clicks, pulls, scrolls and synthetic touches, and then compare shown text and
 * icons with the recorded request parameters. The private helpers below share two ideas. Rows are
 * read either freshly from the unwrapped adapter or as the on-screen child, and the main looper's
 * clock is advanced by settle so that posted and delayed work runs. Album and camera results are
 * handed back to the publishing screen by hand.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.TopicBean;
import com.solvatro.app.ejianlian.fragment.CircleFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** The topic circle: categories, topic lists, detail and comments, praise, publishing, my topics, image viewer. */
public class CircleJobsTest extends AppTestCase {

    @Test
    public void circleTabListsCategoriesAndTopicsPagesByPullAndOpensACategory() throws Exception {
        // Adds six topics to category 1 on top of the three the circle tab otherwise lists, so
        // nine exist and the newest, 打卡6, comes first.
        for (int i = 1; i <= 6; i++) {
            post("http://shop.example/interface/topic/postTopic", "uid", 1, "cid", 1, "content", "打卡" + i);
        }
        MainActivity main = circleTab();
        CircleFragment circle = (CircleFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.ll_fragment_container);
        PullToRefreshListView list = list(main, R.id.lv_circle_issue);
        LinearLayout categories = (LinearLayout) main.findViewById(R.id.ll_circle_category);
        // A page holds five rows, and the category strip holds three entries.
        waitFor(() -> rows(list).getCount() == 5 && categories.getChildCount() == 3);
        assertEquals("饮食分享", text(categories.getChildAt(1), R.id.tv_topic_cate_item));
        assertEquals("#健身打卡# 打卡6", text(row(list, 0), R.id.tv_topic_content));
        // Pulling up appends the remaining four, 5 + 4 = 9, with the oldest seeded topic last.
        // Pulling down then reloads only the first page of five.
        circle.onPullUpToRefresh(list);
        waitFor(() -> rows(list).getCount() == 9);
        assertEquals("#健身打卡# 今天练腿，坚持第30天！", text(row(list, 8), R.id.tv_topic_content));
        circle.onPullDownToRefresh(list);
        waitFor(() -> rows(list).getCount() == 5);

        // Category 1 holds the six new topics plus one existing one, so its page shows 5 and then
        // 7 after one pull up. The second request starts at offset 5.
        categories.getChildAt(0).performClick();
        TopicActivity page = startNext();
        PullToRefreshListView topics = list(page, R.id.lv_circle_issue);
        waitFor(() -> rows(topics).getCount() == 5 && text(page, R.id.tv_topic_cate_name).length() > 0);
        assertEquals("健身打卡", text(page, R.id.tv_title));
        assertEquals("#健身打卡#", text(page, R.id.tv_topic_cate_name));
        assertEquals("2人在讨论", text(page, R.id.tv_topic_cate_person));
        assertEquals("每天练一点，记录你的坚持。", text(page, R.id.tv_topic_cate_des));
        page.onPullUpToRefresh(topics);
        waitFor(() -> rows(topics).getCount() == 7);
        assertEquals("5", server.requests("/interface/topic/listByCategory").get(1).get("offset"));

        // With no active network, a pull down only shows the no-network toast. After the clock
        // runs, the server still has just the two earlier category requests.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.onPullDownToRefresh(topics);
        assertEquals("网络未连接，请检查网络设置", latestToast());
        settle(300);
        assertEquals(2, server.requests("/interface/topic/listByCategory").size());
    }

    @Test
    public void topicDetailShowsTheTopicAndLoadsMoreCommentsAtTheBottom() throws Exception {
        // Seeds six comments on topic 2. The detail shows the newest five first, and reaching the
        // bottom loads the sixth, the oldest, 评论1.
        for (int i = 1; i <= 6; i++) {
            post("http://api.example/interface/topic/comment", "uid", 1, "tid", 2, "content", "评论" + i);
        }
        TopicActivity page = start(categoryPage(2));
        PullToRefreshListView topics = list(page, R.id.lv_circle_issue);
        waitFor(() -> rows(topics).getCount() == 1);
        // Clicks the row as shown on screen, since a row built only from the adapter would not
        // take part in the list's item clicks.
        shownRow(topics, 0).performClick();
        TopicDetailActivity detail = startNext();
        ListView comments = (ListView) detail.findViewById(R.id.lv_topic_comment);
        waitFor(() -> text(detail, R.id.tv_circle_nick).length() > 0 && comments.getCount() == 5);
        assertEquals("阿强", text(detail, R.id.tv_circle_nick));
        assertEquals("#饮食分享# 分享一份增肌午餐。", text(detail, R.id.tv_topic_content));
        assertEquals(2, ((GridView) detail.findViewById(R.id.gv_topic_image)).getCount());
        assertEquals("0", text(detail, R.id.tv_topic_read));
        assertEquals("6", text(detail, R.id.tv_topic_comment));
        assertEquals("0", text(detail, R.id.tv_topic_prise));
        assertEquals("评论6", text(comments.getAdapter().getView(0, null, comments), R.id.tv_comment_content));

        // Runs layout first, so the scroll content has a height and scrolling to it reaches the
        // bottom that triggers loading more comments.
        settle(100);
        ScrollView scroll = (ScrollView) detail.findViewById(R.id.sv_topic_detail);
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        waitFor(() -> comments.getCount() == 6);
        assertEquals("评论1", text(comments.getAdapter().getView(5, null, comments), R.id.tv_comment_content));

        // the list counts the view, and so does the server
        assertEquals("1", text(row(topics, 0), R.id.tv_topic_read));
        page.onPullDownToRefresh(topics);
        waitFor(() -> server.requests("/interface/topic/listByCategory").size() == 2);
        settle(300);
        assertEquals("1", text(row(topics, 0), R.id.tv_topic_read));
    }

    @Test
    public void aCommentIsSentAndShownAndAnEmptyOneIsRefused() throws Exception {
        long uid = login("13900000012");
        TopicActivity page = start(categoryPage(3));
        PullToRefreshListView topics = list(page, R.id.lv_circle_issue);
        waitFor(() -> rows(topics).getCount() == 1);
        shownRow(topics, 0).performClick();
        TopicDetailActivity detail = startNext();
        ListView comments = (ListView) detail.findViewById(R.id.lv_topic_comment);
        waitFor(() -> comments.getCount() == 1);
        // Gives the activity a current focus on the comment field while the send actions run.
        shadowOf(detail).setCurrentFocus(detail.findViewById(R.id.edit_topic_comment));

        // An empty comment is refused with a toast and nothing is sent. The typed one is shown
        // first, clears the field and raises the count to 2.
        click(detail, R.id.btn_send_comment);
        assertEquals("评论内容不能为空", latestToast());
        type(detail, R.id.edit_topic_comment, "先练深蹲");
        click(detail, R.id.btn_send_comment);
        waitFor(() -> comments.getCount() == 2);
        View first = comments.getAdapter().getView(0, null, comments);
        assertEquals("先练深蹲", text(first, R.id.tv_comment_content));
        assertEquals("", text(detail, R.id.edit_topic_comment));
        assertEquals("2", text(detail, R.id.tv_topic_comment));
        // The comment request carries the id of the logged-in user.
        assertEquals(String.valueOf(uid), server.requests("/interface/topic/comment").get(0).get("uid"));
        // The category list's row picks up the new comment count without a manual refresh.
        waitFor(() -> text(row(topics, 0), R.id.tv_topic_comment).equals("2"));
    }

    @Test
    public void loggedOutCommentAndPraiseOpenTheLogin() {
        TopicDetailActivity detail = start(new Intent(RuntimeEnvironment.getApplication(), TopicDetailActivity.class)
                .putExtra("topicId", 1L));
        waitFor(() -> text(detail, R.id.tv_circle_nick).length() > 0);
        type(detail, R.id.edit_topic_comment, "你好");
        click(detail, R.id.btn_send_comment);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(detail, R.id.ll_topic_prise);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void praiseFollowsTheServerInTheListsAndTheDetail() {
        login("13900000014");
        MainActivity main = circleTab();
        PullToRefreshListView circle = list(main, R.id.lv_circle_issue);
        waitFor(() -> rows(circle).getCount() == 3);
        // The category page is built through a controller so it can later be paused and stopped,
        // as when the detail screen covers it.
        ActivityController<TopicActivity> pageController = Robolectric.buildActivity(TopicActivity.class,
                categoryPage(2)).setup();
        TopicActivity page = pageController.get();
        PullToRefreshListView topics = list(page, R.id.lv_circle_issue);
        waitFor(() -> rows(topics).getCount() == 1);
        View row = shownRow(topics, 0);
        // Praising a row on the category page also updates the same topic, row 1, in the circle
        // tab's list.
        row.findViewById(R.id.ll_topic_prise).performClick();
        settle(1000);
        waitFor(() -> text(row, R.id.tv_topic_prise).equals("1"));
        assertEquals(R.drawable.ic_topic_prise_select, icon(row, R.id.iv_topic_prise));
        assertEquals("1", text(row(circle, 1), R.id.tv_topic_prise));
        assertEquals(R.drawable.ic_topic_prise_select, icon(row(circle, 1), R.id.iv_topic_prise));

        row.performClick();
        // Stops the category page while the detail is open, and it still shows the withdrawn
        // praise after the detail's change.
        pageController.pause().stop();
        TopicDetailActivity detail = startNext();
        waitFor(() -> text(detail, R.id.tv_topic_prise).equals("1"));
        assertEquals(R.drawable.ic_topic_prise_select, icon(detail.getWindow().getDecorView(), R.id.iv_topic_prise));
        detail.findViewById(R.id.ll_topic_prise).performClick();
        settle(1000);
        waitFor(() -> text(detail, R.id.tv_topic_prise).equals("0"));
        assertEquals(R.drawable.ic_topic_prise_normal, icon(detail.getWindow().getDecorView(), R.id.iv_topic_prise));
        settle(100);
        assertEquals("0", text(row(topics, 0), R.id.tv_topic_prise));
        assertEquals(R.drawable.ic_topic_prise_normal, icon(row(topics, 0), R.id.iv_topic_prise));
        assertEquals("0", text(row(circle, 1), R.id.tv_topic_prise));
        // The server saw the praise as a like and then the withdrawal as an unlike, in that order.
        List<Map<String, String>> likes = server.requests("/interface/topic/like");
        assertEquals("like", likes.get(0).get("type"));
        assertEquals("unlike", likes.get(1).get("type"));
    }

    @Test
    public void aTopicWithAnAlbumPhotoIsPublishedAndHeadsTheList() throws Exception {
        login("13900000015");
        // Inserts three pictures of different types, and the album below lists two of them.
        picture("a.jpg", "image/jpeg");
        picture("b.png", "image/png");
        picture("c.gif", "image/gif");
        TopicActivity page = start(categoryPage(1));
        PullToRefreshListView topics = list(page, R.id.lv_circle_issue);
        waitFor(() -> rows(topics).getCount() == 1);
        click(page, R.id.iv_publish_topic);
        PublishTopicActivity publish = startNext();
        shadowOf(publish).setCurrentFocus(publish.findViewById(R.id.edit_publish));
        waitForRequest("/interface/topic/topCategory");
        settle(200);
        // The title button publishes. Without text it asks for content, and with text but no
        // category it asks for a topic, in that order.
        click(publish, R.id.tv_top_title);
        assertEquals("发表内容不能为空", latestToast());
        type(publish, R.id.edit_publish, "第一次发帖");
        click(publish, R.id.tv_top_title);
        assertEquals("请选择一个话题", latestToast());
        chooseCategory(publish, 0);
        assertEquals("健身打卡", text(publish, R.id.tv_topic_category));

        GridView photos = (GridView) publish.findViewById(R.id.gv_publish_img);
        AlbumActivity album = openAlbum(publish, photos);
        GridView pictures = (GridView) album.findViewById(R.id.gv_select_photo);
        assertEquals(2, pictures.getCount());
        pick(pictures, 0, 1);
        // Two picks out of the nine-photo limit show in the album's done indicator as 2/9.
        assertEquals("完成(2/9)", text(album, R.id.tv_right_indic));
        closeAlbum(publish, album);
        // The publish grid then holds the two photos plus one add cell. Deleting the first leaves
        // one photo and the add cell, whose delete icon is hidden.
        assertEquals(3, photos.getCount());
        photos.getChildAt(0).findViewById(R.id.iv_del).performClick();
        settle(100);
        assertEquals(2, photos.getCount());
        assertEquals(View.GONE, photos.getChildAt(1).findViewById(R.id.iv_del).getVisibility());

        click(publish, R.id.tv_top_title);
        waitFor(publish::isFinishing);
        assertEquals("发布成功!", latestToast());
        // One remaining photo means one upload. The token and upload calls must have arrived only
        // over HTTPS.
        assertEquals(1, server.requests("/api/util/file/upload").size());
        assertTrue(server.receivedOverHttpsOnly("/api/auth/accessToken"));
        assertTrue(server.receivedOverHttpsOnly("/api/util/file/upload"));
        Map<String, String> posted = server.requests("/interface/topic/postTopic").get(0);
        assertEquals("1", posted.get("cid"));
        assertEquals("第一次发帖", posted.get("content"));
        // The posted images field holds the single uploaded file URL.
        assertTrue(posted.get("images").matches("http://files\\.example/u/\\d+\\.png"));

        page.onPullDownToRefresh(topics);
        waitFor(() -> rows(topics).getCount() == 2);
        View top = row(topics, 0);
        assertEquals("#健身打卡# 第一次发帖", text(top, R.id.tv_topic_content));
        // A topic with one image shows it in the single-photo view rather than in the grid.
        assertEquals(View.VISIBLE, top.findViewById(R.id.iv_single_photo).getVisibility());
    }

    @Test
    public void publishTakesNinePhotosFromTheAlbumAndTheCamera() throws Exception {
        login("13900000016");
        for (int i = 0; i < 10; i++) {
            picture("p" + i + ".jpg", "image/jpeg");
        }
        PublishTopicActivity publish = start(PublishTopicActivity.class);
        shadowOf(publish).setCurrentFocus(publish.findViewById(R.id.edit_publish));
        waitForRequest("/interface/topic/topCategory");
        settle(200);
        GridView photos = (GridView) publish.findViewById(R.id.gv_publish_img);
        AlbumActivity album = openAlbum(publish, photos);
        pick((GridView) album.findViewById(R.id.gv_select_photo), 0, 1);
        closeAlbum(publish, album);

        // The camera path needs its permission granted, and cell 2 is the add cell after two album
        // photos.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photos.getChildAt(2).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_camera).performClick();
        Intent camera = nextStarted();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // Writes a file where the capture intent asked for output, so the returned RESULT_OK finds
        // a photo. The grid then holds three photos and the add cell.
        write(new File(output.getPath()), "camera");
        shadowOf(publish).receiveResult(camera, Activity.RESULT_OK, null);
        settle(100);
        assertEquals(4, photos.getCount());

        album = openAlbum(publish, photos);
        // The album is told three photos are already held, so at most 9 - 3 = 6 more can be
        // picked. The seventh pick is refused with a toast.
        assertEquals(3, album.getIntent().getIntExtra("photoSize", 0));
        pick((GridView) album.findViewById(R.id.gv_select_photo), 2, 3, 4, 5, 6, 7, 8);
        assertEquals("最多可选6张图片", latestToast());
        assertEquals("完成(6/6)", text(album, R.id.tv_right_indic));
        closeAlbum(publish, album);
        // Nine photos fill the grid with no add cell. Deleting the ninth leaves eight photos and
        // brings the add cell back as the ninth cell, without a delete icon.
        assertEquals(9, photos.getCount());
        photos.getChildAt(8).findViewById(R.id.iv_del).performClick();
        settle(100);
        assertEquals(9, photos.getCount());
        assertEquals(View.GONE, photos.getChildAt(8).findViewById(R.id.iv_del).getVisibility());

        chooseCategory(publish, 2);
        click(publish, R.id.tv_top_title);
        waitFor(publish::isFinishing);
        // Eight photos mean eight uploads and eight comma-separated URLs in the posted topic.
        assertEquals(8, server.requests("/api/util/file/upload").size());
        assertEquals(8, server.requests("/interface/topic/postTopic").get(0).get("images").split(",").length);
    }

    @Test
    public void withoutTheStoragePermissionTheAlbumDoesNotOpen() {
        // No storage permission is granted here, unlike in openAlbum.
        PublishTopicActivity publish = start(PublishTopicActivity.class);
        shadowOf(publish).setCurrentFocus(publish.findViewById(R.id.edit_publish));
        settle(100);
        GridView photos = (GridView) publish.findViewById(R.id.gv_publish_img);
        photos.getChildAt(0).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_album).performClick();
        String[] asked = shadowOf(publish).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, asked[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        // the user denies it
        publish.onRequestPermissionsResult(11, asked, new int[] {PackageManager.PERMISSION_DENIED});
        assertNull(nextStarted());
    }

    @Test
    public void myTopicsPageByPullAndTakePraise() throws Exception {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_me);
        settle(100);
        click(main, R.id.rl_member_topic);
        // The member tab's topic entry opens the login screen while logged out.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        long uid = login("13900000017");
        click(main, R.id.rl_member_topic);
        MyTopicActivity mine = startNext();
        PullToRefreshListView topics = list(mine, R.id.lv_my_topic);
        waitForRequest("/interface/topic/listByUser");
        assertEquals(String.valueOf(uid), server.requests("/interface/topic/listByUser").get(0).get("uid"));
        // A user with no topics gets the list's empty view and its text.
        waitFor(() -> topics.getRefreshableView().getEmptyView() != null);
        assertEquals("还没有发布过话题", text(topics.getRefreshableView().getEmptyView(), R.id.tv_empty_view));

        for (int i = 1; i <= 6; i++) {
            post("http://shop.example/interface/topic/postTopic", "uid", uid, "cid", 3, "content", "问题" + i);
        }
        // Six topics posted in the user's name give five rows after a pull down and six after a
        // pull up. That third listByUser request starts at offset 5.
        mine.onPullDownToRefresh(topics);
        waitFor(() -> rows(topics).getCount() == 5);
        assertEquals("#新手问答# 问题6", text(row(topics, 0), R.id.tv_topic_content));
        mine.onPullUpToRefresh(topics);
        waitFor(() -> rows(topics).getCount() == 6);
        assertEquals("5", server.requests("/interface/topic/listByUser").get(2).get("offset"));

        View row = shownRow(topics, 0);
        row.findViewById(R.id.ll_topic_prise).performClick();
        settle(1000);
        waitFor(() -> text(row, R.id.tv_topic_prise).equals("1"));
        assertEquals(R.drawable.ic_topic_prise_select, icon(row, R.id.iv_topic_prise));

        // On this screen the title button opens the publishing screen.
        click(mine, R.id.tv_top_title);
        assertEquals(PublishTopicActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void topicImagesOpenTheZoomViewerWhichSwipesAndClosesOnATap() {
        MainActivity main = circleTab();
        PullToRefreshListView list = list(main, R.id.lv_circle_issue);
        waitFor(() -> rows(list).getCount() == 3);
        GridView grid = (GridView) shownRow(list, 1).findViewById(R.id.gv_topic_image);
        // Clicking the second image of a two-image grid opens the viewer popup on page 1. The
        // pager is the second child of its content view.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        PopupWindow viewer = latestPopup();
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.getContentView()).getChildAt(1);
        settle(500);
        assertTrue(viewer.isShowing());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        // Dragging rightward from x 30 to 290 moves the pager back to page 0.
        swipe(pager, 30, 290);
        settle(500);
        assertEquals(0, pager.getCurrentItem());

        View single = shownRow(list, 2).findViewById(R.id.iv_single_photo);
        assertEquals(View.VISIBLE, single.getVisibility());
        single.performClick();
        PopupWindow singleViewer = latestPopup();
        ViewPager singlePager = (ViewPager) ((ViewGroup) singleViewer.getContentView()).getChildAt(1);
        settle(500);
        assertEquals(1, singlePager.getAdapter().getCount());
        // A tap on the one-page viewer closes its popup once the clock has run.
        tap(singlePager);
        settle(1000);
        assertFalse(singleViewer.isShowing());

        // a row recycled for a topic with no image list shows none of the last topic's
        View recycled = row(list, 2);
        ((TopicBean) rows(list).getItem(0)).setTopicImage(null);
        rows(list).getView(0, recycled, list.getRefreshableView());
        assertEquals(View.GONE, recycled.findViewById(R.id.iv_single_photo).getVisibility());
    }

    private MainActivity circleTab() {
        MainActivity main = start(MainActivity.class);
        click(main, R.id.ll_tab_circle);
        // The circle fragment's list appears only after the tab switch has been processed, so
        // callers can find it on return.
        waitFor(() -> main.findViewById(R.id.lv_circle_issue) != null);
        return main;
    }

    private static Intent categoryPage(long categoryId) {
        return new Intent(RuntimeEnvironment.getApplication(), TopicActivity.class)
                .putExtra("topicCateId", categoryId).putExtra("topicTitle", "话题");
    }

    private void chooseCategory(PublishTopicActivity publish, int position) {
        // Opens the category popup and clicks the given entry of its list after a layout pass, so
        // the list has children.
        click(publish, R.id.task_group_item);
        ListView categories = (ListView) latestPopup().getContentView().findViewById(R.id.lv_select_topic_type);
        settle(100);
        categories.getChildAt(position).performClick();
    }

    private AlbumActivity openAlbum(PublishTopicActivity publish, GridView photos) {
        // Grants storage access so the album opens. The last grid cell is the add cell while fewer
        // than nine photos are held.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        settle(100);
        photos.getChildAt(photos.getCount() - 1).performClick();
        latestPopup().getContentView().findViewById(R.id.btn_album).performClick();
        AlbumActivity album = startNext();
        GridView pictures = (GridView) album.findViewById(R.id.gv_select_photo);
        // The album's grid gets its adapter once the pictures have loaded, and the following
        // layout pass creates the cells that pick clicks.
        waitFor(() -> pictures.getAdapter() != null);
        settle(100);
        return album;
    }

    private void pick(GridView pictures, int... positions) {
        for (int position : positions) {
            // Clicks each cell's checkbox area, so the cells must be laid out. Positions count
            // from the first visible cell.
            pictures.getChildAt(position).findViewById(R.id.ll_checkbox_container).performClick();
        }
    }

    private void closeAlbum(PublishTopicActivity publish, AlbumActivity album) {
        // Submitting finishes the album. Its result is then handed to the publishing screen
        // against the intent that started the album.
        click(album, R.id.btn_submit);
        assertTrue(album.isFinishing());
        shadowOf(publish).receiveResult(album.getIntent(), shadowOf(album).getResultCode(),
                shadowOf(album).getResultIntent());
        settle(100);
    }

    /** The drawable resource an image view was last given. */
    private static int icon(View parent, int id) {
        // Reads the resource id that ImageView keeps internally from its last setImageResource
        // call.
        return ReflectionHelpers.getField(parent.findViewById(id), "mResource");
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static Adapter rows(PullToRefreshListView list) {
        // Unwraps the header-view adapter so positions count topics only, without the
        // pull-to-refresh header.
        return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
    }

    /** A row as the adapter makes it, to read; shownRow: the one on the screen, to click. */
    private static View row(PullToRefreshListView list, int position) {
        // Builds the view fresh without a convert view. It reflects the adapter's current data but
        // is not attached to the list.
        return rows(list).getView(position, null, list.getRefreshableView());
    }

    private View shownRow(PullToRefreshListView list, int position) {
        ListView listView = list.getRefreshableView();
        // Selects the row so it is scrolled into view. Its child index is the adapter position
        // minus the first visible position.
        listView.setSelection(listView.getHeaderViewsCount() + position);
        settle(100);
        return listView.getChildAt(listView.getHeaderViewsCount() + position - listView.getFirstVisiblePosition());
    }

    private static PullToRefreshListView list(Activity activity, int id) {
        return (PullToRefreshListView) activity.findViewById(id);
    }

    /** Lets the screen's clock run (animations, layout, delayed posts). */
    private static void settle(long millis) {
        // Advances the main looper's clock by the given time and runs whatever becomes due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A picture in the device's MediaStore (as a camera app stores one), with its file. */
    private static void picture(String name, String mimeType) throws IOException {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        // The inserted row gets a file path in its DATA column. A file is written there so that
        // readers of the picture find one on disk.
        Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try (Cursor cursor = resolver.query(uri, new String[] {MediaStore.Images.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            write(new File(cursor.getString(0)), name);
        }
    }

    private static void write(File file, String content) throws IOException {
        // Creates missing parent folders first, since the MediaStore or camera path may point into
        // a folder that does not exist yet.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void swipe(View view, float fromX, float toX) {
        // Sends down, ten moves 10 ms apart and up at 110 ms, all at mid-height. Move 5 from 30 to
        // 290 lands at 30 + 260 × 5 / 10 = 160.
        long down = SystemClock.uptimeMillis();
        touch(view, down, 0, MotionEvent.ACTION_DOWN, fromX);
        for (int i = 1; i <= 10; i++) {
            touch(view, down, i * 10, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10);
        }
        touch(view, down, 110, MotionEvent.ACTION_UP, toX);
    }

    private static void tap(View view) {
        long down = SystemClock.uptimeMillis();
        // Down and up at the centre, 50 ms apart and with no move between, read as a tap rather
        // than a drag.
        touch(view, down, 0, MotionEvent.ACTION_DOWN, view.getWidth() / 2f);
        touch(view, down, 50, MotionEvent.ACTION_UP, view.getWidth() / 2f);
    }

    private static void touch(View view, long down, long after, int action, float x) {
        // Events share the down time and carry an event time offset from it, at the view's
        // vertical middle, with no meta state.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + after, action, x, view.getHeight() / 2f, 0));
    }
}
