/*
 * Maps the "typelist" array of a reply onto a List of OrganizeEventTypeEntity named types; the
 * setter returns this so calls can be chained.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventTypeEntity;

import java.util.List;

public class OrganizeEventTypeListApiResponse extends ApiResponse {
    @SerializedName("typelist")
    private List<OrganizeEventTypeEntity> types;

    public List<OrganizeEventTypeEntity> getTypes() {
        return types;
    }

    public OrganizeEventTypeListApiResponse setTypes(List<OrganizeEventTypeEntity> types) {
        this.types = types;
        return this;
    }
}
