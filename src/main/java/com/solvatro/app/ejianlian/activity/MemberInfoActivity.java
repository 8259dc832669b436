/*
 * Shows and edits the signed-in user's profile: avatar, nickname, sex, birthday and the masked
 * bound phone. onCreate loads the profile over the network, and showUser fills the views and
 * caches the icon and nickname in prefs. Edits return through onActivityResult or popup listeners
 * and end in saveUser, which posts one field as a value plus a numeric type. An avatar change runs
 * through several steps in order: the camera or album result, then the picked image and its path,
 * then an access-token request through the handler, then the file upload, then onFinished, which
 * saves the returned URL as type 1.
 */
package com.solvatro.app.ejianlian.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.AppConfig;
import com.solvatro.app.ejianlian.ImageConfig;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.bean.UserBean;
import com.solvatro.app.ejianlian.listeners.CameraHelper;
import com.solvatro.app.ejianlian.util.ArrayUtils;
import com.solvatro.app.ejianlian.util.DateUtils;
import com.solvatro.app.ejianlian.util.JsonParser;
import com.solvatro.app.ejianlian.util.PrefsUtils;
import com.solvatro.app.ejianlian.util.UploadUtil;
import com.solvatro.app.ejianlian.view.RoundImageView;

import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_member_info)
public class MemberInfoActivity extends BaseActivity implements UploadUtil.UploadListener {

	@ViewInject(R.id.tv_title) private TextView titleText;
    @ViewInject(R.id.iv_right_indic) private ImageView rightIndicator;

	@ViewInject(R.id.iv_member_info_head) private RoundImageView headImage;
	@ViewInject(R.id.tv_member_info_nick) private TextView nickText;
	@ViewInject(R.id.tv_member_info_sex) TextView sexText;
	@ViewInject(R.id.tv_member_info_birth) TextView birthText;
	@ViewInject(R.id.tv_member_info_account) private TextView accountText;
	
	/**
	 * Set only by showPhone; accountClick opens the bind screen only while this is false.
	 */
	private boolean phoneBound;
	/**
	 * Request codes 10 and 11 passed to this helper are the same ones onActivityResult switches
	 * on, so they must stay in step.
	 */
	CameraHelper photoPicker;
	/**
	 * Filled from the picked image under result code 9, then read by uploadFile once a token is
	 * available.
	 */
	private String imagePath;
	/**
	 * Read once at startup; head, nick, sex and birth edits are all refused when it is null or
	 * equals "QQ", "Wechat" or "SinaWeibo".
	 */
	private String platformName;
	
