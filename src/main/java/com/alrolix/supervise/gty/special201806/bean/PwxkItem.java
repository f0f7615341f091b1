/*
 * Holds one pollutant discharge permit record as text fields, covering region codes and names,
 * company and organisation codes, industry, permit number, validity, publication time and a file
 * path, as the field comments describe. Each field is a plain String with a getter and setter that
 * pass values through unchanged. Nothing checks formats, so codes, times and the path are only as
 * valid as what was put in. toString builds object-like text from most of the fields.
 */
package com.alrolix.supervise.gty.special201806.bean;

import java.io.Serializable;

/**
 * Fields use upper-case names with underscores and carry no annotations. A name-based mapper such
 * as Gson therefore matches them to JSON keys spelled exactly the same, and renaming a field
 * changes the key it expects. No serialVersionUID is declared.
 */
public class PwxkItem implements Serializable {
    /**
     * 国家编码
     */
    private String CODE_COUNTRY;

    /**
     * 地区编码
     */
    private String CODE_REGION;

    /**
     * 详细地区编码
     */
    private String CODE_REGIONDETAIL;

    /**
     * 统一社会信用代码
     */
    private String CREDITCODE;

    /**
     * 数据id
     */
    private String DATAID;

    /**
     * 开发单位
     */
    private String DEVCOMPANY;

    /**
     * 企业编号
     */
    private String ENTERID;

    /**
     * 发证日期
     */
    private String FZTIME;

    /**
     * 行业id
     */
    private String HYID;

    /**
     * 行业名称
     */
    private String HYNAME;

    /**
     * 许可管理类型
     */
    private String MANAGEMENT;

    /**
     * 国家
     */
    private String NAME_COUNTRY;

    /**
     * 地区名称
     */
    private String NAME_REGION;

    /**
     * 详细地区名称
     */
    private String NAME_REGIONDETAIL;

    /**
     * 经营地址
     */
    private String OPEADDRESS;

    /**
     * 组织机构代码
     */
    private String ORGANCODE;

    /**
     * 有效期限
     */
    private String VALIDTIME;

    /**
     * 排污许可证编号
     */
    private String XKZNUM;

    /**
     * 信息公开时间
     */
    private String XXGKTIME;

    /**
     * 文件路径
     */
    private String FILEURL;


    public String getCODE_COUNTRY() {
        return CODE_COUNTRY;
    }

    public void setCODE_COUNTRY(String CODE_COUNTRY) {
        this.CODE_COUNTRY = CODE_COUNTRY;
    }

    public String getCODE_REGION() {
        return CODE_REGION;
    }

    public void setCODE_REGION(String CODE_REGION) {
        this.CODE_REGION = CODE_REGION;
    }

    public String getCODE_REGIONDETAIL() {
        return CODE_REGIONDETAIL;
    }

    public void setCODE_REGIONDETAIL(String CODE_REGIONDETAIL) {
        this.CODE_REGIONDETAIL = CODE_REGIONDETAIL;
    }

    /**
     * CREDITCODE and ORGANCODE are independent text fields; nothing here derives one from the
     * other or checks their length or characters.
     */
    public String getCREDITCODE() {
        return CREDITCODE;
    }

    public void setCREDITCODE(String CREDITCODE) {
        this.CREDITCODE = CREDITCODE;
    }

    public String getDATAID() {
        return DATAID;
    }

    public void setDATAID(String DATAID) {
        this.DATAID = DATAID;
    }

    public String getDEVCOMPANY() {
        return DEVCOMPANY;
    }

    public void setDEVCOMPANY(String DEVCOMPANY) {
        this.DEVCOMPANY = DEVCOMPANY;
    }

    public String getENTERID() {
        return ENTERID;
    }

    public void setENTERID(String ENTERID) {
        this.ENTERID = ENTERID;
    }

    /**
     * FZTIME, VALIDTIME and XXGKTIME hold times or periods as text with no format enforced, so
     * callers must parse them and handle null.
     */
    public String getFZTIME() {
        return FZTIME;
    }

    public void setFZTIME(String FZTIME) {
        this.FZTIME = FZTIME;
    }

