package com.peltaza.owner.main.vo;

/**
 * A standard truck length from the cached "lengths" list.
 */
public class Lengths {
    private String id;
    private String length;

    public String getId() {
        return id;
    }

    public String getLength() {
        return length;
    }
}
