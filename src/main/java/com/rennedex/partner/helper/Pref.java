/*
 * Stores the partner app's session, trip and cached server data as key/value entries in one
 * private SharedPreferences file, mostly through one getter/setter pair per entry. Every setter
 * opens a fresh Editor through edit() and writes one key, and all but setLatestVersionLD commit
 * synchronously, so the value is on disk when the setter returns. saveTripData spreads a TripModel
 * across many of these entries, and signOut clears four credential entries by writing null into
 * them. Getters return a per-key default when an entry is absent. The public fields UPDATE_LAT,
 * UPDATE_LNG and isCalculateDistance live only in memory and are never saved.
 */
package com.rennedex.partner.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennedex.partner.apiservices.AuthData;
import com.rennedex.partner.model.TripModel;

import java.util.HashSet;
import java.util.Locale;

public class Pref {

    /**
     * Holds the same key text that getCitiesResponse and setCitiesResponse pass as literals, so
     * the constant and those methods address one entry.
     */
    private static final String CITY_RESPONSE = "city_response";

    /**
     * Backing store for every accessor below; all reads and writes go through this field, so
     * replacing it with setSharedPrefrenshes redirects every later call.
     */
    private SharedPreferences sharedPreferences;

    public Pref(Context context) {
        // Within one process, getSharedPreferences returns the same instance for the same name, so
        // separate Pref objects built from any Context of the app share one store and see each
        // other's commits.
        sharedPreferences = context.getSharedPreferences("hireme", Context.MODE_PRIVATE);
        HashSet<String> set = new HashSet<>();
    }

    /**
     * Exposes the live store, so callers can read or write any key directly, including keys
     * without an accessor here.
     */
    public SharedPreferences getSharedPreferences() {
        return sharedPreferences;
    }

