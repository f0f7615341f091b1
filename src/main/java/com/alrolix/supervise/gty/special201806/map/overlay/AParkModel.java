package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record for one park on the map (filled from the reply by Gson). lat and lng may be
 * null; AParkOverlay skips such parks.
 */
public class AParkModel implements Parcelable {
    private String name;
    private String park_type;//园区类型，"园区"或其他
    private String type;
    private String city;
    private String county;
    private String industry;
    private Double lat;
    private Double lng;

    public AParkModel() {
    }

    public String getName() {
        return name;
    }

    public String getPark_type() {
        return park_type;
    }

    public String getType() {
        return type;
    }

    public String getCity() {
        return city;
    }

    public String getCounty() {
        return county;
    }

    public String getIndustry() {
        return industry;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLng() {
        return lng;
    }

    /**
     * The write order must match the Parcel constructor field for field. writeValue keeps a null
     * coordinate null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(park_type);
        dest.writeString(type);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(industry);
        dest.writeValue(lat);
        dest.writeValue(lng);
    }

    protected AParkModel(Parcel in) {
        name = in.readString();
        park_type = in.readString();
        type = in.readString();
        city = in.readString();
        county = in.readString();
        industry = in.readString();
        lat = (Double) in.readValue(Double.class.getClassLoader());
        lng = (Double) in.readValue(Double.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AParkModel> CREATOR = new Creator<AParkModel>() {
        @Override
        public AParkModel createFromParcel(Parcel in) {
            return new AParkModel(in);
        }

        @Override
        public AParkModel[] newArray(int size) {
            return new AParkModel[size];
        }
    };
}
