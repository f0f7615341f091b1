/*
 * Holds one record stored in table T_COPY_XCJL keyed by XH and filled by Gson from the matching
 * upper-case keys. Every field except isSubmitted has both a column and a JSON key, so a row saved
 * from parsed JSON keeps all parsed values. Unlike InspectRecord, isSubmitted starts false, and
 * each field has a getter and a setter.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_COPY_XCJL")
public class InspectRecordCopy implements Serializable {

    /**
     * Column only, so Gson reads it under the key "isSubmitted". Without that key, a parsed record
     * starts as false.
     */
    @Column(name = "IS_SUBMIT")
    private boolean isSubmitted;

    /**
     * Primary key: saving a record with an existing xh addresses that row.
     */
    @SerializedName("XH")
    @Column(isId = true, name = "XH")
    private String xh;

    @SerializedName("ZFID")
    @Column(name = "ZFID")
    private String zfid;

    @SerializedName("AJBM")
    @Column(name = "AJBM")
    private String ajbm;

    @SerializedName("XCJG")
    @Column(name = "XCJG")
    private String xcjg;

    /**
     * A primitive int, so a missing JSON key or column value leaves 0. Gson accepts a number or a
     * numeric string here and throws a JsonSyntaxException on other text.
     */
    @SerializedName("SFYXC")
    @Column(name = "SFYXC")
    private int sfyxc;

    @SerializedName("SFXCTG")
    @Column(name = "SFXCTG")
    private String sfxctg;

    @SerializedName("XCSJ")
    @Column(name = "XCSJ")
    private String xcsj;

    @SerializedName("XCR")
    @Column(name = "XCR")
    private String xcr;

    @SerializedName("XCZ")
    @Column(name = "XCZ")
    private String xcz;

    @SerializedName("BZ")
    @Column(name = "BZ")
    private String bz;

    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private String cjsj;

    @SerializedName("CJR")
    @Column(name = "CJR")
    private String cjr;

    @SerializedName("XGSJ")
    @Column(name = "XGSJ")
    private String xgsj;

    @SerializedName("XGR")
    @Column(name = "XGR")
    private String xgr;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getZfid() {
        return zfid;
    }

    public void setZfid(String zfid) {
        this.zfid = zfid;
    }

    public String getAjbm() {
        return ajbm;
    }

    public void setAjbm(String ajbm) {
        this.ajbm = ajbm;
    }

    public String getXcjg() {
        return xcjg;
    }

    public void setXcjg(String xcjg) {
        this.xcjg = xcjg;
    }

    public String getSfxctg() {
        return sfxctg;
    }

    public void setSfxctg(String sfxctg) {
        this.sfxctg = sfxctg;
    }

    public String getXcsj() {
        return xcsj;
    }

    public void setXcsj(String xcsj) {
        this.xcsj = xcsj;
    }

    public String getXcr() {
        return xcr;
    }

    public void setXcr(String xcr) {
        this.xcr = xcr;
    }

    public String getXcz() {
        return xcz;
    }

    public void setXcz(String xcz) {
        this.xcz = xcz;
    }

    public String getBz() {
        return bz;
    }

    public void setBz(String bz) {
        this.bz = bz;
    }

    public String getCjsj() {
        return cjsj;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public String getXgr() {
        return xgr;
    }

    public void setXgr(String xgr) {
        this.xgr = xgr;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }


    public int getSfyxc() {
        return sfyxc;
    }

    public void setSfyxc(int sfyxc) {
        this.sfyxc = sfyxc;
    }

    /**
     * Prints every field in key='value' form without a class name. sfyxc is quoted even though it
     * is an int, so 1 prints as sfyxc='1', while isSubmitted prints unquoted as true or false.
     * Null strings print as null.
     */
    @Override
    public String toString() {
        return "{" +
                "xh='" + xh + '\'' +
                ", zfid='" + zfid + '\'' +
                ", ajbm='" + ajbm + '\'' +
                ", xcjg='" + xcjg + '\'' +
                ", sfyxc='" + sfyxc + '\'' +
                ", sfxctg='" + sfxctg + '\'' +
                ", xcsj='" + xcsj + '\'' +
                ", xcr='" + xcr + '\'' +
                ", xcz='" + xcz + '\'' +
                ", bz='" + bz + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", cjr='" + cjr + '\'' +
                ", xgsj='" + xgsj + '\'' +
                ", xgr='" + xgr + '\'' +
                ", isSubmitted=" + isSubmitted +
                '}';
    }
}
