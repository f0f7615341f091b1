/*
 * Gson-mapped row of five string values read from the JSON keys JCSJ, QRQK, WRYMC, XGSJ and WRYDZ,
 * exposed through getters only, with no setters.
 */
package com.alrolix.supervise.gty.special201806.cnjy;

import com.google.gson.annotations.SerializedName;

public class JbqkListItem {

    /**
     * JSON keys come from the annotations, so renaming a field keeps parsing intact but changing
     * an annotation string does not.
     */
    @SerializedName("JCSJ")
    private String jcsj;
    @SerializedName("QRQK")
    private String qrqk;
    @SerializedName("WRYMC")
    private String wrymc;
    @SerializedName("XGSJ")
    private String xgsj;
    @SerializedName("WRYDZ")
    private String wrydz;

    public String getWrymc() {
        return wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public String getXgsj() {
        return xgsj;
    }

    public String getQrqk() {
        return qrqk;
    }

    public String getJcsj() {
        return jcsj;
    }
}
