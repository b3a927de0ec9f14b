/*
 * Data holder for one training in a list: topic, teacher, place, start and end times, id and a
 * signed-in value. It has no behaviour beyond getters and setters, and unset fields read as null
 * or 0.
 */
package com.velsatia.zgdj.model.app.train;

/**
 * @ClassName: TrainingListEntity
 * @Description: 培训列表po
 */
public class TrainingListEntity {

    private String traningTopic;//课程主题
    /**
     * alreadySign is an int rather than a boolean, so the meaning of each value comes from whoever
     * fills it. When never set, it reads 0.
     */
    private int alreadySign;   //是否已签到
    private String teacher;//授课人
    /**
     * Start and end times are raw strings. Nothing here parses them or checks that the end comes
     * after the start.
     */
    private String traningStartTime;//培训开始
    private String traningEndTime;
    private String traningPlace;//地点
    private int traningId;//培训id


    public String getTraningTopic() {
        return traningTopic;
    }

    public void setTraningTopic(String traningTopic) {
        this.traningTopic = traningTopic;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getTraningStartTime() {
        return traningStartTime;
    }

    public void setTraningStartTime(String traningStartTime) {
        this.traningStartTime = traningStartTime;
    }

    public String getTraningEndTime() {
        return traningEndTime;
    }

    public void setTraningEndTime(String traningEndTime) {
        this.traningEndTime = traningEndTime;
    }

    public String getTraningPlace() {
        return traningPlace;
    }

    public void setTraningPlace(String traningPlace) {
        this.traningPlace = traningPlace;
    }

    public int getTraningId() {
        return traningId;
    }

    public void setTraningId(int traningId) {
        this.traningId = traningId;
    }

    public int getAlreadySign() {
        return alreadySign;
    }

    public void setAlreadySign(int alreadySign) {
        this.alreadySign = alreadySign;
    }
}
