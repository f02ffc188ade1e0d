/*
 * Holds a pair of strings, days and times, decoded by Gson and carried inside Datum's timing list.
 * The same object can be written to an Android Parcel and rebuilt from one, and both directions
 * use the order days then timings.
 */
package com.dorviRio.model.atrologer;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AstrologerTimings implements Parcelable {

    @Expose
    @SerializedName("days")
    private String days ;

    /**
     * The JSON key is times, while the Java field and its accessors use timings.
     */
    @Expose
    @SerializedName("times")
    private String timings ;

    /**
     * Protected, so code outside this package and its subclasses gets instances through CREATOR;
     * the reads must stay in the same order as writeToParcel.
     */
    protected AstrologerTimings(Parcel in) {
        days = in.readString();
        timings = in.readString();
    }

    public static final Creator<AstrologerTimings> CREATOR = new Creator<AstrologerTimings>() {
        @Override
        public AstrologerTimings createFromParcel(Parcel in) {
            return new AstrologerTimings(in);
        }

        @Override
        public AstrologerTimings[] newArray(int size) {
            return new AstrologerTimings[size];
        }
    };

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public String getTimings() {
        return timings;
    }

    public void setTimings(String timings) {
        this.timings = timings;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(days);
        parcel.writeString(timings);
    }

    @Override
    public int describeContents() {
        return 0;
    }

}
