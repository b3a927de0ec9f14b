/*
 * Maps a reply whose "orgaList" object holds paging numbers and a "rows" array of
 * OrganizeEventEntity; getData returns that object, and its getEventList returns the rows.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;
import com.velsatia.zgdj.model.app.organizeevent.OrganizeEventEntity;

import java.util.List;

public class OrganizeEventListApiResponse extends ApiResponse {

    @SerializedName("orgaList")
    private OrganizeEventList data;

    public class OrganizeEventList{

        @SerializedName("page")
        private int pageIndex;

        @SerializedName("total")
        private int pageCount;

        @SerializedName("rows")
        private List<OrganizeEventEntity> data;

        /**
         * The "rows" array is exposed as getEventList.
         */
        public List<OrganizeEventEntity> getEventList() {
            return data;
        }

        public void setEventList(List<OrganizeEventEntity> data) {
            this.data = data;
        }
    }


    public OrganizeEventList getData() {
        return data;
    }

    /**
     * Returns this so the setter can be chained.
     */
    public OrganizeEventListApiResponse setData(OrganizeEventList data) {
        this.data = data;
        return this;
    }
}
