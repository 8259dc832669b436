/*
 * Drives the login screens against the test server and checks what each one leaves in the app's
 * preferences and on the me tab. The SMS test walks the code screen through an empty number, a
 * sent code, a wrong code and then the right one, which it reads back from the server. The
 * platform test shows that a login stays cancelled until Platform.signInForTest gives QQ a user,
 * and it signs that user out again in a finally block. The logout and logged-out tests check the
 * me tab's two states, which assertShowsUser tells apart: the tv_lonin prompt or the user
 * container.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

/** Log in by SMS code or through a platform, log out, pages behind login. */
public class LoginJobsTest extends MeTabTestCase {

    /**
     * Its last four digits, 1234, match the nickname 用户1234 that the test expects after the SMS
     * login.
     */
    private static final String MOBILE = "13800001234";

    @Test
    public void smsLoginSavesTheUserAndTheMeTabShowsIt() {
        // The me tab is created before the login, so it can only show the user if it is updated
        // afterwards.
        MainActivity main = meTab();
        VCodeLoginActivity login = start(VCodeLoginActivity.class);
        // With the mobile field still empty, the code request is refused with the empty-number
        // toast.
        click(login, R.id.btn_get_msg_code);
        assertEquals("手机号不能为空", latestToast());

        type(login, R.id.edit_login_mobile, MOBILE);
        click(login, R.id.btn_get_msg_code);
        // The server records the code it sent for each number, so the wait ends once the send
        // request has been handled.
        waitFor(() -> server.smsCode(MOBILE) != null);
        // The button turns into a countdown, so only the retry suffix is compared and not the
        // number of seconds.
        assertTrue(text(login.getWindow().getDecorView(), R.id.btn_get_msg_code).endsWith("秒后重试"));

        // A wrong code must end in the error toast and leave the screen open.
        type(login, R.id.edit_login_password, "12345");
        click(login, R.id.btn_login);
        waitFor(() -> "验证码错误".equals(latestToast()));
        assertFalse(login.isFinishing());

        // The code is read back from the server, so the test does not depend on how the code is
        // generated.
        type(login, R.id.edit_login_password, server.smsCode(MOBILE));
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        // Both the code request and the registration must have come in over HTTPS only.
        assertTrue(server.receivedOverHttpsOnly("/interface/user/sendVerifyCode"));
        assertTrue(server.receivedOverHttpsOnly("/interface/user/register"));
        // An SMS login stores a positive uid, the number and the returned profile, with plat_name
        // set to mobile.
        assertTrue(PrefsUtils.getLong(login, "uid", 0L) > 0);
        assertEquals(MOBILE, PrefsUtils.getString(login, "mobile"));
        assertEquals("用户1234", PrefsUtils.getString(login, "nickName"));
        assertEquals("男", PrefsUtils.getString(login, "sex"));
        assertEquals("http://files.example/img/avatar.png", PrefsUtils.getString(login, "icon"));
        assertEquals("mobile", PrefsUtils.getString(login, "plat_name"));
        // the update_login broadcast reached the me tab
        assertShowsUser(main, "用户1234");
        // The balance of the newly registered user is shown on the same updated tab.
        assertEquals("500.00", text(main.getWindow().getDecorView(), R.id.tv_balance));
    }