	/**
	 * Receives the async access-token reply posted in requestAccessToken, and upload results other
	 * than 1 as message 3.
	 */
	private Handler handler = new MemberInfoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initViews();
		loadUserInfo();
	}
	
	private void initViews() {
		titleText.setText("个人资料");
        rightIndicator.setVisibility(View.GONE);
		
		photoPicker = new CameraHelper(this);
		
		// This activity becomes the upload singleton's listener, so onFinished fires here;
		// onDestroy clears it again.
		UploadUtil.getInstance().setListener(this);
		
		platformName = PrefsUtils.getString(this, "plat_name");
	}

	private void loadUserInfo() {
		if (checkNetwork()) {
			MemberInfoLoadRequest loadRequest = new MemberInfoLoadRequest(
					this, 
					Request.Method.POST, 
					"http://service.example/interface/user/saveUser", 
					new MemberInfoLoadListener(this),
					new MemberInfoLoadErrorListener(this));
			requestQueue.add(loadRequest);
		} 
	}

	void showUser(UserBean bean) {
		if(bean == null) {
			return;
		}
		
		// Besides filling the views, the icon and nickname are written to prefs so other screens
		// can read the cached values.
		ImageConfig.imageLoader.displayImage(bean.getUserIcon(), headImage, ImageConfig.displayOptions);
        nickText.setText(bean.getUserName());
        sexText.setText(bean.getSex());
        birthText.setText(bean.getBirthday());
        
        showPhone(bean.getTelephone());
        
        PrefsUtils.putString(this, "icon", bean.getUserIcon());
        PrefsUtils.putString(this, "nickName", bean.getUserName());
	}
	
	private void showPhone(String phone) {
		// A number that is not exactly 11 characters still marks the phone as bound but leaves the
		// account text unchanged. For example, "13812345678" shows as "138****5678".
		if (phone != null && !TextUtils.isEmpty(phone)) {
            phoneBound = true;

            if(phone.length() == 11) {
            	String start = phone.substring(0, 3);
            	String end = phone.substring(7, 11);
                accountText.setText(start + "****" + end);
            }
        } else {
            phoneBound = false;
            accountText.setText(getResources().getString(R.string.unbind));
        }
	}
	
	@Event(R.id.rl_member_info_head)
	private void headClick(View view) {
		// 判断是否是第三方（QQ，微信，微博）登录
		if(platformName == null || platformName.equals("QQ") || platformName.equals("Wechat") || platformName.equals("SinaWeibo")) return;
		
		View contentView = getLayoutInflater().inflate(R.layout.select_album_camera, null);
		contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		// The popup is anchored to the clicked row's parent at the bottom; listeners are attached
		// after it is shown, to views inside the inflated layout.
		showPopup(contentView, (View)view.getParent(), true, Gravity.BOTTOM);
		
		contentView.findViewById(R.id.btn_album).setOnClickListener(new MemberInfoAlbumClickListener(this));
		contentView.findViewById(R.id.btn_camera).setOnClickListener(new MemberInfoCameraClickListener(this));
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new MemberInfoPhotoCancelListener(this));
	}
	
	@SuppressLint("NewApi")
	final void requestCameraPermission() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.CAMERA }, 10);
		} else {
			// Permission already held, so the picker opens at once with the same code 10 the
			// result handler expects.
			photoPicker.openCamera(10);
		}
	}
	
	@SuppressLint("NewApi")
	final void requestStoragePermission() {
		if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
			ActivityCompat.requestPermissions(this,
					new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 11);
		} else {
			photoPicker.openAlbum(11);
		}
	}
	
	@Override
	@SuppressLint("Override")
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// After a prompt, the camera or album opens only if every entry in grantResults is
		// granted; a denial does nothing.
		if (requestCode == 10) {
			if (ArrayUtils.isAllGranted(grantResults)) {
				photoPicker.openCamera(10);
			}
		}else if (requestCode == 11) {
			if (ArrayUtils.isAllGranted(grantResults)) {
				photoPicker.openAlbum(11);
			}
		}
	}
	
	@Event(R.id.rl_member_info_nick)
	private void nickClick(View view) {
		// 判断是否是第三方（QQ，微信，微博）登录
		if(platformName == null || platformName.equals("QQ") || platformName.equals("Wechat") || platformName.equals("SinaWeibo")) return;
		
		Intent intent = new Intent(this, ChangeUserInfoActivity.class);
		Bundle args = new Bundle();
		args.putString("title", "修改昵称");
		args.putString("content", nickText.getText().toString());
		args.putInt("type", 2);
		intent.putExtras(args);
		// Result code 2 brings the edited text back under the "content" extra, which
		// onActivityResult saves as type 2.
		startActivityForResult(intent, 2);
	}
	
	@Event(R.id.rl_member_info_sex)
	private void sexClick(View view) {
		// 判断是否是第三方（QQ，微信，微博）登录
		if(platformName == null || platformName.equals("QQ") || platformName.equals("Wechat") || platformName.equals("SinaWeibo")) return;
		
		// Reuses the album and camera popup layout, relabelling its two buttons as the two sex
		// options.
		View contentView = getLayoutInflater().inflate(R.layout.select_album_camera, null);
		showPopup(contentView, (View)view.getParent(), true, Gravity.BOTTOM);
		contentView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		Button femaleBtn = contentView.findViewById(R.id.btn_album);
		femaleBtn.setText("女");
		Button maleBtn = contentView.findViewById(R.id.btn_camera);
		maleBtn.setText("男");
		maleBtn.setOnClickListener(new MemberInfoMaleClickListener(this));
		femaleBtn.setOnClickListener(new MemberInfoFemaleClickListener(this));
		contentView.findViewById(R.id.btn_cancel).setOnClickListener(new MemberInfoSexCancelListener(this));
	}
	
	@Event(R.id.rl_member_info_birth)
	private void birthClick(View view) {
		// 判断是否是第三方（QQ，微信，微博）登录
		if(platformName == null || platformName.equals("QQ") || platformName.equals("Wechat") || platformName.equals("SinaWeibo")) return;
		
		String timeString = birthText.getText().toString();
		// An empty birthday falls back to 1900-01-01 as the picker's initial date, while the
		// minimum date is 1970-01-01.
		if(TextUtils.isEmpty(timeString)) {
			timeString = "1900-01-01";
		}
		new com.solvatro.app.ejianlian.view.slidedatetimepicker.SlideDateTimePicker.Builder(this.getSupportFragmentManager())
		.setListener(new MemberInfoDateListener(this))
		.setInitialDate(DateUtils.parseDate(timeString))
		.setMinDate(DateUtils.parseDate("1970-01-01"))
		.setIs24HourTime(false).build().show();
	}
	
	@Event(R.id.rl_member_info_account)
	private void accountClick(View view) {
		if(!phoneBound) {
			startActivityForResult(new Intent(this, BindActivity.class), 6);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		case 10:
			if(resultCode == RESULT_OK) {
				// A camera capture is handled only on RESULT_OK and passes no Uri to the helper;
				// an album pick only needs non-null data.
				photoPicker.handleImageResult(null);
			}
			break;
		case 11:
			if(data != null) {
				Uri uri = data.getData();
				photoPicker.handleImageResult(uri);
			}
			break;
		case 9:
			if(data != null) {
				imagePath = photoPicker.handlePickedImage(headImage, data);
				// Starts the token request; the upload itself happens later, after the token comes
				// back through the handler.
				requestAccessToken();
			}
			break;
		case 6:
			if(data != null) {
				// A missing "mobile" extra becomes "", which showPhone treats as unbound.
				String mobile = data.getExtras().getString("mobile", "");
				showPhone(mobile);
			}
			break;
		case 2:
			if(data != null) {
				String content = data.getExtras().getString("content");
				nickText.setText(content);
				saveUser(content, 2);
			}
		}
	}

	final void uploadFile(String accessToken) {
		// Uploads the file at imagePath under form field "myFile" with the given token; completion
		// arrives in onFinished.
		UploadUtil.getInstance().upload(null, imagePath, "myFile", "https://platform.example/api/util/file/upload", null, accessToken, false);
	}

    @Override
    public void onStart(int what) {
    	
    }

    @Override
    public void onProgress(int count) {
    	
    }

    @Override
    public void onFinished(int what, String result, int statusCode) {
    	// what 1 means success here: the file URL is parsed from the reply and saved as the icon
    	// field. Any other value is handed to the handler as message 3.
    	if(what == 1) {
            String url = JsonParser.getInstance(this).parseFileUrl(result);
            saveUser(url, 1);
    	}else {
    		Message msg = new Message();
    		msg.what = 3;
    		msg.obj = result;
    		handler.sendMessage(msg);
    	}
    }
    
    final void saveUserField(String value, int type) {
    	// Maps a field type to its prefs key: 1 is icon, 2 nickName, 3 sex, 4 birthday, 5 job.
    	// Other types write nothing.
    	switch (type) {
		case 1:
			PrefsUtils.putString(this, "icon", value);
			break;
		case 2:
			PrefsUtils.putString(this, "nickName", value);
			break;
		case 3:
			PrefsUtils.putString(this, "sex", value);
			break;
		case 4:
			PrefsUtils.putString(this, "birthday", value);
			break;
		case 5:
			PrefsUtils.putString(this, "job", value);
			break;
		}
    }

	private void requestAccessToken() {
		Map<String, Object> pars = new HashMap<>();
		pars.put("uid", String.valueOf(uid));
		pars.put("returnCode", 1);
		UploadUtil.getInstance().postAsync(handler, "https://platform.example/api/auth/accessToken", AppConfig.appKey, pars);
	}
	
	void saveUser(String value, int type) {
		if (checkNetwork()) {
			// The same map instance goes to both the request and its success listener, so whatever
			// the request puts into it is visible to the listener.
			final HashMap<String, Object> parsMap = new HashMap<>();
			MemberInfoUpdateRequest request = new MemberInfoUpdateRequest(
					this,
					Request.Method.POST, 
					"http://service.example/interface/user/saveUser", 
					new MemberInfoUpdateListener(this, value, type, parsMap), 
					new MemberInfoErrorListener(this),
					parsMap,
					type,
					value);
			requestQueue.add(request);
		}
	}

	@Event(R.id.iv_back)
	private void goBack(View view) {
		finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Detaches from the upload singleton so later upload callbacks do not reach a destroyed
		// activity.
		UploadUtil.getInstance().setListener(null);
	}

}
