/*
 * Holds one row of a schedule list as exchanged in JSON, with each upper-case key copied into a
 * field of the same name through SerializedName. The fields also carry Column names, but the class
 * has no Table annotation, unlike the evidence bean. Every value is a String, including the row
 * number and the creation time, and each accessor only reads or writes one field.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

/**
 *         功能：执法日程表项
 */
public class TpfzghcListItem implements Serializable {

    /**
     * xh is the only field with a lower-case name, so its accessors are getXh and setXh, while all
     * the others mirror the upper-case field name.
     */
    @SerializedName("XH")
    @Column(name = "XH")
    private String xh;
    @SerializedName("QYMC")
    @Column(name = "QYMC")
    private String QYMC;//企业名称QYMC
    /**
     * ROWNUMBER is text, so ordering rows by it needs a numeric parse; as strings, "10" sorts
     * before "2".
     */
    @SerializedName("ROWNUMBER")
    @Column(name = "ROWNUMBER")
    private String ROWNUMBER;//序号
    @SerializedName("TYSHXYDM")
    @Column(name = "TYSHXYDM")
    private String TYSHXYDM;//统一社会信用代码
    @SerializedName("SSSF")
    @Column(name = "SSSF")
    private String SSSF;//所在省份
    @SerializedName("SSDS")
    @Column(name = "SSDS")
    private String SSDS;//所在地市
    @SerializedName("SSQX")
    @Column(name = "SSQX")
    private String SSQX;//所在区县
    @SerializedName("QYDZ")
    @Column(name = "QYDZ")
    private String QYDZ;//企业地址
    @SerializedName("ZFRY")
    @Column(name = "ZFRY")
    private String ZFRY;//日程负责人
    @SerializedName("SFQBWCZG")
    @Column(name = "SFQBWCZG")
    private String SFQBWCZG;//是否整改问题
    /**
     * Going by its comment, only the value Y marks a problem, so compare with "Y" rather than
     * testing for a non-empty string.
     */
    @SerializedName("SFCZXFXWT")
    @Column(name = "SFCZXFXWT")
    private String SFCZXFXWT;//是否存在问题 Y为有问题
    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private String CJSJ;//创建时间
    @SerializedName("QRQK")
    @Column(name = "QRQK")
    private String QRQK;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getROWNUMBER() {
        return ROWNUMBER;
    }


    /**
     * The parameter starts with a lower-case letter so it does not shadow the field, which is why
     * no this prefix is needed; the same holds for the setters below.
     */
    public void setROWNUMBER(String rOWNUMBER) {
        ROWNUMBER = rOWNUMBER;
    }


    public String getQYMC() {
        return QYMC;
    }

    public void setQYMC(String qYMC) {
        QYMC = qYMC;
    }


    public String getTYSHXYDM() {
        return TYSHXYDM;
    }


    public void setTYSHXYDM(String tYSHXYDM) {
        TYSHXYDM = tYSHXYDM;
    }


    public String getSSSF() {
        return SSSF;
    }


    public void setSSSF(String sSSF) {
        SSSF = sSSF;
    }


    public String getSSDS() {
        return SSDS;
    }


    public void setSSDS(String sSDS) {
        SSDS = sSDS;
    }


    public String getSSQX() {
        return SSQX;
    }


    public void setSSQX(String sSQX) {
        SSQX = sSQX;
    }


    public String getQYDZ() {
        return QYDZ;
    }


    public void setQYDZ(String qYDZ) {
        QYDZ = qYDZ;
    }


    public String getZFRY() {
        return ZFRY;
    }


    public void setZFRY(String zFRY) {
        ZFRY = zFRY;
    }


    public String getSFQBWCZG() {
        return SFQBWCZG;
    }


    public void setSFQBWCZG(String sFQBWCZG) {
        SFQBWCZG = sFQBWCZG;
    }


    public String getSFCZXFXWT() {
        return SFCZXFXWT;
    }


    public void setSFCZXFXWT(String sFCZXFXWT) {
        SFCZXFXWT = sFCZXFXWT;
    }


    public String getCJSJ() {
        return CJSJ;
    }


    public void setCJSJ(String cJSJ) {
        CJSJ = cJSJ;
    }


    public String getQRQK() {
        return QRQK;
    }


    public void setQRQK(String qRQK) {
        QRQK = qRQK;
    }

}
