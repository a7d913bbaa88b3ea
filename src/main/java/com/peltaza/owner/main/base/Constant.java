/*
 * Holds app-wide constants: the app and package names, a debug switch, and the HTTP_DOMAIN base
 * address. PickDriverAdapter adds a path that starts with "/" to that address. The class also
 * holds string keys for request parameters and stored values, and fixed map coordinates as LatLng
 * values built once when the class loads.
 */
package com.peltaza.owner.main.base;

import com.amap.api.maps2d.model.LatLng;

/**
 * 常量控制类
 *
 */
public final class Constant {
    // app name
    public static final String APP_NAME = "peltaza";
    /**
     * Debug switch, kept off here; it is a boxed Boolean, not a primitive.
     */
    public static final Boolean DEBUG = false;
    // package name
    public static final String PACKAGE_NAME = "com.peltaza.owner";
    // api路径
    public static final String HTTP_DOMAIN = "http://dev.freight-api.example";
    // 参数key：表名
    public static final String TYPE = "type";
    public static final String TABLE = "table";
    // 参数key：id
    public static final String ID = "id";
    // 参数key：订单编号
    public static final String ORDER_NUM = "order_num";
    /**
     * The field is named DELICER_BACK, but the key string itself is "deliver_back".
     */
    public static final String DELICER_BACK = "deliver_back";
    // 参数key：临时文件路径
    public static final String PARAM_KEY_TEMP_FILE_PATH = "tempFilePath";
    //Token
    public static final String TOKEN = "token";

    //qq
    public static final String QQ = "qq";

    public static final String BITMAP = "bitmap";
    /**
     * The key string for OBJECT is "item", not the field's name.
     */
    public static final String OBJECT = "item";

    /**
     * Each LatLng takes latitude first, then longitude, in decimal degrees.
     */
    public static final LatLng NINGBO = new LatLng(29.869879, 121.663456);
    public static final LatLng NINGBO1 = new LatLng(29.361119, 121.222256);
    public static final LatLng NINGBO2 = new LatLng(29.161144, 121.162886);
    public static final LatLng NINGBO3 = new LatLng(29.661155, 121.966666);
    public static final LatLng BEIJING = new LatLng(39.90403, 116.407525);
    public static final LatLng ZHONGGUANCUN = new LatLng(39.983456,
            116.315495);
    public static final LatLng SHANGHAI = new LatLng(31.238068, 121.501654);
    public static final LatLng FANGHENG = new LatLng(39.989614, 116.481763);
    public static final LatLng CHENGDU = new LatLng(30.679879, 104.064855);
    public static final LatLng NANJING = new LatLng(32.07, 118.78);

    public static final LatLng ZHENGZHOU = new LatLng(34.7466, 113.625367);

    /**
     * Key string "url", used as a parameter or stored-value key like the keys above.
     */
    public static final String URL = "url";

}
