/*
 * Stores one search-history entry in the searchHistory table and lets it be passed between Android
 * components as a Parcelable, carrying only its title across.
 */
package com.zenlevio.beans;

import android.os.Parcel;
import android.os.Parcelable;

import com.zenlevio.beans.dbbeans.DBBaseBean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "searchHistory")
public class Nav1SearchLocalBean extends DBBaseBean implements Parcelable {
    @Column(name = "title")
    public String title;
    @Column(name = "time")
    public String time = String.valueOf(System.currentTimeMillis());
    @Column(name = "searchCount")
    public int searchCount = 0;

    public static final Creator<Nav1SearchLocalBean> CREATOR = new Parcelable.Creator<Nav1SearchLocalBean>() {
        @Override
        public Nav1SearchLocalBean createFromParcel(Parcel source) {
            // Only title is restored, matching writeToParcel, so thisID, time and searchCount on
            // the receiving side keep their field defaults.
            Nav1SearchLocalBean bean = new Nav1SearchLocalBean();
            bean.title = source.readString();
            return bean;
        }

        @Override
        public Nav1SearchLocalBean[] newArray(int size) {
            return new Nav1SearchLocalBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added here must also be read in createFromParcel, in the same order.
        dest.writeString(this.title);
    }
}
