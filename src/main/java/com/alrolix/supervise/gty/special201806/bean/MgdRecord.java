/*
 * Holds one record of the T_ZXXD_MGD table, which Gson fills from JSON and xUtils maps to a row.
 * Every field is a String whose JSON key, column name and Java name are the same text. XH is
 * marked isId = true, making it the table's key column for xUtils. Values pass through the getters
 * and setters unchanged, with no parsing, trimming or null checks, so coordinates, amounts and
 * times stay text and any conversion falls to the caller. toString lists every field in
 * declaration order.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZXXD_MGD")
public class MgdRecord implements Serializable {

    /**
     * 序号
     */
    @SerializedName("XH")
    @Column(name = "XH", isId = true)
    private String XH;
    /**
     * 工作年度
     */
    @SerializedName("GZND")
    @Column(name = "GZND")
    private String GZND;
    /**
     * 所属省份
     */
    @SerializedName("SSSF")
    @Column(name = "SSSF")
    private String SSSF;
    /**
     * 所属地市
     * */
    @SerializedName("SSDS")
    @Column(name = "SSDS")
    private String SSDS;
    /**
     * 所属区县
     * */
    @SerializedName("SSQX")
    @Column(name = "SSQX")
    private String SSQX;
    /**
     * 所属乡镇
     * */
    @SerializedName("SSXZ")
    @Column(name = "SSXZ")
    private String SSXZ;
    /**
     * 所属村庄
     */
    @SerializedName("SSCZ")
    @Column(name = "SSCZ")
    private String SSCZ;
    /**
     * 经度
     */
    @SerializedName("JD")
    @Column(name = "JD")
    private String JD;
    /**
     * 纬度
     */
    @SerializedName("WD")
    @Column(name = "WD")
    private String WD;
    /**
     * 用户id
     */
    @SerializedName("YHID")
    @Column(name = "YHID")
    private String YHID;
    /**
     * 执法人员
     */
    @SerializedName("ZFRY")
    @Column(name = "ZFRY")
    private String ZFRY;
    /**
     * 执法人员id
     */
    @SerializedName("ZFRYID")
    @Column(name = "ZFRYID")
    private String ZFRYID;
    @SerializedName("GZHS")
    @Column(name = "GZHS")
    private String GZHS;
    @SerializedName("HZMC")
    @Column(name = "HZMC")
    private String HZMC;
    @SerializedName("GZJD")
    @Column(name = "GZJD")
    private String GZJD;
    @SerializedName("GZJDSM")
    @Column(name = "GZJDSM")
    private String GZJDSM;
    @SerializedName("GZQQNFS")
    @Column(name = "GZQQNFS")
    private String GZQQNFS;
    /**
     * This field's accessors are getGZQQRFSSM and setGZQQRFSSM, whose spelling differs from the
     * field name, so search for those names when tracing where GZQQNFSSM is read or set.
     */
    @SerializedName("GZQQNFSSM")
    @Column(name = "GZQQNFSSM")
    private String GZQQNFSSM;
    @SerializedName("GZQRML")
    @Column(name = "GZQRML")
    private String GZQRML;
    @SerializedName("GZSBLX")
    @Column(name = "GZSBLX")
    private String GZSBLX;
    @SerializedName("GZSBLXSM")
    @Column(name = "GZSBLXSM")
    private String GZSBLXSM;
    @SerializedName("GZHSFMZYQ")
    @Column(name = "GZHSFMZYQ")
    private String GZHSFMZYQ;
    @SerializedName("DWGDQK")
    @Column(name = "DWGDQK")
    private String DWGDQK;
    @SerializedName("GZHSBSYQK")
    @Column(name = "GZHSBSYQK")
    private String GZHSBSYQK;
    @SerializedName("GZHRMQK")
    @Column(name = "GZHRMQK")
    private String GZHRMQK;
    @SerializedName("CNQPJYHD")
    @Column(name = "CNQPJYHD")
    private String CNQPJYHD;
    @SerializedName("CNQZGYHD")
    @Column(name = "CNQZGYHD")
    private String CNQZGYHD;
    @SerializedName("GZQCFYNQK")
    @Column(name = "GZQCFYNQK")
    private String GZQCFYNQK;
    @SerializedName("GZQCFYNQKSM")
    @Column(name = "GZQCFYNQKSM")
    private String GZQCFYNQKSM;
    @SerializedName("GZHCFYNQK")
    @Column(name = "GZHCFYNQK")
    private String GZHCFYNQK;
    @SerializedName("GZHCFYNQKSM")
    @Column(name = "GZHCFYNQKSM")
    private String GZHCFYNQKSM;
    /**
     * 设备改造补贴金额
     */
    @SerializedName("SBGZBTJE")
    @Column(name = "SBGZBTJE")
    private String SBGZBTJE;
    @SerializedName("YDBTBZ")
    @Column(name = "YDBTBZ")
    private String YDBTBZ;
    @SerializedName("SFQCZCBTBZ")
    @Column(name = "SFQCZCBTBZ")
    private String SFQCZCBTBZ;
    @SerializedName("BTSFDW")
    @Column(name = "BTSFDW")
    private String BTSFDW;
    @SerializedName("MGDGZKZFS")
    @Column(name = "MGDGZKZFS")
    private String MGDGZKZFS;
    @SerializedName("MGDGZKZFSSM")
    @Column(name = "MGDGZKZFSSM")
    private String MGDGZKZFSSM;
    @SerializedName("YYCNSBCZQK")
    @Column(name = "YYCNSBCZQK")
    private String YYCNSBCZQK;
    @SerializedName("MYD")
    @Column(name = "MYD")
    private String MYD;
    @SerializedName("MYDSM")
    @Column(name = "MYDSM")
    private String MYDSM;
    /**
     * 其他情况
     */
    @SerializedName("QTQK")
    @Column(name = "QTQK")
    private String QTQK;
    /**
     * 是否提交
     */
    @SerializedName("SFTJ")
    @Column(name = "SFTJ")
    private String  SFTJ;
    /**
     * 检查时间
     */
    @SerializedName("JCSJ")
    @Column(name = "JCSJ")
    private String  JCSJ;
    /**
     * 上传时间
     */
    @SerializedName("SCSJ")
    @Column(name = "SCSJ")
    private String SCSJ;
    /**
     * 流程
     */
    @SerializedName("LC")
    @Column(name = "LC")
    private String LC;
    /**
     * 检查者
     */
    @SerializedName("JCZ")
    @Column(name = "JCZ")
    private String JCZ;
    /**
     * 创建时间
     */
    @SerializedName("CJSJ")
    @Column(name = "CJSJ")
    private String CJSJ;
    /**
     * 创建人
     */
    @SerializedName("CJR")
    @Column(name = "CJR")
    private String CJR;
    /**
     * 修改时间
     */
    @SerializedName("XGSJ")
    @Column(name = "XGSJ")
    private String XGSJ;
    /**
     * 修改人
     */
    @SerializedName("XGR")
    @Column(name = "XGR")
    private String XGR;
    /**
     * 备注
     */
    @SerializedName("BZ")
    @Column(name = "BZ")
    private String BZ;

    /**
     * XH is the isId column, so two records with the same XH address the same table row.
     */
    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getGZND() {
        return GZND;
    }

    public void setGZND(String GZND) {
        this.GZND = GZND;
    }

    public String getSSSF() {
        return SSSF;
    }

    public void setSSSF(String SSSF) {
        this.SSSF = SSSF;
    }

    public String getYHID() {
        return YHID;
    }

    public void setYHID(String YHID) {
        this.YHID = YHID;
    }

    public String getZFRY() {
        return ZFRY;
    }

    public void setZFRY(String ZFRY) {
        this.ZFRY = ZFRY;
    }

    /**
     * ZFRY and ZFRYID are stored side by side and nothing here keeps them in agreement; setting
     * one leaves the other as it was.
     */
    public String getZFRYID() {
        return ZFRYID;
    }

    public void setZFRYID(String ZFRYID) {
        this.ZFRYID = ZFRYID;
    }

    public String getGZHS() {
        return GZHS;
    }

    public void setGZHS(String GZHS) {
        this.GZHS = GZHS;
    }

    public String getHZMC() {
        return HZMC;
    }

    public void setHZMC(String HZMC) {
        this.HZMC = HZMC;
    }

    public String getGZJD() {
        return GZJD;
    }

    public void setGZJD(String GZJD) {
        this.GZJD = GZJD;
    }

    public String getGZJDSM() {
        return GZJDSM;
    }

    public void setGZJDSM(String GZJDSM) {
        this.GZJDSM = GZJDSM;
    }

    public String getGZQQNFS() {
        return GZQQNFS;
    }

    public void setGZQQNFS(String GZQQNFS) {
        this.GZQQNFS = GZQQNFS;
    }

    public String getGZQQRFSSM() {
        return GZQQNFSSM;
    }

    /**
     * Assigns GZQQNFSSM, the field annotated with JSON key and column GZQQNFSSM, so a value set
     * here is serialized and stored under that name, not under the method's spelling.
     */
    public void setGZQQRFSSM(String GZQQNFSSM) {
        this.GZQQNFSSM = GZQQNFSSM;
    }

    public String getGZQRML() {
        return GZQRML;
    }

    public void setGZQRML(String GZQRML) {
        this.GZQRML = GZQRML;
    }

    public String getGZSBLX() {
        return GZSBLX;
    }

    public void setGZSBLX(String GZSBLX) {
        this.GZSBLX = GZSBLX;
    }

    public String getGZSBLXSM() {
        return GZSBLXSM;
    }

    public void setGZSBLXSM(String GZSBLXSM) {
        this.GZSBLXSM = GZSBLXSM;
    }

    public String getGZHSFMZYQ() {
        return GZHSFMZYQ;
    }

    public void setGZHSFMZYQ(String GZHSFMZYQ) {
        this.GZHSFMZYQ = GZHSFMZYQ;
    }

    public String getDWGDQK() {
        return DWGDQK;
    }

    public void setDWGDQK(String DWGDQK) {
        this.DWGDQK = DWGDQK;
    }

    public String getGZHSBSYQK() {
        return GZHSBSYQK;
    }

    public void setGZHSBSYQK(String GZHSBSYQK) {
        this.GZHSBSYQK = GZHSBSYQK;
    }

    public String getGZHRMQK() {
        return GZHRMQK;
    }

    public void setGZHRMQK(String GZHRMQK) {
        this.GZHRMQK = GZHRMQK;
    }

    public String getCNQPJYHD() {
        return CNQPJYHD;
    }

    public void setCNQPJYHD(String CNQPJYHD) {
        this.CNQPJYHD = CNQPJYHD;
    }

    public String getCNQZGYHD() {
        return CNQZGYHD;
    }

    /**
     * Writes CNQZGYHD exactly as setCNQZGYHD does. JavaBeans introspection pairs getCNQZGYHD with
     * setCNQZGYHD and treats this method as a separate write-only property named CNRQZGYHD.
     */
    public void setCNRQZGYHD(String CNQZGYHD) {
        this.CNQZGYHD = CNQZGYHD;
    }

    public String getGZQCFYNQK() {
        return GZQCFYNQK;
    }

    public void setGZQCFYNQK(String GZQCFYNQK) {
        this.GZQCFYNQK = GZQCFYNQK;
    }

    public String getGZQCFYNQKSM() {
        return GZQCFYNQKSM;
    }

    public void setGZQCFYNQKSM(String GZQCFYNQKSM) {
        this.GZQCFYNQKSM = GZQCFYNQKSM;
    }

    public String getGZHCFYNQK() {
        return GZHCFYNQK;
    }

    public void setGZHCFYNQK(String GZHCFYNQK) {
        this.GZHCFYNQK = GZHCFYNQK;
    }

    public String getBTSFDW() {
        return BTSFDW;
    }

    public void setBTSFDW(String BTSFDW) {
        this.BTSFDW = BTSFDW;
    }

    public String getMGDGZKZFS() {
        return MGDGZKZFS;
    }

    public void setMGDGZKZFS(String MGDGZKZFS) {
        this.MGDGZKZFS = MGDGZKZFS;
    }

    public String getMGDGZKZFSSM() {
        return MGDGZKZFSSM;
    }

    public void setMGDGZKZFSSM(String MGDGZKZFSSM) {
        this.MGDGZKZFSSM = MGDGZKZFSSM;
    }

    public String getYYCNSBCZQK() {
        return YYCNSBCZQK;
    }

    public void setYYCNSBCZQK(String YYCNSBCZQK) {
        this.YYCNSBCZQK = YYCNSBCZQK;
    }

    public String getMYD() {
        return MYD;
    }

    public void setMYD(String MYD) {
        this.MYD = MYD;
    }

    public String getMYDSM() {
        return MYDSM;
    }

    public void setMYDSM(String MYDSM) {
        this.MYDSM = MYDSM;
    }

    public String getQTQK() {
        return QTQK;
    }

    public void setQTQK(String QTQK) {
        this.QTQK = QTQK;
    }

    /**
     * SFTJ is free text, and this class fixes no set of allowed values; the meaning of a given
     * value is decided by whatever code sets it.
     */
    public String getSFTJ() {
        return SFTJ;
    }

    public void setSFTJ(String SFTJ) {
        this.SFTJ = SFTJ;
    }

    /**
     * JCSJ, SCSJ, CJSJ and XGSJ hold times as text with no format enforced, so comparing or
     * sorting them as strings gives time order only if every writer uses one fixed-width format.
     */
    public String getJCSJ() {
        return JCSJ;
    }

    public void setJCSJ(String JCSJ) {
        this.JCSJ = JCSJ;
    }

    public String getSCSJ() {
        return SCSJ;
    }

    public void setSCSJ(String SCSJ) {
        this.SCSJ = SCSJ;
    }

    public String getLC() {
        return LC;
    }

    public void setLC(String LC) {
        this.LC = LC;
    }

    public String getJCZ() {
        return JCZ;
    }

    public void setJCZ(String JCZ) {
        this.JCZ = JCZ;
    }

    public String getCJSJ() {
        return CJSJ;
    }

    public void setCJSJ(String CJSJ) {
        this.CJSJ = CJSJ;
    }

    public String getCJR() {
        return CJR;
    }

    public void setCJR(String CJR) {
        this.CJR = CJR;
    }

    public String getXGSJ() {
        return XGSJ;
    }

    public void setXGSJ(String XGSJ) {
        this.XGSJ = XGSJ;
    }

    public String getXGR() {
        return XGR;
    }

    public void setXGR(String XGR) {
        this.XGR = XGR;
    }

    public String getBZ() {
        return BZ;
    }

    public void setBZ(String BZ) {
        this.BZ = BZ;
    }

    /**
     * SSSF, SSDS, SSQX, SSXZ and SSCZ are separate text fields. Nothing here checks that they
     * agree with each other, or that a lower level is set only when the levels above it are.
     */
    public String getSSDS() {
        return SSDS;
    }

    public void setSSDS(String SSDS) {
        this.SSDS = SSDS;
    }

    public String getSSQX() {
        return SSQX;
    }

    public void setSSQX(String SSQX) {
        this.SSQX = SSQX;
    }

    public String getSSXZ() {
        return SSXZ;
    }

    public void setSSXZ(String SSXZ) {
        this.SSXZ = SSXZ;
    }

    public String getSSCZ() {
        return SSCZ;
    }

    public void setSSCZ(String SSCZ) {
        this.SSCZ = SSCZ;
    }

    /**
     * Longitude comes back as stored text, not a number. JD and WD are independent fields, so a
     * caller building a location must parse both and handle either being null.
     */
    public String getJD() {
        return JD;
    }

    public void setJD(String JD) {
        this.JD = JD;
    }

    public String getWD() {
        return WD;
    }

    public void setWD(String WD) {
        this.WD = WD;
    }

    /**
     * Second setter for CNQZGYHD, and the one whose name matches getCNQZGYHD. If the field changes
     * name or type, setCNRQZGYHD must change with it, since both assign the same field.
     */
    public void setCNQZGYHD(String CNQZGYHD) {
        this.CNQZGYHD = CNQZGYHD;
    }

    public String getGZHCFYNQKSM() {
        return GZHCFYNQKSM;
    }

    public void setGZHCFYNQKSM(String GZHCFYNQKSM) {
        this.GZHCFYNQKSM = GZHCFYNQKSM;
    }

    /**
     * Returns the subsidy amount as received or stored text, so a caller needing a number must
     * parse it and handle null or non-numeric text itself.
     */
    public String getSBGZBTJE() {
        return SBGZBTJE;
    }

    public void setSBGZBTJE(String SBGZBTJE) {
        this.SBGZBTJE = SBGZBTJE;
    }

    public String getYDBTBZ() {
        return YDBTBZ;
    }

    public void setYDBTBZ(String YDBTBZ) {
        this.YDBTBZ = YDBTBZ;
    }

    public String getSFQCZCBTBZ() {
        return SFQCZCBTBZ;
    }

    public void setSFQCZCBTBZ(String SFQCZCBTBZ) {
        this.SFQCZCBTBZ = SFQCZCBTBZ;
    }

    /**
     * Concatenates every field in declaration order, each wrapped in single quotes, and a null
     * field prints as the text null. A record with only XH set to 1 begins MgdRecord{XH='1',
     * GZND='null', SSSF='null'. Values are not escaped, so a quote inside a value appears as is.
     */
    @Override
    public String
    toString() {
        return "MgdRecord{" +
                "XH='" + XH + '\'' +
                ", GZND='" + GZND + '\'' +
                ", SSSF='" + SSSF + '\'' +
                ", SSDS='" + SSDS + '\'' +
                ", SSQX='" + SSQX + '\'' +
                ", SSXZ='" + SSXZ + '\'' +
                ", SSCZ='" + SSCZ + '\'' +
                ", JD='" + JD + '\'' +
                ", WD='" + WD + '\'' +
                ", YHID='" + YHID + '\'' +
                ", ZFRY='" + ZFRY + '\'' +
                ", ZFRYID='" + ZFRYID + '\'' +
                ", GZHS='" + GZHS + '\'' +
                ", HZMC='" + HZMC + '\'' +
                ", GZJD='" + GZJD + '\'' +
                ", GZJDSM='" + GZJDSM + '\'' +
                ", GZQQNFS='" + GZQQNFS + '\'' +
                ", GZQQNFSSM='" + GZQQNFSSM + '\'' +
                ", GZQRML='" + GZQRML + '\'' +
                ", GZSBLX='" + GZSBLX + '\'' +
                ", GZSBLXSM='" + GZSBLXSM + '\'' +
                ", GZHSFMZYQ='" + GZHSFMZYQ + '\'' +
                ", DWGDQK='" + DWGDQK + '\'' +
                ", GZHSBSYQK='" + GZHSBSYQK + '\'' +
                ", GZHRMQK='" + GZHRMQK + '\'' +
                ", CNQPJYHD='" + CNQPJYHD + '\'' +
                ", CNQZGYHD='" + CNQZGYHD + '\'' +
                ", GZQCFYNQK='" + GZQCFYNQK + '\'' +
                ", GZQCFYNQKSM='" + GZQCFYNQKSM + '\'' +
                ", GZHCFYNQK='" + GZHCFYNQK + '\'' +
                ", GZHCFYNQKSM='" + GZHCFYNQKSM + '\'' +
                ", SBGZBTJE='" + SBGZBTJE + '\'' +
                ", YDBTBZ='" + YDBTBZ + '\'' +
                ", SFQCZCBTBZ='" + SFQCZCBTBZ + '\'' +
                ", BTSFDW='" + BTSFDW + '\'' +
                ", MGDGZKZFS='" + MGDGZKZFS + '\'' +
                ", MGDGZKZFSSM='" + MGDGZKZFSSM + '\'' +
                ", YYCNSBCZQK='" + YYCNSBCZQK + '\'' +
                ", MYD='" + MYD + '\'' +
                ", MYDSM='" + MYDSM + '\'' +
                ", QTQK='" + QTQK + '\'' +
                ", SFTJ='" + SFTJ + '\'' +
                ", JCSJ='" + JCSJ + '\'' +
                ", SCSJ='" + SCSJ + '\'' +
                ", LC='" + LC + '\'' +
                ", JCZ='" + JCZ + '\'' +
                ", CJSJ='" + CJSJ + '\'' +
                ", CJR='" + CJR + '\'' +
                ", XGSJ='" + XGSJ + '\'' +
                ", XGR='" + XGR + '\'' +
                ", BZ='" + BZ + '\'' +
                '}';
    }
}
