package com.peltaza.owner.main.vo;

/**
 * Holds a single picture path, which stays null until setPic_path runs.
 */
public class Truck_pics {

    private String pic_path;

    public void setPic_path(String pic_path) {
        this.pic_path = pic_path;
    }

    public String getPic_path() {
        return pic_path;
    }
}
