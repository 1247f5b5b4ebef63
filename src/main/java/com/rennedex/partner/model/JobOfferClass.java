/*
 * Holds one job offer as strings, filled by parseJobOffer from a JSON object whose keys mostly
 * carry a jo_ prefix. parseJobOffer sets each field through its setter in turn. partner_id is
 * optional, but any other missing key makes getString throw JSONException, and the fields set
 * before that key keep their new values. Getters return stored values unchanged, except
 * getTo_desc, which turns null or the text "null" into an empty string.
 */
package com.rennedex.partner.model;

import org.json.JSONException;
import org.json.JSONObject;

public class JobOfferClass {

    /**
     * All values stay as the strings the JSON gives; amounts, ratings and timestamps are not
     * converted to numbers or dates here.
     */
    private String job_offer_id, job_id, user_id, offer_amt, to_desc;
    private String is_viewed, jo_created, jo_modified;
    private String unit, partner_id, professional_name, professional_profile_url, rating, rating_count;

    /**
     * The trip_ accessor pairs read and write the job_offer_id and job_id fields, which
     * parseJobOffer fills from the keys of the same names.
     */
    public String getTrip_offer_id() {
        return job_offer_id;
    }

    public void setTrip_offer_id(String trip_offer_id) {
        this.job_offer_id = trip_offer_id;
    }

    public String getTrip_id() {
        return job_id;
    }

    public void setTrip_id(String trip_id) {
        this.job_id = trip_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getOffer_amt() {
        return offer_amt;
    }

    public void setOffer_amt(String offer_amt) {
        this.offer_amt = offer_amt;
    }

    public String getTo_desc() {
        // A JSON null read with getString can arrive as the text "null", so that value and a
        // never-set field both give an empty description.
        if (to_desc == null || to_desc.equalsIgnoreCase("null")) {
            return "";
        } else
            return to_desc;
    }

    public void setTo_desc(String to_desc) {
        this.to_desc = to_desc;
    }

    public String getIs_viewed() {
        return is_viewed;
    }

    public void setIs_viewed(String is_viewed) {
        this.is_viewed = is_viewed;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getProfessional_name() {
        return professional_name;
    }

    public void setProfessional_name(String professional_name) {
        this.professional_name = professional_name;
    }

    public String getProfessional_profile_url() {
        return professional_profile_url;
    }

    public void setProfessional_profile_url(String professional_profile_url) {
        this.professional_profile_url = professional_profile_url;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating_count() {
        return rating_count;
    }

    public void setRating_count(String rating_count) {
        this.rating_count = rating_count;
    }

    public String getJo_created() {
        return jo_created;
    }

    public void setJo_created(String jo_created) {
        this.jo_created = jo_created;
    }

    public String getJo_modified() {
        return jo_modified;
    }

    public void setJo_modified(String jo_modified) {
        this.jo_modified = jo_modified;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }

    /**
     * Keys are read in this order and parsing stops at the first missing one; for example, a reply
     * without jo_desc keeps the ids, user and amount but leaves the later fields as they were.
     */
    public void parseJobOffer(JSONObject respObj) throws JSONException {
        setTrip_offer_id(respObj.getString("job_offer_id"));
        setTrip_id(respObj.getString("job_id"));
        setUser_id(respObj.getString("user_id"));

        // partner_id is the only key checked with has, so it may be absent; when it is, any
        // partner_id already on this object is kept.
        if (respObj.has("partner_id")) {
            setPartner_id(respObj.getString("partner_id"));
        }

        setOffer_amt(respObj.getString("jo_offer_amt"));
        setTo_desc(respObj.getString("jo_desc"));
        setIs_viewed(respObj.getString("is_viewed"));

        // The unit, professional and rating keys are required like the ids above, so an offer
        // lacking any of them fails with JSONException.
        setUnit(respObj.getString("jo_unit"));
        setProfessional_name(respObj.getString("jo_professional_name"));
        setProfessional_profile_url(respObj.getString("jo_professional_profile_url"));
        setRating(respObj.getString("jo_rating"));
        setRating_count(respObj.getString("jo_rating_count"));

        // Timestamps are stored as given; their format is whatever the server sends.
        setJo_created(respObj.getString("jo_created"));
        setJo_modified(respObj.getString("jo_modified"));


    }

}
