package com.velsatia.zgdj.utils.widget.loadandretry;

/**
 * Holds the app-wide loading layout, which the application sets at start.
 */
public class LoadingAndRetryManager {

    public static int BASE_LOADING_LAYOUT_ID;
}
