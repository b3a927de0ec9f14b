/*
 * Describes one completion requirement for a course module and formats it as a single display line
 * in toString; the other members are plain accessors.
 */
package com.velsatia.zgdj.model.app.study;

import android.text.TextUtils;

import java.io.Serializable;

public class CompletedConditionEntity implements Serializable {
    private String moduleType; //课件模块类型
    private String moduleName; //课件类型
    private String requireStatus; //要求完成状态
    private int completedPeriod;

    public int getCompletedPeriod() {
        return completedPeriod;
    }

    public void setCompletedPeriod(int completedPeriod) {
        this.completedPeriod = completedPeriod;
    }

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getModuleName() {
        return moduleName;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public String getRequireStatus() {
        return requireStatus;
    }

    public void setRequireStatus(String requireStatus) {
        this.requireStatus = requireStatus;
    }

    @Override public String toString() {
        String result;
        // TextUtils.isEmpty treats null and "" alike, so both leave out the bracketed type part.
        if(TextUtils.isEmpty(moduleType)){
            result = moduleName + "    " + requireStatus;
        } else{
            // Example: name Video, type A and status Done give "Video（A）    Done", with full-width
            // brackets and four spaces as separator.
            result = moduleName + "（" + moduleType + "）" + "    " + requireStatus;
        }
        // The period is appended only when positive, so 0 or a negative value is left out; a null
        // name or status prints as "null".
        if(completedPeriod > 0){
            result += "    " + completedPeriod;
        }
        return result;
    }
}
