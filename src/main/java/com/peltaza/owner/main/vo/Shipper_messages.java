/*
 * A plain bean for one message record: each field has a matching setter and getter that store and
 * return the value with no checks, conversion or defaults, so a field never set reads back as
 * null. No method depends on another, and setters may be called in any order.
 */
package com.peltaza.owner.main.vo;

/**
 * Holds one pushed message. Every field is a String, including flags such as is_read and
 * push_status, so callers compare them as text.
 */
public class Shipper_messages {

    /**
     * The id is kept as text, so ids must be compared with equals rather than numerically; for
     * example "01" and "1" are different ids here.
     */
    private String id;
    private String push_type;
    private String goods_order_id;
    private String msg;
    private String msg_type;
    private String goods_order_push_view_type;
    private String push_status;
    private String is_read;
    private String delivery_date;//发货日期
    private String msg_title;
    private String type;
    private String goods_order_sn;//订单号
    private String destination;//目的地
    /**
     * The push time is kept exactly as supplied, with no parsing, so its format is whatever the
     * writer used and ordering by it is text ordering.
     */
    private String push_time;

    public String getGoods_order_sn() {
        return goods_order_sn;
    }

    public void setGoods_order_sn(String goods_order_sn) {
        this.goods_order_sn = goods_order_sn;
    }



    public void setId(String id) {
        this.id = id;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public void setGoods_order_id(String goods_order_id) {
        this.goods_order_id = goods_order_id;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsg_type(String msg_type) {
        this.msg_type = msg_type;
    }

    public void setGoods_order_push_view_type(String goods_order_push_view_type) {
        this.goods_order_push_view_type = goods_order_push_view_type;
    }

    public void setPush_status(String push_status) {
        this.push_status = push_status;
    }

    /**
     * No normalisation happens: whatever text is passed, including null or an empty string, is
     * what getIs_read later returns, so readers must match the writer's exact spelling.
     */
    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    public String getId() {
        return id;
    }

    public String getPush_type() {
        return push_type;
    }

    public String getGoods_order_id() {
        return goods_order_id;
    }

    public String getMsg() {
        return msg;
    }

    public String getMsg_type() {
        return msg_type;
    }

    public String getGoods_order_push_view_type() {
        return goods_order_push_view_type;
    }

    /**
     * Returns the stored status text unchanged; deciding what each value means is left entirely to
     * callers.
     */
    public String getPush_status() {
        return push_status;
    }

    public String getIs_read() {
        return is_read;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setMsg_title(String msg_title) {
        this.msg_title = msg_title;
    }

    public void setDelivery_date(String delivery_date) {
        this.delivery_date = delivery_date;
    }

    public void setPush_time(String push_time) {
        this.push_time = push_time;
    }


    public void setDestination(String destination) {
        this.destination = destination;
    }





    public String getType() {
        return type;
    }

    public String getMsg_title() {
        return msg_title;
    }

    public String getDelivery_date() {
        return delivery_date;
    }

    public String getPush_time() {
        return push_time;
    }

    public String getDestination() {
        return destination;
    }




}
