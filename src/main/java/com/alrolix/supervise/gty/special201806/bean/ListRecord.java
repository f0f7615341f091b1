package com.alrolix.supervise.gty.special201806.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 历史检查记录列表的一行（GET_HCJC_HISTORY 应答 data[]）
 */
public class ListRecord {

    @SerializedName("XH")
    private String xh;

    /**
     * 污染源（企业）名称
     */
    @SerializedName("WRYMC")
    private String wrymc;

    /**
     * 记录类型："督查"或"核查"
     */
    @SerializedName("TYPE")
    private String type;

    /**
     * 修改时间，yyyy-MM-dd HH:mm:ss
     */
    @SerializedName("XGSJ")
    private String xgsj;

    /**
     * 轮次，如 "202103"
     */
    @SerializedName("LC")
    private String lc;

    public String getXh() {
        return xh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public String getType() {
        return type;
    }

    public String getXgsj() {
        return xgsj;
    }

    public String getLc() {
        return lc;
    }
}
