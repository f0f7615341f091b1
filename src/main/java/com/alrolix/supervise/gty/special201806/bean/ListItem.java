/*
 * Holds one record about a pollution source, as its field comments describe, in a form Gson fills
 * from JSON and xUtils can map to columns. Every field is a String whose JSON key comes from
 * @SerializedName. Fields that also carry @Column map to a column of the same name, and XH is the
 * one marked isId = true. The getters and setters pass values through unchanged, with no checks or
 * conversion, so a null stays null.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;

public class ListItem implements Serializable {
    /**
     * 序号
     */
    @SerializedName("XH")
    @Column(name = "XH", isId = true)
    private String xh;

    /**
     * 污染源编号
     */
    @SerializedName("WRYBH")
    @Column(name = "WRYBH")
    private String wrybh;

    /**
     * 污染源名称
     */
    @SerializedName("WRYMC")
    @Column(name = "WRYMC")
    private String wrymc;

    /**
     * 污染源地址
     */
    @SerializedName("WRYDZ")
    @Column(name = "WRYDZ")
    private String wrydz;

    /**
     * 创建时间
     */
    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private String cjsj;

    /**
     * 修改人
     */
    @SerializedName("XGR")
    @Column(name = "XGR")
    private String xgr;

    /**
     * 修改时间
     */
    @SerializedName("XGSJ")
    @Column(name = "XGSJ")
    private String xgsj;

    /**
     * QRQK has no description, but like the fields above it is read from a JSON key and mapped to
     * a column of the same name.
     */
    @SerializedName("QRQK")
    @Column(name = "QRQK")
    private String qrqk;


    /**
     * 数据来源
     */
    @SerializedName("SJLY")
    @Column(name = "SJLY")
    private String sjly;

    /**
     * 统一社会信用代码
     */
    @SerializedName("TYSHXYDM")
    private String tyshxydm;

    /**
     * 是否白名单
     */
    @SerializedName("SFBMD")
    private String sfbmd;

    /**
     * 数据类型
     */
    @SerializedName("DATA_TYPE")
    private String dataType;

    /**
     * 数据类型名称
     */
    @SerializedName("TYPE_NAME")
    private String typeName;

    /**
     * 检查时间
     */
    @SerializedName("JCSJ")
    @Column(name = "JCSJ")
    private String jcsj;

    /**
     * 所属区县名称
     */
    @SerializedName("SSQXMC")
    private String ssqxmc;

    /**
     * 流程
     */
    @SerializedName("LC")
    private String lc;

    /**
     * 是否退回
     */
    @SerializedName("SFTH")
    private String sfth;

    public String getSfth() {
        return sfth;
    }

    public void setSfth(String sfth) {
        this.sfth = sfth;
    }

    /**
     * XH is the column marked isId = true, so two items with the same XH refer to the same row
     * key.
     */
    public String getXh() {
        return xh;
    }

    public String getWrybh() {
        return wrybh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public String getCjsj() {
        return cjsj;
    }

    public String getXgr() {
        return xgr;
    }

    public String getXgsj() {
        return xgsj;
    }

    public String getQrqk() {
        return qrqk;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public void setWrybh(String wrybh) {
        this.wrybh = wrybh;
    }

    public void setWrymc(String wrymc) {
        this.wrymc = wrymc;
    }

    public void setWrydz(String wrydz) {
        this.wrydz = wrydz;
    }

    public void setCjsj(String cjsj) {
        this.cjsj = cjsj;
    }

    public void setXgr(String xgr) {
        this.xgr = xgr;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public void setQrqk(String qrqk) {
        this.qrqk = qrqk;
    }

    public String getSjly() {
        return sjly;
    }

    public void setSjly(String sjly) {
        this.sjly = sjly;
    }

    public String getTyshxydm() {
        return tyshxydm;
    }

    public void setTyshxydm(String tyshxydm) {
        this.tyshxydm = tyshxydm;
    }

    public String getSfbmd() {
        return sfbmd;
    }

    public void setSfbmd(String sfbmd) {
        this.sfbmd = sfbmd;
    }

    public String getDataType() {
        return dataType;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getJcsj() {
        return jcsj;
    }

    public void setJcsj(String jcsj) {
        this.jcsj = jcsj;
    }

    public String getSsqxmc() {
        return ssqxmc;
    }

    public void setSsqxmc(String ssqxmc) {
        this.ssqxmc = ssqxmc;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }
}
