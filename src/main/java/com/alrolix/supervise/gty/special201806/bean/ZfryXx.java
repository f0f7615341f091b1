/*
 * Maps one person record both to the xUtils table T_ZXXD_RYXX and to JSON keys, and implements
 * Parcelable so a record can travel between Android components. The ten column fields go through
 * writeToParcel and are rebuilt by the Parcel constructor in the same order, which CREATOR relies
 * on. isChecked has no @Column and is not parcelled, so it holds only transient selection state:
 * it is never stored and comes back false after a parcel round trip.
 */
package com.alrolix.supervise.gty.special201806.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "T_ZXXD_RYXX")
public class ZfryXx implements Parcelable {

    @Column(name = "XH", isId = true)
    @SerializedName("XH")
    private String xh;
    @Column(name = "YHID")
    @SerializedName("YHID")
    private String yhid;
    @Column(name = "XM")
    @SerializedName("XM")
    private String xm;
    @Column(name = "SSJGID")
    @SerializedName("SSJGID")
    private String ssjgid;
    @Column(name = "SJHM")
    @SerializedName("SJHM")
    private String sjhm;
    @Column(name = "SFZX")
    @SerializedName("SFZX")
    private String sfzx;
    @Column(name = "XGSJ")
    @SerializedName("XGSJ")
    private String xgsj;
    @Column(name = "JCZ")
    @SerializedName("JCZ")
    private String jcz;
    @Column(name = "LC")
    @SerializedName("LC")
    private String lc;
    @Column(name = "LCMC")
    @SerializedName("LCMC")
    private String lcmc;

    /**
     * Selection flag only. It is excluded from the table and from the parcel, and is reset to
     * false whenever an object is rebuilt.
     */
    private boolean isChecked;

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getYhid() {
        return yhid;
    }

    public void setYhid(String yhid) {
        this.yhid = yhid;
    }

    public String getXm() {
        return xm;
    }

    public void setXm(String xm) {
        this.xm = xm;
    }

    public String getSsjgid() {
        return ssjgid;
    }

    public void setSsjgid(String ssjgid) {
        this.ssjgid = ssjgid;
    }

    public String getSjhm() {
        return sjhm;
    }

    public void setSjhm(String sjhm) {
        this.sjhm = sjhm;
    }

    public String getSfzx() {
        return sfzx;
    }

    public void setSfzx(String sfzx) {
        this.sfzx = sfzx;
    }

    public String getXgsj() {
        return xgsj;
    }

    public void setXgsj(String xgsj) {
        this.xgsj = xgsj;
    }

    public String getXh() {
        return xh;
    }

    /**
     * The parameter is named id, but it sets xh, which is the primary key.
     */
    public void setXh(String id) {
        this.xh = id;
    }

    /**
     * 检查组id
     */
    public String getJcz() {
        return jcz;
    }

    public void setJcz(String jcz) {
        this.jcz = jcz;
    }

    /**
     * 检查轮次
     */
    public String getLc() {
        return lc;
    }

    public void setLc(String lc) {
        this.lc = lc;
    }

    public String getLcmc() {
        return lcmc;
    }

    public void setLcmc(String lcmc) {
        this.lcmc = lcmc;
    }

    /**
     * Returns 0 because only strings are written and no file descriptors are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the read contract. Adding, removing or reordering a field means
        // changing the Parcel constructor in exactly the same way, or every later field will be
        // read into the wrong member.
        dest.writeString(xh);
        dest.writeString(yhid);
        dest.writeString(xm);
        dest.writeString(ssjgid);
        dest.writeString(sjhm);
        dest.writeString(sfzx);
        dest.writeString(xgsj);
        dest.writeString(jcz);
        dest.writeString(lc);
        dest.writeString(lcmc);
    }

    /**
     * Android calls this to rebuild objects from a parcel. It delegates to the Parcel constructor,
     * and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<ZfryXx> CREATOR = new Parcelable.Creator<ZfryXx>() {
        @Override
        public ZfryXx createFromParcel(Parcel p) {
            return new ZfryXx(p);
        }

        @Override
        public ZfryXx[] newArray(int size) {
            return new ZfryXx[size];
        }
    };

    /**
     * The no-argument constructor gives xUtils and Gson an empty instance to fill field by field.
     */
    public ZfryXx() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them: xh, yhid, xm, ssjgid, sjhm,
     * sfzx, xgsj, jcz, lc, then lcmc.
     */
    public ZfryXx(Parcel p) {
        this.xh = p.readString();
        this.yhid = p.readString();
        this.xm = p.readString();
        this.ssjgid = p.readString();
        this.sjhm = p.readString();
        this.sfzx = p.readString();
        this.xgsj = p.readString();
        this.jcz = p.readString();
        this.lc = p.readString();
        this.lcmc = p.readString();
    }

    @Override
    public String toString() {
        // Leaves out xh and lcmc, so two records that differ only in those fields print the same.
        return "ZfryXx{" +
                "yhid='" + yhid + '\'' +
                ", xm='" + xm + '\'' +
                ", ssjgid='" + ssjgid + '\'' +
                ", sjhm='" + sjhm + '\'' +
                ", sfzx='" + sfzx + '\'' +
                ", xgsj='" + xgsj + '\'' +
                ", jcz='" + jcz + '\'' +
                ", lc='" + lc + '\'' +
                ", isChecked=" + isChecked +
                '}';
    }
}
