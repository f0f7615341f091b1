/*
 * Holds one record as a flat set of string fields plus two boolean flags, which callers fill and
 * read through plain getters and setters. toJson copies the 39 string fields other than EVIDENCES
 * into a new JSONObject and writes an empty string for any of them that is null or empty, so every
 * one of those keys is always present. toString instead prints all 42 fields with nulls left as
 * they are. No method checks or links field values, so callers may set fields in any order and
 * read them back unchanged.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every field is a String or a boolean, so default Java serialization writes the whole record,
 * including the two flags and EVIDENCES that toJson leaves out.
 */
public class ZbxxRecord implements Serializable {
    /**
     * Each string field is null until its setter is called. toJson names each JSON key with a
     * separate string literal, so renaming a field does not rename its key.
     */
    private String GXMC;
    private String ZBMC;
    private String XH;
    private String QYBH;
    private String ZBBH;
    private String GX;
    private String ZB;
    private String ZBQTMC;
    private String BH;
    private String JD;
    private String WD;
    private String SBGG;
    /**
     * SBGG1 and GGDW1 are kept apart from SBGG and GGDW, and no method copies or compares one with
     * the other.
     */
    private String SBGG1;
    private String GGDW;
    private String GGDW1;
    private String SCNL;
    private String TCRQ;
    private String SCZK;
    private String TICRQ;
    private String SCQK1;
    private String SCQK2;
    private String SCQK3;
    private String SCQK4;
    private String SCQK5;
    private String SCQK6;
    private String SCQK7;
    private String SCQK8;
    private String ZWHJ1;
    private String ZWHJ1SF;
    private String GY1;
    private String ZWHJ2;
    private String ZWHJ2SF;
    private String GY2;
    private String ZWHJ3;
    private String ZWHJ3SF;
    private String GY3;
    private String CNTTZHQK;
    private String YXZSFYZ;
    private String BHQKJWTXS;
    /**
     * Left out of toJson, so this flag survives only through Java serialization and is shown only
     * by toString.
     */
    private boolean isComplete;
    /**
     * Like isComplete, this flag is never written to the JSON output.
     */
    private boolean canDelete;
    /**
     * The only string field that toJson skips, although toString still prints it.
     */
    private String EVIDENCES;

    public String getXH() {
        return XH;
    }

    /**
     * Each setter stores the argument as given, with no trimming or null check. Null and empty
     * values are both accepted, and toJson treats the two alike.
     */
    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getGXMC() {
        return GXMC;
    }

    public void setGXMC(String GXMC) {
        this.GXMC = GXMC;
    }

    public String getZBMC() {
        return ZBMC;
    }

    public void setZBMC(String ZBMC) {
        this.ZBMC = ZBMC;
    }

    public String getQYBH() {
        return QYBH;
    }

    public void setQYBH(String QYBH) {
        this.QYBH = QYBH;
    }

    public String getZBBH() {
        return ZBBH;
    }

    public void setZBBH(String ZBBH) {
        this.ZBBH = ZBBH;
    }

    public String getGX() {
        return GX;
    }

    public void setGX(String GX) {
        this.GX = GX;
    }

    public String getZB() {
        return ZB;
    }

    public void setZB(String ZB) {
        this.ZB = ZB;
    }

    public String getZBQTMC() {
        return ZBQTMC;
    }

    public void setZBQTMC(String ZBQTMC) {
        this.ZBQTMC = ZBQTMC;
    }

    public String getBH() {
        return BH;
    }

    public void setBH(String BH) {
        this.BH = BH;
    }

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

    public String getSBGG1() {
        return SBGG1;
    }

    public void setSBGG1(String SBGG1) {
        this.SBGG1 = SBGG1;
    }

    public String getSBGG() {
        return SBGG;
    }

    public void setSBGG(String SBGG) {
        this.SBGG = SBGG;
    }

    public String getGGDW1() {
        return GGDW1;
    }

    public void setGGDW1(String GGDW1) {
        this.GGDW1 = GGDW1;
    }

    public String getGGDW() {
        return GGDW;
    }

    public void setGGDW(String GGDW) {
        this.GGDW = GGDW;
    }

