/*
 * Holds one update offer: its download url, date, text, version code, title and two flags. It
 * implements Serializable, so it can travel as an intent extra, as UpLoadService does when it
 * schedules a reminder.
 */
package com.velsatia.zgdj.update;

import java.io.Serializable;

/**
 * 更新对话框的版本信息; the setters chain. Remembered per user as versionCode + date (see
 * UploadDialogView), which equalsVersion compares against.
 */
public class ApkVersionEntity implements Serializable {
    private String url;
    /**
     * UpLoadService also uses this value as the alarm's wall-clock trigger time, so it is in epoch
     * milliseconds.
     */
    private long date;
    private String content;
    private String versionCode;
    private String title;
    private boolean fore;
    private boolean update;

    /**
     * 是否就是上次提示过的版本
     */
    public boolean equalsVersion(String saved) {
        // The key is a plain string concatenation: versionCode "12" with date 1500 gives "121500",
        // and a null versionCode gives "null1500". A null saved value is never a match.
        return saved != null && saved.equals(versionCode + date);
    }

    public String getUrl() {
        return url;
    }

    public ApkVersionEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public long getDate() {
        return date;
    }

    public ApkVersionEntity setDate(long date) {
        this.date = date;
        return this;
    }

    public String getContent() {
        return content;
    }

    public ApkVersionEntity setContent(String content) {
        this.content = content;
        return this;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public ApkVersionEntity setVersionCode(String versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ApkVersionEntity setTitle(String title) {
        this.title = title;
        return this;
    }

    public boolean isFore() {
        return fore;
    }

    public ApkVersionEntity setFore(boolean fore) {
        this.fore = fore;
        return this;
    }

    public ApkVersionEntity setUpdate(boolean update) {
        this.update = update;
        return this;
    }
}
