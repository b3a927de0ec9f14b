package com.velsatia.zgdj.utils.util;

import android.content.Context;

/**
 * Set up once by the application with its context; the app calls nothing else on it.
 */
public class FileEncryptUtil {

    public static void init(Context context) {
    }
}
