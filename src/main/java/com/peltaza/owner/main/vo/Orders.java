/*
 * Holds one freight order's details and carries them across Android component boundaries through a
 * Parcel. Callers fill and read the fields through paired getters and setters, which store and
 * return values as given with no checks. writeToParcel flattens the fields into a Parcel, and the
 * Parcel constructor, reached through CREATOR, rebuilds them by reading back in the identical
 * sequence. That shared sequence, not the order the fields are declared in, is the contract both
 * sides must keep. Adding a field means adding one write and one read at the same position in both
 * methods.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Order record handed between Android components as a Parcelable. Every field is a String except
 * receive_driver_count, so day counts, lengths and distances arrive as text.
 */
public class Orders implements Parcelable {
    private String id;                              //订单ID
    private String goods_order_sn;                  //订单编号：
    private String goods_name;                      //货物名称：

    private String origin_city_name;              //始发地:
    private String destination_city_name;         //目的地:

    private String remaining_days;                  //订单剩余天数:

    private String cargo_date;                      //装货时间:
    private String driver_name;                     //司机姓名：
    private String driver_pic_path;                 //司机照片路径
    private String driver_pic_thumbnail_path;       //司机照片缩略图路径
    private String mobile;                          //司机手机号
    private String driver_rank;                     //司机等级:
    private String leave_delivered_time_days;       //预计到达花费天数:
    private String arrival_date;                    //到达时间:
    private String truck_category_name;             //车辆类型：
    private String truck_length;                    //车辆长度：
    private String delivery_date;                   //发货时间：
    private String origin_province_name;            //发货地址省份
    private String origin_detailed_address;         //发货详细地址
    private String destination_province_name;       //目的地省份
    private String destination_detailed_address;    //目的地详细地址

    private String consignee;                       //收货人
    private String consignee_phone;                 //收货人号码
    private String distance_to_shipper;             //距货物
    /**
     * Coordinates are held as a single String, and this class never parses or splits them.
     */
    private String origin;                          //起点坐标：
    private String destination;                     //终点坐标：

    private String goods_status;                    //货物状态：

    //车头照片路径
    private String truck_head_pic_path;
    /**
     * Both truck head picture fields are plain path strings; nothing here loads or checks the
     * files.
     */
    private String truck_head_thumbnail_pic_path;

    //订单状态
    private String order_status;
    //实名认证状态
    private String is_realname_auth;
    //车辆认证状态
    private String is_truck_auth;
    //接单司机数量
    private int receive_driver_count;
    //货物类型名称
    private String goods_category_name;

    /**
     * Realname and truck auth statuses are kept as raw text; this class attaches no meaning to
     * particular values and passes them through unchanged.
     */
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

    /**
     * Rebuilds an order from a Parcel produced by writeToParcel, reading each value at the
     * position where it was written. Parcel values carry no names, so one read out of place shifts
     * every later value into the wrong field. Declaring this constructor also removes Java's
     * implicit no-argument constructor, so code outside this package and its subclasses gets
     * instances through CREATOR.
     */
    protected Orders(Parcel in) {
        // A null String written by writeToParcel comes back as null here, so any String field may
        // be null after a round trip.
        id = in.readString();
        goods_order_sn = in.readString();
        goods_name = in.readString();
        origin_city_name = in.readString();
        destination_city_name = in.readString();
        remaining_days = in.readString();
        cargo_date = in.readString();
        driver_name = in.readString();
        driver_pic_path = in.readString();
        driver_pic_thumbnail_path = in.readString();
        mobile = in.readString();
        driver_rank = in.readString();
        leave_delivered_time_days = in.readString();
        arrival_date = in.readString();
        truck_category_name = in.readString();
        truck_length = in.readString();
        delivery_date = in.readString();
        origin_province_name = in.readString();
        origin_detailed_address = in.readString();
        destination_province_name = in.readString();
        destination_detailed_address = in.readString();
        consignee = in.readString();
        consignee_phone = in.readString();
        distance_to_shipper = in.readString();
        origin = in.readString();
        destination = in.readString();
        goods_status = in.readString();
        truck_head_pic_path = in.readString();
        truck_head_thumbnail_pic_path = in.readString();
        order_status = in.readString();
        // The two auth statuses are read right after order_status, even though their accessors sit
        // at the top of the class; only the write sequence counts.
        is_realname_auth = in.readString();
        is_truck_auth = in.readString();
        // goods_category_name is read before receive_driver_count, although the fields are
        // declared the other way round, because writeToParcel writes the String first and the int
        // last.
        goods_category_name = in.readString();
        // This is the only int in the stream, so readInt must line up with the writeInt at the
        // very end; otherwise bytes from a String slot would be read as an int.
        receive_driver_count = in.readInt();
    }

    /**
     * Android rebuilds Parcelable objects by looking up a public static field named CREATOR, so
     * the name and modifiers must stay as they are.
     */
    public static final Creator<Orders> CREATOR = new Creator<Orders>() {
        @Override
        public Orders createFromParcel(Parcel in) {
            // Each call yields a new Orders and advances the Parcel's read position past the whole
            // record, so several orders can be read one after another from one Parcel.
            return new Orders(in);
        }

        @Override
        public Orders[] newArray(int size) {
            // Used when an array of orders is read from a Parcel; the returned slots all start as
            // null.
            return new Orders[size];
        }
    };

    public String getId() {
        return id;
    }

