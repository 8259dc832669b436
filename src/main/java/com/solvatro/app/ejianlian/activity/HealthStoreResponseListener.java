/*
 * Takes the body of a successful response, parses it with the JsonParser got for the activity, and
 * puts the result into the activity's store field.
 */
package com.solvatro.app.ejianlian.activity;

import com.android.volley.Response;
import com.solvatro.app.ejianlian.util.JsonParser;

class HealthStoreResponseListener implements Response.Listener<String>{

    final HealthAppointActivity activity;

    HealthStoreResponseListener(HealthAppointActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        handleStoreResponse(response);
    }

    public void handleStoreResponse(String response){

        // Each response replaces store with whatever the parser returns.
        activity.store = JsonParser.getInstance(activity).parseStoreBean(response);
    }
}
