/*
 * Holder that Gson fills from keys "WRYBH", "WRYMC", "WRYDZ", "AREA" and "SFBMD"; the value under
 * "WRYBH" is exposed as wryid. Only wryid and wrymc have setters, so the other fields stay as
 * parsed.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

public class EnterpriseInfo {

    @SerializedName("WRYBH")
    private String wryid;

    @SerializedName("WRYMC")
    private String wrymc;

    @SerializedName("WRYDZ")
    private String wrydz;

    @SerializedName("AREA")
    private String area;

    @SerializedName("SFBMD")
    private String sfbmd;

    public String getWryid () {
        return wryid;
    }    public void setWryid (String wryid) {
        this.wryid = wryid;
    }

    public String getWrymc() {
        return wrymc;
    }    public void setWrymc (String wrymc) {
        this.wrymc = wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public String getArea() {
        return area;
    }

    public String getSfbmd() {
        return sfbmd;
    }
}
