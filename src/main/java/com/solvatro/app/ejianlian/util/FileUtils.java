package com.solvatro.app.ejianlian.util;

import android.content.Context;

import java.io.File;

/**
 * The app's storage directories.
 */
public class FileUtils {

    /**
     * The app's own storage directory: on external storage when there is one, else internal.
     */
    public static File getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }

    /**
     * The sub-directory name of parent, made if it does not exist yet.
     */
    public static File createDir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }
}
