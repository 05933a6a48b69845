/*
 * Static helper with no instances: it turns the context's external files folder into an absolute
 * path string, which callers build file paths on.
 */
package cn.jalveren.cow.utils;

import android.content.Context;

/**
 * Where the game keeps its files: the flag file and the JSON state files.
 */
public class FileUtils {
    private FileUtils() {
    }

    /**
     * Path of the app's external files folder, so that a file name can be appended after "/".
     */
    public static String getExternalFilesDir(Context context) {
        return context.getExternalFilesDir(null).getAbsolutePath();
    }
}
