package com.velsatia.zgdj.model.app.schoolmate;

/**
 * One comment the user received on a dynamic.
 */
public class SchoolmateCommentEntity {
}
