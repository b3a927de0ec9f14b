/*
 * Extends ApiResponse with one TotalIntegralEntity and a list of RankListEntity items; both are
 * plain references with getters and setters and start as null.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.model.app.mine.RankListEntity;
import com.velsatia.zgdj.model.app.mine.TotalIntegralEntity;

import java.util.List;

public class IntegralApiResponse extends ApiResponse {
    private TotalIntegralEntity totalIntegral;
    /**
     * The getter returns the list in exactly the order it was set, since no sorting is done here.
     */
    private List<RankListEntity> rankingList;

    public TotalIntegralEntity getTotalIntegral() {
        return totalIntegral;
    }

    public void setTotalIntegral(TotalIntegralEntity totalIntegral) {
        this.totalIntegral = totalIntegral;
    }

    public List<RankListEntity> getRankingList() {
        return rankingList;
    }

    public void setRankingList(List<RankListEntity> rankingList) {
        this.rankingList = rankingList;
    }
}
