/*
 * Parcelable wrapper around the list of AGzqModel records that AGzqOverlay reads through
 * getAllPoi.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AGzqResult implements Parcelable {
    /**
     * Null until set or read from a parcel; getAllPoi hands out this same list, not a copy.
     */
    List<AGzqModel> nearbyModelList = null;

    public AGzqResult() {
    }

    public void setNearbyModelList(List<AGzqModel> nearbyModelList) {
        this.nearbyModelList = nearbyModelList;
    }

    public AGzqResult(Parcel in) {
        // AGzqModel's class loader lets readArrayList locate its CREATOR; a list written as null
        // reads back as null.
        nearbyModelList = in.readArrayList(AGzqModel.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(nearbyModelList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AGzqResult> CREATOR = new Creator<AGzqResult>() {
        @Override
        public AGzqResult createFromParcel(Parcel in) {
            return new AGzqResult(in);
        }

        @Override
        public AGzqResult[] newArray(int size) {
            return new AGzqResult[size];
        }
    };

    public List<AGzqModel> getAllPoi() {
        return nearbyModelList;
    }
}
