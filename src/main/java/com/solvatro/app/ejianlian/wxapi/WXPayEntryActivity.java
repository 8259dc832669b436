/*
 * Receives WeChat payment results and relays them as a broadcast with action "wechat_pay_result".
 * Its int extra of the same name is 0 for success, -2 for cancel and -1 for anything else. The
 * activity finishes after every response, so it does not stay open.
 */
package com.solvatro.app.ejianlian.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.solvatro.app.ejianlian.AppConfig;
import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI wxApi;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in step with the newest result delivered to this running
		// instance.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Intent intent = new Intent("wechat_pay_result");
			switch (resp.errCode) {
			case -2:
				// 取消
				intent.putExtra("wechat_pay_result", -2);
				sendBroadcast(intent);
				finish();
				break;

			case -1:
			// Any error code not listed falls into this branch and is reported as failure (-1).
			default:
				// 失败
				intent.putExtra("wechat_pay_result", -1);
				sendBroadcast(intent);
				finish();
				break;

			case 0:
				// 成功
				intent.putExtra("wechat_pay_result", 0);
				sendBroadcast(intent);
				finish();
				break;
			}
		} else {
			finish();
		}
	}
}
