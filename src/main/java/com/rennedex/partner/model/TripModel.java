/*
 * Builds its three parts from one job JSON object. Gson maps the job_ keys into Trip through
 * SerializedName and the nested User object into User. Partner.parseJson reads either the nested
 * Partner object or, when there is none, the whole job. parseJson and SingleObject both go through
 * fill, which reports failure as false instead of throwing. A failed fill can leave parts it had
 * already assigned.
 */
package com.rennedex.partner.model;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One job of jobapi/newgetjobs split into its trip part (the job_ keys), its customer ("User") and
 * its partner ("Partner" when the job carries one, else the job's own partner_id).
 */
public class TripModel implements Serializable {
    /**
     * Public and never set by this class; callers fill them in.
     */
    public String partner_apikey, tripId;
    /**
     * Null on a fresh TripModel until fill runs.
     */
    public Trip trip;
    public User user;
    public Partner partner;

    /** Parses one element of the newgetjobs response array; null when it is not a job object. */
    public static TripModel parseJson(String jobJson) {
        // Any failure, including text that is not a JSON object, is printed and turned into null,
        // the same as fill returning false.
        try {
            TripModel tripModel = new TripModel();
            return tripModel.fill(new JSONObject(jobJson)) ? tripModel : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Package-private. Returns false when Gson or Partner parsing throws; trip may already be set
     * by then, so callers must discard the model on false.
     */
    boolean fill(JSONObject job) {
        try {
            Gson gson = new Gson();
            // Gson works on the JSONObject's text, since Gson and org.json share no types.
            trip = gson.fromJson(job.toString(), Trip.class);
            // job_form_data may come as an object or as its text; callers parse it again from text.
            trip.form_data = job.isNull("job_form_data") ? null : job.optString("job_form_data", null);
            JSONObject jsonUser = job.optJSONObject("User");
            // A job without a User object still gets an empty User, so user is never null after a
            // successful fill.
            user = jsonUser != null ? gson.fromJson(jsonUser.toString(), User.class) : new User();
            JSONObject jsonPartner = job.optJSONObject("Partner");
            // Partner.parseJson receives the whole job when it holds no Partner object.
            partner = Partner.parseJson((jsonPartner != null ? jsonPartner : job).toString());
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gson fills it by reflection, so each SerializedName key must match the job's key exactly;
     * any key the job lacks leaves its field null.
     */
    public static class Trip implements Serializable {
        @SerializedName("job_id") private String trip_id;
        @SerializedName("job_status") private String trip_status;
        @SerializedName("job_date") private String trip_date;
        @SerializedName("job_pickup_time") private String trip_pickup_time;
        @SerializedName("job_drop_time") private String trip_drop_time;
        @SerializedName("job_modified") private String trip_modified;
        @SerializedName("job_to_loc") private String trip_to_loc;
        @SerializedName("job_from_loc") private String trip_from_loc;
        @SerializedName("job_search_result_addr") private String trip_search_result_addr;
        @SerializedName("job_scheduled_pick_lat") private String trip_scheduled_pick_lat;
        @SerializedName("job_scheduled_pick_lng") private String trip_scheduled_pick_lng;
        @SerializedName("job_scheduled_drop_lat") private String trip_scheduled_drop_lat;
        @SerializedName("job_scheduled_drop_lng") private String trip_scheduled_drop_lng;
        @SerializedName("job_distance") private String trip_distance;
        @SerializedName("job_wait_time") private String trip_wait_time;
        @SerializedName("job_reason") private String trip_reason;
        @SerializedName("job_pay_amount") private String trip_pay_amount;
        @SerializedName("job_promo_amt") private String trip_promo_amt;
        @SerializedName("job_pay_mode") private String trip_pay_mode;
        @SerializedName("job_pay_status") private String trip_pay_status;
        @SerializedName("job_partner_commision") private String trip_partner_commision;
        /**
         * These three keep their JSON key names as field names.
         */
        private String category_id, cat_name, job_add_details;
        /**
         * transient keeps Gson from filling it and Java serialization from saving it. Only fill
         * sets it, and after a serialized round trip, such as an Intent extra, it comes back null.
         */
        private transient String form_data;

        public String getTrip_id() { return trip_id; }
        public String getTrip_status() { return trip_status; }
        public String getTrip_date() { return trip_date; }
        public String getTrip_pickup_time() { return trip_pickup_time; }
        public String getTrip_drop_time() { return trip_drop_time; }
        public String getTrip_modified() { return trip_modified; }
        public String getTrip_to_loc() { return trip_to_loc; }
        public String getTrip_from_loc() { return trip_from_loc; }
        /** The searched address when the job has one, else its job_to_loc. */
        public String getTrip_search_result_addr() { return trip_search_result_addr != null ? trip_search_result_addr : trip_to_loc; }
        public String getTrip_scheduled_pick_lat() { return trip_scheduled_pick_lat; }
        public String getTrip_scheduled_pick_lng() { return trip_scheduled_pick_lng; }
        public String getTrip_scheduled_drop_lat() { return trip_scheduled_drop_lat; }
        public String getTrip_scheduled_drop_lng() { return trip_scheduled_drop_lng; }
        public String getTrip_distance() { return trip_distance; }
        public String getTrip_wait_time() { return trip_wait_time; }
        /** Null when the job has no reason. */
        public String getTrip_reason() { return trip_reason == null || trip_reason.isEmpty() ? null : trip_reason; }
        public String getTrip_pay_amount() { return trip_pay_amount; }
        public String getTrip_promo_amt() { return trip_promo_amt; }
        public String getTrip_pay_mode() { return trip_pay_mode; }
        public String getTrip_pay_status() { return trip_pay_status; }
        public String getTrip_partner_commision() { return trip_partner_commision; }
        public String getCategory_id() { return category_id; }
        public String getCat_name() { return cat_name; }
        public String getJob_add_details() { return job_add_details; }
        public String getForm_data() { return form_data; }
    }

    /**
     * u_rating and u_rating_count map to rating and rating_count; the other fields use their JSON
     * key names.
     */
    public static class User implements Serializable {
        private String user_id, api_key, u_name, u_profile_image_path, u_device_type, u_device_token;
        @SerializedName("u_rating") private String rating;
        @SerializedName("u_rating_count") private String rating_count;

        public String getUserId() { return user_id; }
        public String getUser_api_key() { return api_key; }
        public String getU_name() { return u_name; }
        public String getUProfileImagePath() { return u_profile_image_path; }
        public String getU_device_type() { return u_device_type; }
        public String getU_device_token() { return u_device_token; }
        public String getRating() { return rating; }
        public String getRating_count() { return rating_count; }
    }
}
