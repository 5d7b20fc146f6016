/*
 * Pairs an appId with an int count so the pair can cross a Parcel. Writing and reading must follow
 * the same order, appId then count, because a Parcel keeps no field names.
 */
package com.zenlevio.beans;

import android.os.Parcel;
import android.os.Parcelable;

public class ShortCount implements Parcelable {
    public String appId;
    public int count;

    public ShortCount(String appId, int count) {
        this.appId = appId;
        this.count = count;
    }

    /**
     * Leaves appId null and count 0.
     */
    public ShortCount() {
    }

    /**
     * Reads in the order writeToParcel writes; swapping the two reads would misread the bytes.
     */
    protected ShortCount(Parcel in) {
        appId = in.readString();
        count = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(appId);
        dest.writeInt(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ShortCount> CREATOR = new Creator<ShortCount>() {
        @Override
        public ShortCount createFromParcel(Parcel in) {
            return new ShortCount(in);
        }

        @Override
        public ShortCount[] newArray(int size) {
            return new ShortCount[size];
        }
    };
}
