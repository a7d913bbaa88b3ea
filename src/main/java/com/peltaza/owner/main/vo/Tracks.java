package com.peltaza.owner.main.vo;

/**
 * One point of a driver's track for an order (Gson target of Order_Driver_Trancks).
 */
public class Tracks {
    private String latitude;
    private String longitude;
    private String time;

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getTime() {
        return time;
    }
}
