/*
 * Carries an int type and a boolean read from the "allow" key into hasPermission; both setters
 * return this for chaining.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;

public class OrganizeEventPermissionApiResponse extends ApiResponse
{
    private int type;

    @SerializedName("allow")
    private boolean hasPermission;

    public int getType() {
        return type;
    }

    public OrganizeEventPermissionApiResponse setType(int type) {
        this.type = type;
        return this;
    }

    public boolean hasPermission() {
        return hasPermission;
    }

    public OrganizeEventPermissionApiResponse setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
        return this;
    }
}
