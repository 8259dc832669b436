/*
 * Loads all JPEG and PNG images from external media into the activity's photo list on a background
 * thread, then sends message 1 to the activity's handler.
 */
package com.solvatro.app.ejianlian.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import com.solvatro.app.ejianlian.bean.PhotoBean;

class AlbumLoadThread extends Thread{

    final AlbumActivity activity;

    AlbumLoadThread(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        //1.加载全部图片
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                activity.projection,
                //selection的所有内容
                MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?",
                //selectionArgs的所有内容
                new String[]{"image/jpeg", "image/png"}, MediaStore.Images.Media.DATE_MODIFIED);
        //2.循环读取值
        if (cursor != null) {
            // Rows arrive sorted by DATE_MODIFIED ascending, so the oldest modified image comes
            // first.
            while (cursor.moveToNext()) {
                // Index 1 is the second column of activity.projection, so that array must keep the
                // path at that position.
                String photoPath = cursor.getString(1);

                PhotoBean photoBean = new PhotoBean();

                photoBean.setPhotoUrl(photoPath);
                photoBean.setSelected(false);

                activity.photos.add(photoBean);

            }
            cursor.close();
        }
        // Sent even when the query returns null, so the handler runs with whatever the list
        // already holds.
        activity.handler.sendEmptyMessage(1);
    }
}
