/*
 * Maps one event type from JSON with Gson: an int code and a name. toString returns the name, and
 * equality compares the id only.
 */
package com.velsatia.zgdj.model.app.organizeevent;

import com.google.gson.annotations.SerializedName;

public class OrganizeEventTypeEntity {
    @SerializedName("orgactivitycode")
    private int id;
    @SerializedName("orgactivityname")
    private String name;

    public OrganizeEventTypeEntity(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * No-argument constructor that leaves id at 0 and name at null until fields are set, e.g. by
     * Gson.
     */
    public OrganizeEventTypeEntity() {
    }

    public int getId() {
        return id;
    }

    public OrganizeEventTypeEntity setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public OrganizeEventTypeEntity setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Returns the name as is, so it is null when no name was set.
     */
    @Override
    public String toString() {
        return name;
    }

    /**
     * Names are ignored: (3, "a") equals (3, "b"). A null or a non-OrganizeEventTypeEntity
     * argument fails instanceof and gives false.
     */
    @Override
    public boolean equals(Object obj) {
        return obj instanceof OrganizeEventTypeEntity && ((OrganizeEventTypeEntity) obj).getId() == id;
    }
}
