package com.rennedex.partner.model;

import java.io.Serializable;

/**
 * One entry of the all-in-one "City" list; Gson maps the keys to these field names.
 */
public class City implements Serializable {
    private String city_id, city_name, country_code;

    public String getCity_id() {
        return city_id;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getCountry_code() {
        return country_code;
    }
}
