/*
 * Parcelable record for one map point, holding string attributes plus the nullable Doubles WD and
 * JD, which AGzqOverlay uses as latitude and longitude. The constructor and writeToParcel move the
 * fields in one shared order, and AGzqResult parcels lists of these records through CREATOR.
 */
package com.alrolix.supervise.gty.special201806.map.overlay;

import android.os.Parcel;
import android.os.Parcelable;

public class AGzqModel implements Parcelable {
    public String XH;
    public String QYMC;
    public String SF;
    public String DS;
    public String QX;
    public String HYMC;
    public String HYBM;
    public String ZCDZ;
    public String SCJYCSDZ;
    /**
     * WD is latitude and JD longitude in AGzqOverlay; a null in either keeps the point off the
     * map.
     */
    public Double WD;
    public Double JD;
    public String TYSHXYDM;
    public String PWXKZGLLB;
    public String SZWG;
    public String SFFPRW;


    /**
     * Fields must be read in exactly the order writeToParcel writes them. WD and JD are read
     * back as null when they were written as null.
     */
    protected AGzqModel(Parcel in) {
        XH = in.readString();
        QYMC = in.readString();
        SF = in.readString();
        DS = in.readString();
        QX = in.readString();
        HYMC = in.readString();
        HYBM = in.readString();
        ZCDZ = in.readString();
        SCJYCSDZ = in.readString();
        // readValue returns the boxed Double or null, matching writeValue; readDouble could not
        // represent a null.
        WD = (Double) in.readValue(Double.class.getClassLoader());
        JD = (Double) in.readValue(Double.class.getClassLoader());
        TYSHXYDM = in.readString();
        PWXKZGLLB = in.readString();
        SZWG = in.readString();
        SFFPRW = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the constructor's read order; a new field has to go at the same
        // position in both, or every later field is misread.
        dest.writeString(XH);
        dest.writeString(QYMC);
        dest.writeString(SF);
        dest.writeString(DS);
        dest.writeString(QX);
        dest.writeString(HYMC);
        dest.writeString(HYBM);
        dest.writeString(ZCDZ);
        dest.writeString(SCJYCSDZ);
        // writeValue keeps a null WD or JD, so points missing a coordinate can be parceled too.
        dest.writeValue(WD);
        dest.writeValue(JD);
        dest.writeString(TYSHXYDM);
        dest.writeString(PWXKZGLLB);
        dest.writeString(SZWG);
        dest.writeString(SFFPRW);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by name when unparceling, including inside AGzqResult's
     * readArrayList.
     */
    public static final Creator<AGzqModel> CREATOR = new Creator<AGzqModel>() {
        @Override
        public AGzqModel createFromParcel(Parcel in) {
            return new AGzqModel(in);
        }

        @Override
        public AGzqModel[] newArray(int size) {
            return new AGzqModel[size];
        }
    };
}
