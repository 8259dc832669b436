/*
 * Composes a topic from trimmed text, a required category and photos, then publishes it. photos
 * doubles as the grid model and starts with one add-image tile, so size minus one counts real
 * photos while the tile is present, and the list is trimmed back to nine entries. publishClick
 * validates and either posts at once when there are no photos, or requests an upload access token
 * through UploadUtil with this activity's handler. uploadPhotos takes a token and starts one
 * upload per real photo. Each onFinished callback counts successes, and once the count matches the
 * photo count the URLs are joined in grid order into imageIds before postTopic sends the topic.
 * Categories are fetched once in onCreate for the selection popup.
 */
package com.solvatro.app.ejianlian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.StringRequest;
import com.solvatro.app.ejianlian.AppConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.adapter.PublishPhotoAdapter;
import com.solvatro.app.ejianlian.adapter.TopicCategorySelectAdapter;
import com.solvatro.app.ejianlian.bean.PhotoBean;
import com.solvatro.app.ejianlian.bean.TopicCategoryBean;
import com.solvatro.app.ejianlian.listeners.CameraHelper;
import com.solvatro.app.ejianlian.util.ArrayUtils;
import com.solvatro.app.ejianlian.util.JsonParser;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UploadUtil;
import com.solvatro.app.ejianlian.util.UserUtil;
import com.solvatro.app.ejianlian.view.MyGridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_publish)
public class PublishTopicActivity extends BaseActivity implements PublishPhotoAdapter.OnImageSelectListener,
        TopicCategorySelectAdapter.OnTopicSelectListener, UploadUtil.UploadListener{
    
    @ViewInject(R.id.edit_publish)
    private EditText contentEdit;
    
    @ViewInject(R.id.tv_topic_category)
    private TextView categoryView;
    
    @ViewInject(R.id.ll_publish_view)
    private LinearLayout publishLayout;
    
    @ViewInject(R.id.tv_title)
    private TextView titleView;
    
    @ViewInject(R.id.gv_publish_img)
    private MyGridView imageGrid;
    
    private PublishPhotoAdapter photoAdapter;
    
    CameraHelper cameraHelper;
    
    private List<TopicCategoryBean> categories;
    
    /**
     * Grid model in display order; the entry flagged as add image is the tile, not a photo.
     */
    List<PhotoBean> photos = new ArrayList<PhotoBean>();
    String content;
    /**
     * Set true just before postTopic on both publish paths and false while photo uploads are still
     * pending.
     */
    boolean uploading;
    /**
     * 0 means no category chosen; publishClick refuses to publish until onTopicSelected sets one.
     */
    long categoryId;
    
    /**
     * Grid position to uploaded file URL, filled by onFinished and cleared at the start of each
     * publish attempt.
     */
    HashMap<Integer, String> photoIdMap = new HashMap<Integer, String>();
    /**
     * Successful uploads in the current attempt; reset to 0 before uploads start.
     */
    private int uploadedCount;
    
    /**
     * Comma-joined URLs, reset to "" on each attempt because onFinished appends to it.
     */
    String imageIds;
    /**
     * Receives the token result from postAsync and upload failures, which onFinished posts with
     * what 3.
     */
    private Handler handler = new PublishTopicHandler(this); 
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        initViews();
        loadCategories();
    }

    private void initViews() {
    
        cameraHelper = new CameraHelper(this);
        // The tile is seeded as the only entry, so photos.size() of 1 means no photos chosen.
        PhotoBean imageCover = new PhotoBean();
        imageCover.setAddImage(true);
        imageCover.setPhotoUrl("drawable://2130837640");
        photos.add(imageCover);
        photoAdapter = new PublishPhotoAdapter(this, photos);
        imageGrid.setAdapter(photoAdapter);
        titleView.setText(getResources().getString(R.string.publish_topic));
        // This activity becomes the listener of the shared UploadUtil instance; onDestroy sets it
        // back to null so later callbacks do not reach this finished activity.
        UploadUtil.getInstance().setListener(this);
    }
    
    @Event(R.id.ll_back)
    private void cancelClick(View v){
        finish();
        photos.clear();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UploadUtil.getInstance().setListener(null);
    }
    
    @Event(R.id.tv_top_title)
    private void publishClick(View v){
        if (checkNetwork()){
            if (UserUtil.isLoggedIn(this, true)){
                hideKeyboard();
                content = contentEdit.getText().toString().trim();
                imageIds = "";
                photoIdMap.clear();
                // Rejected only when both text and photos are missing; text alone or photos alone
                // pass this check.
                if (TextUtils.isEmpty(content) && photos.size() <= 1){
                    ToastUtils.showToast(this, "发表内容不能为空");
                } else if (content.length() > 140){
                    ToastUtils.showToast(this, "不能超过140个字");
                } else if (categoryId == 0){
                    ToastUtils.showToast(this, "请选择一个话题");
                } else {
                    uploadedCount = 0;
                    showLoadingMessage("正在发布...");
                    // One entry or fewer means only the tile, so no upload or token is needed.
                    if (photos.size() <= 1){
                        uploading = true;
                        postTopic();
                    } else {
                        uploading = false;
                        requestAccessToken();
                    }
                }
            }
        }
    }
    
    /**
     * 获取用于上传图片的access token
     */
    private void requestAccessToken() {
    
        // The token request sends the uid and returnCode 1; its outcome arrives on handler, not as
        // a return value.
        Map<String, Object> postParams = new HashMap<String, Object>();
        postParams.put("uid", String.valueOf(uid));
        postParams.put("returnCode", 1);
        UploadUtil.getInstance().postAsync(handler, "https://files.example/api/auth/accessToken", AppConfig.appKey, postParams);
    }
    
    void uploadPhotos(String token) {
    
        // One map instance grows across the loop and is passed to every upload call, so the call
        // for the third photo sees all three path-to-index entries.
        HashMap<String, Integer> tempLocalPathList = new HashMap<String, Integer>();
        for (int i = 0; i < photos.size(); i++) {
            // Skips the add tile and entries without a path; i is the photo's grid position.
            if (photos.get(i).getPhotoUrl() != null && !photos.get(i).getAddImage()){
                tempLocalPathList.put(photos.get(i).getPhotoUrl(), i);
                UploadUtil.getInstance().upload(tempLocalPathList, photos.get(i).getPhotoUrl(), 
                        "myFile", "https://files.example/api/util/file/upload", null, token, true);
            }
        }
    }
    
    private void postTopic() {
    
        PublishTopicStringRequest stringRequest = new PublishTopicStringRequest(this, Method.POST, 
                "http://shop.example/interface/topic/postTopic",
                new PublishTopicResponseListener(this), new PublishTopicErrorListener(this));
        requestQueue.add(stringRequest);
    }
    
    @SuppressLint("NewApi")
    @Event(R.id.task_group_item)
    private void selectCateClick(View v){
        hideKeyboard();
        View popView = getLayoutInflater().inflate(R.layout.select_topic_type, null);
        ListView listView = popView.findViewById(R.id.lv_select_topic_type);
        listView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        // Before categories arrive the popup opens with an empty list.
        if (categories != null){
            TopicCategorySelectAdapter adapter = new TopicCategorySelectAdapter(this, categories);
            listView.setAdapter(adapter);
        }
        showPopup(popView, v, true, Gravity.BOTTOM);
    }
    
    private void loadCategories() {
        if (checkNetwork()){
            StringRequest stringRequest = new StringRequest(Method.POST, "http://shop.example/interface/topic/topCategory",
                    new PublishTopicCategoryListener(this), new PublishTopicCategoryErrorListener(this));
            requestQueue.add(stringRequest);
        }
    }
    
    /**
     * A null list is ignored, keeping any categories already loaded.
     */
    void setCategories(List<TopicCategoryBean> categories){
        if (categories != null){
            this.categories = categories;
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void showSelectImage(View v) {
        hideKeyboard();
        View popView = getLayoutInflater().inflate(R.layout.select_album_camera, null);
        popView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        showPopup(popView, (View)v.getParent(), true, Gravity.BOTTOM);
        popView.findViewById(R.id.btn_album).setOnClickListener(new PublishTopicAlbumClickListener(this));
        popView.findViewById(R.id.btn_camera).setOnClickListener(new PublishTopicCameraClickListener(this));
        popView.findViewById(R.id.btn_cancel).setOnClickListener(new PublishTopicDismissListener(this));
    }
    
    @SuppressLint("NewApi")
    final void requestCameraPermission(){
        if (ActivityCompat.checkSelfPermission(this, 
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            // Request code 10 is the camera and 11 the album; the same codes are reused in
            // onRequestPermissionsResult and onActivityResult.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 10);
        } else {
            cameraHelper.openCamera(10);
        }
    }
    
    @SuppressLint("NewApi")
    final void requestAlbumPermission(){
        if (ActivityCompat.checkSelfPermission(this, 
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 11);
        } else {
            Intent intent = new Intent(this, AlbumActivity.class);
            // Passes how many photos are already chosen: two photos plus the tile gives 2.
            intent.putExtra("photoSize", photos.size() - 1);
            startActivityForResult(intent, 11);
        }
    }
    
    @Override
    @SuppressLint("Override")
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 10){
            // A denied permission simply does nothing; the user has to tap again.
            if (ArrayUtils.isAllGranted(grantResults)){
                cameraHelper.openCamera(10);
            }
        } else if (requestCode == 11){
            if (ArrayUtils.isAllGranted(grantResults)){
                Intent intent = new Intent(this, AlbumActivity.class);
                intent.putExtra("photoSize", photos.size() - 1);
                startActivityForResult(intent, 11);
            }
        }
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        
        //判断点击事件是否在编辑区域之外，如果是，关闭输入法
        int[] location = new int[2];
        // The touch point is compared with the edit layout's rectangle in window coordinates; a
        // touch outside it hides the keyboard, and the event is still dispatched normally.
        publishLayout.getLocationInWindow(location);
        if (!(event.getX() >= location[0] && event.getX() <= location[0] + publishLayout.getWidth() 
                && event.getY() >= location[1] && event.getY() <= location[1] + publishLayout.getHeight())){
            hideKeyboard();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 10:
                if (resultCode == Activity.RESULT_OK){
                    if (cameraHelper.getPhotoPath() != null){
                        PhotoBean newPhoto = new PhotoBean();
                        newPhoto.setPhotoUrl(cameraHelper.getPhotoPath());
                        // Inserting at size minus one keeps the tile last: [tile] becomes [p1,
                        // tile].
                        photos.add(photos.size() - 1, newPhoto);
                        // With eight photos plus the tile, one more makes ten entries; index 9 is
                        // then the tile, which is removed, leaving nine photos and no tile.
                        if (photos.size() > 9){
                            photos.remove(9);
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case 11:
                // The album result is taken whenever data is present, without checking resultCode.
                if (data != null){
                    List<PhotoBean> selectPhoto = (List<PhotoBean>) data.getExtras().getSerializable("selectPhoto");
                    if (selectPhoto != null){
                        // The album's selection goes in before the last entry; only the element at
                        // index 9 is removed afterwards.
                        photos.addAll(photos.size() - 1, selectPhoto);
                        if (photos.size() > 9){
                            photos.remove(9);
                        }
                        photoAdapter.notifyDataSetChanged();
                    }
                }
                break;
        }
    }

    @Override
    public void onTopicSelected(String name, long id) {
        categoryId = id;
        categoryView.setText(name);
        // popupWindow is the one opened by showPopup in selectCateClick, closed once a category is
        // picked.
        popupWindow.dismiss();
    }

    @Override
    public void onFinished(int returnCode, String string, int localPathPosition) {
 
        String fileUrl;
        // Only returnCode 1 counts as a success; any other code forwards the response text to the
        // handler as what 3 and is not counted.
        if (returnCode == 1){
            uploadedCount++;
            fileUrl = JsonParser.getInstance(this).parseFileUrl(string);
            // A success with no parsed URL is still counted but gets no map entry, so that photo
            // is missing from imageIds.
            if (fileUrl != null && !TextUtils.isEmpty(fileUrl)){
                photoIdMap.put(localPathPosition, fileUrl);
            }
        } else {
            Message message = new Message();
            message.what = 3;
            message.obj = string;
            handler.sendMessage(message);
        }
        // Number of real photos: under nine entries the last is the tile; at nine or more, a tile
        // at index 8 is excluded, otherwise all entries count. [p1, p2, tile] gives 2; nine photos
        // with the tile trimmed give 9.
        int listSize = photos.size() < 9 ? photos.size() - 1 : 
            (photos.size() >= 9 && photos.get(8).getAddImage() ? photos.size() - 1 : photos.size());
        if (uploadedCount == listSize){
            uploading = true;
            // Sorting by grid position makes the order independent of completion order: {2:c, 0:a,
            // 1:b} joins as "a,b,c".
            List<String> fileUrls = new ArrayList<String>(new TreeMap<Integer, String>(photoIdMap).values());
            for (int i = 0; i < fileUrls.size(); i++) {
                if (i != fileUrls.size() - 1){
                    imageIds += fileUrls.get(i) + ",";
                } else {
                    imageIds += fileUrls.get(i);
                }
            }
            postTopic();
        }
    }

    /**
     * Progress and start events are not used by this screen.
     */
    @Override
    public void onProgress(int progress) {
    
    }

    @Override
    public void onStart(int fileFlag) {
        
    }
}
