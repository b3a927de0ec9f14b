package com.velsatia.zgdj.utils.eventbus;

/**
 * Asks the screens that subscribe to close.
 */
public class ActFinishMsgEvent {
}
