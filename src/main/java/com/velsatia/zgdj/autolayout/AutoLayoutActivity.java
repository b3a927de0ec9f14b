package com.velsatia.zgdj.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Base of the app's activities. Layouts are written in dp; sizes computed in code are scaled
 * against the design size through AutoUtils.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
