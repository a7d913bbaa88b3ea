/*
 * Carries one goods order: route endpoints with province, city, address and coordinates, cargo
 * details, the assigned driver and truck, status values and milestone times. Every field except
 * the picture list is a String, so coordinates, weights, counts and day numbers stay unparsed
 * until a caller converts them. The accessors only store and return values, and any field never
 * set reads as null. Confirmation pictures use the nested GoodsOrderPicsEntity type, whose
 * thumbnail path is untyped.
 */
package com.peltaza.owner.main.vo;

import java.util.List;

public class Order {
	private String id;// 货单id
	private String delivery_date;// 装货日期
	private String goods_name;// 品名
	/**
	 * The origin is described at three levels (province, city and detailed address), each set
	 * separately. Nothing here keeps them consistent with each other or with origin.
	 */
	private String origin_province_name;// 起始地省名称
	private String origin_city_name;// 起始地市名称
	private String origin_detailed_address;// 起始地
	private String destination_province_name;// 目的地省名称
	private String destination_city_name;// 目的地市名称
	private String destination_detailed_address;// 目的地
	private String consignee;// 收货人
	private String consignee_phone;// 收货人电话
	private String goods_weight;// 货物重量
	private String goods_volume;// 货物体积
	/**
	 * Truck category and length are separate from truck_length below; each has its own setter, and
	 * nothing keeps them in step.
	 */
	private String truck_category_name;// 车辆类型名称
	private String length;// 车长
	private String goods_category_name;// 货物类型名称
	private String goods_pic;// 货源图
	/**
	 * Latitude and longitude are strings, so a caller mapping the route must parse each one and
	 * handle null or non-numeric text itself.
	 */
	private String origin_latitude;// 起始地纬度
	private String origin_longitude;// 起始地经度
	private String destination_latitude;// 目的地纬度
	private String destination_longitude;// 目的地经度
	/**
	 * This is separate from origin_detailed_address; both can be set independently, and this class
	 * never derives one from the other.
	 */
	private String origin;// 起始区域详细地址
	private String destination;// 目的地区域详细地址
	/**
	 * The driver fields are set on the order itself and are not linked to any Driver object, so
	 * updating one does not update the other.
	 */
	private String driver_name;// 司机姓名
	private String truck_length;// 卡车长度名称
	private String mobile;// 司机联系方式
	private String driver_rank;// 司机等级
	private String driver_pic_path;// 司机头像
	private String driver_pic_thumbnail_path;// 司机头像缩略图
	/**
	 * The distance is held as text with no unit attached here, so any sorting by distance must
	 * parse it first.
	 */
	private String distance_to_shipper;// 以货主位置为基底距货主位置距离
	/**
	 * goods_status and order_status are two separate fields, and neither setter touches the other,
	 * so they can disagree.
	 */
	private String goods_status;// 货单状态
	/**
	 * Null until setGoods_order_pics runs. The getter returns this same list, so edits made
	 * through either side show up in both.
	 */
	private List<GoodsOrderPicsEntity> goods_order_pics;//货源确认收货的图片
	/**
	 * A count held as text, for example "3", so compare it numerically only after parsing.
	 */
	private String receive_driver_count;//该货源报名数量

	/**
	 * This getter is declared before its field publish_time, which Java allows because a field
	 * belongs to the whole class regardless of its position.
	 */
	public String getPublish_time() {
		return publish_time;
	}

	public void setPublish_time(String publish_time) {
		this.publish_time = publish_time;
	}

	/**
	 * These four timestamps are plain strings with no format enforced, and nothing checks that
	 * they run in the order publish, pick-up, arrive, sign.
	 */
	private String publish_time;//发布时间
	private String pick_up_time;//起运时间
	private String arrive_time;//到达时间
	private String sign_time;//签收时间

	public String getPick_up_time() {
		return pick_up_time;
	}

	public void setPick_up_time(String pick_up_time) {
		this.pick_up_time = pick_up_time;
	}

	public String getArrive_time() {
		return arrive_time;
	}

