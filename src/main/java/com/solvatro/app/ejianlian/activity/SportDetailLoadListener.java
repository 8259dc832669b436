package com.solvatro.app.ejianlian.activity;

import com.solvatro.app.ejianlian.bean.SportBean;
import com.solvatro.app.ejianlian.util.JsonParser;

class SportDetailLoadListener implements com.android.volley.Response.Listener<String> {
    final SportDetailActivity activity;

    SportDetailLoadListener(SportDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        onDetailLoaded(response);
    }

    /**
     * The spinner is dismissed before parsing, so it closes even if parsing or binding throws.
     */
    public void onDetailLoaded(String response) {
        activity.dismissLoading();
        SportBean sport = JsonParser.getInstance(activity).parseSportFromJson(response);
        activity.bindSport(sport);
    }
}
