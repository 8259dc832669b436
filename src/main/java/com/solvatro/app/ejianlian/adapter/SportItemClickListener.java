/*
 * Opens the sport detail screen for one entry when its row is tapped. It passes the entry's id
 * under the key "sportId" and starts the activity from the adapter's context.
 */
package com.solvatro.app.ejianlian.adapter;

import android.content.Intent;
import android.view.View;

import com.solvatro.app.ejianlian.activity.SportDetailActivity;
import com.solvatro.app.ejianlian.bean.SportBean;

class SportItemClickListener implements View.OnClickListener {
    private final SportBean bean;
    final SportAdapter adapter;

    SportItemClickListener(SportAdapter adapter, SportBean bean) {
        this.adapter = adapter;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, SportDetailActivity.class);
        intent.putExtra("sportId", bean.getId());
        adapter.context.startActivity(intent);
    }
}
