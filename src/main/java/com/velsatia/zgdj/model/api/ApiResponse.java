/*
 * Base class extended by each response class here, holding the service name, status code, code
 * description, a date string and a token timestamp; the constructor sets that timestamp from the
 * current time.
 */
package com.velsatia.zgdj.model.api;

import com.velsatia.zgdj.utils.util.DateUtil;

public class ApiResponse {

    private String service;
    private int code;
    private String newDate;
    private String codeDesc;
    private  long tokenTimeStamp;

    /**
     * DateUtil turns the current date into a stamp string, which is then parsed as a long; if
     * either step throws, the stack trace is printed and tokenTimeStamp stays 0.
     */
    public ApiResponse(){
        try {
            tokenTimeStamp = Long.parseLong(DateUtil.dateToStamp(DateUtil.getCurrentDate()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public long getTokenTimeStamp(){

        return tokenTimeStamp;
    }

    /**
     * Replaces the value the constructor stamped in.
     */
    public  void setTokenTimeStamp(long now){
        tokenTimeStamp =now;
    }

    public String getService() {
        return service;
    }

    public void setService(String service) {
        this.service = service;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getNewDate() {
        return newDate;
    }

    public void setNewDate(String newDate) {
        this.newDate = newDate;
    }

    public String getCodeDesc() {
        return codeDesc;
    }

    public void setCodeDesc(String codeDesc) {
        this.codeDesc = codeDesc;
    }
}
