package com.velsatia.zgdj.utils.util;

import android.content.Context;

import java.io.File;

public class FileUtils {

    /**
     * The last path segment of a url, without query or fragment: "http://h/a/b.pdf?x=1" gives
     * "b.pdf"; null gives "".
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url.split("[?#]", 2)[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Deletes the file at path if it is there.
     */
    public static boolean delFile(String path, Context context) {
        if (StrUtil.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
