/*
 * Holds one driver's response to a shipper order and lets Android move it between components as a
 * Parcel. writeToParcel writes all fifteen String fields in a fixed sequence, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same sequence, so the two lists
 * must change together. The parcel sequence is not the declaration order: the two authentication
 * flags travel before the three picture paths. The ordinary getters and setters read and replace
 * single fields with no checks.
 */
package com.peltaza.owner.main.vo;

import android.os.Parcel;
import android.os.Parcelable;

public class Driver_receive_order implements Parcelable {
	private String id;// 货主订单id
	private String driver_name;// 司机姓名
	private String receive_status;// 接单状态
	private String license_plate;// 车牌号/头车车牌号
	private String driver_pic_path;// 司机头像
	private String truck_length;// 车长
	private String truck_category_name;// 车类型
	private String last_location;// 最后所在地地址
	/**
	 * The distance is kept as the text received, and this class does no unit conversion.
	 */
	private String distance_to_order_origin;// 距货主起点距离
	private String mobile;// 司机手机号
	
	private String truck_head_pic_path;// 卡车头图片
	private String truck_head_thumbnail_pic_path;// 缩略车头图片
	private String driver_pic_thumbnail_path;// 司机头像缩略图
	private String is_realname_auth;// 是否实名认证
	private String is_truck_auth;// 是否卡车认证
	
	

	public String getTruck_head_pic_path() {
		return truck_head_pic_path;
	}

	public void setTruck_head_pic_path(String truck_head_pic_path) {
		this.truck_head_pic_path = truck_head_pic_path;
	}

	public String getTruck_head_thumbnail_pic_path() {
		return truck_head_thumbnail_pic_path;
	}

	public void setTruck_head_thumbnail_pic_path(
			String truck_head_thumbnail_pic_path) {
		this.truck_head_thumbnail_pic_path = truck_head_thumbnail_pic_path;
	}

	public String getDriver_pic_thumbnail_path() {
		return driver_pic_thumbnail_path;
	}

	public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
		this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
	}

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

	public void setId(String id) {
		this.id = id;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public void setReceive_status(String receive_status) {
		this.receive_status = receive_status;
	}

	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	public void setDriver_pic_path(String driver_pic_path) {
		this.driver_pic_path = driver_pic_path;
	}

	public String getId() {
		return id;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public String getReceive_status() {
		return receive_status;
	}

	public String getLicense_plate() {
		return license_plate;
	}

	public String getDriver_pic_path() {
		return driver_pic_path;
	}

	public void setTruck_length(String truck_length) {
		this.truck_length = truck_length;
	}

	public void setTruck_category_name(String truck_category_name) {
		this.truck_category_name = truck_category_name;
	}

	public void setLast_location(String last_location) {
		this.last_location = last_location;
	}

	public void setDistance_to_order_origin(String distance_to_order_origin) {
		this.distance_to_order_origin = distance_to_order_origin;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTruck_length() {
		return truck_length;
	}

	public String getTruck_category_name() {
		return truck_category_name;
	}

	public String getLast_location() {
		return last_location;
	}

	public String getDistance_to_order_origin() {
		return distance_to_order_origin;
	}

	public String getMobile() {
		return mobile;
	}

	/**
	 * Returns 0 because only Strings are written, so the parcel carries no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Each writeString here pairs with the readString at the same position in the Parcel
	 * constructor. Inserting, removing or reordering a field on one side only would shift every
	 * later value into the wrong field. Null fields are written as null and read back as null, so
	 * unset values survive the round trip. The flags argument is ignored.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.id);
		dest.writeString(this.driver_name);
		dest.writeString(this.receive_status);
		dest.writeString(this.license_plate);
		dest.writeString(this.driver_pic_path);
		dest.writeString(this.truck_length);
		dest.writeString(this.truck_category_name);
		dest.writeString(this.last_location);
		dest.writeString(this.distance_to_order_origin);
		dest.writeString(this.mobile);
		dest.writeString(this.is_realname_auth);
		dest.writeString(this.is_truck_auth);
		dest.writeString(this.truck_head_pic_path);
		dest.writeString(this.truck_head_thumbnail_pic_path);
		dest.writeString(this.driver_pic_thumbnail_path);
	}

	/**
	 * This is the only declared constructor, so Java supplies no no-argument one; outside this
	 * package and its subclasses, instances come from CREATOR. It reads values in exactly the
	 * order writeToParcel wrote them: for example, the eleventh read fills is_realname_auth
	 * because the eleventh write was is_realname_auth.
	 */
	protected Driver_receive_order(Parcel in) {
		this.id = in.readString();
		this.driver_name = in.readString();
		this.receive_status = in.readString();
		this.license_plate = in.readString();
		this.driver_pic_path = in.readString();
		this.truck_length = in.readString();
		this.truck_category_name = in.readString();
		this.last_location = in.readString();
		this.distance_to_order_origin = in.readString();
		this.mobile = in.readString();
		this.is_realname_auth = in.readString();
		this.is_truck_auth = in.readString();
		this.truck_head_pic_path = in.readString();
		this.truck_head_thumbnail_pic_path = in.readString();
		this.driver_pic_thumbnail_path = in.readString();
	}

	/**
	 * Android looks up this public static field by the name CREATOR when unparceling, so it must
	 * keep that name and those modifiers.
	 */
	public static final Parcelable.Creator<Driver_receive_order> CREATOR = new Parcelable.Creator<Driver_receive_order>() {
		@Override
		public Driver_receive_order createFromParcel(Parcel source) {
			return new Driver_receive_order(source);
		}

		@Override
		public Driver_receive_order[] newArray(int size) {
			return new Driver_receive_order[size];
		}
	};
}
