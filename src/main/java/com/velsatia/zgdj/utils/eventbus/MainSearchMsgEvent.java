/*
 * An immutable carrier of one keyword, stored as given, so subscribers may receive null or an
 * empty string.
 */
package com.velsatia.zgdj.utils.eventbus;

/**
 * A new search keyword.
 */
public class MainSearchMsgEvent {
    private String searchContent;

    public MainSearchMsgEvent(String searchContent) {
        this.searchContent = searchContent;
    }

    public String getSearchContent() {
        return searchContent;
    }
}
