/*
 * Carries one driver's details as plain fields that are filled through setters and read back
 * through getters, with no logic between the two. Every value except the picture list is kept as a
 * String, so distance, length, load weight and rank arrive and leave unparsed, and callers convert
 * them themselves. Nothing is validated or defaulted, so any field that was never set reads as
 * null.
 */
package com.peltaza.owner.main.vo;

import java.util.List;

/**
 * Plain holder for one driver row.
 */
public class Driver {
	private String driver_id;
	private String driver_name;
	private String driver_pic_path;
	private String driver_pic_thumbnail_path;
	private String license_plate;
	private String location;
	/**
	 * Distance stays as the text it was set to; this class attaches no unit or format.
	 */
	private String distance;
	private String category_name;
	private String length;
	private String load_weight;
	private String mobile;
	/**
	 * Rank is kept as text like the other fields, so any ordering or comparison by rank has to
	 * parse it first.
	 */
	private String driver_rank;
	
	private String truck_head_pic_path;// 卡车头图片
	private String truck_head_thumbnail_pic_path;// 缩略车头图片
	/**
	 * This flag is a String rather than a boolean, so callers compare it against a string value
	 * rather than test it directly.
	 */
	private String is_realname_auth;// 是否实名认证
	private String is_truck_auth;// 是否卡车认证
	/**
	 * Null until setTruck_pics runs; once set, the list may hold any number of entries, including
	 * none.
	 */
	private List<Truck_pics> truck_pics;



	public String getDriver_id() {
		return driver_id;
	}

	public void setDriver_id(String driver_id) {
		this.driver_id = driver_id;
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

	/**
	 * Returns the stored list itself rather than a copy, so changes a caller makes to it show up
	 * in this object.
	 */
	public List<Truck_pics> getTruck_pics() {
		return truck_pics;
	}

	/**
	 * Keeps the caller's list reference as given, so later edits the caller makes to that list
	 * also change this driver's pictures.
	 */
	public void setTruck_pics(List<Truck_pics> truck_pics) {
		this.truck_pics = truck_pics;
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

	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setCategory_name(String category_name) {
		this.category_name = category_name;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setLoad_weight(String load_weight) {
		this.load_weight = load_weight;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setDriver_rank(String driver_rank) {
		this.driver_rank = driver_rank;
	}

	public String getDriver_name() {
		return driver_name;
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

	public String getCategory_name() {
		return category_name;
	}

	public String getLength() {
		return length;
	}

	public String getLoad_weight() {
		return load_weight;
	}

	public String getMobile() {
		return mobile;
	}

	public String getDriver_rank() {
		return driver_rank;
	}

}
