/*
 * Holds one row of count figures, mapped both to the xUtils table T_ZXXC_COUNT_NEW through @Column
 * and to JSON keys through Gson @SerializedName, so an object parsed from a response can be stored
 * as-is.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZXXC_COUNT_NEW")
public class XcCountNew implements Serializable {
    /**
     * The counts are kept as the strings received, so callers must parse them before doing any
     * arithmetic, and a missing key leaves null.
     */
    @Column(name = "ALLNUM")
    @SerializedName("ALLNUM")
    private String ALLNUM;

    @Column(name = "SSQX")
    @SerializedName("SSQX")
    private String SSQX;

    @Column(name = "YXCNUM")
    @SerializedName("YXCNUM")
    private String YXCNUM;

    @Column(name = "WXCNUM")
    @SerializedName("WXCNUM")
    private String WXCNUM;

    @Column(name = "ID", isId = true, autoGen = true)
    private int id;
    @Column(name = "SSDS")
    @SerializedName("SSDS")
    private String SSDS;

    @Column(name = "SSDSTEXT")
    @SerializedName("SSDSTEXT")
    private String SSDSTEXT;

    @Column(name = "SSQXTEXT")
    @SerializedName("SSQXTEXT")
    private String SSQXTEXT;

    public String getALLNUM() {
        return ALLNUM;
    }

    public void setALLNUM(String ALLNUM) {
        this.ALLNUM = ALLNUM;
    }

    public String getSSQX() {
        return SSQX;
    }

    public void setSSQX(String SSQX) {
        this.SSQX = SSQX;
    }

    public String getYXCNUM() {
        return YXCNUM;
    }

    public void setYXCNUM(String YXCNUM) {
        this.YXCNUM = YXCNUM;
    }

    public String getWXCNUM() {
        return WXCNUM;
    }

    public void setWXCNUM(String WXCNUM) {
        this.WXCNUM = WXCNUM;
    }

    public String getSSDS() {
        return SSDS;
    }

    public void setSSDS(String SSDS) {
        this.SSDS = SSDS;
    }

    public String getSSDSTEXT() {
        return SSDSTEXT;
    }

    public void setSSDSTEXT(String SSDSTEXT) {
        this.SSDSTEXT = SSDSTEXT;
    }

    public String getSSQXTEXT() {
        return SSQXTEXT;
    }

    public void setSSQXTEXT(String SSQXTEXT) {
        this.SSQXTEXT = SSQXTEXT;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
