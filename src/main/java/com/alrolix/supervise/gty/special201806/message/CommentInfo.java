/*
 * Gson model for one comment, mapping the server keys PLNR, XM and CJSJ onto its three fields.
 */
package com.alrolix.supervise.gty.special201806.message;

import com.google.gson.annotations.SerializedName;

class CommentInfo {
    @SerializedName("PLNR")
    public String content;
    @SerializedName("XM")
    public String name;
    @SerializedName("CJSJ")
    public String plsj;
}