    /**
     * Like every setter here, this stores the reference as given; null is allowed and survives
     * parcelling as null.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getGoods_order_sn() {
        return goods_order_sn;
    }

    public void setGoods_order_sn(String goods_order_sn) {
        this.goods_order_sn = goods_order_sn;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getOrigin_city_name() {
        return origin_city_name;
    }

    public void setOrigin_city_name(String origin_city_name) {
        this.origin_city_name = origin_city_name;
    }

    public String getDestination_city_name() {
        return destination_city_name;
    }

    public void setDestination_city_name(String destination_city_name) {
        this.destination_city_name = destination_city_name;
    }

    public String getRemaining_days() {
        return remaining_days;
    }

    public void setRemaining_days(String remaining_days) {
        this.remaining_days = remaining_days;
    }

    public String getCargo_date() {
        return cargo_date;
    }

    public void setCargo_date(String cargo_date) {
        this.cargo_date = cargo_date;
    }

    public String getDriver_name() {
        return driver_name;
    }

    public void setDriver_name(String driver_name) {
        this.driver_name = driver_name;
    }

    public String getDriver_pic_path() {
        return driver_pic_path;
    }

    public void setDriver_pic_path(String driver_pic_path) {
        this.driver_pic_path = driver_pic_path;
    }

    public String getDriver_pic_thumbnail_path() {
        return driver_pic_thumbnail_path;
    }

    public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
        this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getDriver_rank() {
        return driver_rank;
    }

    public void setDriver_rank(String driver_rank) {
        this.driver_rank = driver_rank;
    }

    public String getLeave_delivered_time_days() {
        return leave_delivered_time_days;
    }

    public void setLeave_delivered_time_days(String leave_delivered_time_days) {
        this.leave_delivered_time_days = leave_delivered_time_days;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public void setArrival_date(String arrival_date) {
        this.arrival_date = arrival_date;
    }

    public String getTruck_category_name() {
        return truck_category_name;
    }

    public void setTruck_category_name(String truck_category_name) {
        this.truck_category_name = truck_category_name;
    }

    public String getTruck_length() {
        return truck_length;
    }

    public void setTruck_length(String truck_length) {
        this.truck_length = truck_length;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public String getOrigin_province_name() {
        return origin_province_name;
    }

    public void setOrigin_province_name(String origin_province_name) {
        this.origin_province_name = origin_province_name;
    }

    public String getOrigin_detailed_address() {
        return origin_detailed_address;
    }

    public void setOrigin_detailed_address(String origin_detailed_address) {
        this.origin_detailed_address = origin_detailed_address;
    }

    public String getDestination_province_name() {
        return destination_province_name;
    }

    public void setDestination_province_name(String destination_province_name) {
        this.destination_province_name = destination_province_name;
    }

    public String getDestination_detailed_address() {
        return destination_detailed_address;
    }

    public void setDestination_detailed_address(String destination_detailed_address) {
        this.destination_detailed_address = destination_detailed_address;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getConsignee_phone() {
        return consignee_phone;
    }

    public void setConsignee_phone(String consignee_phone) {
        this.consignee_phone = consignee_phone;
    }

    public String getDistance_to_shipper() {
        return distance_to_shipper;
    }

    public void setDistance_to_shipper(String distance_to_shipper) {
        this.distance_to_shipper = distance_to_shipper;
    }

    public String getOrigin() {
        return origin;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public String getDestination() {
        return destination;
    }

    public void setDestination(String destination) {
        this.destination = destination;
    }

    /**
     * Returns the stored status text as is; nothing in this class maps it to named states.
     */
    public String getGoods_status() {
        return goods_status;
    }

    public void setGoods_status(String goods_status) {
        this.goods_status = goods_status;
    }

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

    public String getOrder_status() {
        return order_status;
    }

    public void setOrder_status(String order_status) {
        this.order_status = order_status;
    }

    /**
     * Returns 0 because no field is a file descriptor, which is what this bitmask reports.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(goods_order_sn);
        dest.writeString(goods_name);
        dest.writeString(origin_city_name);
        dest.writeString(destination_city_name);
        dest.writeString(remaining_days);
        dest.writeString(cargo_date);
        dest.writeString(driver_name);
        dest.writeString(driver_pic_path);
        dest.writeString(driver_pic_thumbnail_path);
        dest.writeString(mobile);
        dest.writeString(driver_rank);
        dest.writeString(leave_delivered_time_days);
        dest.writeString(arrival_date);
        dest.writeString(truck_category_name);
        dest.writeString(truck_length);
        dest.writeString(delivery_date);
        dest.writeString(origin_province_name);
        dest.writeString(origin_detailed_address);
        dest.writeString(destination_province_name);
        dest.writeString(destination_detailed_address);
        dest.writeString(consignee);
        dest.writeString(consignee_phone);
        dest.writeString(distance_to_shipper);
        dest.writeString(origin);
        dest.writeString(destination);
        dest.writeString(goods_status);
        dest.writeString(truck_head_pic_path);
        dest.writeString(truck_head_thumbnail_pic_path);
        dest.writeString(order_status);
        // order_status and the two auth statuses must stay at this point in the sequence, since
        // the constructor reads them at exactly this position.
        dest.writeString(is_realname_auth);
        dest.writeString(is_truck_auth);
        dest.writeString(goods_category_name);
        // The int goes last, after goods_category_name; moving either write requires the same move
        // in the constructor.
        dest.writeInt(receive_driver_count);
    }

    /**
     * The accessors for the last two fields sit after writeToParcel, but both fields are still
     * parcelled there.
     */
    public void setGoods_category_name(String goods_category_name) {
        this.goods_category_name = goods_category_name;
    }

    /**
     * Any int is accepted, negatives included, and it crosses the Parcel unchanged.
     */
    public void setReceive_driver_count(int receive_driver_count) {
        this.receive_driver_count = receive_driver_count;
    }

    public String getGoods_category_name() {
        return goods_category_name;
    }

    public int getReceive_driver_count() {
        return receive_driver_count;
    }
}
