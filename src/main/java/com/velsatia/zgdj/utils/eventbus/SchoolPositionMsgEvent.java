package com.velsatia.zgdj.utils.eventbus;

/**
 * The schoolmate dynamic at this list position was deleted.
 */
public class SchoolPositionMsgEvent {
    private int position;

    public SchoolPositionMsgEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
