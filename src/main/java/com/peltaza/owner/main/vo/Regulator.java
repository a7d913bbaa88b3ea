/*
 * Plain holder for a regulator's name and code, set and read through setters and getters with no
 * checks or other logic.
 */
package com.peltaza.owner.main.vo;

public class Regulator {
    private String regulator_name;
    private String regulator_code;

    public void setRegulator_name(String regulator_name) {
        this.regulator_name = regulator_name;
    }

    public void setRegulator_code(String regulator_code) {
        this.regulator_code = regulator_code;
    }

    public String getRegulator_name() {
        return regulator_name;
    }

    public String getRegulator_code() {
        return regulator_code;
    }
}
