/*
 * Maps one code entry to table T_ZFPT_GGDMZ for xUtils and, for fields with @SerializedName, to
 * JSON keys such as "DMZBH" and "DMNR" for Gson. The code string is the primary key, so two
 * entries with the same code address the same row. Fields without @SerializedName are matched by
 * Gson under their Java field name, for example "sfyx".
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZFPT_GGDMZ")
public class CommonCode {

    /**
     * A primitive long, so a missing value reads as 0 rather than null.
     */
    @Column(name = "ZXPRIORITY")
    private long zxpriority;
    public long getZxpriority () {
        return zxpriority;
    }
    public void setZxpriority (long zxpriority) {
        this.zxpriority = zxpriority;
    }

    /**
     * 是否有效
     */
    @Column(name = "SFYX")
    private String sfyx;

    /**
     * Primary key: saving or looking up by this code identifies the row.
     */
    @Column(isId = true, name = "DMZBH")
    @SerializedName("DMZBH")
    private String code;

    @SerializedName("DMNR")
    @Column(name = "DMNR")
    private String content;

    @Column(name = "CJR")
    private String cjr;

    @Column(name = "CJSJ")
    private String cjsj;

    @Column(name = "XGR")
    private String xgr;

    @Column(name = "XGSJ")
    private String xgsj;

    @SerializedName("FBH")
    @Column(name = "FBH")
    private String fbh;

    @SerializedName("DMJBH")
    @Column(name = "DMJBH")
    private String dmjbh;

    @Column(name = "ZXLX")
    private String zxlx;

    public String getSfyx() {
        return sfyx;
    }

    public void setSfyx(String sfyx) {
        this.sfyx = sfyx;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getCjr() {
        return cjr;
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

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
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

    public String getFbh() {
        return fbh;
    }

    public void setFbh(String fbh) {
        this.fbh = fbh;
    }

    public String getDmjbh() {
        return dmjbh;
    }

    public void setDmjbh(String dmjbh) {
        this.dmjbh = dmjbh;
    }

    public String getZxlx() {
        return zxlx;
    }

    public void setZxlx(String zxlx) {
        this.zxlx = zxlx;
    }

    /**
     * Prints only code, content, sfyx, fbh and dmjbh, leaving out the audit fields, zxlx and
     * zxpriority. Null fields print as the word null.
     */
    @Override
    public String toString() {
        return "CommonCode{" +
                "code='" + code + '\'' +
                ", content='" + content + '\'' +
                ", sfyx='" + sfyx + '\'' +
                ", fbh='" + fbh + '\'' +
                ", dmjbh='" + dmjbh + '\'' +
                '}';
    }
}
