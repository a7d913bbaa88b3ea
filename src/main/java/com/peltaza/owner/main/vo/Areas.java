package com.peltaza.owner.main.vo;

import java.util.List;

/**
 * A province with its cities, as read from the "areas" list of the cached area data.
 */
public class Areas {
    private String province_id;
    private String province_name;
    private List<CitysEntity> citys;

    public String getProvince_id() {
        return province_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public List<CitysEntity> getCitys() {
        return citys;
    }

    public static class CitysEntity {
        private String city_id;
        private String city_name;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }
    }
}
