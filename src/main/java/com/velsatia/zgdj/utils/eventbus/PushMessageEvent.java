package com.velsatia.zgdj.utils.eventbus;

/**
 * A push message arrived.
 */
public class PushMessageEvent {
}
