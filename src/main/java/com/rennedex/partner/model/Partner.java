/*
 * Holds a partner's profile, vehicle, location, device and account details as strings. parseJson
 * builds it with Gson from a JSON reply, and getPartnerJSON writes it back. Gson matches fields to
 * keys by name, so each field name doubles as a JSON key. Several getters normalise blank values:
 * a value that is null, empty or the text "null" becomes "0", "0.0" or null, depending on the
 * accessor.
 */
package com.rennedex.partner.model;

import com.google.gson.Gson;

import java.io.Serializable;

public class Partner implements Serializable {
    /**
     * Renaming any field changes the JSON key Gson reads it from and writes it to.
     */
    private String partner_id, api_key, p_name, p_fname, p_lname, p_email, p_license_id, p_rc, car_id;
    private String p_device_type, p_device_token;
    private String p_rating, p_rating_count;
    private String is_available;
    private String p_created, p_modified;
    private String p_lat, p_lng, p_ser_lat, p_ser_lng;

    private String p_profile_image_path, p_license_image_path, rc_image_path;
    private String category_id, car_name, car_desc, car_reg_no, car_model, car_currency, car_created, car_modified;
    private String p_degree;

    private String c_code;
    private String is_verified;
    private String p_wallet;
    private String city_id;

    private String p_address;

    private String p_phone;

    private String fire_id;

    private String p_street, p_zip;
    private String p_bank_info, p_password;

    private String p_miles;

    /**
     * Gson returns null for a null or empty string. Malformed JSON makes Gson throw
     * JsonSyntaxException, which is not caught here.
     */
    public static Partner parseJson(String json) {
        return new Gson().fromJson(json, Partner.class);
    }

    public String getP_miles() {
        return p_miles;
    }

    /**
     * Gives "0" for a missing, empty or "null" mileage so callers get text they can parse as a
     * number; getP_miles returns the raw value.
     */
    public String getP_milesZero() {
        if (p_miles == null || p_miles.isEmpty() || p_miles.equalsIgnoreCase("null")) {
            return "0";
        } else
            return p_miles;
    }

    public String getP_address() {
        return p_address;
    }

    /**
     * Service latitude has two views. This one falls back to "0.0" so it can be parsed.
     * getP_ser_latNull returns null, so callers can tell a missing point from a real zero. The
     * longitude pair below follows the same rule.
     */
    public String getP_ser_lat() {
        if (p_ser_lat == null || p_ser_lat.isEmpty() || p_ser_lat.equalsIgnoreCase("null")) {
            return "0.0";
        } else
            return p_ser_lat;
    }

    public String getP_ser_latNull() {
        if (p_ser_lat == null || p_ser_lat.isEmpty() || p_ser_lat.equalsIgnoreCase("null")) {
            return null;
        } else
            return p_ser_lat;
    }

    public String getP_ser_lng() {
        if (p_ser_lng == null || p_ser_lng.isEmpty() || p_ser_lng.equalsIgnoreCase("null")) {
            return "0.0";
        } else
            return p_ser_lng;
    }

    public String getP_ser_lngNull() {
        if (p_ser_lng == null || p_ser_lng.isEmpty() || p_ser_lng.equalsIgnoreCase("null")) {
            return null;
        } else
            return p_ser_lng;
    }

    /**
     * Gson leaves null fields out by default, so parsing and then serialising again drops keys
     * that arrived as null.
     */
    public String getPartnerJSON() {
        return new Gson().toJson(this);
    }

    public String getP_wallet() {
        return p_wallet;
    }

    public String getP_password() {
        return p_password;
    }

    public void setP_password(String p_password) {
        this.p_password = p_password;
    }

    public String getP_zip() {
        return p_zip;
    }

    public void setP_zip(String p_zip) {
        this.p_zip = p_zip;
    }

    /**
     * getPartnerId and getPartner_id both read partner_id, just as getApiKey and getApi_key both
     * read api_key.
     */
    public String getPartnerId() {
        return partner_id;
    }

    public String getApiKey() {
        return api_key;
    }

    public String getP_name() {
        return p_name;
    }

    public String getP_fname() {
        return p_fname;
    }

    public String getP_lname() {
        return p_lname;
    }

    public String getP_email() {
        return p_email;
    }

    public String getP_license_id() {
        return p_license_id;
    }

    public String getP_rc() {
        return p_rc;
    }

    public String getCar_id() {
        return car_id;
    }

    public String getP_device_type() {
        return p_device_type;
    }

    public String getP_device_token() {
        return p_device_token;
    }

    public String getP_rating() {
        return p_rating;
    }

    public String getP_rating_count() {
        return p_rating_count;
    }

    /**
     * Unlike getIs_available, which returns the raw value, this turns only a missing flag into
     * "0"; an empty string or the text "null" passes through unchanged.
     */
    public String getP_is_available() {

        return is_available == null ? "0" : is_available;
    }

    public String getP_created() {
        return p_created;
    }

    public String getP_modified() {
        return p_modified;
    }

    public String getP_profile_image_path() {
        return p_profile_image_path;
    }

    public String getP_license_image_path() {
        return p_license_image_path;
    }

    public String getRc_image_path() {
        return rc_image_path;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getCar_name() {
        return car_name;
    }

    public String getCar_desc() {
        return car_desc;
    }

    public String getCar_reg_no() {
        return car_reg_no;
    }

    public String getCar_model() {
        return car_model;
    }

    public String getCar_currency() {
        return car_currency;
    }

    public String getCar_created() {
        return car_created;
    }

    public String getCar_modified() {
        return car_modified;
    }

    public String getP_lat() {
        return p_lat;
    }

    public String getP_lng() {
        return p_lng;
    }

    public String getP_degree() {
        return p_degree;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    /**
     * Only the value "1" counts as verified; null, "0" or any other text gives false.
     */
    public boolean isDocVerified() {
        if (is_verified == null) {
            return false;
        } else
            return is_verified.equalsIgnoreCase("1");
    }

    public String getC_code() {
        return c_code;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public String getApi_key() {
        return api_key;
    }

    public String getIs_available() {
        return is_available;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public String getP_phone() {
        return p_phone;
    }

    public String getP_bank_info() {
        // The null check comes first so equalsIgnoreCase is never called on null; missing, empty
        // or "null" bank details all return null, so callers need only one null check.
        if (p_bank_info == null || p_bank_info.equalsIgnoreCase("null") || p_bank_info.isEmpty()) {
            return null;
        } else
            return p_bank_info;
    }

    public String getFire_id() {
        return fire_id;
    }

    public String getP_street() {
        return p_street;
    }

}
