/*
 * Handles the album choice in the publish popup by closing the popup first. On Android M and above
 * it goes through the activity's album permission request; below that it opens AlbumActivity
 * directly for a result.
 */
package com.solvatro.app.ejianlian.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;

class PublishTopicAlbumClickListener implements View.OnClickListener {

    final PublishTopicActivity activity;

    PublishTopicAlbumClickListener(PublishTopicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.popupWindow.dismiss();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.requestAlbumPermission();
        } else {
            Intent intent = new Intent(activity, AlbumActivity.class);
            // The value sent is one less than the photos list size, so 4 entries send 3. The
            // result comes back to the activity's onActivityResult with request code 11.
            int size = activity.photos.size() - 1;
            intent.putExtra("photoSize", size);
            activity.startActivityForResult(intent, 11);
        }
    }
}
