package com.velsatia.zgdj.model.app.mine;

/**
 * 积分排行的一行.
 */
public class RankListEntity {
    /**
     * Given by the data, not computed from totalIntegral here.
     */
    private int ranking;
    private String img;
    private String name;
    private int totalIntegral;

    public int getRanking() {
        return ranking;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public int getTotalIntegral() {
        return totalIntegral;
    }
}
