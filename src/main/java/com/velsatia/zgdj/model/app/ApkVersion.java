package com.velsatia.zgdj.model.app;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * 最新版本 (apkversion of apkversion!getNewestAPK): code is the version code, updatetime the
 * release time in milliseconds, isForces 1 for a forced update, versiontype 1 for every user.
 */
public class ApkVersion {
    private String code;
    private String name;
    private String message;
    private String url;
    private long updatetime;
    private int isForces;
    private int versiontype;
    private boolean update;

    /**
     * 是否比已安装的版本新: the version code against the installed package's versionCode.
     */
    public boolean isUpload(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return Integer.parseInt(code.trim()) > pi.versionCode;
        } catch (Exception e) {
            return false;
        }
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public String getUrl() {
        return url;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public int getIsForces() {
        return isForces;
    }

    public int getVersiontype() {
        return versiontype;
    }

    public boolean isUpdate() {
        return update;
    }

    public void setUpdate(boolean update) {
        this.update = update;
    }
}
