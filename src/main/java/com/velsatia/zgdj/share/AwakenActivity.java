/*
 * Activity that is only started to bring the app forward: it turns off the title bar, sets no
 * content view, and logs that the app was woken.
 */
package com.velsatia.zgdj.share;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;

import com.velsatia.zgdj.utils.log.MyLog;

/**
 * 唤醒应用的Activity
 */
public class AwakenActivity extends Activity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        MyLog.d("App已经唤醒");

    }

}
