package com.velsatia.zgdj.service;

import android.content.Context;

/**
 * Location helper that BaseApplication.locationInit() creates. A plain stand-in: the map SDK's
 * location client it would wrap is not served, and nothing in the app asks it for a location.
 */
public class LocationService {

    public LocationService(Context context) {
    }
}
