package com.solvatro.app.ejianlian.listeners;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a photo with the camera or picks one from the album, and crops it
 * (request codes: 10 camera, 11 album, 9 crop)
 */
public class CameraHelper {

    private static final int REQUEST_CAMERA = 10;
    private static final int REQUEST_CROP = 9;

    private final Activity activity;
    // the last camera photo
    private String photoPath;
    // the last cropped image
    private File cropFile;

    public CameraHelper(Activity activity) {
        this.activity = activity;
    }

    // a new image file in the app's external pictures dir
    private File createImageFile(String prefix) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The timestamp keeps the names apart between calls, e.g. IMG_<millis>.jpg.
        return new File(dir, prefix + System.currentTimeMillis() + ".jpg");
    }

    /**
     * take a photo with the camera into a new file (see getPhotoPath)
     */
    public void openCamera(int requestCode) {
        File photo = createImageFile("IMG_");
        // Kept for handleImageResult(null), which crops this file once the camera returns.
        photoPath = photo.getAbsolutePath();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photo));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * pick an image from the album
     */
    public void openAlbum(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * camera (10) or album (11) by the request code
     */
    public void takePhoto(int requestCode) {
        // Any code other than 10 opens the album, so 11 is only what callers pass.
        if (requestCode == REQUEST_CAMERA) {
            openCamera(requestCode);
        } else {
            openAlbum(requestCode);
        }
    }

    public String getPhotoPath() {
        return photoPath;
    }

    /**
     * crop the picked image (null: the last camera photo) into a new file; result code 9
     */
    public void handleImageResult(Uri uri) {
        if (uri == null) {
            // A null uri needs an earlier openCamera, since photoPath is only set there.
            uri = Uri.fromFile(new File(photoPath));
        }
        // A new file for each crop, so handlePickedImage reads this crop and not an earlier one.
        cropFile = createImageFile("CROP_");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Square crop, scaled to 300 x 300 pixels.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        // Asks for the result to be written to cropFile rather than returned inside the intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * show the cropped image and return its file path
     */
    public String handlePickedImage(ImageView imageView, Intent data) {
        // some crop activities hand back the bitmap instead of writing the file
        Bitmap bitmap = data.getParcelableExtra("data");
        // Saving the returned bitmap into cropFile keeps the returned path pointing at the crop in
        // both cases.
        if (bitmap != null) {
            try {
                FileOutputStream out = new FileOutputStream(cropFile);
                // JPEG at quality 90 out of 100.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            bitmap = BitmapFactory.decodeFile(cropFile.getAbsolutePath());
        }
        // null when nothing was returned or written. The path is still returned.
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
        return cropFile.getAbsolutePath();
    }
}
