/*
 * Holds one home banner ad and carries it between screens as a Parcel. writeToParcel writes id,
 * pic_path, title and url, and the Parcel constructor reads them back in that same order, so
 * adding or reordering a field means changing both places together.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One home banner ad. Passed to AdsWebViewActivity as a Parcel; all four fields are written and
 * read in the same order.
 */
public class Home_ads implements Parcelable {
    private String id;
    private String pic_path;
    private String title;
    private String url;

    /**
     * Lets the platform rebuild a Home_ads from a Parcel; newArray only makes an empty array of
     * the asked size.
     */
    public static final Creator<Home_ads> CREATOR = new Creator<Home_ads>() {
        @Override
        public Home_ads createFromParcel(Parcel in) {
            return new Home_ads(in);
        }

        @Override
        public Home_ads[] newArray(int size) {
            return new Home_ads[size];
        }
    };

    protected Home_ads(Parcel in) {
        id = in.readString();
        pic_path = in.readString();
        title = in.readString();
        url = in.readString();
    }

    public String getPic_path() {
        return pic_path;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(id);
        parcel.writeString(pic_path);
        parcel.writeString(title);
        parcel.writeString(url);
    }
}
