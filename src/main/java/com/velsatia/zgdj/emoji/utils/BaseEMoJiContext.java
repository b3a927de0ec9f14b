package com.velsatia.zgdj.emoji.utils;

import android.app.Application;

/**
 * The application base class of the emoji module; the app's BaseApplication extends it.
 */
public class BaseEMoJiContext extends Application {
}