    public String getSCNL() {
        return SCNL;
    }

    public void setSCNL(String SCNL) {
        this.SCNL = SCNL;
    }

    public String getTCRQ() {
        return TCRQ;
    }

    public void setTCRQ(String TCRQ) {
        this.TCRQ = TCRQ;
    }

    public String getSCZK() {
        return SCZK;
    }

    public void setSCZK(String SCZK) {
        this.SCZK = SCZK;
    }

    public String getTICRQ() {
        return TICRQ;
    }

    public void setTICRQ(String TICRQ) {
        this.TICRQ = TICRQ;
    }

    public String getSCQK1() {
        return SCQK1;
    }

    public void setSCQK1(String SCQK1) {
        this.SCQK1 = SCQK1;
    }

    public String getSCQK2() {
        return SCQK2;
    }

    public void setSCQK2(String SCQK2) {
        this.SCQK2 = SCQK2;
    }

    public String getSCQK3() {
        return SCQK3;
    }

    public void setSCQK3(String SCQK3) {
        this.SCQK3 = SCQK3;
    }

    public String getSCQK4() {
        return SCQK4;
    }

    public void setSCQK4(String SCQK4) {
        this.SCQK4 = SCQK4;
    }

    public String getSCQK5() {
        return SCQK5;
    }

    public void setSCQK5(String SCQK5) {
        this.SCQK5 = SCQK5;
    }

    public String getSCQK6() {
        return SCQK6;
    }

    public void setSCQK6(String SCQK6) {
        this.SCQK6 = SCQK6;
    }

    public String getSCQK7() {
        return SCQK7;
    }

    public void setSCQK7(String SCQK7) {
        this.SCQK7 = SCQK7;
    }

    public String getSCQK8() {
        return SCQK8;
    }

    public void setSCQK8(String SCQK8) {
        this.SCQK8 = SCQK8;
    }

    public String getZWHJ1() {
        return ZWHJ1;
    }

    public void setZWHJ1(String ZWHJ1) {
        this.ZWHJ1 = ZWHJ1;
    }

    public String getZWHJ1SF() {
        return ZWHJ1SF;
    }

    public void setZWHJ1SF(String ZWHJ1SF) {
        this.ZWHJ1SF = ZWHJ1SF;
    }

    public String getGY1() {
        return GY1;
    }

    public void setGY1(String GY1) {
        this.GY1 = GY1;
    }

    public String getZWHJ2() {
        return ZWHJ2;
    }

    public void setZWHJ2(String ZWHJ2) {
        this.ZWHJ2 = ZWHJ2;
    }

    public String getZWHJ2SF() {
        return ZWHJ2SF;
    }

    public void setZWHJ2SF(String ZWHJ2SF) {
        this.ZWHJ2SF = ZWHJ2SF;
    }

    public String getGY2() {
        return GY2;
    }

    public void setGY2(String GY2) {
        this.GY2 = GY2;
    }

    public String getZWHJ3() {
        return ZWHJ3;
    }

    public void setZWHJ3(String ZWHJ3) {
        this.ZWHJ3 = ZWHJ3;
    }

    public String getZWHJ3SF() {
        return ZWHJ3SF;
    }

    public void setZWHJ3SF(String ZWHJ3SF) {
        this.ZWHJ3SF = ZWHJ3SF;
    }

    public String getGY3() {
        return GY3;
    }

    public void setGY3(String GY3) {
        this.GY3 = GY3;
    }

    public String getCNTTZHQK() {
        return CNTTZHQK;
    }

    public void setCNTTZHQK(String CNTTZHQK) {
        this.CNTTZHQK = CNTTZHQK;
    }

    public String getYXZSFYZ() {
        return YXZSFYZ;
    }

    public void setYXZSFYZ(String YXZSFYZ) {
        this.YXZSFYZ = YXZSFYZ;
    }

    public String getBHQKJWTXS() {
        return BHQKJWTXS;
    }

    public void setBHQKJWTXS(String BHQKJWTXS) {
        this.BHQKJWTXS = BHQKJWTXS;
    }

