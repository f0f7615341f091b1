/*
 * Holds one enterprise's basic inspection information and turns it, with its indicator records,
 * into a JSON body for submission. getSubmitData builds an object with three parts: JBXX from
 * toJbxxJson, ZBXX with one entry per non-null ZbxxRecord, and FJXX with one entry per attachment
 * parsed from each record's EVIDENCES string. The Map and List forms differ only in where each
 * attachment's XH comes from and in iteration order. Both use parseEvidences, which returns an
 * empty array when there is nothing to parse, so the attachment loops need no null check.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import android.text.TextUtils;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 企业基本信息
 */
public class QyJbxxBean {

    private String XH;//检查单序号
    private String QYBH; //企业编号
    private String QYMC; //企业名称
    private String ZZJGDM;  //组织机构代码
    private String SFQDPWXKZ;  //是否签订培训协议
    private String SSSF; //所属省份
    private String SSDS; //所属地市
    private String SSQX; //所属区县
    private String DZ; //地址
    private String JD;//经度
    private String WD;//纬度
    private String ZFRYID; //执法人员ID
    private String ZFRY; //执法人员
    private String LC;//楼层 
    private String JCZ; //检查者 
    private String STCL; //水泥 磁砖 陶瓷 玻璃等行业的设备采用的SNCR或SCR等污染防治设施都  简答说明所采取的污染防治 设施及处理能力 
    private String GCL; //固定源废气中颗粒物和氮氧化物主 要污染物得检测报告简单说明注要污染物的浓度 
    private String SJKCL; //室温空气排放浓度最近一次双随机的检查 情况注要污染物的浓度检查时间 
    private String WGSJKL; //未改的说明未办理环评的须提供情况说 明或者采取的改造原因没有完成改造的说明改 造进度 

    /**
     * When this kind of map is passed to getSubmitData(Map), each key becomes the XH of that
     * record's FJXX entries. toJbxxJson does not include it.
     */
    private Map<String, ZbxxRecord> zbxxRecords;

    public String getXH() {
        return XH;
    }

    public void setXH(String XH) {
        this.XH = XH;
    }

    public String getQYBH() {
        return QYBH;
    }

    public void setQYBH(String QYBH) {
        this.QYBH = QYBH;
    }

    public String getQYMC() {
        return QYMC;
    }

    public void setQYMC(String QYMC) {
        this.QYMC = QYMC;
    }

    public String getZZJGDM() {
        return ZZJGDM;
    }

    public void setZZJGDM(String ZZJGDM) {
        this.ZZJGDM = ZZJGDM;
    }

    public String getSFQDPWXKZ() {
        return SFQDPWXKZ;
    }

    public void setSFQDPWXKZ(String SFQDPWXKZ) {
        this.SFQDPWXKZ = SFQDPWXKZ;
    }

    public String getSSSF() {
        return SSSF;
    }

    public void setSSSF(String SSSF) {
        this.SSSF = SSSF;
    }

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

    public String getDZ() {
        return DZ;
    }

