package com.velsatia.zgdj.okhttp.model;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request headers by name; a later put of the same name replaces the value.
 */
public class HttpHeaders {

    private final Map<String, String> headers = new LinkedHashMap<>();

    public synchronized void put(String key, String value) {
        headers.put(key, value);
    }

    public synchronized void put(HttpHeaders other) {
        if (other != null) {
            headers.putAll(other.toMap());
        }
    }

    /**
     * A copy, safe to iterate while others put.
     */
    public synchronized Map<String, String> toMap() {
        return new LinkedHashMap<>(headers);
    }
}
