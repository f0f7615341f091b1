/*
 * Gson model for a response with four counts under the JSON keys DJC, DQR, YTH and YJC; each is
 * stored as a String and can only be read through its getter.
 */
package com.alrolix.supervise.gty.special201806.zwr.entity;

import com.google.gson.annotations.SerializedName;

public class ZwrMainEntity {

    @SerializedName("DJC")
    private String djcCount;
    @SerializedName("DQR")
    private String dqrCount;
    @SerializedName("YTH")
    private String ythCount;
    @SerializedName("YJC")
    private String yjcCount;

    public String getDjcCount() {
        return djcCount;
    }

    public String getDqrCount() {
        return dqrCount;
    }

    public String getYthCount() {
        return ythCount;
    }

    public String getYjcCount() {
        return yjcCount;
    }
}