    public void setDZ(String DZ) {
        this.DZ = DZ;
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

    public String getZFRYID() {
        return ZFRYID;
    }

    public void setZFRYID(String ZFRYID) {
        this.ZFRYID = ZFRYID;
    }

    public String getZFRY() {
        return ZFRY;
    }

    public void setZFRY(String ZFRY) {
        this.ZFRY = ZFRY;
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

    public String getSTCL() {
        return STCL;
    }

    public void setSTCL(String STCL) {
        this.STCL = STCL;
    }

    public String getGCL() {
        return GCL;
    }

    public void setGCL(String GCL) {
        this.GCL = GCL;
    }

    public String getSJKCL() {
        return SJKCL;
    }

    public void setSJKCL(String SJKCL) {
        this.SJKCL = SJKCL;
    }

    public String getWGSJKL() {
        return WGSJKL;
    }

    public void setWGSJKL(String WGSJKL) {
        this.WGSJKL = WGSJKL;
    }

    public Map<String, ZbxxRecord> getZbxxRecords() {
        return zbxxRecords;
    }

    public void setZbxxRecords(Map<String, ZbxxRecord> zbxxRecords) {
        this.zbxxRecords = zbxxRecords;
    }

    /**
     * Builds the submission body from keyed records. Example: take two records, the first with
     * EVIDENCES holding two objects and the second with EVIDENCES null. They give a ZBXX of length
     * 2 and an FJXX of length 2, and both FJXX entries carry the first record's key as XH. A null
     * map still yields JBXX, with ZBXX and FJXX empty.
     */
    public JSONObject getSubmitData(Map<String, ZbxxRecord> records) {
        JSONObject data = new JSONObject();
        JSONArray fjxx = new JSONArray();
        JSONArray zbxx = new JSONArray();
        JSONObject jbxx = this.toJbxxJson();
        try {
            if (records != null) {
                // ZBXX and FJXX order follows the key iteration order of the Map implementation
                // passed in.
                for (String key : records.keySet()) {
                    ZbxxRecord record = records.get(key);
                    if (record != null) {
                        zbxx.put(record.toJson());
                        // EVIDENCES should be a JSON array string. A null or unparsable value
                        // adds no FJXX entries for this record.
                        JSONArray evis = parseEvidences(record.getEVIDENCES());
                        for (int j = 0; j < evis.length(); j++) {
                            JSONObject json = new JSONObject();
                            json.put("XH", key);
                            // PATH and COMPRESSPATH both take the evidence's COMPRESSPATH value.
                            // optString gives an empty string for a missing key.
                            json.put("PATH", evis.optJSONObject(j).optString("COMPRESSPATH"));
                            json.put("NAME", evis.optJSONObject(j).optString("NAME"));
                            json.put("LINK", evis.optJSONObject(j).optString("LINK"));
                            json.put("COMPRESSPATH", evis.optJSONObject(j).optString("COMPRESSPATH"));
                            fjxx.put(json);
                        }
                    }
                }
            }
            data.put("JBXX", jbxx);
            data.put("ZBXX", zbxx);
            data.put("FJXX", fjxx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Gives the same output shape as the Map form, but each FJXX entry takes XH from
     * record.getXH() and entries follow list order. A record listed twice therefore produces
     * duplicate ZBXX and FJXX entries.
     */
    public JSONObject getSubmitData(List<ZbxxRecord> records) {
        JSONObject data = new JSONObject();
        JSONArray fjxx = new JSONArray();
        JSONArray zbxx = new JSONArray();
        JSONObject jbxx = this.toJbxxJson();
        try {
            if (records != null) {
                for (ZbxxRecord record : records) {
                    if (record != null) {
                        zbxx.put(record.toJson());
                        // Same parsing rule as the Map form: a null or unparsable EVIDENCES
                        // string adds no FJXX entries for this record.
                        JSONArray evis = parseEvidences(record.getEVIDENCES());
                        for (int j = 0; j < evis.length(); j++) {
                            JSONObject json = new JSONObject();
                            json.put("XH", record.getXH());
                            json.put("PATH", evis.optJSONObject(j).optString("COMPRESSPATH"));
                            json.put("NAME", evis.optJSONObject(j).optString("NAME"));
                            json.put("LINK", evis.optJSONObject(j).optString("LINK"));
                            json.put("COMPRESSPATH", evis.optJSONObject(j).optString("COMPRESSPATH"));
                            fjxx.put(json);
                        }
                    }
                }
            }
            data.put("JBXX", jbxx);
            data.put("ZBXX", zbxx);
            data.put("FJXX", fjxx);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }


    /**
     * Writes all nineteen basic fields under their own names and turns null or empty values into
     * "", so every key is present in JBXX. zbxxRecords is not part of this object.
     */
    public JSONObject toJbxxJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("XH", TextUtils.isEmpty(this.XH) ? "" : this.XH);
            jsonObject.put("QYBH", TextUtils.isEmpty(this.QYBH) ? "" : this.QYBH);
            jsonObject.put("QYMC", TextUtils.isEmpty(this.QYMC) ? "" : this.QYMC);
            jsonObject.put("DZ", TextUtils.isEmpty(this.DZ) ? "" : this.DZ);
            jsonObject.put("ZZJGDM", TextUtils.isEmpty(this.ZZJGDM) ? "" : this.ZZJGDM);
            jsonObject.put("SFQDPWXKZ", TextUtils.isEmpty(this.SFQDPWXKZ) ? "" : this.SFQDPWXKZ);
            jsonObject.put("SSSF", TextUtils.isEmpty(this.SSSF) ? "" : this.SSSF);
            jsonObject.put("SSDS", TextUtils.isEmpty(this.SSDS) ? "" : this.SSDS);
            jsonObject.put("SSQX", TextUtils.isEmpty(this.SSQX) ? "" : this.SSQX);
            jsonObject.put("JD", TextUtils.isEmpty(this.JD) ? "" : this.JD);
            jsonObject.put("WD", TextUtils.isEmpty(this.WD) ? "" : this.WD);
            jsonObject.put("ZFRYID", TextUtils.isEmpty(this.ZFRYID) ? "" : this.ZFRYID);
            jsonObject.put("ZFRY", TextUtils.isEmpty(this.ZFRY) ? "" : this.ZFRY);
            jsonObject.put("LC", TextUtils.isEmpty(this.LC) ? "" : this.LC);
            jsonObject.put("JCZ", TextUtils.isEmpty(this.JCZ) ? "" : this.JCZ);
            jsonObject.put("STCL", TextUtils.isEmpty(this.STCL) ? "" : this.STCL);
            jsonObject.put("GCL", TextUtils.isEmpty(this.GCL) ? "" : this.GCL);
            jsonObject.put("SJKCL", TextUtils.isEmpty(this.SJKCL) ? "" : this.SJKCL);
            jsonObject.put("WGSJKL", TextUtils.isEmpty(this.WGSJKL) ? "" : this.WGSJKL);


        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Never returns null. Text that is not a JSON array, such as a JSON object, makes the
     * JSONArray constructor throw, which here yields a fresh empty array like null or empty input
     * does.
     */
    private static JSONArray parseEvidences(String evidences) {
        if (TextUtils.isEmpty(evidences)) {
            return new JSONArray();
        }
        try {
            return new JSONArray(evidences);
        } catch (JSONException e) {
            e.printStackTrace();
            return new JSONArray();
        }
    }

}
