package com.velsatia.zgdj.utils.eventbus;

/**
 * The cache size to show, already formatted.
 */
public class MineSettingEvent {
    private String cacheSize;

    public MineSettingEvent(String cacheSize) {
        this.cacheSize = cacheSize;
    }

    public String getCacheSize() {
        return cacheSize;
    }
}
