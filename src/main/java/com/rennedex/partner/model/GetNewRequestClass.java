/*
 * Serializable holder for one job, its customer list, its images and its offers. It does no
 * parsing of its own: every scalar value is a String written by callers through setters. UserData
 * and JobOfferClass are inner, non-static classes, so each instance is created from an outer
 * GetNewRequestClass and serializes together with that outer object. The image and user lists
 * start empty, but the offer list starts null, so code that reads offers must check for null. Many
 * fields have only setters, so values written there travel with the object but are never read back
 * through this class.
 */
package com.rennedex.partner.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One job of jobapi/newgetjobs, filled field by field by the screens that parse it. The Trip_
 * accessors hold the job_ keys; getJobId and getTrip_id both give job_id.
 */
public class GetNewRequestClass implements Serializable {

    /**
     * All values stay Strings, amounts, coordinates and dates included, so callers parse numbers
     * themselves; each is null until its setter runs.
     */
    private String trip_id, store_id, trip_date, trip_to_loc, trip_pickup_time, trip_drop_time, trip_status;
    private String trip_pay_amount, trip_pay_status, category_id, trip_promo_amt;
    private String trip_actual_pick_lat, trip_actual_pick_lng, trip_actual_drop_lat, trip_actual_drop_lng;
    /**
     * form_data keeps the job's form as text; payCard, payIntent and reschedule have setters only.
     */
    private String form_data, payCard, payIntent, tm_acc, reschedule;
    private String user_id, partner_id, cat_name, cat_desc, job_add_details;
    /**
     * Starts empty, but setJobImages stores whatever it is given, null included, and no getter
     * reads it back.
     */
    private List<JobImage> jobImages = new ArrayList<>();
    /**
     * Starts empty; setUserDataList keeps it non-null.
     */
    private List<UserData> userDataList = new ArrayList<>();
    /**
     * Null until setJobOfferClassList runs; unlike the other two lists it has no default.
     */
    private List<JobOfferClass> jobOfferClassList;

    public String getJobId() { return trip_id; }
    public String getTrip_id() { return trip_id; }
    public void setTrip_id(String trip_id) { this.trip_id = trip_id; }
    public void setStore_id(String store_id) { this.store_id = store_id; }
    public String getTrip_date() { return trip_date; }
    public void setTrip_date(String trip_date) { this.trip_date = trip_date; }
    public String getTrip_to_loc() { return trip_to_loc; }
    public void setTrip_to_loc(String trip_to_loc) { this.trip_to_loc = trip_to_loc; }
    public String getTrip_pickup_time() { return trip_pickup_time; }
    public void setTrip_pickup_time(String trip_pickup_time) { this.trip_pickup_time = trip_pickup_time; }
    public String getTrip_drop_time() { return trip_drop_time; }
    public void setTrip_drop_time(String trip_drop_time) { this.trip_drop_time = trip_drop_time; }
    public String getTrip_status() { return trip_status; }
    public void setTrip_status(String trip_status) { this.trip_status = trip_status; }
    public String getTrip_pay_amount() { return trip_pay_amount; }
    public void setTrip_pay_amount(String trip_pay_amount) { this.trip_pay_amount = trip_pay_amount; }
    public String getTrip_pay_status() { return trip_pay_status; }
    public void setTrip_pay_status(String trip_pay_status) { this.trip_pay_status = trip_pay_status; }
    public String getCategory_id() { return category_id; }
    public void setCategory_id(String category_id) { this.category_id = category_id; }
    public String getTrip_promo_amt() { return trip_promo_amt; }
    public void setTrip_promo_amt(String trip_promo_amt) { this.trip_promo_amt = trip_promo_amt; }
    /**
     * The actual pick and drop coordinates are write-only here: no getter reads them back.
     */
    public void setTrip_actual_pick_lat(String v) { this.trip_actual_pick_lat = v; }
    public void setTrip_actual_pick_lng(String v) { this.trip_actual_pick_lng = v; }
    public void setTrip_actual_drop_lat(String v) { this.trip_actual_drop_lat = v; }
    public void setTrip_actual_drop_lng(String v) { this.trip_actual_drop_lng = v; }
    public String getForm_data() { return form_data; }
    public void setForm_data(String form_data) { this.form_data = form_data; }
    public void setPayCard(String payCard) { this.payCard = payCard; }
    public void setPayIntent(String payIntent) { this.payIntent = payIntent; }
    public String getTm_acc() { return tm_acc; }
    public void setTm_acc(String tm_acc) { this.tm_acc = tm_acc; }
    public void setReschedule(String reschedule) { this.reschedule = reschedule; }
    public void setUser_id(String user_id) { this.user_id = user_id; }
    public void setPartner_id(String partner_id) { this.partner_id = partner_id; }
    public String getCat_name() { return cat_name; }
    public void setCat_name(String cat_name) { this.cat_name = cat_name; }
    public String getCat_desc() { return cat_desc; }
    public void setCat_desc(String cat_desc) { this.cat_desc = cat_desc; }
    public String getJob_add_details() { return job_add_details; }
    public void setJob_add_details(String job_add_details) { this.job_add_details = job_add_details; }
    /**
     * No null guard, unlike setUserDataList.
     */
    public void setJobImages(List<JobImage> jobImages) { this.jobImages = jobImages; }

