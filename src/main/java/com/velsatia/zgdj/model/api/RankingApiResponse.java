/*
 * Maps a ranking reply in which the orgOrder, orgName and orgIntegral keys give a position, a name
 * and a score, along with counts, a page number and a "listData" array of RankingEntity rows.
 * @SerializedName links those JSON keys to shorter Java names, and every setter returns its own
 * object so calls chain.
 */
package com.velsatia.zgdj.model.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankingApiResponse extends ApiResponse {

    @SerializedName("orgOrder")
    private int order;

    @SerializedName("orgName")
    private String name;

    @SerializedName("total")
    private int total;

    @SerializedName("totalOrgNum")
    private int departmentCount;

    private int page;

    /**
     * The score arrives as a String, here and in each RankingEntity, so callers must parse it
     * before comparing; as text, "98.5" sorts after "100".
     */
    @SerializedName("orgIntegral")
    private String score;

    @SerializedName("listData")
    private List<RankingEntity> data;

public int getOrder() {
        return order;
    }

    public RankingApiResponse setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getTotal() {
        return total;
    }

    public RankingApiResponse setTotal(int total) {
        this.total = total;
        return this;
    }

    public String getName() {
        return name;
    }

    public RankingApiResponse setName(String name) {
        this.name = name;
        return this;
    }

    public int getDepartmentCount() {
        return departmentCount;
    }

    public RankingApiResponse setDepartmentCount(int departmentCount) {
        this.departmentCount = departmentCount;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RankingApiResponse setPage(int page) {
        this.page = page;
        return this;
    }

    public String getScore() {
        return score;
    }

    public RankingApiResponse setScore(String score) {
        this.score = score;
        return this;
    }

    public List<RankingEntity> getData() {
        return data;
    }

    /**
     * Takes a raw List and stores it unchecked, so its elements are only cast to RankingEntity
     * when they are read through getData.
     */
    public RankingApiResponse setData(List list) {
        this.data = list;
        return this;
    }

    /**
     * Inner, non-static row type: orgunitid fills id and integralValue fills score, while order
     * and name use their own names as keys.
     */
    public class RankingEntity {
        private int order;
        private String name;
        @SerializedName("orgunitid")
        private int id;
        @SerializedName("integralValue")
        private String score;

        public String getScore() {
            return score;
        }

        public RankingEntity setScore(String score) {
            this.score = score;
            return this;
        }

        public int getId() {
            return id;
        }

        public RankingEntity setId(int id) {
            this.id = id;
            return this;
        }

        public String getName() {
            return name;
        }

        public RankingEntity setName(String name) {
            this.name = name;
            return this;
        }

        public int getOrder() {
            return order;
        }

        public RankingEntity setOrder(int order) {
            this.order = order;
            return this;
        }
    }

}
