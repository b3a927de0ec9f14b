package com.velsatia.zgdj.utils.eventbus;

/**
 * Posted by the course detail tabs when they show: 0 by resources, 1 by description.
 */
public class StudyInfoDownloadMsgEvent {
    private int tab;

    public StudyInfoDownloadMsgEvent(int tab) {
        this.tab = tab;
    }
}