    public String getHYID() {
        return HYID;
    }

    public void setHYID(String HYID) {
        this.HYID = HYID;
    }

    public String getHYNAME() {
        return HYNAME;
    }

    public void setHYNAME(String HYNAME) {
        this.HYNAME = HYNAME;
    }

    public String getMANAGEMENT() {
        return MANAGEMENT;
    }

    public void setMANAGEMENT(String MANAGEMENT) {
        this.MANAGEMENT = MANAGEMENT;
    }

    public String getNAME_COUNTRY() {
        return NAME_COUNTRY;
    }

    public void setNAME_COUNTRY(String NAME_COUNTRY) {
        this.NAME_COUNTRY = NAME_COUNTRY;
    }

    public String getNAME_REGION() {
        return NAME_REGION;
    }

    public void setNAME_REGION(String NAME_REGION) {
        this.NAME_REGION = NAME_REGION;
    }

    public String getNAME_REGIONDETAIL() {
        return NAME_REGIONDETAIL;
    }

    public void setNAME_REGIONDETAIL(String NAME_REGIONDETAIL) {
        this.NAME_REGIONDETAIL = NAME_REGIONDETAIL;
    }

    public String getOPEADDRESS() {
        return OPEADDRESS;
    }

    public void setOPEADDRESS(String OPEADDRESS) {
        this.OPEADDRESS = OPEADDRESS;
    }

    public String getORGANCODE() {
        return ORGANCODE;
    }

    public void setORGANCODE(String ORGANCODE) {
        this.ORGANCODE = ORGANCODE;
    }

    public String getVALIDTIME() {
        return VALIDTIME;
    }

    public void setVALIDTIME(String VALIDTIME) {
        this.VALIDTIME = VALIDTIME;
    }

    public String getXKZNUM() {
        return XKZNUM;
    }

    public void setXKZNUM(String XKZNUM) {
        this.XKZNUM = XKZNUM;
    }


    public String getXXGKTIME() {
        return XXGKTIME;
    }

    public void setXXGKTIME(String XXGKTIME) {
        this.XXGKTIME = XXGKTIME;
    }

    /**
     * Returns the stored path as is; no URL form or existence of the target is checked.
     */
    public String getFILEURL() {
        return FILEURL;
    }

    public void setFILEURL(String FILEURL) {
        this.FILEURL = FILEURL;
    }

    /**
     * Lists the fields from CODE_COUNTRY through XKZNUM in declaration order. XXGKTIME and FILEURL
     * are not included, so they never appear in the output. Keys are unquoted and values are
     * single-quoted, so a strict JSON parser does not accept the result. An item with only XKZNUM
     * set to A1 gives {CODE_COUNTRY:'null', … , XKZNUM:'A1'}, with each null field printed as the
     * text null.
     */
    @Override
    public String toString() {
        return "{" +
                "CODE_COUNTRY:'" + CODE_COUNTRY + '\'' +
                ", CODE_REGION:'" + CODE_REGION + '\'' +
                ", CODE_REGIONDETAIL:'" + CODE_REGIONDETAIL + '\'' +
                ", CREDITCODE:'" + CREDITCODE + '\'' +
                ", DATAID:'" + DATAID + '\'' +
                ", DEVCOMPANY:'" + DEVCOMPANY + '\'' +
                ", ENTERID:'" + ENTERID + '\'' +
                ", FZTIME:'" + FZTIME + '\'' +
                ", HYID:'" + HYID + '\'' +
                ", HYNAME:'" + HYNAME + '\'' +
                ", MANAGEMENT:'" + MANAGEMENT + '\'' +
                ", NAME_COUNTRY:'" + NAME_COUNTRY + '\'' +
                ", NAME_REGION:'" + NAME_REGION + '\'' +
                ", NAME_REGIONDETAIL:'" + NAME_REGIONDETAIL + '\'' +
                ", OPEADDRESS:'" + OPEADDRESS + '\'' +
                ", ORGANCODE:'" + ORGANCODE + '\'' +
                ", VALIDTIME:'" + VALIDTIME + '\'' +
                ", XKZNUM:'" + XKZNUM + '\'' +
                '}';
    }
}
