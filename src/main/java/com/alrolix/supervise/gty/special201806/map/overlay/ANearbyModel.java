/*
 * Parcelable record of one nearby point with string attributes, a LatLng location and an int
 * color, read and written through plain getters and setters. getJd and getWd derive their text
 * from location, not from the jd and wd fields their setters fill. writeToParcel and the Parcel
 * constructor move most fields in one shared order; color, SJHM, XM, JCZ and SCSJ are not parceled
 * and come back as 0 or null.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class ANearbyModel implements Parcelable {
    public String xh;
    public String wrymc;
    public String wrydz;
    /**
     * jd and wd are stored and parceled as text, but getJd and getWd never read them.
     */
    public String jd;
    public String wd;
    public String sfmc;//省份名称
    public String dsmc;//地市名称
    public String qxmc;//区县名称
    public String xzmc;//乡镇名称
    public String shxydm;
    public String hylx;
    public String distance;
    public String rwnr;//任务内容
    public String wrlx;//污染类型
    /**
     * Starts null; getJd and getWd dereference it and throw NullPointerException until it is set.
     */
    public LatLng location = null;//地理位置
    public String sfdjc = null;//是否登记册对象
    public String sfrw = null;//是否任务
    public String sfls = null;//是否临时未登记的停车场
    /**
     * SJHM, XM, JCZ, SCSJ and color are left out of writeToParcel, so they are lost whenever the
     * object passes through a Parcel.
     */
    public String SJHM;//电话号码
    public String XM;//下发人姓名
    public String JCZ;//督查人员姓名
    public String SCSJ;//记录信息生产时间
    public int color;
    public String rwlxmc;//任务类型名称
    public String rwlx;//任务类型
    public String SJZT;//事件状态

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getXM() {
        return XM;
    }

    public void setXM(String XM) {
        this.XM = XM;
    }

    public String getSJHM() {
        return SJHM;
    }

    public void setSJHM(String SJHM) {
        this.SJHM = SJHM;
    }

    public String getJCZ() {
        return JCZ;
    }

    public void setJCZ(String JCZ) {
        this.JCZ = JCZ;
    }

    public String getSCSJ() {
        return SCSJ;
    }

    public void setSCSJ(String SCSJ) {
        this.SCSJ = SCSJ;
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
     * Formats location.longitude with String.valueOf, so 116.4 gives "116.4"; whatever setJd
     * stored is not consulted.
     */
    public String getJd() {
        return String.valueOf(location.longitude);
    }

    /**
     * Changes only the parceled jd text; location, and so getJd, stay as they were.
     */
    public void setJd(String jd) {
        this.jd = jd;
    }

    /**
     * Latitude counterpart of getJd, also read from location.
     */
    public String getWd() {
        return String.valueOf(location.latitude);
    }

    /**
     * As with setJd, location is untouched.
     */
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
    public String getShxydm() {
        return shxydm;
    }

    /**
     * Leaves every reference field null and color at 0.
     */
    public ANearbyModel() {
    }

    public String getXzmc() {
        return xzmc;
    }

    public String getHylx() {
        return hylx;
    }

    public String getDistance() {
        return distance;
    }

    public String getSfrw() {
        return sfrw;
    }

    public String getRwlxmc() {
        return rwlxmc;
    }

    public void setRwlxmc(String rwlxmc) {
        this.rwlxmc = rwlxmc;
    }

    public String getRwlx() {
        return rwlx;
    }

    public void setRwlx(String rwlx) {
        this.rwlx = rwlx;
    }

    public String getSJZT() {
        return SJZT;
    }

    public void setSJZT(String SJZT) {
        this.SJZT = SJZT;
    }

    public String getSfls() {
        return sfls;
    }

    public void setSfls(String sfls) {
        this.sfls = sfls;
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor field for field; a field added here
        // without the same read there misaligns every later value.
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
        // A null location is written as a null entry and read back as null.
        dest.writeParcelable(location, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        dest.writeString(sfdjc);
        dest.writeString(sfrw);
        dest.writeString(rwnr);
        dest.writeString(wrlx);
        dest.writeString(rwlxmc);
        dest.writeString(rwlx);
        dest.writeString(SJZT);
        dest.writeString(sfls);
    }
    /**
     * Reads in writeToParcel's order; fields that are never written keep their defaults.
     */
    public ANearbyModel(Parcel in) {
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
        // LatLng's class loader lets readParcelable find its CREATOR; a null entry yields a null
        // location.
        location = in.readParcelable(LatLng.class.getClassLoader());
        sfdjc = in.readString();
        sfrw = in.readString();
        rwnr = in.readString();
        wrlx = in.readString();
        rwlxmc = in.readString();
        rwlx = in.readString();
        SJZT = in.readString();
        sfls = in.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by name to rebuild instances.
     */
    public static final Creator<ANearbyModel> CREATOR = new Creator<ANearbyModel>() {
        @Override
        public ANearbyModel createFromParcel(Parcel in) {
            return new ANearbyModel(in);
        }

        @Override
        public ANearbyModel[] newArray(int size) {
            return new ANearbyModel[size];
        }
    };
}
