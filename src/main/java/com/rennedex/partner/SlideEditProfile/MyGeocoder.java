package com.rennedex.partner.SlideEditProfile;

import android.util.Log;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rennedex.partner.apiservices.Controller;
import com.rennedex.partner.grepixutils.WebService;

import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reverse geocoding with the Google Geocoding web service, sent on the app's Volley queue. Callers
 * need the address at once, so the call waits (at most 10 s) for the answer, which is read on
 * Volley's network thread rather than delivered to the waiting one.
 */
public class MyGeocoder {

    private static final String TAG = "MyGeocoder";

    /**
     * Returns the formatted address of the first result, or null when there is none or the
     * request fails.
     */
    public static String getFromLocation(double lat, double lng) {
        final String[] address = {null};
        final CountDownLatch latch = new CountDownLatch(1);
        String url = "https://maps.googleapis.com/maps/api/geocode/json?latlng=" + lat + "," + lng
                + "&language=en&key=" + Controller.getInstance().getConstantsValueForKeyEmpty("gkey");
        StringRequest request = new StringRequest(Request.Method.GET, url, null, null) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                try {
                    JSONArray results = new JSONObject(new String(response.data, StandardCharsets.UTF_8)).getJSONArray("results");
                    if (results.length() > 0)
                        address[0] = results.getJSONObject(0).getString("formatted_address");
                } catch (Exception e) {
                    Log.e(TAG, "getFromLocation: " + e.getMessage(), e);
                }
                latch.countDown();
                return super.parseNetworkResponse(response);
            }

            @Override
            protected VolleyError parseNetworkError(VolleyError volleyError) {
                latch.countDown();
                return volleyError;
            }
        };
        WebService.addToRequestQueue(Controller.getInstance(), request);
        try {
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Log.e(TAG, "getFromLocation: " + e.getMessage(), e);
        }
        return address[0];
    }
}
