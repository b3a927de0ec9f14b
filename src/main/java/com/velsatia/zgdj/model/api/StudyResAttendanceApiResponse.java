/*
 * Attendance response holding a start timestamp as a raw String; nothing here parses or checks its
 * format.
 */
package com.velsatia.zgdj.model.api;

public class StudyResAttendanceApiResponse extends ApiResponse {

    private String startTimestamp;

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }
}