    /**
     * EVIDENCES moves only through this pair, toString and serialization. A caller that needs it
     * in JSON must put it into the object that toJson returns.
     */
    public String getEVIDENCES() {
        return EVIDENCES;
    }

    public void setEVIDENCES(String EVIDENCES) {
        this.EVIDENCES = EVIDENCES;
    }

    public boolean isCanDelete() {
        return canDelete;
    }

    public void setCanDelete(boolean canDelete) {
        this.canDelete = canDelete;
    }

    /**
     * The getter has the same name as the field, which Java allows because fields and methods are
     * looked up separately.
     */
    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    /**
     * Builds a fresh JSONObject on every call. Later setter calls do not update an object already
     * returned, and edits to that object do not change this record. For example, with GXMC null
     * and ZBMC set to "a", the result maps GXMC to "" and ZBMC to "a".
     */
    public JSONObject toJson() {
        JSONObject obj = new JSONObject();
        try {
            // TextUtils.isEmpty is true for both null and a zero-length string, so both become "".
            // A string made only of spaces is not empty and is written unchanged.
            obj.put("GXMC", TextUtils.isEmpty(GXMC) ? "" : GXMC);
            obj.put("ZBMC", TextUtils.isEmpty(ZBMC) ? "" : ZBMC);
            obj.put("XH", TextUtils.isEmpty(XH) ? "" : XH);
            obj.put("QYBH", TextUtils.isEmpty(QYBH) ? "" : QYBH);
            obj.put("ZBBH", TextUtils.isEmpty(ZBBH) ? "" : ZBBH);
            obj.put("GX", TextUtils.isEmpty(GX) ? "" : GX);
            obj.put("ZB", TextUtils.isEmpty(ZB) ? "" : ZB);
            obj.put("ZBQTMC", TextUtils.isEmpty(ZBQTMC) ? "" : ZBQTMC);
            obj.put("BH", TextUtils.isEmpty(BH) ? "" : BH);
            obj.put("JD", TextUtils.isEmpty(JD) ? "" : JD);
            obj.put("WD", TextUtils.isEmpty(WD) ? "" : WD);
            // SBGG1 and GGDW1 are put here before SBGG and GGDW, the reverse of their declaration
            // order. Each key still takes its own field's value.
            obj.put("SBGG1", TextUtils.isEmpty(SBGG1) ? "" : SBGG1);
            obj.put("SBGG", TextUtils.isEmpty(SBGG) ? "" : SBGG);
            obj.put("GGDW1", TextUtils.isEmpty(GGDW1) ? "" : GGDW1);
            obj.put("GGDW", TextUtils.isEmpty(GGDW) ? "" : GGDW);
            obj.put("SCNL", TextUtils.isEmpty(SCNL) ? "" : SCNL);
            obj.put("TCRQ", TextUtils.isEmpty(TCRQ) ? "" : TCRQ);
            obj.put("SCZK", TextUtils.isEmpty(SCZK) ? "" : SCZK);
            obj.put("TICRQ", TextUtils.isEmpty(TICRQ) ? "" : TICRQ);
            obj.put("SCQK1", TextUtils.isEmpty(SCQK1) ? "" : SCQK1);
            obj.put("SCQK2", TextUtils.isEmpty(SCQK2) ? "" : SCQK2);
            obj.put("SCQK3", TextUtils.isEmpty(SCQK3) ? "" : SCQK3);
            obj.put("SCQK4", TextUtils.isEmpty(SCQK4) ? "" : SCQK4);
            obj.put("SCQK5", TextUtils.isEmpty(SCQK5) ? "" : SCQK5);
            obj.put("SCQK6", TextUtils.isEmpty(SCQK6) ? "" : SCQK6);
            obj.put("SCQK7", TextUtils.isEmpty(SCQK7) ? "" : SCQK7);
            obj.put("SCQK8", TextUtils.isEmpty(SCQK8) ? "" : SCQK8);
            obj.put("ZWHJ1", TextUtils.isEmpty(ZWHJ1) ? "" : ZWHJ1);
            obj.put("ZWHJ1SF", TextUtils.isEmpty(ZWHJ1SF) ? "" : ZWHJ1SF);
            obj.put("GY1", TextUtils.isEmpty(GY1) ? "" : GY1);
            obj.put("ZWHJ2", TextUtils.isEmpty(ZWHJ2) ? "" : ZWHJ2);
            obj.put("ZWHJ2SF", TextUtils.isEmpty(ZWHJ2SF) ? "" : ZWHJ2SF);
            obj.put("GY2", TextUtils.isEmpty(GY2) ? "" : GY2);
            obj.put("ZWHJ3", TextUtils.isEmpty(ZWHJ3) ? "" : ZWHJ3);
            obj.put("ZWHJ3SF", TextUtils.isEmpty(ZWHJ3SF) ? "" : ZWHJ3SF);
            obj.put("GY3", TextUtils.isEmpty(GY3) ? "" : GY3);
            obj.put("CNTTZHQK", TextUtils.isEmpty(CNTTZHQK) ? "" : CNTTZHQK);
            obj.put("YXZSFYZ", TextUtils.isEmpty(YXZSFYZ) ? "" : YXZSFYZ);
            obj.put("BHQKJWTXS", TextUtils.isEmpty(BHQKJWTXS) ? "" : BHQKJWTXS);
        } catch (JSONException e) {
            // A failed put is only printed. The method goes on and returns obj, which then holds
            // the keys added before the failure and lacks the rest.
            e.printStackTrace();
        }
        // Returned whether or not every put succeeded, so callers get no sign that the object may
        // be partial.
        return obj;
    }

