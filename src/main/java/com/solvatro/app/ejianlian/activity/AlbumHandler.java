/*
 * Sizes the album grid once a message with what == 1 arrives, then attaches a PhotoAdapter built
 * from the activity's photos list. The grid width is worked out from the screen width and density.
 * The handler writes straight into albumActivity's gridView and photoAdapter fields, so the
 * activity's photos must be filled before the message is sent.
 */
package com.solvatro.app.ejianlian.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

import com.solvatro.app.ejianlian.adapter.PhotoAdapter;
import com.solvatro.app.ejianlian.util.ScreenUtils;

class AlbumHandler extends Handler {
    final AlbumActivity albumActivity;

    AlbumHandler(AlbumActivity albumActivity) {
        this.albumActivity = albumActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Other message codes fall through and change nothing. Worked example: a 1080 px screen at
        // density 3 gives a cell width of (1080 - 60) / 3 = 340, and a grid width of 340 * 3 + 6 *
        // 2 = 1032.
        if (msg.what == 1) {
            // calculate photo width to screen 1/3
            int width = (ScreenUtils.getScreenWidth(albumActivity)
                    - (int) (60.0F * ScreenUtils.getDensity(albumActivity)
                            / 3.0)) / 3;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) albumActivity.gridView
                    .getLayoutParams();
            params.width = width * 3
                    + (int) (6.0F * ScreenUtils.getDensity(albumActivity) / 3.0) * 2;
            albumActivity.gridView.setLayoutParams(params);
            // The adapter is created only after the grid has its final width.
            albumActivity.photoAdapter = new PhotoAdapter(albumActivity,
                    albumActivity.photos);
            albumActivity.gridView.setAdapter(albumActivity.photoAdapter);
        }
    }
}
