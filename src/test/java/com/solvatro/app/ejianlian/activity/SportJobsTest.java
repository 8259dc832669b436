/*
 * Drives the main screen's sport tab and the sport detail screen against the test server, checking
 * what the rows and header show and which requests go out, through AppTestCase's start, waitFor
 * and server helpers. The first test follows the list through a first load, a pull up, a pull
 * down, an offline pull and a recycled row. The second opens the first row's detail, scrolls it to
 * change the title bar, then asks for a sport the server lacks. Both wait for the three sports
 * before acting, since the list is filled asynchronously.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.solvatro.app.ejianlian.AppTestCase;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.fragment.SportFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The sport tab's list and a sport's detail. */
public class SportJobsTest extends AppTestCase {

    @Test
    public void theSportTabListsSportsAndPullsForMore() {
        MainActivity main = start(MainActivity.class);
        PullToRefreshListView pull = main.findViewById(R.id.lv_sport);
        ListView list = pull.getRefreshableView();
        // Waits for exactly three name rows, because the page arrives asynchronously and an
        // earlier assert would read an empty or partial list.
        waitFor(() -> JobViews.texts(list, R.id.tv_sport_item_name).size() == 3);
        assertEquals(Arrays.asList("力量训练", "瑜伽", "动感单车"), JobViews.texts(list, R.id.tv_sport_item_name));
        assertEquals(Arrays.asList("中级", "初级", "高级"), JobViews.texts(list, R.id.tv_sport_starname));
        View first = JobViews.items(list, R.id.tv_sport_item_name).get(0);
        assertEquals(Arrays.asList("增肌", "器械"), texts(first.findViewById(R.id.ll_keywords_container)));
        // The star rating is checked as the value JobViews.drawn reports under "ratio", not
        // through a getter of the bar.
        assertEquals(3f, JobViews.drawn(first.findViewById(R.id.rb_sport_starnum), "ratio"));
        waitFor(() -> JobViews.showsImage(first.findViewById(R.id.iv_sport_item_img), "http://files.example/img/sport1.jpg"));
        // The first load asks for the first page: offset 0 with a page size of 10.
        assertEquals(Map.of("offset", "0", "max", "10"), server.requests("/interface/home/list").get(0));

        SportFragment sports = (SportFragment) main.getSupportFragmentManager().findFragmentById(R.id.ll_fragment_container);
        // pull up: the next page (the server has no more) is appended to the three
        sports.onPullUpToRefresh(pull);
        // Waiting for the request count alone is not enough; the loading dialog must also be gone,
        // so the rows have been updated before they are counted.
        waitFor(() -> server.requests("/interface/home/list").size() == 2 && !loading());
        // The next page starts one page size on, at offset 10; the server returns nothing there,
        // so the count stays at three.
        assertEquals("10", server.requests("/interface/home/list").get(1).get("offset"));
        assertEquals(3, JobViews.texts(list, R.id.tv_sport_item_name).size());
        // pull down: the first page again, in place of what was shown
        sports.onPullDownToRefresh(pull);
        waitFor(() -> server.requests("/interface/home/list").size() == 3 && !loading());
        assertEquals("0", server.requests("/interface/home/list").get(2).get("offset"));
        assertEquals(3, JobViews.texts(list, R.id.tv_sport_item_name).size());
        // offline, a pull says so and asks nothing
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        sports.onPullDownToRefresh(pull);
        assertEquals(main.getString(R.string.no_net_text), latestToast());
        // Still three requests in total, so the offline pull sent nothing.
        assertEquals(3, server.requests("/interface/home/list").size());

        // a row recycled for a sport without keywords shows none of the last sport's
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // A null convertView builds a fresh row for the first sport, which has two keywords; it is
        // then reused as the recycled view for the second sport.
        View recycled = rows.getView(0, null, list);
        ((SportBean) rows.getItem(1)).setKeyWords(null);
        rows.getView(1, recycled, list);
        // No keyword views from the first sport are left in the reused row.
        assertEquals(0, ((ViewGroup) recycled.findViewById(R.id.ll_keywords_container)).getChildCount());
    }

    @Test
    public void aSportOpensItsDetailWhoseTitleBarChangesOnScroll() {
        MainActivity main = start(MainActivity.class);
        ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_sport)).getRefreshableView();
        waitFor(() -> JobViews.texts(list, R.id.tv_sport_item_name).size() == 3);
        JobViews.items(list, R.id.tv_sport_item_name).get(0).performClick();
        // The click asks for the detail screen; startNext starts the activity that was asked for.
        SportDetailActivity detail = startNext();
        View head = detail.headView;
        waitFor(() -> text(head, R.id.tv_sport_detail_title).equals("力量训练"));
        // The detail is fetched with the id of the first sport, 1.
        assertEquals("1", server.requests("/interface/home/info").get(0).get("id"));
        assertEquals("中级", text(head, R.id.tv_sport_detail_degree));
        assertEquals(Arrays.asList("增肌", "器械"), texts(head.findViewById(R.id.ll_sport_detail_container)));
        assertEquals(3f, JobViews.drawn(head.findViewById(R.id.rb_sport_detail_starnum), "ratio"));
        waitFor(() -> JobViews.showsImage(head.findViewById(R.id.iv_sport_detail), "http://files.example/img/sport1.jpg"));
        // The content images are rows of the detail list below the head view; this sport has two.
        List<View> images = JobViews.items(detail.detailListView, R.id.iv_sport_detail_image);
        assertEquals(2, images.size());
        waitFor(() -> JobViews.showsImage(images.get(1).findViewById(R.id.iv_sport_detail_image),
                "http://files.example/img/sport1b.jpg"));

        // on the cover the title bar is see-through and untitled; scrolled past it, white with the title
        assertEquals(View.GONE, detail.titleView.getVisibility());
        // On the cover, the title bar's background is not a plain ColorDrawable.
        assertFalse(detail.titleLayout.getBackground() instanceof ColorDrawable);
        // Scrolling 300 px moves past the cover, which shows the title and turns the bar white.
        detail.detailListView.scrollListBy(300);
        assertEquals(View.VISIBLE, detail.titleView.getVisibility());
        assertEquals("项目详情", detail.titleView.getText().toString());
        assertEquals(detail.getResources().getColor(R.color.white),
                ((ColorDrawable) detail.titleLayout.getBackground()).getColor());
        // Scrolling back by the same amount hides the title again.
        detail.detailListView.scrollListBy(-300);
        assertEquals(View.GONE, detail.titleView.getVisibility());

        // a sport the server does not have
        start(new Intent(detail, SportDetailActivity.class).putExtra("sportId", 99L));
        waitFor(() -> "没有该运动项目".equals(latestToast()));
    }

    /**
     * True while the most recently created dialog is showing; the first test uses its false value
     * as the sign that a fetch has finished.
     */
    private boolean loading() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing();
    }

    /**
     * Collects the text of each child of a keyword container, in order; each child must be a
     * TextView or the cast fails.
     */
    private static List<String> texts(ViewGroup container) {
        List<String> words = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            words.add(((TextView) container.getChildAt(i)).getText().toString());
        }
        return words;
    }
}
