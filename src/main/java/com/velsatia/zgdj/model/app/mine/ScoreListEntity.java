/*
 * Holds one score ranking: a display type, a ranking string, a total score and a string-to-string
 * map. Each setter returns this so calls can chain, e.g. new
 * ScoreListEntity().setType(Type.Year).setScore(120) leaves type 1 and score 120.
 */
package com.velsatia.zgdj.model.app.mine;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;

public class ScoreListEntity {

    //积分排名显示类型
    private int type;
    //积分排名名次
    private String ranking;
    //总分值
    private int score;
    //列表
    private HashMap<String, String> list;

    public int getType() {
        return type;
    }

    public ScoreListEntity setType(int type) {
        this.type = type;
        return this;
    }

    public String getRanking() {
        return ranking;
    }

    public ScoreListEntity setRanking(String ranking) {
        this.ranking = ranking;
        return this;
    }

    public int getScore() {
        return score;
    }

    public ScoreListEntity setScore(int score) {
        this.score = score;
        return this;
    }

    public HashMap<String, String> getList() {
        return list;
    }

    /**
     * The map is kept by reference, not copied.
     */
    public ScoreListEntity setList(HashMap<String, String> list) {
        this.list = list;
        return this;
    }

    /**
     * With SOURCE retention the annotation is dropped at compile time and has no runtime effect;
     * its constants 0, 1 and 2 name the type values, but the type field carries no annotation, so
     * any int is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
        int Quarter = 0;
        int Year = 1;
        int Total = 2;
    }
}
