/*
 * Covers the member profile reached from the head of the me tab: a platform sign-in user binding a
 * mobile, editing the nickname, sex, birthday and avatar, the birthday picker across recreation,
 * and sending feedback. Screens opened for a result are started by the test from the recorded
 * intent, and handBack passes their result to the caller. Edits are checked on the profile page,
 * in PrefsUtils, and in the saveUser requests the server recorded, read back by saved().
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.widget.ImageView;

import cn.sharesdk.framework.Platform;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;

/** Bind a mobile, the member profile, feedback. */
public class ProfileJobsTest extends MeTabTestCase {

    /**
     * Its last four digits appear in the default nickname 用户4321 and in the masked account
     * 138****4321.
     */
    private static final String MOBILE = "13800004321";

    @Test
    public void aPlatformUserBindsAMobileFromTheProfile() {
        // Makes the WeChat login succeed with this openid, nickname, avatar and gender; the
        // finally block signs out so the platform is reset even if the login fails.
        Platform.signInForTest("Wechat", "wx-openid-3", "微信小红", "http://files.example/img/wx.png", "f");
        try {
            LoginActivity login = start(LoginActivity.class);
            click(login, R.id.iv_wechat_login);
            // The login screen finishes once the platform login has completed.
            waitFor(login::isFinishing);
        } finally {
            Platform.signOutForTest("Wechat");
        }
        MemberInfoActivity profile = openProfile();
        View page = profile.getWindow().getDecorView();
        waitFor(() -> "微信小红".equals(text(page, R.id.tv_member_info_nick)));
        // A platform user has no mobile bound yet, so the account row shows the unbind text.
        assertEquals(profile.getString(R.string.unbind), text(page, R.id.tv_member_info_account));
        // a platform user's details come from the platform: no editing
        click(profile, R.id.rl_member_info_nick);
        // The click starts nothing.
        assertNull(nextStarted());

        click(profile, R.id.rl_member_info_account);
        Intent toBind = nextStarted();
        BindActivity bind = start(toBind);
        // Ten digits are refused locally with a toast, and no code request is sent.
        type(bind, R.id.edit_input_phone_num, "1390000567");
        click(bind, R.id.tv_get_code);
        assertEquals(bind.getString(R.string.invalidate_mobile), latestToast());
        assertTrue(server.requests("/interface/user/sendVerifyCode").isEmpty());

        type(bind, R.id.edit_input_phone_num, "13900005678");
        click(bind, R.id.tv_get_code);
        // server.smsCode holds the code the server sent to that mobile, or null before it is sent.
        waitFor(() -> server.smsCode("13900005678") != null);
        type(bind, R.id.edit_shortmessage_code, server.smsCode("13900005678"));
        click(bind, R.id.btn_binding);
        waitFor(bind::isFinishing);
        assertTrue(server.receivedOverHttpsOnly("/interface/user/sendVerifyCode"));
        assertTrue(server.receivedOverHttpsOnly("/interface/user/bindMobile"));
        // The bind request carries the logged-in uid from prefs, and the new mobile is stored in
        // prefs.
        assertEquals(String.valueOf(PrefsUtils.getLong(bind, "uid", 0L)),
                server.requests("/interface/user/bindMobile").get(0).get("uid"));
        assertEquals("13900005678", PrefsUtils.getString(bind, "mobile"));
        // Once the result is handed back, the profile shows the new mobile masked.
        handBack(profile, toBind, bind);
        assertEquals("139****5678", text(page, R.id.tv_member_info_account));
    }

