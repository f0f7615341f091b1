/*
 * Describes one evidence item tied to a record through recordId, stored in table T_ZFPT_EVIDENCE
 * keyed by XH and filled by Gson from matching upper-case keys. Each item has a local path, a
 * compressed-copy path and a link, plus creator and modifier audit fields. readingtime and
 * imageType are public and carry no @Column, so they are not table columns; readingtime comes from
 * JSON key "ZSYDSJ".
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZFPT_EVIDENCE")
public class Evidence implements Serializable {

    /**
     * The XH key is exposed as eid and is the primary key, so saving two items with the same eid
     * targets one row.
     */
    @SerializedName("XH")
    @Column(isId = true, name = "XH")
    private String eid;

    @SerializedName("RECORDID")
    @Column(name = "RECORDID")
    private String recordId;

    @SerializedName("NAME")
    @Column(name = "NAME")
    private String name;

    @SerializedName("LOCALPATH")
    @Column(name = "LOCALPATH")
    private String localPath;

    @SerializedName("COMPRESSPATH")
    @Column(name = "COMPRESSPATH")
    private String compressPath;

    @SerializedName("LINK")
    @Column(name = "LINK")
    private String link;

    @SerializedName("CJR")
    @Column(name = "CJR")
    private String cjr;

    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private String cjsj;

    @SerializedName("XGR")
    @Column(name = "XGR")
    private String xgr;

    @SerializedName("XGSJ")
    @Column(name = "XGSJ")
    private String xgsj;

    @SerializedName("ZSYDSJ")
    public String readingtime;

    /**
     * A public field with no annotations, so Gson reads and writes it under the name "imageType".
     * It starts at 0 for new and Gson-built instances alike, because Gson uses the implicit no-arg
     * constructor.
     */
    public int imageType =0;

    public String getReadingtime() {
        return readingtime;
    }

    public void setReadingtime(String readingtime) {
        this.readingtime = readingtime;
    }

    public String getEid() {
        return eid;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getName() {
        return name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getLink() {
        return link;
    }

    /**
     * Lists every stored field plus readingtime, leaving out imageType; null fields print as null.
     */
    @Override
    public String toString() {
        return "Evidence{" +
                "eid='" + eid + '\'' +
                ", recordId='" + recordId + '\'' +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", link='" + link + '\'' +
                ", cjr='" + cjr + '\'' +
                ", cjsj='" + cjsj + '\'' +
                ", xgr='" + xgr + '\'' +
                ", xgsj='" + xgsj + '\'' +
                ", readingtime='" + readingtime + '\'' +
                '}';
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

    public void setEid(String eid) {
        this.eid = eid;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public void setLink(String link) {
        this.link = link;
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

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    /**
     * Builds brace-wrapped key='value' text in the same form as toString, but only for eid,
     * recordId, name, localPath, compressPath and link. The audit fields, readingtime and
     * imageType are left out.
     */
    public String toJson() {
        return  "{" +
                "eid='" + eid + '\'' +
                ", recordId='" + recordId + '\'' +
                ", name='" + name + '\'' +
                ", localPath='" + localPath + '\'' +
                ", compressPath='" + compressPath + '\'' +
                ", link='" + link + '\'' +
                '}';
    }
}
