/*
 * Holds one record that Gson fills from upper-case keys and xUtils stores in table T_ZFPT_XCQD
 * keyed by XH. Only some parsed fields are table columns. jcsj, sfyjcysbg, cfwh, cfje, cflx, xcqk,
 * zgsx, wtlx, wtlxtext and zgyq come from JSON but carry no @Column, so they are not stored.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;
import com.fenrito.android.platform.util.BeanUtil;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZFPT_XCQD")
public class InspectRecord implements Serializable {

    /**
     * Starts true. Gson builds instances with the implicit no-arg constructor and reads this field
     * only under the key "isSubmitted", so parsed records count as submitted unless the JSON sets
     * that key. InspectRecordCopy starts false instead.
     */
    @Column(name = "IS_SUBMIT")
    private boolean isSubmitted = true;

    @SerializedName("XH")
    @Column(isId = true, name = "XH")
    private String xh;

    @SerializedName("WRYMC")
    @Column(name = "WRYMC")
    private String wrymc;

    @SerializedName("WRYDZ")
    @Column(name = "WRYDZ")
    private String wrydz;

    @SerializedName("SSSF")
    @Column(name = "SSSF")
    private String sssf;

    @SerializedName("SSDS")
    @Column(name = "SSDS")
    private String ssds;

    @SerializedName("SSQX")
    @Column(name = "SSQX")
    private String ssqx;

    /**
     * Parsed from JSON and readable through getJcsj, but not a table column, so a record loaded
     * back from the database has jcsj null.
     */
    @SerializedName("JCSJ")
    private String jcsj;

    /**
     * The field name is upper-case, so its accessors are getDCJCXH and setDCJCXH.
     */
    @SerializedName("DCJCXH")
    @Column(name = "DCJCXH")
    private String DCJCXH;

    /**
     * This field, along with cfwh, cfje, cflx, xcqk, zgsx, wtlx, wtlxtext and zgyq, has no
     * accessor and no column, so within this class only Gson fills them.
     */
    @SerializedName("SFYJCYSBG")
    private String sfyjcysbg;

    @SerializedName("SFWCZG")
    @Column(name = "SFWCZG")
    private String sfwczg;

    @SerializedName("CFWH")
    private String cfwh;

    @SerializedName("SFYCF")
    @Column(name = "SFYCF")
    private String sfycf;

    @SerializedName("CFJE")
    private String cfje;

    @SerializedName("CFLX")
    private String cflx;

    @SerializedName("WCFYY")
    @Column(name = "WCFYY")
    private String wcfyy;

    @SerializedName("XCQK")
    private String xcqk;

    @SerializedName("ZGSX")
    private String zgsx;

    @SerializedName("WTLX")
    private String wtlx;

    @SerializedName("WTLXTEXT")
    private String wtlxtext;

    @SerializedName("ZGYQ")
    private String zgyq;

    @SerializedName("ZFRY")
    @Column(name = "ZFRY")
    private String zfry;

    @SerializedName("ZFRYID")
    @Column(name = "ZFRYID")
    private String zfryid;

    @SerializedName("HCQK")
    @Column(name = "HCQK")
    private String hcqk;

    /**
     * JSON key and column XFSFSS feed a field spelled sfsfss, reached through getSfsfss and
     * setSfsfss.
     */
    @SerializedName("XFSFSS")
    @Column(name = "XFSFSS")
    private String sfsfss;

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public void setWrymc(String wrymc) {
        this.wrymc = wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public void setWrydz(String wrydz) {
        this.wrydz = wrydz;
    }

    public String getSssf() {
        return sssf;
    }

    public void setSssf(String sssf) {
        this.sssf = sssf;
    }

    public String getSsds() {
        return ssds;
    }

    public void setSsds(String ssds) {
        this.ssds = ssds;
    }

    public String getSsqx() {
        return ssqx;
    }

    public void setSsqx(String ssqx) {
        this.ssqx = ssqx;
    }

    public String getDCJCXH() {
        return DCJCXH;
    }

    public void setDCJCXH(String DCJCXH) {
        this.DCJCXH = DCJCXH;
    }

    public boolean isSubmitted() {
        return isSubmitted;
    }

    public void setSubmitted(boolean submitted) {
        isSubmitted = submitted;
    }


    public String getZfryid() {
        return zfryid;
    }

    public void setZfryid(String zfryid) {
        this.zfryid = zfryid;
    }

    public String getZfry() {
        return zfry;
    }

    public void setZfry(String zfry) {
        this.zfry = zfry;
    }

    public String getHcqk() {
        return hcqk;
    }

    public void setHcqk(String hcqk) {
        this.hcqk = hcqk;
    }

    public String getSfwczg() {
        return sfwczg;
    }

    public void setSfwczg(String sfwczg) {
        this.sfwczg = sfwczg;
    }

    public String getSfycf() {
        return sfycf;
    }

    public void setSfycf(String sfycf) {
        this.sfycf = sfycf;
    }

    public String getWcfyy() {
        return wcfyy;
    }

    public void setWcfyy(String wcfyy) {
        this.wcfyy = wcfyy;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getSfsfss() {
        return sfsfss;
    }

    public void setSfsfss(String sfsfss) {
        this.sfsfss = sfsfss;
    }

    /**
     * Returns the text of the object BeanUtil.entitys2JsonObj builds from this record, so the
     * output follows that utility's handling of each field.
     */
    @Override
    public String toString() {
        return BeanUtil.entitys2JsonObj(this).toString();
    }
}