	public void setArrive_time(String arrive_time) {
		this.arrive_time = arrive_time;
	}

	public String getSign_time() {
		return sign_time;
	}

	public void setSign_time(String sign_time) {
		this.sign_time = sign_time;
	}



	/**
	 * Remark text, with no length limit or check applied.
	 */
	private String goods_remark;

	public String getGoods_remark() {
		return goods_remark;
	}

	public void setGoods_remark(String goods_remark) {
		this.goods_remark = goods_remark;
	}

	private String license_plate;//车牌号

	public String getLicense_plate() {
		return license_plate;
	}

	public void setLicense_plate(String license_plate) {
		this.license_plate = license_plate;
	}

	/**
	 * Both flags are Strings rather than booleans, so a caller compares them against string values
	 * instead of testing them directly.
	 */
	private String is_realname_auth;// 是否实名认证
	private String is_truck_auth;// 是否卡车认证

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

	public String getLeave_delivered_time_days() {
		return leave_delivered_time_days;
	}

	public void setLeave_delivered_time_days(String leave_delivered_time_days) {
		this.leave_delivered_time_days = leave_delivered_time_days;
	}

	/**
	 * Holds a day count as text, so any date arithmetic is left to the caller.
	 */
	private String leave_delivered_time_days;// 距装车日期的天数

