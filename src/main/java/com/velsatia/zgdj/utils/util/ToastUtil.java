/*
 * Shows short toasts and drops a call with a null context or an empty message. The resource
 * overload resolves the string first and then goes through the same checks.
 */
package com.velsatia.zgdj.utils.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts; an empty message shows nothing.
 */
public class ToastUtil {

    public static void showToast(Context context, String msg) {
        if (context == null || StrUtil.isEmpty(msg)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        if (context == null) {
            return;
        }
        showToast(context, context.getString(resId));
    }
}
