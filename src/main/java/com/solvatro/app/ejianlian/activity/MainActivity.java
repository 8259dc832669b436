/*
 * Hosts the app's four bottom tabs (sport, circle, orders and me) as fragments in one container,
 * along with an order popup and an exit confirmation on the back key. Each showXTab method creates
 * its fragment on first use and adds it to the container only once. It then hides whichever of the
 * other three is visible, shows its own fragment and commits, before clearing every tab's
 * selection and selecting its own icon and label. Fragments are only hidden, never removed, so
 * switching back keeps their state. The sport tab is shown on creation, and the orders tab opens
 * only for a logged-in user.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.fragment.CircleFragment;
import com.solvatro.app.ejianlian.fragment.MeFragment;
import com.solvatro.app.ejianlian.fragment.OrderFragment;
import com.solvatro.app.ejianlian.fragment.SportFragment;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.OrderPopup;
import com.solvatro.app.ejianlian.view.SubmitDialog;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_main)
public class MainActivity extends BaseActivity {

    /**
     * Taken in onCreate before the first showSportTab, which needs it.
     */
    private FragmentManager fragmentManager;
    /**
     * Each tab fragment stays null until its tab is first shown, and is reused after that.
     */
    private SportFragment sportFragment;
    private CircleFragment circleFragment;
    private OrderFragment orderFragment;
    private MeFragment meFragment;

    @ViewInject(R.id.iv_tab_sport)
    private ImageView sportIcon;
    @ViewInject(R.id.iv_tab_circle)
    private ImageView circleIcon;
    @ViewInject(R.id.iv_tab_orders)
    private ImageView ordersIcon;
    @ViewInject(R.id.iv_tab_me)
    private ImageView meIcon;
    @ViewInject(R.id.tv_tab_sport)
    private TextView sportLabel;
    @ViewInject(R.id.tv_tab_circle)
    private TextView circleLabel;
    @ViewInject(R.id.tv_tab_me)
    private TextView meLabel;
    @ViewInject(R.id.tv_tab_orders)
    private TextView ordersLabel;

    /**
     * Created on the first tap of the order tab and reused afterwards.
     */
    private OrderPopup orderPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragmentManager = getSupportFragmentManager();
        showSportTab();
    }

    /**
     * The superclass is not called, so nothing, fragment state included, is written to outState. A
     * recreated activity therefore restores no fragments, and onCreate shows a fresh sport tab.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Event(R.id.ll_tab_sport)
    private void sportClick(View view) {
        showSportTab();
    }

    private void lessonClick(View view) {
    }

    @Event(R.id.ll_tab_orders)
    private void ordersClick(View view) {
        // When the check fails, no transaction runs and the current tab stays selected.
        if (UserUtil.isLoggedIn(this, true)) {
            showOrdersTab();
        }
    }

    @Event(R.id.ll_tab_order)
    private void orderClick(View view) {
        if(orderPopup == null) {
            orderPopup = new OrderPopup(this);
        }
        // The popup is anchored to the tapped tab view.
        orderPopup.show(view);
    }

    @Event(R.id.ll_tab_circle)
    private void circleClick(View view) {
        showCircleTab();
    }

    @Event(R.id.ll_tab_me)
    private void meClick(View view) {
        showMeTab();
    }

    /**
     * 监听返回按钮
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = true;
        // The back key builds a new confirmation dialog on each press and returns true, consuming
        // the key so the activity does not finish directly; what happens on confirm is up to
        // MainSubmitListener. Every other key goes to the superclass.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                SubmitDialog dialog = new SubmitDialog();
                Bundle bundle = new Bundle();
                bundle.putString("title", "确定要退出程序吗？");
                dialog.setArguments(bundle);
                dialog.show(getSupportFragmentManager(), null);
                // Setting the listener after show still works, because a tap can only come once
                // the dialog is on screen.
                dialog.setOnSubmitListener(new MainSubmitListener(this));
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }

    private void showSportTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The isAdded check stops a later return to this tab from adding the fragment again. Only
        // fragments that are currently visible get hidden, and all steps go into one transaction.
        if (sportFragment == null) {
            sportFragment = new SportFragment();
        }
        if (!sportFragment.isAdded()) {
            transaction.add(R.id.ll_fragment_container, sportFragment);
        }
        if (circleFragment != null && circleFragment.isVisible()) {
            transaction.hide(circleFragment);
        }
        if (orderFragment != null && orderFragment.isVisible()) {
            transaction.hide(orderFragment);
        }
        if (meFragment != null && meFragment.isVisible()) {
            transaction.hide(meFragment);
        }
        transaction.show(sportFragment);
        transaction.commit();

        // Selection is reset on all four tabs before this one is marked, so exactly one icon and
        // one label are selected.
        clearTabSelection();
        sportIcon.setSelected(true);
        sportLabel.setSelected(true);
    }

    /**
     * Same steps as showSportTab, with circleFragment as the target.
     */
    private void showCircleTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (circleFragment == null) {
            circleFragment = new CircleFragment();
        }
        if (!circleFragment.isAdded()) {
            transaction.add(R.id.ll_fragment_container, circleFragment);
        }
        if (sportFragment != null && sportFragment.isVisible()) {
            transaction.hide(sportFragment);
        }
        if (orderFragment != null && orderFragment.isVisible()) {
            transaction.hide(orderFragment);
        }
        if (meFragment != null && meFragment.isVisible()) {
            transaction.hide(meFragment);
        }
        transaction.show(circleFragment);
        transaction.commit();

        clearTabSelection();
        circleIcon.setSelected(true);
        circleLabel.setSelected(true);
    }

    /**
     * Same steps with orderFragment as the target; this is reached only through ordersClick, after
     * its login check.
     */
    private void showOrdersTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (orderFragment == null) {
            orderFragment = new OrderFragment();
        }
        if (!orderFragment.isAdded()) {
            transaction.add(R.id.ll_fragment_container, orderFragment);
        }
        if (sportFragment != null && sportFragment.isVisible()) {
            transaction.hide(sportFragment);
        }
        if (circleFragment != null && circleFragment.isVisible()) {
            transaction.hide(circleFragment);
        }
        if (meFragment != null && meFragment.isVisible()) {
            transaction.hide(meFragment);
        }
        transaction.show(orderFragment);
        transaction.commit();

        clearTabSelection();
        ordersIcon.setSelected(true);
        ordersLabel.setSelected(true);
    }

    /**
     * Same steps with meFragment as the target; no login check applies here.
     */
    private void showMeTab() {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        if (!meFragment.isAdded()) {
            transaction.add(R.id.ll_fragment_container, meFragment);
        }
        if (sportFragment != null && sportFragment.isVisible()) {
            transaction.hide(sportFragment);
        }
        if (orderFragment != null && orderFragment.isVisible()) {
            transaction.hide(orderFragment);
        }
        if (circleFragment != null && circleFragment.isVisible()) {
            transaction.hide(circleFragment);
        }
        transaction.show(meFragment);
        transaction.commit();

        clearTabSelection();
        meIcon.setSelected(true);
        meLabel.setSelected(true);
    }

    /**
     * Clears the selected state on all eight tab views, the state their drawables and colors can
     * respond to.
     */
    private void clearTabSelection() {
        sportIcon.setSelected(false);
        sportLabel.setSelected(false);
        ordersIcon.setSelected(false);
        ordersLabel.setSelected(false);
        circleIcon.setSelected(false);
        circleLabel.setSelected(false);
        meIcon.setSelected(false);
        meLabel.setSelected(false);
    }
}
