/*
 * Parcelable holder for the list of NearbyModel points that the overlay reads. getAllPoi returns
 * the stored list itself, which stays null until setNearbyModelList is called. writeList and
 * readArrayList carry the list across a Parcel.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * <p>功能描述: POI 结果.
 */
public class PoiResult implements Parcelable{
    List<NearbyModel> nearbyModelList = null;

    public PoiResult() {

    }

    public PoiResult(Parcel in) {
        // NearbyModel's class loader lets the list elements be rebuilt when read.
        nearbyModelList = in.readArrayList(NearbyModel.class.getClassLoader());
    }


    public void setNearbyModelList(List<NearbyModel> nearbyModelList) {
        this.nearbyModelList = nearbyModelList;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(nearbyModelList);
    }

    public static final Creator<PoiResult> CREATOR = new Creator<PoiResult>() {
        @Override
        public PoiResult createFromParcel(Parcel in) {
            return new PoiResult(in);
        }

        @Override
        public PoiResult[] newArray(int size) {
            return new PoiResult[size];
        }
    };

    /**
     * Returns the stored list itself, so changes made through it change this result.
     */
    public List<NearbyModel> getAllPoi() {
        return nearbyModelList;
    }
}