    @Test
    public void profileChangesAreSavedThroughTheServerAndShown() throws IOException {
        long uid = login(MOBILE);
        MemberInfoActivity profile = openProfile();
        View page = profile.getWindow().getDecorView();
        waitFor(() -> "用户4321".equals(text(page, R.id.tv_member_info_nick)));
        // Opening the profile first sent saveUser for this uid.
        assertEquals(String.valueOf(uid), server.requests("/interface/user/saveUser").get(0).get("uid"));
        assertEquals("男", text(page, R.id.tv_member_info_sex));
        assertEquals("138****4321", text(page, R.id.tv_member_info_account));
        click(profile, R.id.rl_member_info_account); // bound already
        assertNull(nextStarted());

        click(profile, R.id.rl_member_info_nick);
        Intent toChange = nextStarted();
        ChangeUserInfoActivity change = start(toChange);
        assertEquals("用户4321", text(change.getWindow().getDecorView(), R.id.et_content));
        // An empty nickname is refused with a toast, and the screen stays open.
        type(change, R.id.et_content, "");
        click(change, R.id.ll_title_right);
        assertEquals("昵称不能为空", latestToast());
        type(change, R.id.et_content, "阿健");
        click(change, R.id.ll_title_right);
        handBack(profile, toChange, change);
        assertEquals("阿健", text(page, R.id.tv_member_info_nick));
        // The page updates at once; the prefs value follows when the save answer arrives.
        waitFor(() -> "阿健".equals(PrefsUtils.getString(profile, "nickName")));

        click(profile, R.id.rl_member_info_sex);
        // The sex popup's button with the btn_album id picks 女.
        profile.popupWindow.getContentView().findViewById(R.id.btn_album).performClick();
        assertEquals("女", text(page, R.id.tv_member_info_sex));
        waitFor(() -> "女".equals(PrefsUtils.getString(profile, "sex")));

        click(profile, R.id.rl_member_info_birth);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) ((DialogFragment) profile.getSupportFragmentManager()
                .findFragmentByTag("date_picker")).getDialog();
        // DatePicker months count from zero, so 4 is May, shown as 1990-05-20.
        picker.getDatePicker().updateDate(1990, 4, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1990-05-20", text(page, R.id.tv_member_info_birth));
        waitFor(() -> "1990-05-20".equals(PrefsUtils.getString(profile, "birthday")));

        // avatar: the album in the popup; the gallery hands back one of the device's images
        shadowOf(profile.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(profile, R.id.rl_member_info_head);
        profile.popupWindow.getContentView().findViewById(R.id.btn_album).performClick();
        Intent pick = nextStarted();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Inserts an empty image row only to get a content URI to hand back as the pick.
        Uri photo = profile.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new ContentValues());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo));
        // the crop screen writes the square picture where it is asked to
        Intent crop = nextStarted();
        assertEquals(photo, crop.getData());
        // The crop request names its output file in EXTRA_OUTPUT; the test writes a 300 × 300 JPEG
        // there before returning RESULT_OK.
        Uri cropped = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream out = new FileOutputStream(cropped.getPath())) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(profile).receiveResult(crop, Activity.RESULT_OK, new Intent());
        ImageView head = profile.findViewById(R.id.iv_member_info_head);
        // The head shows the cropped picture, so its width is 300.
        assertEquals(300, ((BitmapDrawable) head.getDrawable()).getBitmap().getWidth());
        // The picture is uploaded after a token request, and the stored icon becomes a URL under
        // the upload prefix.
        waitFor(() -> PrefsUtils.getString(profile, "icon").startsWith("http://files.example/u/"));
        assertTrue(server.receivedOverHttpsOnly("/api/auth/accessToken"));
        assertTrue(server.receivedOverHttpsOnly("/api/util/file/upload"));

        // Each change sent its own saveUser request, so saved() reads the latest value for each
        // key.
        assertEquals("阿健", saved("nickName"));
        assertEquals("女", saved("sex"));
        assertEquals("1990-05-20", saved("birthday"));
        assertEquals(PrefsUtils.getString(profile, "icon"), saved("avatar"));
        // the profile opened again shows what the server saved
        MemberInfoActivity again = start(MemberInfoActivity.class);
        // The reopened profile loads its values from the server again.
        View reloaded = again.getWindow().getDecorView();
        waitFor(() -> "阿健".equals(text(reloaded, R.id.tv_member_info_nick)));
        assertEquals("女", text(reloaded, R.id.tv_member_info_sex));
        assertEquals("1990-05-20", text(reloaded, R.id.tv_member_info_birth));
    }

    @Test
    public void theBirthdayPickerIsNotShownAgainWhenTheSystemRecreatesTheProfile() {
        login(MOBILE);
        // setup() brings the profile up to resumed, and recreate() destroys and rebuilds it the
        // way the system does.
        ActivityController<MemberInfoActivity> profile = Robolectric.buildActivity(MemberInfoActivity.class).setup();
        click(profile.get(), R.id.rl_member_info_birth);
        shadowOf(Looper.getMainLooper()).idle();
        profile.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // it would have no listener to hand a picked date to
        DialogFragment picker = (DialogFragment) profile.get().getSupportFragmentManager()
                .findFragmentByTag("date_picker");
        // The fragment survives recreation under its tag, but it shows no dialog.
        assertNull(picker.getDialog());
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        login(MOBILE);
        MainActivity main = meTab();
        click(main, R.id.ll_feedback);
        FeedbackActivity feedback = startNext();
        // Empty content is refused locally with a toast.
        click(feedback, R.id.btn_send);
        assertEquals("内容为空", latestToast());

        type(feedback, R.id.edit_feedback, "希望增加夜间场次");
        click(feedback, R.id.btn_send);
        waitFor(feedback::isFinishing);
        assertEquals(feedback.getString(R.string.send_success), latestToast());
        // The feedback request carries the content and the logged-in uid.
        Map<String, String> sent = server.requests("/interface/user/feedback").get(0);
        assertEquals("希望增加夜间场次", sent.get("content"));
        assertEquals(String.valueOf(PrefsUtils.getLong(feedback, "uid", 0L)), sent.get("uid"));
    }

    /** The member profile, opened from the head of the me tab. */
    private MemberInfoActivity openProfile() {
        MainActivity main = meTab();
        click(main, R.id.ll_login_head);
        return startNext();
    }

    /** The value of key in the last user/saveUser request that sent it. */
    private String saved(String key) {
        // A later request without the key keeps the earlier value; the result is null if no
        // request sent the key.
        String value = null;
        for (Map<String, String> save : server.requests("/interface/user/saveUser")) {
            value = save.containsKey(key) ? save.get(key) : value;
        }
        return value;
    }

    /** Hands the result of a screen opened for a result back to its caller, as the host does. */
    private void handBack(Activity caller, Intent request, Activity callee) {
        // The callee must have finished; its result code and intent, as recorded by its shadow,
        // are delivered to the caller for the request intent it was started with.
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
    }
}
