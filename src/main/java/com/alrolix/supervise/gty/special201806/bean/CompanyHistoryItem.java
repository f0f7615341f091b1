/*
 * Holder that Gson fills from keys such as "XH", "WRYMC" and "JCSJ", with no table mapping. Every
 * field but lc has only a getter, so the rest stays as parsed. Implementing Serializable lets
 * whole instances go through Java serialization, which needs each field to be serializable, as
 * these strings are.
 */
package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CompanyHistoryItem implements Serializable {

    @SerializedName("XH")
    private String xh;

    @SerializedName("WRYMC")
    private String wrymc;

    @SerializedName("WRYDZ")
    private String wrydz;

    @SerializedName("JCSJ")
    private String jcsj;

    @SerializedName("DATA_TYPE")
    private String dataType;

    @SerializedName("TYPE_NAME")
    private String typeName;

    @SerializedName("SJLY")
    private String sjly;

    @SerializedName("LC")
    private String lc;

    public String getXh() {
        return xh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public String getJcsj() {
        return jcsj;
    }

    public String getDataType() {
        return dataType;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getSjly() {
        return sjly;
    }

    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }
}