	public String getOrder_status() {
		return order_status;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	private String order_status;// 订单状态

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

	/**
	 * These fields are declared after their accessors; their position inside the class does not
	 * affect how the accessors use them.
	 */
	private String truck_head_pic_path;// 卡车头图片
	private String truck_head_thumbnail_pic_path;// 缩略车头图片

	public void setId(String id) {
		this.id = id;
	}

	public void setDelivery_date(String delivery_date) {
		this.delivery_date = delivery_date;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setOrigin_province_name(String origin_province_name) {
		this.origin_province_name = origin_province_name;
	}

	public void setOrigin_city_name(String origin_city_name) {
		this.origin_city_name = origin_city_name;
	}

	public void setOrigin_detailed_address(String origin_detailed_address) {
		this.origin_detailed_address = origin_detailed_address;
	}

	public void setDestination_province_name(String destination_province_name) {
		this.destination_province_name = destination_province_name;
	}

	public void setDestination_city_name(String destination_city_name) {
		this.destination_city_name = destination_city_name;
	}

	public void setDestination_detailed_address(
			String destination_detailed_address) {
		this.destination_detailed_address = destination_detailed_address;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setConsignee_phone(String consignee_phone) {
		this.consignee_phone = consignee_phone;
	}

	public void setGoods_weight(String goods_weight) {
		this.goods_weight = goods_weight;
	}

	public void setGoods_volume(String goods_volume) {
		this.goods_volume = goods_volume;
	}

	public void setTruck_category_name(String truck_category_name) {
		this.truck_category_name = truck_category_name;
	}

	public void setLength(String length) {
		this.length = length;
	}

	public void setGoods_category_name(String goods_category_name) {
		this.goods_category_name = goods_category_name;
	}

	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}

	public void setOrigin_latitude(String origin_latitude) {
		this.origin_latitude = origin_latitude;
	}

	public void setOrigin_longitude(String origin_longitude) {
		this.origin_longitude = origin_longitude;
	}

	public void setDestination_latitude(String destination_latitude) {
		this.destination_latitude = destination_latitude;
	}

	public void setDestination_longitude(String destination_longitude) {
		this.destination_longitude = destination_longitude;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setDestination(String destination) {
		this.destination = destination;
	}

	/**
	 * Returns the id as stored; it is not generated or checked here, so it is null if setId was
	 * never called.
	 */
	public String getId() {
		return id;
	}

	public String getDelivery_date() {
		return delivery_date;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getOrigin_province_name() {
		return origin_province_name;
	}

	public String getOrigin_city_name() {
		return origin_city_name;
	}

	public String getOrigin_detailed_address() {
		return origin_detailed_address;
	}

	public String getDestination_province_name() {
		return destination_province_name;
	}

	public String getDestination_city_name() {
		return destination_city_name;
	}

	public String getDestination_detailed_address() {
		return destination_detailed_address;
	}

	public String getConsignee() {
		return consignee;
	}

	public String getConsignee_phone() {
		return consignee_phone;
	}

	public String getGoods_weight() {
		return goods_weight;
	}

	public String getGoods_volume() {
		return goods_volume;
	}

	public String getTruck_category_name() {
		return truck_category_name;
	}

	public String getLength() {
		return length;
	}

	public String getGoods_category_name() {
		return goods_category_name;
	}

	public String getGoods_pic() {
		return goods_pic;
	}

	public String getOrigin_latitude() {
		return origin_latitude;
	}

	public String getOrigin_longitude() {
		return origin_longitude;
	}

	public String getDestination_latitude() {
		return destination_latitude;
	}

	public String getDestination_longitude() {
		return destination_longitude;
	}

	public String getOrigin() {
		return origin;
	}

	public String getDestination() {
		return destination;
	}

	public void setDriver_name(String driver_name) {
		this.driver_name = driver_name;
	}

	public void setTruck_length(String truck_length) {
		this.truck_length = truck_length;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setDriver_rank(String driver_rank) {
		this.driver_rank = driver_rank;
	}

	public void setDriver_pic_path(String driver_pic_path) {
		this.driver_pic_path = driver_pic_path;
	}

	public void setDriver_pic_thumbnail_path(String driver_pic_thumbnail_path) {
		this.driver_pic_thumbnail_path = driver_pic_thumbnail_path;
	}

	public void setDistance_to_shipper(String distance_to_shipper) {
		this.distance_to_shipper = distance_to_shipper;
	}

	public void setGoods_status(String goods_status) {
		this.goods_status = goods_status;
	}

	/**
	 * Stores the caller's list reference without copying it, and passing null clears the pictures.
	 */
	public void setGoods_order_pics(List<GoodsOrderPicsEntity> goods_order_pics) {
		this.goods_order_pics = goods_order_pics;
	}

	public String getDriver_name() {
		return driver_name;
	}

	public String getTruck_length() {
		return truck_length;
	}

	public String getMobile() {
		return mobile;
	}

	public String getDriver_rank() {
		return driver_rank;
	}

	public String getDriver_pic_path() {
		return driver_pic_path;
	}

	public String getDriver_pic_thumbnail_path() {
		return driver_pic_thumbnail_path;
	}

	public String getDistance_to_shipper() {
		return distance_to_shipper;
	}

	public String getGoods_status() {
		return goods_status;
	}

	public List<GoodsOrderPicsEntity> getGoods_order_pics() {
		return goods_order_pics;
	}

	/**
	 * Returns the count as text exactly as set, or null if it was never set.
	 */
	public String getReceive_driver_count() {
		return receive_driver_count;
	}

	public void setReceive_driver_count(String receive_driver_count) {
		this.receive_driver_count = receive_driver_count;
	}

	/**
	 * The class is static, so instances need no enclosing Order and can be built on their own for
	 * the goods_order_pics list.
	 */
	public static class GoodsOrderPicsEntity {
		private String pic_path;

		public void setPic_path(String pic_path) {
			this.pic_path = pic_path;
		}

		/**
		 * Accepts any Object because the field is untyped, so nothing restricts it to a String
		 * path.
		 */
		public void setPic_thumbnail_path(Object pic_thumbnail_path) {
			this.pic_thumbnail_path = pic_thumbnail_path;
		}

		public String getPic_path() {
			return pic_path;
		}

		/**
		 * Returns Object, so a caller must check its type before using it as a path; it may also
		 * be null.
		 */
		public Object getPic_thumbnail_path() {
			return pic_thumbnail_path;
		}

		/**
		 * Typed Object while pic_path is a String, so the thumbnail can hold whatever value was
		 * set, including a non-string.
		 */
		private Object pic_thumbnail_path;//图片缩略图

	}

}
