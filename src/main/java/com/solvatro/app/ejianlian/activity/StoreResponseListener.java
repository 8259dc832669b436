/*
 * Volley success callback that parses the reply into a StoreBean and shows its store address in
 * the activity's location view.
 */
package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.StoreBean;
import com.solvatro.app.ejianlian.util.JsonParser;

/**
 * 处理返回的门店位置信息
 * 
 *
 */
class StoreResponseListener implements com.android.volley.Response.Listener<String> {
	final AppointActivity activity;
	StoreResponseListener(AppointActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onResponse(String response) {
		handleStoreResponse(response);
	}


	public void handleStoreResponse(String response) {
		StoreBean store = JsonParser.getInstance(activity).parseStoreBean(response);
		// A null parse leaves the location view's earlier text unchanged.
		if (store != null) {
			activity.locationView.setText(store.getStoreAddress());
		}
	}
}
