/*
 * Holds a shorter order record: identifiers, status, goods name, endpoint cities, driver contact
 * details and pictures, authentication flags, and two time descriptions. Its accessors neither
 * check nor convert, so values come back exactly as they were set. Unlike Order, it keeps no list
 * or nested type.
 */
package com.peltaza.owner.main.vo;

/**
 * Reduced order view with status, endpoint cities and a driver summary. Like Order, every field is
 * a nullable String.
 */
public class Order_Do { 
	/**
	 * id and goods_order_sn are kept separately, and neither setter fills or checks the other.
	 */
	private String id;//货单id
	private String goods_order_sn;//订单编号
	/**
	 * The status is a String, so callers compare text values rather than switch over a
	 * type-checked set.
	 */
	private String order_status;//订单状态
	private String goods_name;//品名
	private String origin_city_name;//起点城市
	private String destination_city_name;//终点城市
	/**
	 * The driver fields sit directly on this record and are not tied to any Driver object, so
	 * updating one does not update the other.
	 */
	private String driver_name;//司机姓名
	private String driver_pic_path;//司机头像
	private String driver_pic_thumbnail_path;//司机头像缩略图
	private String truck_head_pic_path;//卡车头图片
	private String truck_head_thumbnail_pic_path;//缩略车头图片
	private String mobile;//司机手机号
	private String driver_rank;//司机等级
	/**
	 * A day count held as text, so parse it before comparing: as strings, "10" sorts before "9".
	 */
	private String leave_delivered_time_days;//距装车日期的天数
	/**
	 * Arrival date text with no format enforced, so comparing dates requires parsing first.
	 */
	private String arrival_date;//到达目的地日期
	
	/**
	 * These flags are Strings, so a caller compares them against string values rather than testing
	 * them as booleans.
	 */
	private String is_realname_auth;// 是否实名认证
	private String is_truck_auth;// 是否卡车认证
	/**
	 * No setter normalises this text; it is returned exactly as given to setLast_operat_time_desc.
	 */
	private String last_operat_time_desc;
	

	public String getLast_operat_time_desc() {
		return last_operat_time_desc;
	}

	public void setLast_operat_time_desc(String last_operat_time_desc) {
		this.last_operat_time_desc = last_operat_time_desc;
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

	public void setGoods_order_sn(String goods_order_sn) {
		this.goods_order_sn = goods_order_sn;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setOrigin_city_name(String origin_city_name) {
		this.origin_city_name = origin_city_name;
	}

	public void setDestination_city_name(String destination_city_name) {
		this.destination_city_name = destination_city_name;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public void setDriver_pic_path(String driver_pic_path) {
		this.driver_pic_path = driver_pic_path;
	}

	public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
		this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
	}

	public void setTruck_head_pic_path(String truck_head_pic_path) {
		this.truck_head_pic_path = truck_head_pic_path;
	}

	public void setTruck_head_thumbnail_pic_path(
			String truck_head_thumbnail_pic_path) {
		this.truck_head_thumbnail_pic_path = truck_head_thumbnail_pic_path;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setDriver_rank(String driver_rank) {
		this.driver_rank = driver_rank;
	}

	public void setLeave_delivered_time_days(String leave_delivered_time_days) {
		this.leave_delivered_time_days = leave_delivered_time_days;
	}

	public void setArrival_date(String arrival_date) {
		this.arrival_date = arrival_date;
	}

	public String getId() {
		return id;
	}

	public String getGoods_order_sn() {
		return goods_order_sn;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getOrigin_city_name() {
		return origin_city_name;
	}

	public String getDestination_city_name() {
		return destination_city_name;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public String getDriver_pic_path() {
		return driver_pic_path;
	}

	public String getDriver_pic_thumbnail_path() {
		return driver_pic_thumbnail_path;
	}

	public String getTruck_head_pic_path() {
		return truck_head_pic_path;
	}

	public String getTruck_head_thumbnail_pic_path() {
		return truck_head_thumbnail_pic_path;
	}

	public String getMobile() {
		return mobile;
	}

	public String getDriver_rank() {
		return driver_rank;
	}

	public String getLeave_delivered_time_days() {
		return leave_delivered_time_days;
	}

	/**
	 * Returns the date text exactly as set; nothing here checks it against
	 * leave_delivered_time_days.
	 */
	public String getArrival_date() {
		return arrival_date;
	}

}
