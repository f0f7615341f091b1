/*
 * Describes one evidence file, usually a photo, stored in the local xUtils table T_ZFPT_EVIDENCE
 * with XH as its id and exchanged as JSON under the same upper-case keys. A record carries several
 * paths to the same evidence: the local file, a compressed copy and MAPPATH. It links to the
 * records it belongs to through XXXH and RECORDID. The setters name their parameter with a
 * lower-case first letter, so assigning to the upper-case field needs no this prefix.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 *         功能：证据信息
 */
@Table(name = "T_ZFPT_EVIDENCE")
public class TpfzghcEvidence implements Serializable {

    /**
     * imageType has no Column, so it is not stored in the table; with no SerializedName, Gson
     * reads and writes it under the key imageType.
     */
    public int imageType = 0;//0：一般照片，1：隐患照片
    @SerializedName("COMPRESSPATH")//压缩路径
    @Column(name = "COMPRESSPATH")
    private String compressPath;
    /**
     * 本地路径
     */
    @SerializedName("LOCALPATH")
    @Column(name = "LOCALPATH")
    private String localPath;//本地路径
    /**
     * 水印位置
     */
    @SerializedName("MAPPATH")
    @Column(name = "MAPPATH")
    private String MAPPATH;
    /**
     * 地方主键
     */
    @SerializedName("XH")
    @Column(isId = true, name = "XH")
    private String eid;
    /**
     * There are two separate link fields, XXXH for a check and RECORDID for an inspection or
     * dispute record, so a lookup by owner must use the matching column.
     */
    @SerializedName("XXXH")
    @Column(name = "XXXH")
    private String XXXH;//核查ID
    /**
     * 创建人
     */
    @SerializedName("CJR")
    @Column(name = "CJR")
    private String CJR;

    /**
     * 修改人
     */
    @SerializedName("XGR")
    @Column(name = "XGR")
    private String XGR;
    /**
     * 证据名称
     */
    @SerializedName("NAME")
    @Column(name = "NAME")
    private String name;
    /**
     * 证据类型
     */
    @SerializedName("LX")
    @Column(name = "LX")
    private String LX;
    /**
     * 附件名称
     */
    @SerializedName("FILENAME")
    @Column(name = "FILENAME")
    private String FILENAME;
    /**
     * 巡检记录或问题纠纷记录
     */
    @SerializedName("RECORDID")
    @Column(name = "RECORDID")
    private String RECORDID;
    /**
     * 标签
     */
    @SerializedName("LABEL")
    @Column(name = "LABEL")
    private String LABEL;

    /**
     * CJSJ and XGSJ are typed Object, so Gson fills them with whatever the JSON holds, such as a
     * String for text or a Double for a number. Readers must check the type before use, and
     * neither field has an accessor here.
     */
    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private Object CJSJ;

    @SerializedName("XGSJ")
    @Column(name = "XGSJ")
    private Object XGSJ;

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getXXXH() {
        return XXXH;
    }

    public void setXXXH(String xXXH) {
        XXXH = xXXH;
    }

    public String getMAPPATH() {
        return MAPPATH;
    }

    public void setMAPPATH(String mAPPATH) {
        MAPPATH = mAPPATH;
    }

    public String getCJR() {
        return CJR;
    }

    public void setCJR(String cJR) {
        CJR = cJR;
    }

    public String getXGR() {
        return XGR;
    }

    public void setXGR(String xGR) {
        XGR = xGR;
    }

    public String getLX() {
        return LX;
    }

    public void setLX(String lX) {
        LX = lX;
    }

    public String getFILENAME() {
        return FILENAME;
    }

    public void setFILENAME(String fILENAME) {
        FILENAME = fILENAME;
    }

    public String getRECORDID() {
        return RECORDID;
    }

    public void setRECORDID(String rECORDID) {
        RECORDID = rECORDID;
    }

    public String getLABEL() {
        return LABEL;
    }

    public void setLABEL(String lABEL) {
        LABEL = lABEL;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }


}
