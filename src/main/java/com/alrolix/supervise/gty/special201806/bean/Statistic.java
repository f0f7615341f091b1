/*
 * Holds counts that Gson parses from a JSON object, with each upper-case key mapped onto a field
 * through SerializedName. Every count is kept as a String exactly as sent. A key missing from the
 * JSON leaves its field null, so any arithmetic or comparison must check for null and parse the
 * value first. The accessors only read and write fields, and toString prints all eight for
 * logging.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

public class Statistic {
    /**
     * Submitted and confirm counts come in plain and HC pairs: YTJ_NUM goes with YTJ_NUM_HC, and
     * DQR_NUM goes with DQR_NUM_HC.
     */
    @SerializedName(value = "YTJ_NUM")
    private String submittedNum;
    @SerializedName(value = "DQR_NUM")
    private String confirmNum;
    @SerializedName(value = "YTJ_NUM_HC")
    private String hcSubmittedNum;
    @SerializedName(value = "DQR_NUM_HC")
    private String hcConfirmNum;
    @SerializedName(value = "RW_NUM")
    private String rwNum;
    @SerializedName(value = "HC_NUM")
    private String hcNum;
    /**
     * The XX_NUM key lands in weidu and DJXX_NUM lands in dj_weidu; the Java names do not repeat
     * the JSON keys, so trace a number by its key.
     */
    @SerializedName(value = "XX_NUM")
    private String weidu;
    @SerializedName(value = "DJXX_NUM")
    private String dj_weidu;

    public String getDj_weidu() {
        return dj_weidu;
    }

    public void setDj_weidu(String dj_weidu) {
        this.dj_weidu = dj_weidu;
    }

    public String getWeidu() {
        return weidu;
    }

    public void setWeidu(String weidu) {
        this.weidu = weidu;
    }

    @Override
    public String toString() {
        return "Statistic{" +
                "submittedNum='" + submittedNum + '\'' +
                ", confirmNum='" + confirmNum + '\'' +
                ", hcSubmittedNum='" + hcSubmittedNum + '\'' +
                ", hcConfirmNum='" + hcConfirmNum + '\'' +
                ", rwNum='" + rwNum + '\'' +
                ", hcNum='" + hcNum + '\'' +
                ", weidu='" + weidu + '\'' +
                ", dj_weidu='" + dj_weidu + '\'' +
                '}';
    }

    public String getSubmittedNum() {
        return submittedNum;
    }

    public void setSubmittedNum(String submittedNum) {
        this.submittedNum = submittedNum;
    }

    public String getConfirmNum() {
        return confirmNum;
    }

    public void setConfirmNum(String confirmNum) {
        this.confirmNum = confirmNum;
    }

    public String getHcConfirmNum() {
        return hcConfirmNum;
    }

    public void setHcConfirmNum(String hcConfirmNum) {
        this.hcConfirmNum = hcConfirmNum;
    }

    public String getHcSubmittedNum() {
        return hcSubmittedNum;
    }

    public void setHcSubmittedNum(String hcSubmittedNum) {
        this.hcSubmittedNum = hcSubmittedNum;
    }

    public String getRwNum() {
        return rwNum;
    }

    public void setRwNum(String rwNum) {
        this.rwNum = rwNum;
    }

    public String getHcNum() {
        return hcNum;
    }

    public void setHcNum(String hcNum) {
        this.hcNum = hcNum;
    }
}
