/*
 * Collects feedback text and posts it to the server only when the network check passes, the user
 * is logged in and the trimmed text is not empty. The request and its success and error handlers
 * are separate classes that each receive this activity.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.solvatro.app.ejianlian.R;
import com.solvatro.app.ejianlian.util.ToastUtils;
import com.solvatro.app.ejianlian.util.UserUtil;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 
 * @Description: 意见反馈页面
 */
@ContentView(R.layout.activity_feedback_main)
public class FeedbackActivity extends BaseActivity {

    @ViewInject(R.id.tv_title)
    private TextView titleView;

    @ViewInject(R.id.edit_feedback)
    private EditText feedbackEdit;

    @Override
    protected void onCreate(Bundle inState) {
        super.onCreate(inState);
        initTitle();
    }

    /**
     * 初始化标题
     */
    private void initTitle() {
    	titleView.setText(getResources().getString(R.string.advise_feed));
    }
    
    

    @Event({R.id.ll_title_left})
    private void backClick(View v) {
    	finish();
    }

    @Event({R.id.btn_send})
    private void sendClick(View v) {
    	// Nothing is sent unless the network check and then the login check both pass; a failure
    	// simply ends the click here.
    	if (checkNetwork()) {
    		if (UserUtil.isLoggedIn(FeedbackActivity.this, true)) {
    			// Trimmed first, so whitespace-only input counts as empty and shows the "内容为空"
    			// toast.
    			String content = feedbackEdit.getText().toString().trim();
        		if (TextUtils.isEmpty(content)) {
        			ToastUtils.showToast(FeedbackActivity.this, "内容为空");
        		} else {
        			// The trimmed text is handed to the request as its content.
        			FeedbackRequest request = new FeedbackRequest(this, Request.Method.POST, "http://api.example/interface/user/feedback", 
        					new FeedbackSuccessListener(FeedbackActivity.this), new FeedbackErrorListener(FeedbackActivity.this), content);
        			requestQueue.add(request);
        		}
    		}
    		  		
    	}
    }    
}
