package com.peltaza.owner.main.vo;

/**
 * A place name with its server id, read from the local database (citys table).
 */
public class Addr {
    private String addr;
    private String addr_id;

    public Addr(String addr, String addr_id) {
        this.addr = addr;
        this.addr_id = addr_id;
    }

    public String getAddr() {
        return addr;
    }

    public String getAddr_id() {
        return addr_id;
    }
}
