package com.velsatia.zgdj.utils.eventbus;

/**
 * Lists that show projects should reload.
 */
public class StudyInfoViewMsgEvent {
}
