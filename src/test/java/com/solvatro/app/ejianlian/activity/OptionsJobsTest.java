/*
 * Drives the options screen reached from the me tab, the about-us page, the agreement and rules
 * web pages, and the WeChat entry screens under Robolectric against the test server that the base
 * class provides. Each test opens screens with click, start and startNext, then waits for answers
 * by idling the main looper or by polling with waitFor, because network replies arrive off the
 * main thread. Tests share the application, the test server and the ImageConfig image loader
 * singleton; the cache test rebuilds that loader before using it. Dialogs are looked up by their
 * title with dialog() from MeTabTestCase.
 */
package com.solvatro.app.ejianlian.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.memory.MemoryCache;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.service.DownLoadService;
import com.solvatro.app.ejianlian.wxapi.WXEntryActivity;
import com.solvatro.app.ejianlian.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

/** The options screen (update, cache), about us and the web pages, and the WeChat entries. */
public class OptionsJobsTest extends MeTabTestCase {

    /**
     * The application Robolectric built for this test; it is used to build service intents and to
     * read the services and broadcasts the app asked for.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aNewerVersionIsDownloadedInRangesIntoTheApkFile() throws Exception {
        // options() opens the me tab, clicks the settings entry and returns the screen that click
        // started.
        OptionsActivity options = options();
        assertEquals("1.0", text(options, R.id.tv_version));
        // This item asks the server's version endpoint; when the offered version matches the
        // installed "1.0", no update dialog may appear.
        click(options, R.id.about_us_item); // the server offers this same version: no dialog
        waitForRequest("/interface/home/version");
        // The version answer is handled asynchronously, so the test sleeps and then idles the main
        // looper to let any dialog appear before asserting that none did.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(dialog("发现新版本"));

        // From here the server offers version code 2 named "1.1", which is newer, so the next
        // check shows the update dialog with that name in its message.
        server.setLatestVersion(2, "1.1");
        click(options, R.id.about_us_item);
        waitFor(() -> dialog("发现新版本") != null);
        assertEquals("新版本 1.1 已发布", text(dialog("发现新版本").getWindow().getDecorView(),
                R.id.tv_dialog_message));
        dialog("发现新版本").findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming only queues a start of DownLoadService, and Robolectric does not run started
        // services, so the test builds the service from the queued intent and delivers one start
        // command itself.
        Robolectric.buildService(DownLoadService.class, shadowOf(app).getNextStartedService()).create()
                .startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The service downloads on its own thread and ends by starting an install intent; the
        // one-element array lets the lambda keep the intent it polled.
        waitFor(() -> (install[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // one request for the size, then one range request for each of the three parts
        assertEquals(4, server.requests("/apk/ejianlian-1.1.apk").size());
        // Both the version check and the apk transfer must have reached the server only over
        // HTTPS.
        assertTrue(server.receivedOverHttpsOnly("/interface/home/version"));
        assertTrue(server.receivedOverHttpsOnly("/apk/ejianlian-1.1.apk"));
        // The install intent's data points at the file that was written; its bytes must equal the
        // whole file fetched in one request, which shows the ranges were joined in order with no
        // gaps.
        byte[] apk = Files.readAllBytes(new File(install[0].getData().getPath()).toPath());
        assertArrayEquals(fetch("http://files.example/apk/ejianlian-1.1.apk"), apk);
    }

    @Test
    public void aDownloadWhosePartsDoNotComeStopsWithoutInstalling() {
        // a file the server sends whole, never in ranges
        AppBean appBean = new AppBean();
        // The service takes its AppBean from the "appbean" extra; pointing it at a file the server
        // only sends whole makes the ranged download fail, so the service stops itself and starts
        // no installer.
        appBean.setDownloadUrl("http://files.example/img/update.png");
        DownLoadService service = Robolectric.buildService(DownLoadService.class,
                new Intent(app, DownLoadService.class).putExtra("appbean", appBean)).create().startCommand(0, 1).get();
        // isStoppedBySelf becomes true once the service calls stopSelf.
        waitFor(() -> shadowOf(service).isStoppedBySelf());
        assertNull(nextStarted());
    }

    @Test
    public void clearingTheCacheEmptiesTheImageCacheAndTheSizeShownDrops() throws Exception {
        // the image loader is a singleton set up by the first test's application: set it up for this one
        ImageConfig.imageLoader.destroy();
        // Running onCreate again sets ImageConfig.imageLoader up anew for this test's application.
        app.onCreate();
        // Caches 300 × 1024 = 307200 zero bytes under one key, so the size shown is not zero.
        ImageConfig.imageLoader.getDiskCache().save("http://files.example/img/big.jpg",
                new ByteArrayInputStream(new byte[300 * 1024]), null);
        OptionsActivity options = options();
        // 307200 / 1048576 ≈ 0.293, which is shown with two decimals as "0.29M".
        assertEquals("0.29M", text(options, R.id.functions_cache_size));

        click(options, R.id.functions_cache_item);
        waitFor(() -> dialog("确定要清除缓存吗？") != null);
        dialog("确定要清除缓存吗？").findViewById(R.id.btn_dialog_confirm).performClick();
        // Confirming recomputes the size as "0.0M", and the cached file for that key no longer
        // exists.
        assertEquals("0.0M", text(options, R.id.functions_cache_size));
        assertFalse(ImageConfig.imageLoader.getDiskCache().get("http://files.example/img/big.jpg").exists());
        click(options, R.id.functions_cache_item); // nothing left to clear
        // With nothing cached, the click shows this toast instead of the confirmation dialog.
        assertEquals("缓存已清除", latestToast());
        assertNull(dialog("确定要清除缓存吗？"));
    }

    @Test
    public void aboutUsShowsItsImageAndTheAgreementAndRulesPagesLoad() {
        OptionsActivity options = options();
        click(options, R.id.about_us);
        // startNext starts the activity that the last click asked for.
        AboutUsActivity about = startNext();
        ImageView image = about.findViewById(R.id.iv_about_us);
        MemoryCache loaded = ImageConfig.imageLoader.getMemoryCache();
        // The wait only passes once the view holds a bitmap drawable whose bitmap is the very
        // object cached in memory under a key with that drawable prefix, so the image went through
        // the shared loader and was not set on the view directly.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && loaded.keys().stream().anyMatch(key ->
                key.startsWith("drawable://2130837578_") && loaded.get(key) == ((BitmapDrawable) image.getDrawable())
                        .getBitmap()));

        // The agreement item opens a screen whose web view loads the agreement page; the two rules
        // screens are started directly.
        click(options, R.id.user_agreement);
        assertEquals("http://shop.example/yhxys.html", loaded(startNext(), R.id.wv_about_us));
        assertEquals("http://api.example/yywd.html", loaded(start(RulesActivity.class), R.id.wv_rules));
        assertEquals("http://shop.example/yywd.html", loaded(start(RefundRulesActivity.class), R.id.wv_refund_rules));
    }

    @Test
    public void weChatEntriesStartAndItsPayResultReachesThePayScreen() throws Exception {
        // Started with no WeChat data, WXEntryActivity is already finishing.
        assertTrue(start(WXEntryActivity.class).isFinishing());
        long uid = login("13800000134");
        // Saves an unpaid health order for the logged-in uid straight on the server and keeps its
        // id for the pay screen.
        int orderId = new JSONObject(post("http://api.example/interface/order/save", "uid", uid, "type", "healthOrder"))
                .getInt("id");
        AliPayActivity pay = start(new Intent(app, AliPayActivity.class).putExtra("orderId", orderId)
                .putExtra("price", "¥199.00"));

        // WeChat is not installed: the WeChat button says so and offers its download page
        click(pay, R.id.btn_wechat_pay);
        waitFor(() -> dialog("您还没有安装微信,请先下载微信客户端") != null);
        dialog("您还没有安装微信,请先下载微信客户端").findViewById(R.id.btn_dialog_confirm).performClick();
        WebViewActivity download = startNext();
        assertEquals("http://zhushou.360.cn/detail/index/soft_id/5427?src=onebox", loaded(download, R.id.webView));
        // back with no page to go back to closes that screen only
        download.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(download.isFinishing());
        assertFalse(pay.isFinishing());

        // WeChat answers the pay entry (its intent carries nothing here), which broadcasts the result
        WXPayEntryActivity entry = start(WXPayEntryActivity.class);
        // Unlike WXEntryActivity, the pay entry stays open until a response is handed to it.
        assertFalse(entry.isFinishing());
        // An anonymous BaseResp with errCode 0 and the pay command type is handed in as a
        // successful payment answer.
        entry.onResp(new BaseResp() {
            {
                errCode = 0;
            }

            @Override
            public int getType() {
                return ConstantsAPI.COMMAND_PAY_BY_WX;
            }
        });
        assertTrue(entry.isFinishing());
        waitFor(() -> dialog("恭喜您，支付成功!") != null);
        // The success dialog closes on its own within one second of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(dialog("恭喜您，支付成功!"));
        // The pay screen broadcasts "close_activity" with the paid order's id; get() fails the
        // test if no such intent was sent.
        Intent close = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> "close_activity".equals(i.getAction())).findFirst().get();
        assertEquals(orderId, close.getIntExtra("orderId", 0));
    }

    /**
     * Opens the options screen through the me tab's settings entry.
     */
    private OptionsActivity options() {
        click(meTab(), R.id.ll_setting);
        return startNext();
    }

    /**
     * Returns the URL the web view with this id was last asked to load, as recorded by its shadow.
     */
    private static String loaded(android.app.Activity page, int webViewId) {
        return shadowOf((WebView) page.findViewById(webViewId)).getLastLoadedUrl();
    }

    /**
     * Reads the whole resource in one request; the result is the expected apk content.
     */
    private static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }
}
