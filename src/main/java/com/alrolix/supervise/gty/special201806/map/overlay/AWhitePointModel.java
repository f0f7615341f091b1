/*
 * Carries one point's record as strings, plus a LatLng location and the two flags sfrw and sfdjc,
 * and can pass through a Parcel. The Parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and that order differs from the declaration order. A new field has to
 * go at the same position in both methods. getJd and getWd derive their values from location, not
 * from the jd and wd fields.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class AWhitePointModel implements Parcelable {
    public String xh;//信息账号
    public String wrymc;//单位名称
    public String wrydz;//单位地址
    public String jd;//经度
    public String wd;//纬度
    public String sfmc;//省份名称
    public String dsmc;//地市名称
    public String qxmc;//区县名称
    public String xzmc;//乡镇名称
    public String shxydm;//统一信用代码
    public String hylx;//行业类别
    public String distance;//与当前位置的距离
    public String rwnr;//任务内容
    public String wrlx;//污染类型
    /**
     * Null until set; getJd and getWd read it and throw NullPointerException while it is null.
     */
    public LatLng location = null;
    public String sfrw = null;

    public String sfdjc = null;


    /**
     * Leaves every field null, for filling through the setters.
     */
    public AWhitePointModel() {

    }

    /**
     * Reads location between distance and sfdjc, then sfdjc before sfrw, mirroring writeToParcel;
     * any change in order shifts every later field.
     */
    public AWhitePointModel(Parcel in) {
        xh = in.readString();
        wrymc = in.readString();
        wrydz = in.readString();
        jd = in.readString();
        wd = in.readString();
        sfmc = in.readString();
        dsmc = in.readString();
        qxmc = in.readString();
        xzmc = in.readString();
        shxydm = in.readString();
        hylx = in.readString();
        distance = in.readString();
        // A null location written by writeParcelable comes back as null.
        location = in.readParcelable(LatLng.class.getClassLoader());
        sfdjc = in.readString();
        sfrw = in.readString();
        rwnr = in.readString();
        wrlx = in.readString();
    }

    public String getXh() {
        return xh;
    }

    public void setXh(String xh) {
        this.xh = xh;
    }

    public String getWrymc() {
        return wrymc;
    }

    public void setWrymc(String wrymc) {
        this.wrymc = wrymc;
    }

    public String getWrydz() {
        return wrydz;
    }

    public void setWrydz(String wrydz) {
        this.wrydz = wrydz;
    }

    /**
     * Taken from location.longitude, so a value given to setJd never shows up here.
     */
    public String getJd() {
        return String.valueOf(location.longitude);
    }

    public void setJd(String jd) {
        this.jd = jd;
    }

    /**
     * Taken from location.latitude, so setWd has no effect on what this returns.
     */
    public String getWd() {
        return String.valueOf(location.latitude);
    }

    public void setWd(String wd) {
        this.wd = wd;
    }

    public String getSfmc() {
        return sfmc;
    }

    public void setSfmc(String sfmc) {
        this.sfmc = sfmc;
    }

    public String getDsmc() {
        return dsmc;
    }

    public void setDsmc(String dsmc) {
        this.dsmc = dsmc;
    }

    public String getQxmc() {
        return qxmc;
    }

    public void setQxmc(String qxmc) {
        this.qxmc = qxmc;
    }


    public LatLng getLocation() {
        return location;
    }

    public void setLocation(LatLng location) {
        this.location = location;
    }

    public String getSfdjc() {
        return sfdjc;
    }

    public void setSfdjc(String sfdjc) {
        this.sfdjc = sfdjc;
    }

    public void setXzmc(String xzmc) {
        this.xzmc = xzmc;
    }


    public void setSfrw(String sfrw) {
        this.sfrw = sfrw;
    }

    public void setShxydm(String shxydm) {
        this.shxydm = shxydm;
    }

    public void setHylx(String hylx) {
        this.hylx = hylx;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }


    public String getRwnr() {
        return rwnr;
    }

    public void setRwnr(String rwnr) {
        this.rwnr = rwnr;
    }

    public String getWrlx() {
        return wrlx;
    }

    public void setWrlx(String wrlx) {
        this.wrlx = wrlx;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xh);
        dest.writeString(wrymc);
        dest.writeString(wrydz);
        dest.writeString(jd);
        dest.writeString(wd);
        dest.writeString(sfmc);
        dest.writeString(dsmc);
        dest.writeString(qxmc);
        dest.writeString(xzmc);
        dest.writeString(shxydm);
        dest.writeString(hylx);
        dest.writeString(distance);
        // The write-return-value flag is passed on to LatLng's own writeToParcel.
        dest.writeParcelable(location, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(sfdjc);
        dest.writeString(sfrw);
        dest.writeString(rwnr);
        dest.writeString(wrlx);
    }

    @Override
    public int describeContents() {
        // Zero because the object holds no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances and typed arrays from a Parcel.
     */
    public static final Creator<AWhitePointModel> CREATOR = new Creator<AWhitePointModel>() {
        @Override
        public AWhitePointModel createFromParcel(Parcel in) {
            return new AWhitePointModel(in);
        }

        @Override
        public AWhitePointModel[] newArray(int size) {
            return new AWhitePointModel[size];
        }
    };
}
