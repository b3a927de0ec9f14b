package com.velsatia.zgdj.utils.eventbus;

/**
 * The guide is done and can close.
 */
public class GuideMsgEvent {
}
