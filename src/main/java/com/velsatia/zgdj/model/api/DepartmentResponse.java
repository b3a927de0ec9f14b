/*
 * Response with a department name and a float score; both setters return this, so calls can be
 * chained.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;

public class DepartmentResponse extends ApiResponse {
    public String getDepartment() {
        return department;
    }

    public DepartmentResponse setDepartment(String department) {
        this.department = department;
        return this;
    }

    /**
     * Gson maps the JSON key departName onto this field, so renaming the field leaves the key
     * unchanged.
     */
    @SerializedName("departName")
    private String department;
    private float score;

    public float getScore() {
        return score;
    }

    public DepartmentResponse setScore(float score) {
        this.score = score;
        return this;
    }
}
