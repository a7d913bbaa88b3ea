/*
 * A bean describing a truck and its driver that implements Parcelable so it can be passed between
 * Android components in a Parcel. writeToParcel writes eighteen String fields in a fixed sequence,
 * and the protected Parcel constructor, reached through CREATOR, reads them back in that same
 * sequence, so the two lists must stay aligned. Only those String fields travel in the parcel;
 * truck_pics, a list of TruckPicsEntity, is held on the object itself and is not written or read.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Trucks implements Parcelable {
    private String driver_name;
    private String driver_pic;
    private String category_name;
    private String length;
    private String mobile;
    //距离
    private String distance_to_shipper;
    private String id;

    private String driver_pic_path;
    private String driver_pic_thumbnail_path;
    private String license_plate;
    private String location;
    /**
     * Stored separately from distance_to_shipper, both as text with no unit conversion; the two
     * are set, read and parceled independently.
     */
    private String distance;
    private String load_weight;

    private String driver_rank;


    private String is_realname_auth;//是否个人认证

    public String getTruck_head_pic_path() {
        return truck_head_pic_path;
    }

    public void setTruck_head_pic_path(String truck_head_pic_path) {
        this.truck_head_pic_path = truck_head_pic_path;
    }

    public String getTruck_head_thumbnail_pic_path() {
        return truck_head_thumbnail_pic_path;
    }

    public void setTruck_head_thumbnail_pic_path(String truck_head_thumbnail_pic_path) {
        this.truck_head_thumbnail_pic_path = truck_head_thumbnail_pic_path;
    }

    /**
     * Android rebuilds instances through this public static field named CREATOR; createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Creator<Trucks> CREATOR = new Creator<Trucks>() {
        @Override
        public Trucks createFromParcel(Parcel in) {
            return new Trucks(in);
        }

        @Override
        public Trucks[] newArray(int size) {
            return new Trucks[size];
        }
    };

    /**
     * These fields are declared after the accessors that use them, which Java allows; position in
     * the class has no effect, and they are still written and read last in the parcel.
     */
    private String truck_head_pic_path;//车头照路径
    private String truck_head_thumbnail_pic_path;//车头缩略图路径

    public String getIs_realname_auth() {
        return is_realname_auth;
    }

    public void setIs_realname_auth(String is_realname_auth) {
        this.is_realname_auth = is_realname_auth;
    }

    public String getIs_truck_auth() {
        return is_truck_auth;
    }

    public void setIs_truck_auth(String is_truck_auth) {
        this.is_truck_auth = is_truck_auth;
    }

    private String is_truck_auth;//是否车辆认证


    public String getDriver_rank() {
        return driver_rank;
    }

    public void setDriver_rank(String driver_rank) {
        this.driver_rank = driver_rank;
    }

    /**
     * Parcel reads are positional: each read takes the next value in write order, so swapping two
     * reads, such as id and driver_rank, would quietly put each value in the other field rather
     * than fail, since both are strings.
     */
    protected Trucks(Parcel in) {
        driver_name = in.readString();
        driver_pic = in.readString();
        category_name = in.readString();
        length = in.readString();
        mobile = in.readString();
        distance_to_shipper = in.readString();
        id = in.readString();
        // Read eighth, directly after id, matching where writeToParcel writes it.
        driver_rank = in.readString();
        driver_pic_path = in.readString();
        driver_pic_thumbnail_path = in.readString();
        license_plate = in.readString();
        location = in.readString();
        distance = in.readString();
        load_weight = in.readString();

        // The two verification flags come fifteenth and sixteenth in the sequence, after
        // load_weight.
        is_realname_auth = in.readString();
        is_truck_auth = in.readString();

        // Read last; a new field has to be added at the same position here and in writeToParcel.
        truck_head_pic_path = in.readString();
        truck_head_thumbnail_pic_path = in.readString();

    }


    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public void setDriver_pic(String driver_pic) {
        this.driver_pic = driver_pic;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setDistance_to_shipper(String distance_to_shipper) {
        this.distance_to_shipper = distance_to_shipper;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public String getDriver_pic() {
        return driver_pic;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getLength() {
        return length;
    }

    public String getMobile() {
        return mobile;
    }

    public String getDistance_to_shipper() {
        return distance_to_shipper;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }



    public void setDriver_pic_path(String driver_pic_path) {
        this.driver_pic_path = driver_pic_path;
    }

    public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
        this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setLoad_weight(String load_weight) {
        this.load_weight = load_weight;
    }

    /**
     * Stores the caller's list reference; this list is not part of the parcel, so an instance
     * built from a Parcel has null truck_pics.
     */
    public void setTruck_pics(List<TruckPicsEntity> truck_pics) {
        this.truck_pics = truck_pics;
    }

    public String getDriver_pic_path() {
        return driver_pic_path;
    }

    public String getDriver_pic_thumbnail_path() {
        return driver_pic_thumbnail_path;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public String getLocation() {
        return location;
    }

    public String getDistance() {
        return distance;
    }

    public String getLoad_weight() {
        return load_weight;
    }

    public List<TruckPicsEntity> getTruck_pics() {
        return truck_pics;
    }

    private List<TruckPicsEntity> truck_pics;

    @Override
    public int describeContents() {
        // Zero declares that the parcel content includes no special objects such as file
        // descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(driver_name);
        parcel.writeString(driver_pic);
        parcel.writeString(category_name);
        parcel.writeString(length);
        parcel.writeString(mobile);
        parcel.writeString(distance_to_shipper);
        parcel.writeString(id);

        parcel.writeString(driver_rank);

        parcel.writeString(driver_pic_path);
        parcel.writeString(driver_pic_thumbnail_path);
        parcel.writeString(license_plate);
        parcel.writeString(location);
        parcel.writeString(distance);
        parcel.writeString(load_weight);

        parcel.writeString(is_realname_auth);
        parcel.writeString(is_truck_auth);

        parcel.writeString(truck_head_pic_path);
        parcel.writeString(truck_head_thumbnail_pic_path);
    }

    /**
     * Holds one truck picture's full-size and thumbnail paths; it does not implement Parcelable,
     * in line with truck_pics being left out of the parcel.
     */
    public static class TruckPicsEntity {

        private String pic_path;
        private String pic_thumbnail_path;

        public void setPic_path(String pic_path) {
            this.pic_path = pic_path;
        }

        public void setPic_thumbnail_path(String pic_thumbnail_path) {
            this.pic_thumbnail_path = pic_thumbnail_path;
        }

        public String getPic_path() {
            return pic_path;
        }

        public String getPic_thumbnail_path() {
            return pic_thumbnail_path;
        }
    }






}
