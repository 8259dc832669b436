/*
 * Walks through the me tab's entries for messages, health archives and sharing, using numbers the
 * test server knows. Lists are checked through rows, which unwraps a HeaderViewListAdapter to
 * reach the list's own adapter. The archive test also lays out and draws each score row, to check
 * that its bar is filled in proportion to the score out of three.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The me tab's messages, health archives and sharing the app. */
public class MeJobsTest extends MeTabTestCase {

    @Test
    public void messagesAreCountedOnTheMeTabOpenAndThenShowAsRead() {
        // While logged out, the messages entry opens the login screen.
        MainActivity loggedOut = meTab();
        click(loggedOut, R.id.ll_member_message);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // This user has a single message, which the me tab counts as 1 before the list is opened.
        login("13800000131");
        MainActivity main = meTab();
        waitFor(() -> text(main, R.id.tv_member_news_num).equals("1"));
        click(main, R.id.ll_member_message);
        MyMessageActivity messages = startNext();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv_my_news)).getRefreshableView();
        waitFor(() -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("欢迎加入e健练", text(row, R.id.ic_me_news_title));
        assertTrue(row.findViewById(R.id.iv_me_news).isSelected()); // unread
        // The date is kept so the detail screen can be checked against it.
        String date = text(row, R.id.ic_me_news_date);

        // The tap marks the row as read at once: a freshly built view of row 0 no longer has its
        // icon selected, and the detail screen opens.
        row.performClick();
        assertFalse(rows(list).getView(0, null, list).findViewById(R.id.iv_me_news).isSelected());
        MessageDetailActivity detail = startNext();
        waitFor(() -> text(detail, R.id.tv_message_title).equals("欢迎加入e健练"));
        assertEquals(date, text(detail, R.id.tv_message_date));
        assertEquals("注册成功，账户已赠送体验余额，快去预约吧。", text(detail, R.id.tv_message_content));
    }

    @Test
    public void theSeededUsersArchiveOpensWithItsTotalAndSevenScoreBars() {
        login("13700000001"); // 小林, who has the demo archive
        click(meTab(), R.id.rl_member_archive);
        ArchiveActivity archives = startNext();
        // archiveListView is a pull-to-refresh view, and its inner ListView holds the rows.
        ListView list = archives.archiveListView.getRefreshableView();
        waitFor(() -> rows(list).getCount() == 1);
        View row = rows(list).getView(0, null, list);
        assertEquals("2016-04-05", text(row, R.id.tv_archive_txt));

        row.performClick();
        ArchiveDetailActivity detail = startNext();
        assertEquals("2016-04-05", text(detail, R.id.tv_title));
        // The detail list fills with seven score rows, and both health requests must have come in
        // over HTTPS only.
        waitFor(() -> rows(detail.detailListView).getCount() == 7);
        assertTrue(server.receivedOverHttpsOnly("/interface/health/listByUser"));
        assertTrue(server.receivedOverHttpsOnly("/interface/health/info"));
        // The header total is the sum of the seven scores: 2+2+3+2+3+1+2 = 15.
        assertEquals("15分", text(detail.headView, R.id.tv_archive_detail_score));
        int[] scores = {2, 2, 3, 2, 3, 1, 2};
        for (int i = 0; i < 7; i++) {
            View item = rows(detail.detailListView).getView(i, null, detail.detailListView);
            assertEquals(scores[i] + "分", text(item, R.id.tv_archive_detail_score));
            // Each row is measured at an exact width of 720 and laid out, so its bar has a real
            // size to draw at.
            item.measure(MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY), MeasureSpec.UNSPECIFIED);
            item.layout(0, 0, 720, item.getMeasuredHeight());
            View bar = item.findViewById(R.id.ll_archive_detail_score);
            Canvas canvas = new Canvas(Bitmap.createBitmap(bar.getWidth(), bar.getHeight(), Bitmap.Config.ARGB_8888));
            bar.draw(canvas);
            assertTrue(bar.getWidth() > 0);
            // The bar's rounded rectangle ends at its width times the score over three, within
            // half a pixel. For example, with a bar 600 wide, a score of 2 ends at 400.
            assertEquals(bar.getWidth() * scores[i] / 3f, shadowOf(canvas).getLastDrawnRoundRect().right, 0.5f);
        }
        // The first and the seventh row carry the first and the last test's titles.
        assertEquals("深蹲", text(rows(detail.detailListView).getView(0, null, detail.detailListView), R.id.tv_archive_detail_title));
        assertEquals("躯干旋转稳定", text(rows(detail.detailListView).getView(6, null, detail.detailListView),
                R.id.tv_archive_detail_title));
    }

    @Test
    public void aNewUserHasNoArchivesAndAMissingArchiveIsReported() {
        // This number has no archives, so the list shows its empty view with the no-archive text
        // and no rows.
        login("13800000133");
        click(meTab(), R.id.rl_member_archive);
        ArchiveActivity archives = startNext();
        ListView list = archives.archiveListView.getRefreshableView();
        waitFor(() -> list.getEmptyView() != null);
        View empty = list.getEmptyView();
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, rows(list).getCount());
        assertEquals("暂无档案", text(empty, R.id.tv_empty_view));

        // Opening the detail directly with archive id 999 ends in the missing-archive toast.
        start(new Intent(RuntimeEnvironment.getApplication(), ArchiveDetailActivity.class)
                .putExtra("title", "2016-01-01").putExtra("archiveId", 999L));
        waitFor(() -> "没有该体测档案".equals(latestToast()));
    }

    @Test
    public void sharingTheAppFromTheMeTabSaysTheShareWasCancelled() {
        MainActivity main = meTab();
        click(main, R.id.ll_share);
        // The share entry opens the activity's popup, a grid of four platforms with WeChat friends
        // first. Tapping it ends with the share-cancelled toast.
        assertTrue(main.popupWindow.isShowing());
        GridView platforms = (GridView) main.popupWindow.getContentView();
        assertEquals(4, platforms.getAdapter().getCount());
        View wechat = platforms.getAdapter().getView(0, null, platforms);
        assertEquals("微信好友", text(wechat, R.id.share_title));
        platforms.performItemClick(wechat, 0, 0);
        waitFor(() -> "分享已取消".equals(latestToast()));
    }

    /** The list's own adapter, without the pull-to-refresh and header rows. */
    private static ListAdapter rows(ListView list) {
        // A list with headers or footers gets a HeaderViewListAdapter whose count includes those
        // rows. Unwrapping it makes getCount and the positions refer to data rows only.
        ListAdapter adapter = list.getAdapter();
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }
}
