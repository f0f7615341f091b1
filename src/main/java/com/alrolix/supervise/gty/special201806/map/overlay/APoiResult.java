/*
 * Carries a list of ANearbyModel records as a Parcelable. getAllPoi hands back the very list that
 * setNearbyModelList stored, which is null until it is set or read from a parcel.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class APoiResult implements Parcelable {
    public static final Creator<APoiResult> CREATOR = new Creator<APoiResult>() {
        @Override
        public APoiResult createFromParcel(Parcel in) {
            return new APoiResult(in);
        }

        @Override
        public APoiResult[] newArray(int size) {
            return new APoiResult[size];
        }
    };
    List<ANearbyModel> nearbyModelList = null;
    public APoiResult() {
    }

    public APoiResult(Parcel in) {
        // Uses the model's class loader so the stored records can be rebuilt, reading them in the
        // order that writeToParcel writes them.
        nearbyModelList = in.readArrayList(ANearbyModel.class.getClassLoader());
    }
    public void setNearbyModelList(List<ANearbyModel> nearbyModelList) {
        this.nearbyModelList = nearbyModelList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list methods of Parcel write a null list so that it reads back as null.
        dest.writeList(nearbyModelList);
    }

    public List<ANearbyModel> getAllPoi() {
        return this.nearbyModelList;
    }
}
