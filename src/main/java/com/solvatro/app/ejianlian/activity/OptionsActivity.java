/*
 * Settings screen showing the app version and the size of the app's cache folder, with entries for
 * the user agreement, about page and update check. Clearing the cache and logging out both go
 * through a SubmitDialog confirmation whose submit listener receives this activity. The cache size
 * is summed recursively under the "cache" directory inside the app directory and displayed in
 * megabytes truncated to two decimals. refreshCacheSize writes the text that clearCache later
 * compares with "0.0M" to decide whether there is anything to clear.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.AppBean;
import com.solvatro.app.ejianlian.util.AppUtils;
import com.solvatro.app.ejianlian.util.FileUtils;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.SubmitDialog;

import java.io.File;
import java.io.FileInputStream;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_exit)
public class OptionsActivity extends BaseActivity{
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    
    @ViewInject(R.id.functions_cache_size)
    private TextView cacheSizeView;
    
    @ViewInject(R.id.iv_right_indic)
    private ImageView indicatorView;
    
    @ViewInject(R.id.user_logout)
    private Button logoutButton;
    
    @ViewInject(R.id.tv_version)
    private TextView versionView;
    
    AppBean appBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        // With no logged-in user the logout button is made unclickable and greyed out, so its
        // confirmation dialog cannot be opened.
        if (!UserUtil.isLoggedIn(this, false)){
            logoutButton.setClickable(false);
            logoutButton.setBackgroundColor(getResources().getColor(R.color.member_info_light_gray));
        }
        versionView.setText(AppUtils.getVersionName(this));
        titleView.setText(getResources().getString(R.string.options));
        indicatorView.setVisibility(View.GONE);
        refreshCacheSize();
    }
    
    final void refreshCacheSize(){
        long cacheSize = 0L;
        // The directory is created if needed before sizing, so the path passed on is an existing
        // folder on the usual path.
        File cacheDir = FileUtils.createDir(FileUtils.getAppDir(this), "cache");
        try {
            // Any exception while sizing is printed and leaves the size at 0, which displays as
            // "0.0M".
            cacheSize = cacheDir.isDirectory() ? calculateDirSize(cacheDir) : calculateFileSize(cacheDir);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Bytes to MB truncated, not rounded, to two decimals: 1,297,000 bytes is about 1.2369 MB,
        // times 100 gives 123.69, cast to 123, giving 1.23. Zero bytes gives 0.0, shown as "0.0M".
        double mb = (int) ((cacheSize / 1024.) / 1024. * 100) / 100.; 
        cacheSizeView.setText(mb + "M");
    }

    private static long calculateDirSize(File dir) throws Exception {
        
        // If listFiles returns null, reading files.length throws and refreshCacheSize's catch
        // leaves the size at 0.
        File[] files = dir.listFiles();
        long totalSize = 0;
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()){
                totalSize += calculateDirSize(files[i]);
            } else {
                totalSize += calculateFileSize(files[i]);
            }
        }
        return totalSize;
    }
    
    /**
     * Size is read as available() on a newly opened stream, the bytes remaining from the start of
     * the file; the stream is closed in finally even when available() throws.
     */
    private static long calculateFileSize(File file) throws Exception{
        if (file.exists()) {
            FileInputStream fis = new FileInputStream(file);
            try {
                return fis.available();
            } finally {
                fis.close();
            }
        } else {
            // A missing path is created as an empty file and counted as 0 bytes.
            file.createNewFile();
        }
        return 0;
    }
    
    private void newFunctionClick(View v){
        ToastUtils.showToast(this, "新功能介绍");
    }
    
    @Event(R.id.about_us_item)
    private void checkUpdateClick(View v){
        AppUtils.checkUpdate(requestQueue, this, new OptionsUpdateCheckListener(this));
    }
    
    @Event(R.id.user_agreement)
    private void agreeClick(View v){
        startActivity(new Intent(this, ProtocolActivity.class));
    }
    
    @Event(R.id.functions_cache_item)
    private void clearCache(View v){
        // "0.0M" is exactly the text refreshCacheSize writes for an empty cache, so in that case
        // only a toast saying the cache is already cleared appears, with no dialog.
        if (cacheSizeView.getText().toString().equals("0.0M")){
            ToastUtils.showToast(this, "缓存已清除");
        } else {
            // The dialog title comes from the "title" argument; confirmation is handled by
            // OptionsClearCacheListener, which is given this activity.
            SubmitDialog dialog = new SubmitDialog();
            Bundle bundle = new Bundle();
            bundle.putString("title", getResources().getString(R.string.clear_or_not));
            dialog.setArguments(bundle);
            dialog.show(getSupportFragmentManager(), null);
            dialog.setOnSubmitListener(new OptionsClearCacheListener(this));
        }
    }
    
    @Event(R.id.about_us)
    private void aboutUsClick(View v){
        startActivity(new Intent(this, AboutUsActivity.class));
    }
    
    @Event(R.id.user_logout)
    private void logOut(View v){
        // Same confirmation pattern as cache clearing, titled with a question asking whether to
        // log out; confirmation goes to OptionsLogoutListener.
        SubmitDialog dialog = new SubmitDialog();
        Bundle bundle = new Bundle();
        bundle.putString("title", "确定要退出登录吗？");
        dialog.setArguments(bundle);
        dialog.show(getSupportFragmentManager(), null);
        dialog.setOnSubmitListener(new OptionsLogoutListener(this));
    }
    
    @Event(R.id.ll_back)
    private void goBack(View v){
        finish();
    }
    
}
