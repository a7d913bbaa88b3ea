package com.peltaza.owner.main.vo;

/**
 * Plain name and code pair. It is not Parcelable, so it cannot be put into a Bundle as a
 * Parcelable.
 */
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