    /** Never null: empty until the job's "User" is parsed. */
    public List<UserData> getUserDataList() { return userDataList; }
    /**
     * Example: setUserDataList(null) leaves a fresh empty list, so getUserDataList().isEmpty() is
     * true rather than throwing.
     */
    public void setUserDataList(List<UserData> userDataList) { this.userDataList = userDataList != null ? userDataList : new ArrayList<>(); }
    public List<JobOfferClass> getJobOfferClassList() { return jobOfferClassList; }
    public void setJobOfferClassList(List<JobOfferClass> jobOfferClassList) { this.jobOfferClassList = jobOfferClassList; }

    /** The job's customer ("User"). u_name is kept as username. */
    public class UserData implements Serializable {
        /**
         * Inner class: build it as job.new UserData(), which ties it to that job and includes the
         * job when it is serialized. api_key, group_id, username and u_email have setters only.
         */
        private String user_id, api_key, group_id, username, u_fname, u_lname, u_email, u_phone;
        private String u_profile_image_path, u_device_type, u_device_token, fire_id;

        public String getUser_id() { return user_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public void setApi_key(String api_key) { this.api_key = api_key; }
        public void setGroup_id(String group_id) { this.group_id = group_id; }
        public void setUsername(String username) { this.username = username; }
        public String getU_fname() { return u_fname; }
        public void setU_fname(String u_fname) { this.u_fname = u_fname; }
        public String getU_lname() { return u_lname; }
        public void setU_lname(String u_lname) { this.u_lname = u_lname; }
        public void setU_email(String u_email) { this.u_email = u_email; }
        public String getU_phone() { return u_phone; }
        public void setU_phone(String u_phone) { this.u_phone = u_phone; }
        public String getU_profile_image_path() { return u_profile_image_path; }
        public void setU_profile_image_path(String v) { this.u_profile_image_path = v; }
        public String getU_device_type() { return u_device_type; }
        public void setU_device_type(String u_device_type) { this.u_device_type = u_device_type; }
        public String getU_device_token() { return u_device_token; }
        public void setU_device_token(String u_device_token) { this.u_device_token = u_device_token; }
        public String getFire_id() { return fire_id; }
        public void setFire_id(String fire_id) { this.fire_id = fire_id; }
    }

    /** One entry of the job's "JobOffer" array (jo_ keys; to_created/to_modified as the callers read them). */
    public class JobOfferClass implements Serializable {
        /**
         * Inner class like UserData: build it with job.new JobOfferClass(). Only partner_id,
         * offer_amt and unit can be read back; every other field is write-only here.
         */
        private String trip_offer_id, trip_id, user_id, partner_id, offer_amt, to_desc, is_viewed, unit;
        private String professional_name, professional_profile_url, rating, rating_count, to_created, to_modified;

        public void setTrip_offer_id(String v) { this.trip_offer_id = v; }
        /**
         * The offer's own trip_id, stored apart from the outer job's trip_id.
         */
        public void setTrip_id(String trip_id) { this.trip_id = trip_id; }
        public void setUser_id(String user_id) { this.user_id = user_id; }
        public String getPartner_id() { return partner_id; }
        public void setPartner_id(String partner_id) { this.partner_id = partner_id; }
        /**
         * The amount stays text; unit is kept beside it unparsed.
         */
        public String getOffer_amt() { return offer_amt; }
        public void setOffer_amt(String offer_amt) { this.offer_amt = offer_amt; }
        public void setTo_desc(String to_desc) { this.to_desc = to_desc; }
        public void setIs_viewed(String is_viewed) { this.is_viewed = is_viewed; }
        public String getUnit() { return unit; }
        public void setUnit(String unit) { this.unit = unit; }
        public void setProfessional_name(String v) { this.professional_name = v; }
        public void setProfessional_profile_url(String v) { this.professional_profile_url = v; }
        public void setRating(String rating) { this.rating = rating; }
        public void setRating_count(String rating_count) { this.rating_count = rating_count; }
        public void setTo_created(String to_created) { this.to_created = to_created; }
        public void setTo_modified(String to_modified) { this.to_modified = to_modified; }
    }
}
