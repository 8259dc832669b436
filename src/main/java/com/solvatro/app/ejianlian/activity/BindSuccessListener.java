/*
 * On a non-null bind response, stores the entered phone number in preferences under "mobile",
 * returns it to the caller as an intent extra with result code 6, and closes BindActivity.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.PrefsUtils;

class BindSuccessListener implements Response.Listener<String>{

    final BindActivity activity;

    BindSuccessListener(BindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        saveMobileAndFinish(response);
    }

    public void saveMobileAndFinish(String json_result){

        if(json_result != null){
            // The number comes from the input field again, not from the response body.
            String mobile = activity.phoneInput.getText().toString().trim();
            //绑定成功，保存输入的手机号码
            PrefsUtils.putString(activity, "mobile", mobile);

            // 通过Intent返回手机号码
            Intent intent = activity.getIntent();
            intent.putExtra("mobile", mobile);
            activity.setResult(6, intent);

            activity.finish();
        }
    }
}
