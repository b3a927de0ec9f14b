package com.velsatia.zgdj.service;

import android.content.Context;

/**
 * Location helper that BaseApplication.locationInit() creates. A plain stand-in: the map SDK's
 * location client it would wrap is not served, and nothing in the app asks it for a location, so
 * it only keeps the application context.
 */
public class LocationService {

    private final Context context;

    public LocationService(Context context) {
        this.context = context.getApplicationContext();
    }
}
