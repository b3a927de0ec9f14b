/*
 * Describes one secretary profile: department, id, name, job title, introduction and avatar. The
 * @SerializedName annotations make Gson read and write department, name, job, introduction and
 * avatar under the JSON keys OrgName, username, PositionName, intro and IMG, while id keeps its
 * own name. Each setter returns this so calls can be chained.
 */
package com.velsatia.zgdj.model.app.secretary;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Secretary implements Serializable {

    /**
     * Renaming the Java field leaves JSON mapping intact while the annotation stays; changing the
     * annotation value breaks matching with the JSON key.
     */
    @SerializedName("OrgName")
    private String department;
    private int id;
    @SerializedName("username")
    private String name;
    @SerializedName("PositionName")
    private String job;
    @SerializedName("intro")
    private String introduction;
    @SerializedName("IMG")
    private String avatar;

    public String getDepartment() {
        return department;
    }

    /**
     * Returning this allows chains such as new Secretary().setId(1).setName(name).
     */
    public Secretary setDepartment(String department) {
        this.department = department;
        return this;
    }

    public int getId() {
        return id;
    }

    public Secretary setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public Secretary setName(String name) {
        this.name = name;
        return this;
    }

    public String getJob() {
        return job;
    }

    public Secretary setJob(String job) {
        this.job = job;
        return this;
    }

    public String getIntroduction() {
        return introduction;
    }

    public Secretary setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public String getAvatar() {
        return avatar;
    }

    public Secretary setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }
}
