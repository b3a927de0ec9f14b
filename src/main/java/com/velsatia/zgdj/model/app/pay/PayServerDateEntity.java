/*
 * Carries a payment service window as an API response: a start and an end, each given both as
 * separate year, month and day fields and as a long timestamp. Extending ApiResponse means the
 * response fields of that class travel with the dates, and Serializable allows Java serialization
 * of the whole. Setters store values as given, and nothing here checks that the split fields match
 * the timestamp or that the start comes before the end.
 */
package com.velsatia.zgdj.model.app.pay;

import com.velsatia.zgdj.model.api.ApiResponse;

import java.io.Serializable;

public class PayServerDateEntity extends ApiResponse implements Serializable{

    /**
     * Unset int fields read as 0, so a 0 year or day means the value never arrived rather than a
     * real date.
     */
    private int startServerYear;
    private int startServerMonth;//缴费开始月
    private int startServerDay;
    /**
     * Held separately from the year, month and day fields; a reader should pick one
     * representation, since the two can disagree.
     */
    private long startServerTimestamp;
    private int endServerYear;
    private int endServerMonth;//缴费结束月
    private int endServerDay;
    private long endServerTimestamp;

    public int getStartServerYear() {
        return startServerYear;
    }

    public void setStartServerYear(int startServerYear) {
        this.startServerYear = startServerYear;
    }

    public int getStartServerMonth() {
        return startServerMonth;
    }

    public void setStartServerMonth(int startServerMonth) {
        this.startServerMonth = startServerMonth;
    }

    public int getStartServerDay() {
        return startServerDay;
    }

    public void setStartServerDay(int startServerDay) {
        this.startServerDay = startServerDay;
    }

    public long getStartServerTimestamp() {
        return startServerTimestamp;
    }

    public void setStartServerTimestamp(long startServerTimestamp) {
        this.startServerTimestamp = startServerTimestamp;
    }

    public int getEndServerYear() {
        return endServerYear;
    }

    public void setEndServerYear(int endServerYear) {
        this.endServerYear = endServerYear;
    }

    public int getEndServerMonth() {
        return endServerMonth;
    }

    public void setEndServerMonth(int endServerMonth) {
        this.endServerMonth = endServerMonth;
    }

    public int getEndServerDay() {
        return endServerDay;
    }

    public void setEndServerDay(int endServerDay) {
        this.endServerDay = endServerDay;
    }

    public long getEndServerTimestamp() {
        return endServerTimestamp;
    }

    public void setEndServerTimestamp(long endServerTimestamp) {
        this.endServerTimestamp = endServerTimestamp;
    }
}
