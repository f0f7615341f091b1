/*
 * Holds one city's air quality reading as Gson fills it from keys such as "aqi" and "time_point".
 * It derives display values from the raw strings: a dash for a missing pollutant, relative
 * publish-time text, and a band color for the index.
 */
package com.alrolix.supervise.gty.special201806.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.fenrito.android.platform.util.DateUtils;

import java.util.Date;

public class AqiModel {

    @SerializedName("city_name")
    private String cityName;

    @SerializedName("aqi")
    private String value;

    @SerializedName("LEVEL")
    private String level;

    @SerializedName("primary_pollutant")
    private String principalFactor;//主要污染物

    @SerializedName("pm2_5")
    private String pm25;

    @SerializedName("time_point")
    private String time;//发布时间

    @SerializedName("tips")
    private String tips;

    public String getCityName() {
        return cityName;
    }

    public String getValue() {
        return value;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Null or empty pollutant text comes back as "-", so the result is never blank.
     */
    public String getPrincipalFactor() {
        return TextUtils.isEmpty(principalFactor) ? "-" : principalFactor;
    }

    public String getPm25() {
        return pm25;
    }

    public String getTime() {
        return time;
    }

    public String getTips() {
        return tips;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setPrincipalFactor(String principalFactor) {
        this.principalFactor = principalFactor;
    }

    public void setPm25(String pm25) {
        this.pm25 = pm25;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    /**
     * Expects time as "yyyy-MM-dd HH:mm:ss". Text that fails to parse is replaced by the current
     * time before DateUtils.parseTimeDesc formats it. A null or empty time returns fixed text
     * meaning one hour ago.
     */
    public String getTimeDesc() {
        Date date = null;
        if (!TextUtils.isEmpty(time)) {
            try {
                date = DateUtils.parseDate(time, "yyyy-MM-dd HH:mm:ss");
            } catch (Exception e) {
                e.printStackTrace();
                date = new Date();
            }
            return DateUtils.parseTimeDesc(date);
        } else {
            return "1小时前";
        }
    }

    /**
     * value must be an integer string, or Integer.parseInt throws NumberFormatException. The first
     * bound not below the value picks the color. For example, "120" passes 50 and 100 and stops at
     * 150, giving "#F97B12". Zero or a negative value falls in the first band.
     */
    public int getPowerColor() {
        // AQI 上限分级及对应颜色，超出范围时为蓝色
        int[] values = new int[]{50, 100, 150, 200, 300, 500};
        String[] colors = new String[]{"24BD5C", "D8BC37", "F97B12", "F60100", "94004A", "6F0020"};
        int aqiValue = Integer.parseInt(value);
        for (int i = 0; i < 6; i++) {
            if(aqiValue <= values[i]) {
                return Color.parseColor("#" + colors[i]);
            }
        }

        return Color.BLUE;
    }
}
