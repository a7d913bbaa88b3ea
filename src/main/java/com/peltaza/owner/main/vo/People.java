package com.peltaza.owner.main.vo;

/**
 * A contact known to the server (Gson target of ContactUserPaser).
 */
public class People {
    private String name;
    private String mobile;
}
