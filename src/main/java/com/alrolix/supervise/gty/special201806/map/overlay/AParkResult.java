/*
 * Carries a list of park records as a Parcelable. getAllPoi returns the same list that
 * setNearbyModelList stored, and it stays null until it is set or read from a parcel.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class AParkResult implements Parcelable {
    public static final Creator<AParkResult> CREATOR = new Creator<AParkResult>() {
        @Override
        public AParkResult createFromParcel(Parcel in) {
            return new AParkResult(in);
        }

        @Override
        public AParkResult[] newArray(int size) {
            return new AParkResult[size];
        }
    };
    List<AParkModel> nearbyModelList = null;
    public AParkResult() {
    }

    public AParkResult(Parcel in) {
        // The model's class loader lets the park records in the list be rebuilt. The list is read
        // in the same order that writeToParcel writes it.
        nearbyModelList = in.readArrayList(AParkModel.class.getClassLoader());
    }
    public void setNearbyModelList(List<AParkModel> nearbyModelList) {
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

    public List<AParkModel> getAllPoi() {
        return this.nearbyModelList;
    }
}