    @Override
    public String toString() {
        // Unlike toJson, nulls are appended as the text null rather than replaced, and both flags
        // and EVIDENCES are included. Output such as GXMC='null' means the field was never set or
        // was set to null, while GXMC='' means it was set to an empty string.
        return "ZbxxRecord{" +
                "GXMC='" + GXMC + '\'' +
                ", ZBMC='" + ZBMC + '\'' +
                ", XH='" + XH + '\'' +
                ", QYBH='" + QYBH + '\'' +
                ", ZBBH='" + ZBBH + '\'' +
                ", GX='" + GX + '\'' +
                ", ZB='" + ZB + '\'' +
                ", ZBQTMC='" + ZBQTMC + '\'' +
                ", BH='" + BH + '\'' +
                ", JD='" + JD + '\'' +
                ", WD='" + WD + '\'' +
                ", SBGG='" + SBGG + '\'' +
                ", SBGG1='" + SBGG1 + '\'' +
                ", GGDW='" + GGDW + '\'' +
                ", GGDW1='" + GGDW1 + '\'' +
                ", SCNL='" + SCNL + '\'' +
                ", TCRQ='" + TCRQ + '\'' +
                ", SCZK='" + SCZK + '\'' +
                ", TICRQ='" + TICRQ + '\'' +
                ", SCQK1='" + SCQK1 + '\'' +
                ", SCQK2='" + SCQK2 + '\'' +
                ", SCQK3='" + SCQK3 + '\'' +
                ", SCQK4='" + SCQK4 + '\'' +
                ", SCQK5='" + SCQK5 + '\'' +
                ", SCQK6='" + SCQK6 + '\'' +
                ", SCQK7='" + SCQK7 + '\'' +
                ", SCQK8='" + SCQK8 + '\'' +
                ", ZWHJ1='" + ZWHJ1 + '\'' +
                ", ZWHJ1SF='" + ZWHJ1SF + '\'' +
                ", GY1='" + GY1 + '\'' +
                ", ZWHJ2='" + ZWHJ2 + '\'' +
                ", ZWHJ2SF='" + ZWHJ2SF + '\'' +
                ", GY2='" + GY2 + '\'' +
                ", ZWHJ3='" + ZWHJ3 + '\'' +
                ", ZWHJ3SF='" + ZWHJ3SF + '\'' +
                ", GY3='" + GY3 + '\'' +
                ", CNTTZHQK='" + CNTTZHQK + '\'' +
                ", YXZSFYZ='" + YXZSFYZ + '\'' +
                ", BHQKJWTXS='" + BHQKJWTXS + '\'' +
                ", isComplete=" + isComplete +
                ", canDelete=" + canDelete +
                ", EVIDENCES='" + EVIDENCES + '\'' +
                '}';
    }
}
