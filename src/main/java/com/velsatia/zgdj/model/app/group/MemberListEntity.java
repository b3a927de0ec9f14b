package com.velsatia.zgdj.model.app.group;

import java.io.Serializable;

/**
 * One member of a group (or a friend who may be added to one).
 */
public class MemberListEntity implements Serializable {
}
