/*
 * Maps one organization event from JSON with Gson, where each @SerializedName gives the JSON key
 * for a field. The time is stored as "yyyy-MM-dd HH:mm" text and converted to and from Date, and
 * the three picture fields are stored as comma-joined strings and converted to and from lists.
 * Most setters return this for chaining, and equality is decided by ID.
 */
package com.velsatia.zgdj.model.app.organizeevent;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class OrganizeEventEntity implements Serializable {
    /**
     * One static formatter serves every instance; being static, it is skipped by Gson and by Java
     * serialization.
     */
    private static final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    @SerializedName("orgactivitytypename")
    private String typeName;
    @SerializedName("id")
    private int ID;
    @SerializedName("orgactivitytypeid")
    private int typeID;
    @SerializedName("orgatheme")
    private String title;
    @SerializedName("pubtime")
    private String time;
    @SerializedName("issuserid")
    private int publisherID;
    @SerializedName("issuername")
    private String publisherName;
    @SerializedName("orgaddress")
    private String address;
    @SerializedName("remarks")
    private String description;
    @SerializedName("singinform")
    private String singinform;
    @SerializedName("meetingnote")
    private String meetingnote;
    @SerializedName("meetingpic")
    private String meetingpic;
    /**
     * Starts at 0, so it stays 0 when the JSON has no actstatus key and Gson builds the object
     * through the default constructor.
     */
    @SerializedName("actstatus")
    private int status = 0;

    public int getTypeID() {
        return typeID;
    }

    public OrganizeEventEntity setTypeID(int typeID) {
        this.typeID = typeID;
        return this;
    }

    public String getTypeName() {
        return typeName;
    }

    public OrganizeEventEntity setTypeName(String typeName) {
        this.typeName = typeName;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public OrganizeEventEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public int getPublisherID() {
        return publisherID;
    }

    public OrganizeEventEntity setPublisherID(int publisherID) {
        this.publisherID = publisherID;
        return this;
    }

    public String getPublisherName() {
        return publisherName;
    }

    public OrganizeEventEntity setPublisherName(String publisherName) {
        this.publisherName = publisherName;
        return this;
    }

    /**
     * Parses the stored text; if time is null or does not match the pattern, parse throws, the
     * catch returns new Date(0), the epoch, and no exception reaches the caller.
     */
    public Date getTime() {
        try {
            return simpleDateFormat.parse(time);
        } catch (Exception e) {
            return new Date(0);
        }
    }

    public String getTimeString() {
        return time;
    }

    /**
     * Formatting keeps only minutes, so seconds and milliseconds of the Date are lost and getTime
     * returns the truncated value.
     */
    public OrganizeEventEntity setTime(Date time) {
        this.time = simpleDateFormat.format(time);
        return this;
    }

    public String getAddress() {
        return address;
    }

    public OrganizeEventEntity setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getDescription() {
        return description;
    }

    public OrganizeEventEntity setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Returns a new list on each call, so editing it leaves the stored string unchanged; use the
     * setter to store changes.
     */
    public List<String> getSinginFormPictureList() {
        return stringSplit(singinform);
    }

    public String getSinginFormPictureListString() {
        return singinform;
    }

    /**
     * Stores the list joined with commas, so [a, b] becomes "a,b".
     */
    public OrganizeEventEntity setSinginFormPictureList(List<String> singinFormPictureList) {
        this.singinform = list2String(singinFormPictureList);
        return this;
    }

    public List<String> getMeetingRecordPictureList() {
        return stringSplit(meetingnote);
    }

    public OrganizeEventEntity setMeetingRecordPictureList(List<String> meetingRecordPictureList) {
        this.meetingnote = list2String(meetingRecordPictureList);
        return this;
    }

    public String getMeetingRecordPictureListString() {
        return meetingnote;
    }

    public List<String> getMeetingVenuePictureList() {
        return stringSplit(meetingpic);
    }

    public OrganizeEventEntity setMeetingVenuePictureList(List<String> meetingVenuePictureList) {
        this.meetingpic = list2String(meetingVenuePictureList);
        return this;
    }

    public String getMeetingVenuePictureListString() {
        return meetingpic;
    }

    /**
     * Appends each element's toString with a comma between elements but none after the last: [a,
     * b, c] gives "a,b,c", and an empty list gives "". A null list or null element throws
     * NullPointerException.
     */
    private <T> String list2String(List<T> list) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            builder.append(list.get(i).toString());
            if (i < list.size() - 1) {
                builder.append(",");
            }
        }
        return builder.toString();
    }

    /**
     * Null or empty input returns an empty list, so the "" from an empty list reads back as an
     * empty list. String.split drops trailing empty parts: "a,b," gives [a, b] but "a,,b" gives
     * [a, "", b], and an element that contained a comma reads back as two elements.
     */
    private ArrayList<String> stringSplit(String s, String regex) {
        if (TextUtils.isEmpty(s))
            return new ArrayList<>();
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, s.split(regex));
        return list;
    }

    private ArrayList<String> stringSplit(String s) {
        return stringSplit(s, ",");
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    /**
     * Two entities are equal only when they have the same ID and the other's ID is not 0, so an
     * entity whose ID is 0 is not equal even to itself. Other fields are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof OrganizeEventEntity) {
            OrganizeEventEntity entity = (OrganizeEventEntity) obj;
            if (entity.getID() == 0)
                return false;
            if (entity.getID() == this.ID)
                return true;
        }
        return false;
    }

    public int getStatus() {
        return status;
    }

    public OrganizeEventEntity setStatus(int status) {
        this.status = status;
        return this;
    }
}
