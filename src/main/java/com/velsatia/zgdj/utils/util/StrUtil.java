/*
 * Small string checks and URL encoding used by the other helpers, e.g. isEmpty guards
 * FileUtils.delFile and ToastUtil.
 */
package com.velsatia.zgdj.utils.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class StrUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * Digits only, e.g. a timestamp.
     */
    public static boolean isNumber(String str) {
        // The pattern needs at least one digit, so "" gives false, and matches() tests the whole
        // string, so "12a" is false too.
        return str != null && str.matches("\\d+");
    }

    /**
     * URL-encodes; null gives "".
     */
    public static String encode(String str, String charset) {
        if (str == null) {
            return "";
        }
        try {
            return URLEncoder.encode(str, charset);
        } catch (UnsupportedEncodingException e) {
            return str;
        }
    }
}