    /**
     * Swaps the backing store without copying entries, so values written to the previous store are
     * no longer visible through this Pref.
     */
    public void setSharedPrefrenshes(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    //update location
    public double UPDATE_LAT, UPDATE_LNG;

    /**
     * Returns a new Editor on each call, so each setter is its own transaction; calling several
     * setters in a row gives several separate disk writes, not one atomic batch.
     */
    private SharedPreferences.Editor edit() {
        return sharedPreferences.edit();
    }

    //keys
    private final String API_KEY = "api_key";
    /**
     * Key strings for the entries below; changing any of them strands values already saved under
     * the old text, since getters then find nothing and return their defaults.
     */
    private final String  CAR_MODEL= "car_model";
    private final String IS_PUSH = "is_push";
    private final String IS_LOGIN = "is_login";
    private final String EMAIL = "u_email";
    private final String PASSWORD = "p_password";

    private final String DRIVER_PROFILE_IMG_PATH = "partner_image";
    private final String SIGN_IN_RESPONSE = "sign_in_response";
    private final String P_DEVICE_TOKEN = "p_device_token";
    private final String P_IS_AVAILABLE = "is_available";
    private final String UrlForDownloadTask = "url_for_download_task";
    private final String TRIP_ID = "job_id";
    private final String TRIP_STATUS2 = "job_status2";
    private final String USER_DEVICE_TYPE = "u_device_type";
    private final String TRIP_TO_LOC = "job_to_loc";
    private final String TRIP_FROM_LOC = "job_from_loc";
    private final String IS_FARESUMMARY_OPEN = "faresummary_open";
    private final String BITMAP_STRING = "bitmap_string";
    private final String  Partner_Lat = "p_lat";
    private final String Partner_Lng = "p_lng";

    private final String TRIP_SCHEDULED_PICK_LNG = "job_scheduled_pick_lng";
    private final String TRIP_SCHEDULED_PICK_LAT = "job_actual_pick_lat";
    private final String TRIP_SCHEDULED_DROP_LNG = "job_scheduled_drop_lng";
    private final String TRIP_SCHEDULED_DROP_LAT = "job_scheduled_drop_lat";
    /**
     * D_LAT and D_LNG hold the same strings as Partner_Lat and Partner_Lng, so access through
     * either pair reads and writes the same two entries.
     */
    private final String D_LAT = "p_lat";
    private final String D_LNG = "p_lng";
    private final String TRIP_DISTANCE = "job_distance";
    private final String TRIP_PICKUP_TIME = "job_pickup_time";
    private final String TRIP_DROP_TIME = "job_drop_time";
    private final String TRIP_WAIT_TIME = "job_wait_time";
    private final String TRIP_REASON = "job_reason";
    private final String TRIP_FARE = "job_fare";
    private final String PARTNER_ID = "partner_id";
    private final String FULLBUTTON_CAPTION = "fullbutton_text";
    private final String GOBUTTON_CAPTION = "gobutton_text";
    private final String TRIP_PAY_MODE = "job_pay_mode";
    private final String TRIP_PAY_AMOUNT = "job_pay_amount";
    private final String TRIP_PAY_STATUS = "job_pay_status";
    private final String TRIP_DRIVER_COMMISSION = "job_partner_commision";
    private final String DESTINATION_VIEW = "dest_view";
    private final String LICENSE_BITMAP_TO_STRING_ = "license";
    private final String TRIP_DURATION_VALUE_CHANGABLE = "duration_value";
    private final String TIME_DISTANCE_VIEW = "time_distance_view";
    private final String TRIP_MODIFIED_TIME = "job_modified";
    private final String PROFILE_IMAGE = "profile_img";
    private final String TRIP_DISTANCE_CHANGABLE = "distance";
    private final String TRIP_DURATION_CHANGABLE = "duration";
    private final String TRIP_DISTANCE_CALCULATED = "distance_calculated";
    private final String TRIP_START_TIME = "job_start_time";
    private final String TRIP_END_TIME = "job_end_time";
    private final String IS_CALCULATE_TRIP = "job_is_calculate";
/**
 * In-memory flag only; it is separate from the persisted value returned by isCalculateDistance(),
 * so setting one does not change the other.
 */
public boolean isCalculateDistance;

private final String LOCAL_TRIP_STATUS = "local_job_status";

private final String CATEGORY_RESPOCE = "catagory_responce";

    /**
     * Returns "" rather than null when nothing is cached, so callers can test for emptiness
     * without a null check.
     */
    public String getCategoryResponce() {
        return sharedPreferences.getString(CATEGORY_RESPOCE, "");
    }

    public void setCategoryResponce(String value) {
        edit().putString(CATEGORY_RESPOCE, value).commit();
    }
    /**
     * Unlike the category response, an absent local trip state comes back as null.
     */
    public String getLocalTripState() {
        return sharedPreferences.getString(LOCAL_TRIP_STATUS, null);
    }

    public void setLocalTripState(String local_trip_state) {
        // Editor.putString with a null value removes the key, so passing null here clears the
        // state and the getter returns null again.
        edit().putString(LOCAL_TRIP_STATUS, local_trip_state).commit();
    }
    public String getCar_Model() {
        return sharedPreferences.getString(CAR_MODEL, null);
    }

    public void setCar_Model(String value) {
        edit().putString(CAR_MODEL, value).commit();
    }
    /**
     * Reads the persisted flag, which is false until setCalculateDistance has committed a value.
     */
    public boolean isCalculateDistance()
    {
        return sharedPreferences.getBoolean(IS_CALCULATE_TRIP,false);
    }
    public void setCalculateDistance(boolean calculateDistance)
    {
        edit().putBoolean(IS_CALCULATE_TRIP,calculateDistance).commit();
    }
    /**
     * Returns 0.0 when nothing has been saved; the stored float is widened back to double on the
     * way out.
     */
    public double getCalCulatedDistance() {
        return sharedPreferences.getFloat(TRIP_DISTANCE_CALCULATED,0.0f);
    }
    /**
     * Narrowed to float because SharedPreferences has no double type; saving 12.3456789 reads back
     * as roughly 12.345679, not the exact double.
     */
    public void setCalCulatedDistance(double distance_calculated) {
        edit().putFloat(TRIP_DISTANCE_CALCULATED, (float) distance_calculated).commit();
    }
    /**
     * Start and end times are plain strings with "" as default, so an empty result means no time
     * is stored under that key.
     */
    public String getTripStartTime()
    {
        return sharedPreferences.getString(TRIP_START_TIME,"");
    }
    public void setTripStartTime(String startTime)
    {
        edit().putString(TRIP_START_TIME,startTime).commit();
    }
    public String getTripEndTime()
    {
        return sharedPreferences.getString(TRIP_END_TIME,"");
    }
    public void setTripEndTime(String endTime)
    {
        edit().putString(TRIP_END_TIME,endTime).commit();
    }

    /**
     * Defaults to false; signOut does not touch this flag, so it keeps its last value until
     * setIsLogin is called again.
     */
    public boolean getIsLogin() {
        return sharedPreferences.getBoolean(IS_LOGIN, false);
    }

    public void setIsLogin(boolean value) {
        edit().putBoolean(IS_LOGIN, value).commit();
    }

    public boolean getIsPush() {
        return sharedPreferences.getBoolean( IS_PUSH, false);
    }

    public void setIsPush(boolean value) {
        edit().putBoolean( IS_PUSH, value).commit();
    }

    /**
     * Distance and duration here are stored as strings, separate from the numeric calculated
     * distance above, and read as null until first saved.
     */
    public String getTRIP_DISTANCE_CHANGABLE() { return sharedPreferences.getString(TRIP_DISTANCE_CHANGABLE, null); }

    public void setTRIP_DISTANCE_CHANGABLE(String distance) { edit().putString(TRIP_DISTANCE_CHANGABLE, distance).commit(); }

    public String getTRIP_DURATION_CHANGABLE() { return sharedPreferences.getString(TRIP_DURATION_CHANGABLE, null); }

    public void setTRIP_DURATION_CHANGABLE(String duration) { edit().putString(TRIP_DURATION_CHANGABLE, duration).commit(); }

    /**
     * Boolean flag that is false until set; the image path itself lives under a different key,
     * read by getDRIVER_PROFILE_IMG_PATH.
     */
    public boolean getPROFILE_IMAGE() { return sharedPreferences.getBoolean(PROFILE_IMAGE, false); }

    public void setPROFILE_IMAGE(boolean is_profile_image_added) { edit().putBoolean(PROFILE_IMAGE, is_profile_image_added).commit(); }

    public String getTRIP_MODIFIED_TIME() { return sharedPreferences.getString( TRIP_MODIFIED_TIME, null); }

    /**
     * Private, so the modified time is written only by saveTripData from the trip model.
     */
    private void setTRIP_MODIFIED_TIME(String trip_modified) {
        edit().putString( TRIP_MODIFIED_TIME, trip_modified).commit();
    }

    public boolean getTIME_DISTANCE_VIEW() {
        return sharedPreferences.getBoolean(TIME_DISTANCE_VIEW, false);
    }

    public void setTIME_DISTANCE_VIEW(boolean value) {
        edit().putBoolean(TIME_DISTANCE_VIEW, value).commit();
    }

    public String getDRIVER_PROFILE_IMG_PATH() {
        return sharedPreferences.getString(DRIVER_PROFILE_IMG_PATH, null);
    }

    public void setDRIVER_PROFILE_IMG_PATH(String value) {
        edit().putString(DRIVER_PROFILE_IMG_PATH, value).commit();
    }

    public String getLICENSE_BITMAP_TO_STRING_() {

        return sharedPreferences.getString(LICENSE_BITMAP_TO_STRING_, null);
    }

    public void setLICENSE_BITMAP_TO_STRING_(String value) {
        edit().putString(LICENSE_BITMAP_TO_STRING_, value).commit();
    }

    public String getBITMAP_STRING()
    {
        return sharedPreferences.getString(BITMAP_STRING, null);
    }

    public void setBITMAP_STRING(String value)
    {
        edit().putString(BITMAP_STRING, value).commit();
    }

    public String getDESTINATION_VIEW()
    {
        return sharedPreferences.getString(DESTINATION_VIEW, null);
    }

    public void setDESTINATION_VIEW(String value)
    {
        edit().putString(DESTINATION_VIEW, value).commit();
    }

    /**
     * Stored as a string, not a boolean, so callers compare text instead of testing a flag; an
     * absent entry gives null.
     */
    public String getIS_FARESUMMARY_OPEN()
    {
        return sharedPreferences.getString(IS_FARESUMMARY_OPEN, null);
    }

    public void setIS_FARESUMMARY_OPEN(String value)
    {
        edit().putString(IS_FARESUMMARY_OPEN, value).commit();
    }

    public String getTRIP_PAY_MODE() {

        return sharedPreferences.getString(TRIP_PAY_MODE, null);
    }

    /**
     * The pay mode, pay status, commission and wait time setters are private, so from outside this
     * class these entries change only through saveTripData.
     */
    private void setTRIP_PAY_MODE(String value) {
        edit().putString(TRIP_PAY_MODE, value).commit();
    }

    public String getTRIP_PAY_AMOUNT() {

        return sharedPreferences.getString(TRIP_PAY_AMOUNT, null);
    }

    /**
     * Unlike mode and status, the pay amount also has a public setter, so it can be overwritten
     * apart from saveTripData.
     */
    public void setTRIP_PAY_AMOUNT(String value) {
        edit().putString(TRIP_PAY_AMOUNT, value).commit();
    }

    public String getTRIP_PAY_STATUS() {

        return sharedPreferences.getString(TRIP_PAY_STATUS, null);
    }

    private void setTRIP_PAY_STATUS(String value) {
        edit().putString(TRIP_PAY_STATUS, value).commit();
    }

    public String getTRIP_DRIVER_COMMISSION()
    {
        return sharedPreferences.getString( TRIP_DRIVER_COMMISSION, null);
    }

    private void setTRIP_DRIVER_COMMISSION(String value)
    {
        edit().putString( TRIP_DRIVER_COMMISSION, value).commit();
    }

    public String getFULLBUTTON_CAPTION() {

        return sharedPreferences.getString(FULLBUTTON_CAPTION, null);
    }

    public void setFULLBUTTON_CAPTION(String value) {
        edit().putString(FULLBUTTON_CAPTION, value).commit();
    }

    public String getGOBUTTON_CAPTION()
    {
        return sharedPreferences.getString(GOBUTTON_CAPTION,null);
    }

    public void setGOBUTTON_CAPTION(String value)
    {
        edit().putString(GOBUTTON_CAPTION,value).commit();
    }

    public String getPARTNER_ID()
    {
        return sharedPreferences.getString(PARTNER_ID,null);
    }

    public void setPARTNER_ID(String value)
    {
        edit().putString(PARTNER_ID,value).commit();
    }

    //TRIP_REASON

    public String getTRIP_REASON()
    {
        return sharedPreferences.getString(TRIP_REASON,null);
    }

    public void setTRIP_REASON(String value)
    {
        edit().putString(TRIP_REASON,value).commit();
    }

    public String getTRIP_WAIT_TIME() {

        return sharedPreferences.getString(TRIP_WAIT_TIME, null);
    }

    private void setTRIP_WAIT_TIME(String value){
        edit().putString(TRIP_WAIT_TIME, value).commit();
    }

    //TRIP_DISTANCE

    public String getTRIP_DISTANCE()
    {
        return sharedPreferences.getString(TRIP_DISTANCE,null);
    }

    public void setTRIP_DISTANCE(String value)
    {
        edit().putString(TRIP_DISTANCE,  value).commit();
    }

    //TRIP_PICKUP_TIME

    public String getTRIP_PICKUP_TIME()
    {
        return sharedPreferences.getString(TRIP_PICKUP_TIME, null);
    }

    public void setTRIP_PICKUP_TIME(String value)
    {
        edit().putString(TRIP_PICKUP_TIME,  value).commit();
    }

    //TRIP_DROP_TIME

    public String getTRIP_DROP_TIME()
    {
        return sharedPreferences.getString(TRIP_DROP_TIME,  null);
    }

    public void setTRIP_DROP_TIME(String value)
    {
        edit().putString(TRIP_DROP_TIME,  value).commit();
    }

    //TRIP_FARE

    public String getTRIP_FARE()
    {
        return sharedPreferences.getString(TRIP_FARE,  null);
    }

    public void setTRIP_FARE(String value)
    {
        edit().putString(TRIP_FARE,  value).commit();
    }

    /**
     * Scheduled pickup coordinates default to "0.0", which parses as a number, while the drop
     * coordinates below default to null, so code parsing drop values must expect null.
     */
    public String getTRIP_SCHEDULED_PICK_LNG() {
        return sharedPreferences.getString(TRIP_SCHEDULED_PICK_LNG, "0.0");
    }

    private void setTRIP_SCHEDULED_PICK_LNG(String value) {
        edit().putString(TRIP_SCHEDULED_PICK_LNG, value).commit();
    }

    public String getTRIP_SCHEDULED_PICK_LAT() {
        return sharedPreferences.getString(TRIP_SCHEDULED_PICK_LAT, "0.0");
    }

    private void setTRIP_SCHEDULED_PICK_LAT(String value) {
        edit().putString(TRIP_SCHEDULED_PICK_LAT, value).commit();
    }

    public String getTRIP_SCHEDULED_DROP_LNG() {
        return sharedPreferences.getString(TRIP_SCHEDULED_DROP_LNG, null);
    }

    private void setTRIP_SCHEDULED_DROP_LNG(String value) {
        edit().putString(TRIP_SCHEDULED_DROP_LNG, value).commit();
    }

    public String getTRIP_SCHEDULED_DROP_LAT() {
        return sharedPreferences.getString(TRIP_SCHEDULED_DROP_LAT, null);
    }

    private void setTRIP_SCHEDULED_DROP_LAT(String value) {
        edit().putString(TRIP_SCHEDULED_DROP_LAT, value).commit();
    }

    /**
     * Partner position is kept as strings that default to "0", so Double.parseDouble on an unset
     * value gives 0.0 instead of failing.
     */
    public String getPartner_Lat()
    {
        return sharedPreferences.getString(Partner_Lat, "0");
    }
    public void setPartner_Lat(String value) {
        edit().putString(Partner_Lat, value).commit();
    }

    public String getPartner_Lng()
    {
        return sharedPreferences.getString(Partner_Lng, "0");
    }
    public void setPartner_Lng(String value) {
        edit().putString(Partner_Lng, value).commit();
    }

    /**
     * The user device token uses a literal key rather than a constant; its getter and setter are
     * private, and only saveTripData writes it.
     */
    private String getUSER_DEVICE_TOKEN() {
        return sharedPreferences.getString( "u_device_token", null);
    }

    private void setUSER_DEVICE_TOKEN(String u_device_token) {
        edit().putString( "u_device_token", u_device_token).commit();
    }

    /**
     * Copies seventeen values from tripModel.trip and tripModel.user, each with its own commit.
     * All copies share one try, so an exception stops the copy where it occurs: with a null user,
     * the two trip locations are already saved, the remaining fifteen are skipped, and the error
     * is only printed. A null from any getter removes that entry instead of storing text, and
     * entries never reached keep their earlier values.
     */
    public void saveTripData(TripModel tripModel) {

        try {
            setTRIP_TO_LOC( tripModel.trip.getTrip_to_loc());

            setTRIP_FROM_LOC( tripModel.trip.getTrip_from_loc());

            setUSER_DEVICE_TYPE( tripModel.user.getU_device_type());

            setUSER_DEVICE_TOKEN(tripModel.user.getU_device_token());

            setTRIP_SCHEDULED_PICK_LAT(tripModel.trip.getTrip_scheduled_pick_lat());

            setTRIP_SCHEDULED_PICK_LNG(tripModel.trip.getTrip_scheduled_pick_lng());

            setTRIP_SCHEDULED_DROP_LAT(tripModel.trip.getTrip_scheduled_drop_lat());

            setTRIP_SCHEDULED_DROP_LNG(tripModel.trip.getTrip_scheduled_drop_lng());

            setTRIP_DISTANCE(tripModel.trip.getTrip_distance());

            setTRIP_WAIT_TIME(tripModel.trip.getTrip_wait_time());

            setTRIP_PICKUP_TIME(tripModel.trip.getTrip_pickup_time());

            setTRIP_DROP_TIME(tripModel.trip.getTrip_drop_time());

            setTRIP_MODIFIED_TIME(tripModel.trip.getTrip_modified());

            setTRIP_PAY_MODE(tripModel.trip.getTrip_pay_mode());

            setTRIP_PAY_AMOUNT(tripModel.trip.getTrip_pay_amount());

            setTRIP_PAY_STATUS(tripModel.trip.getTrip_pay_status());

            setTRIP_DRIVER_COMMISSION(tripModel.trip.getTrip_partner_commision());

        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }

    /**
     * Trip locations have public setters, so other code can overwrite them apart from
     * saveTripData; both read as null until set.
     */
    public String getTRIP_TO_LOC() {

        return sharedPreferences.getString( TRIP_TO_LOC, null);
    }

    public void setTRIP_TO_LOC(String trip_to_loc) {
        edit().putString( TRIP_TO_LOC, trip_to_loc).commit();
    }

    public String getTRIP_FROM_LOC() {
        return sharedPreferences.getString(  TRIP_FROM_LOC, null);
    }

    public void setTRIP_FROM_LOC(String trip_from_loc) {
        edit().putString(  TRIP_FROM_LOC, trip_from_loc).commit();
    }

    private String getUSER_DEVICE_TYPE() {
        return sharedPreferences.getString( USER_DEVICE_TYPE, null);
    }

    private void setUSER_DEVICE_TYPE(String deviceType) {
        edit().putString( USER_DEVICE_TYPE, deviceType).commit();
    }

    /**
     * Returns "0", not null, when no trip id has been saved.
     */
    public String getTRIP_ID() {
        return sharedPreferences.getString(  TRIP_ID, "0");
    }

    public void setTRIP_ID(String trip_id) {
        edit().putString(TRIP_ID, trip_id).commit();
    }

    public String getTRIP_STATUS2() {

        return sharedPreferences.getString( TRIP_STATUS2, null);
    }

    public void setTRIP_STATUS2(String trip_status2) {
        edit().putString( TRIP_STATUS2, trip_status2).commit();
    }

    public String getUrlForDownloadTask() {
        return sharedPreferences.getString( UrlForDownloadTask, null);
    }

    public void setUrlForDownloadTask(String url) {
        edit().putString( UrlForDownloadTask, url).commit();
    }

    public String getP_IS_AVAILABLE() {
        return sharedPreferences.getString( P_IS_AVAILABLE, null);
    }

    public void setP_IS_AVAILABLE(String p_is_available) {
        edit().putString( P_IS_AVAILABLE, p_is_available).commit();
    }

    public String getP_DEVICE_TOKEN() {
        return sharedPreferences.getString( P_DEVICE_TOKEN, null);
    }

    public void setP_DEVICE_TOKEN(String p_device_token) {
        edit().putString( P_DEVICE_TOKEN, p_device_token).commit();
    }

    /**
     * Defaults to "", so after signOut removes this entry, callers get an empty string rather than
     * null.
     */
    public String getSIGN_IN_RESPONSE() {
        return sharedPreferences.getString( SIGN_IN_RESPONSE, "");
    }

    public void setSIGN_IN_RESPONSE(String json) {
        edit().putString( SIGN_IN_RESPONSE, json).commit();
    }

    public String getPASSWORD() {
        return sharedPreferences.getString(PASSWORD, null);
    }

    public void setPASSWORD(String password) {
        edit().putString(PASSWORD, password).commit();
    }

    public String getAPI_KEY() {
        return sharedPreferences.getString(API_KEY, null);
    }

    /**
     * Passes the value to the AuthData singleton before committing it, so both places receive the
     * same value, null included, which is how signOut clears both.
     */
    public void setAPI_KEY(String value) {
        AuthData.getInstance().setApiKey(value);
        edit().putString(API_KEY, value).commit();
    }

    /**
     * Clears only the API key, sign-in response, device token and password; the login flag, trip
     * entries and cached responses remain. Each null write removes its key, so the getters then
     * return their defaults, for example "" from getSIGN_IN_RESPONSE.
     */
    public void signOut() {
        setAPI_KEY(null);
        setSIGN_IN_RESPONSE(null);
        setP_DEVICE_TOKEN(null);
        setPASSWORD(null);
    }

    /**
     * Localized data and its language tag use literal keys rather than the constants above, and
     * both read as null until saved.
     */
    public String getLocalizeData() {
        return sharedPreferences.getString("LocalizedKey", null);
    }

    public void setLocalizeData(String data) {
        edit().putString("LocalizedKey", data).commit();
    }

    /**
     * Cached responses default to the text "[]", so a parser expecting a list sees an empty one
     * before any response has been saved.
     */
    public String getCitiesResponse() {
        return sharedPreferences.getString("city_response", "[]");
    }

    public void setCitiesResponse(String respond) {
        edit().putString("city_response", respond).commit();
    }

    public String getConstantsResponse() {
        return sharedPreferences.getString("Constants_Response", "[]");
    }

    public void setConstantsResponse(String respond) {
        edit().putString("Constants_Response", respond).commit();
    }

    public String getSettingsResponse() {
        return sharedPreferences.getString("Settings_Response", "[]");
    }

    public void setSettingsResponse(String respond) {
        edit().putString("Settings_Response", respond).commit();
    }

    /**
     * Bearing is kept as text under a literal key and reads as null until first saved.
     */
    public String getPartner_Bearing()
    {
        return sharedPreferences.getString("bearing", null);
    }
    public void setPartner_Bearing(String value) {
        edit().putString("bearing", value).commit();
    }

    public String getLocalizeLang() {
        return sharedPreferences.getString("LocalizeLang", null);
    }

    public void setLocalizeLang(String data) {
        edit().putString("LocalizeLang", data).commit();
    }

    /**
     * Falls back to the device locale only when no language has been saved: a device set to Arabic
     * yields "ar", and any other device language, such as "fr", yields "en". A saved code is
     * returned unchanged, whatever it is.
     */
    public String getSelectedLanguage() {
        Locale locale = Locale.getDefault();
        String result = sharedPreferences.getString("localeString", null);
        if (result == null) {
            if (locale.getLanguage().equals("ar"))
                return locale.getLanguage();
            else return "en";
        }
        return result;
    }
    public void setSelectedLanguage(String languageCode) {
        edit().putString("localeString", languageCode).commit();
    }

    /**
     * OTP timestamps are saved as longs and read back as 0 when nothing has been stored.
     */
    public void setOtpStartTime(long startTime) {
        edit().putLong("OtpStartTime", startTime).commit();
    }

    public long getOtpStartTime() {
        return sharedPreferences.getLong("OtpStartTime", 0L);
    }

    public void setOtpPageStartTime(long otpPageStartTime) {
        edit().putLong("OtpPageStartTime", otpPageStartTime).commit();
    }

    public long getOtpPageStartTime() {
        return sharedPreferences.getLong("OtpPageStartTime", 0L);
    }


    public void setIsFirstTime(boolean value) {
        edit().putBoolean("isFirstTime", value).commit();
    }

    /**
     * Defaults to true, so it returns true until setIsFirstTime(false) has been saved.
     */
    public boolean isFirstTime() {
        return sharedPreferences.getBoolean("isFirstTime", true);
    }

    public String getLatestVersionLD()
    {
        return sharedPreferences.getString("latest_version", null);
    }
    /**
     * Uses apply() instead of commit(): the in-memory value changes at once, so the getter sees it
     * right away, while the disk write runs in the background and no success result is returned.
     */
    public void setLatestVersionLD(String value) {
        edit().putString("latest_version", value).apply();
    }
}
