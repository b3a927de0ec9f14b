/*
 * Pairs a display name with a MemberListEntity so that a member can be used as an IndexEntity. The
 * name accessors override IndexEntity's and read and write this class's own name field.
 */
package com.velsatia.zgdj.model.app.group;

import com.velsatia.zgdj.utils.widget.indexablelistview.IndexEntity;

import java.io.Serializable;

public class ContactMemberEntity extends IndexEntity implements Serializable{

    private String name;
    /**
     * Java serialization of this Serializable object also writes this referenced entity, so its
     * class has to be serializable too.
     */
    private MemberListEntity memberListEntity;

    public ContactMemberEntity(String name, MemberListEntity memberListEntity) {
        this.name = name;
        this.memberListEntity = memberListEntity;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public void setName(String name) {
        this.name = name;
    }

    public MemberListEntity getMemberListEntity() {
        return memberListEntity;
    }

    public void setMemberListEntity(MemberListEntity memberListEntity) {
        this.memberListEntity = memberListEntity;
    }
}
