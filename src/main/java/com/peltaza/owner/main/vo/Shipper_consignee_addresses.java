/*
 * Holds one consignee address as Strings: contact name, phone, province and city ids, detailed
 * address, district text, coordinates and a default flag. It moves this record between components
 * through a Parcel. writeToParcel writes the ten fields in declaration order, and the Parcel
 * constructor reads them back in the same order, which is the contract between them. Setters and
 * getters store and return values as given.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Consignee address passed as a Parcelable.
 */
public class Shipper_consignee_addresses implements Parcelable {
    private String id;
    private String consignee;
    private String consignee_detail_address;
    private String consignee_province_id;
    private String consignee_city_id;
    private String consignee_phone;
    /**
     * Latitude and longitude are kept as text; nothing here parses or validates them.
     */
    private String consignee_latitude;
    private String consignee_longitude;
    /**
     * is_default is a String flag, and this class does not interpret its value.
     */
    private String is_default;
    private String consignee_district;    //行政区描述

    /**
     * This is the only constructor, so there is no implicit no-argument one, and code outside this
     * package and its subclasses gets instances through CREATOR. Each read must match the position
     * of the corresponding write.
     */
    protected Shipper_consignee_addresses(Parcel in) {
        id=in.readString();
        consignee=in.readString();
        consignee_detail_address=in.readString();
        consignee_province_id=in.readString();
        consignee_city_id=in.readString();
        consignee_phone=in.readString();
        consignee_latitude=in.readString();
        consignee_longitude=in.readString();
        is_default=in.readString();
        // consignee_district is read last, matching its final place in writeToParcel.
        consignee_district=in.readString();
    }

    public String getConsignee_district() {
        return consignee_district;
    }
    public void setConsignee_district(String consignee_district) {
        this.consignee_district = consignee_district;
    }
    public void setId(String id){
        this.id=id;
    }
    public void setConsignee(String consignee){
        this.consignee=consignee;
    }
    public void setConsignee_detail_address(String consignee_detail_address){
        this.consignee_detail_address=consignee_detail_address;
    }
    public void setConsignee_province_id(String consignee_province_id){
        this.consignee_province_id=consignee_province_id;
    }
    public void setConsignee_city_id(String consignee_city_id){
        this.consignee_city_id=consignee_city_id;
    }
    public void setConsignee_phone(String consignee_phone){
        this.consignee_phone=consignee_phone;
    }
    public void setConsignee_latitude(String consignee_latitude){
        this.consignee_latitude=consignee_latitude;
    }
    public void setConsignee_longitude(String consignee_longitude){
        this.consignee_longitude=consignee_longitude;
    }
    public void setIs_default(String is_default){
        this.is_default=is_default;
    }
    public String getId(){ return id;}
    public String getConsignee(){ return consignee;}
    public String getConsignee_detail_address(){ return consignee_detail_address;}
    public String getConsignee_province_id(){ return consignee_province_id;}
    public String getConsignee_city_id(){ return consignee_city_id;}
    public String getConsignee_phone(){ return consignee_phone;}
    public String getConsignee_latitude(){ return consignee_latitude;}
    public String getConsignee_longitude(){ return consignee_longitude;}
    public String getIs_default(){ return is_default;}

    /**
     * Android looks up this public static CREATOR field by name to rebuild instances; newArray
     * returns an array of nulls.
     */
    public static final Parcelable.Creator<Shipper_consignee_addresses> CREATOR = new Parcelable.Creator<Shipper_consignee_addresses>(){
        @Override
        public Shipper_consignee_addresses createFromParcel(Parcel in) {
            return new Shipper_consignee_addresses(in);
        }

        @Override
        public Shipper_consignee_addresses[] newArray(int size) {
            return new Shipper_consignee_addresses[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(consignee);
        dest.writeString(consignee_detail_address);
        dest.writeString(consignee_province_id);
        dest.writeString(consignee_city_id);
        dest.writeString(consignee_phone);
        dest.writeString(consignee_latitude);
        dest.writeString(consignee_longitude);
        dest.writeString(is_default);
        dest.writeString(consignee_district);
    }
}