    @Test
    public void platformLoginIsCancelledUntilThePlatformHasAUser() {
        MainActivity main = meTab();
        LoginActivity login = start(LoginActivity.class);
        // No platform has a user yet, so once the main looper runs, the WeChat tap ends as a
        // cancelled authorisation and no auth request is sent.
        click(login, R.id.iv_wechat_login);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(login.getString(R.string.auth_cancel), latestToast());
        assertTrue(server.requests("/interface/user/auth").isEmpty());

        // The terms link opens ProtocolActivity, which loads the user agreement page into its
        // WebView.
        click(login, R.id.tv_terms);
        ProtocolActivity terms = startNext();
        WebView page = terms.findViewById(R.id.wv_about_us);
        assertEquals("http://shop.example/yhxys.html", shadowOf(page).getLastLoadedUrl());
        // a volume key leaves the page open
        terms.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertFalse(terms.isFinishing());

        // Gives QQ a signed-in user with an openid, a nickname, an avatar and the gender code f.
        // The finally block signs it out even if the wait fails.
        Platform.signInForTest("QQ", "qq-openid-7", "QQ小明", "http://files.example/img/qq.png", "f");
        try {
            click(login, R.id.iv_qq_login);
            waitFor(login::isFinishing);
        } finally {
            Platform.signOutForTest("QQ");
        }
        // The first auth request carries the platform's identity; the gender code f arrives as 女.
        Map<String, String> auth = server.requests("/interface/user/auth").get(0);
        assertTrue(server.receivedOverHttpsOnly("/interface/user/auth"));
        assertEquals("qq-openid-7", auth.get("shareId"));
        assertEquals("QQ", auth.get("shareDevice"));
        assertEquals("QQ小明", auth.get("nickName"));
        assertEquals("女", auth.get("sex"));
        // The saved profile and plat_name now come from the QQ user.
        assertTrue(PrefsUtils.getLong(login, "uid", 0L) > 0);
        assertEquals("QQ", PrefsUtils.getString(login, "plat_name"));
        assertEquals("QQ小明", PrefsUtils.getString(login, "nickName"));
        assertEquals("http://files.example/img/qq.png", PrefsUtils.getString(login, "icon"));
        assertShowsUser(main, "QQ小明");
    }

    @Test
    public void logOutForgetsTheUserAndTheMeTabAsksForLoginAgain() {
        // The user logs in before the me tab opens, and the wait for the balance makes sure the
        // account data has loaded before logging out.
        login(MOBILE);
        MainActivity main = meTab();
        View me = main.getWindow().getDecorView();
        waitFor(() -> "500.00".equals(text(me, R.id.tv_balance)));

        // Logout is reached through settings and asks for confirmation in a dialog. Each looper
        // idle lets first the dialog show and then the confirmation take effect.
        click(main, R.id.ll_setting);
        OptionsActivity options = startNext();
        click(options, R.id.user_logout);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", text(confirm.getWindow().getDecorView(), R.id.tv_dialog_title));
        confirm.findViewById(R.id.btn_dialog_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Confirming closes settings, puts the uid back to the default 0 and empties the saved
        // strings. The me tab then shows the login prompt and an empty balance.
        assertTrue(options.isFinishing());
        assertEquals(0L, PrefsUtils.getLong(main, "uid", 0L));
        assertEquals("", PrefsUtils.getString(main, "mobile"));
        assertEquals("", PrefsUtils.getString(main, "nickName"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.tv_lonin).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.ll_login_container).getVisibility());
        assertEquals("", text(me, R.id.tv_balance));
    }

    @Test
    public void withNoUserTheMeTabsEntriesOpenTheLoginScreen() {
        MainActivity main = meTab();
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_lonin).getVisibility());
        int[] entries = { R.id.ll_member_message, R.id.rl_me_order, R.id.rl_member_topic,
                R.id.rl_member_archive, R.id.ll_feedback, R.id.ll_login_head };
        // Each entry must start exactly one LoginActivity. The null check makes sure the tap
        // started nothing else.
        for (int entry : entries) {
            click(main, entry);
            Intent opened = nextStarted();
            assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
            assertNull(nextStarted());
        }
        // settings are open to anyone, but there is nobody to log out
        click(main, R.id.ll_setting);
        OptionsActivity options = startNext();
        // The logout entry is there but cannot be clicked while no user is logged in.
        assertFalse(options.findViewById(R.id.user_logout).isClickable());
    }

    /**
     * A logged-in tab hides the login prompt and shows the user container with the given name.
     */
    private void assertShowsUser(MainActivity main, String name) {
        View me = main.getWindow().getDecorView();
        assertEquals(View.GONE, me.findViewById(R.id.tv_lonin).getVisibility());
        assertEquals(View.VISIBLE, me.findViewById(R.id.ll_login_container).getVisibility());
        assertEquals(name, text(me, R.id.tv_member_name));
    }
}
