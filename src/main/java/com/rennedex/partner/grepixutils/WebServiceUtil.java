/*
 * Builds POST StringRequests that send the caller's map as form parameters and adds them to
 * WebService's shared queue. Each builder logs the url and parameters, then wraps the map in a
 * request whose getParams returns it. It sets a DefaultRetryPolicy and usually a tag, then
 * enqueues the request. Successes and most failures reach one DeviceTokenServiceListener. An
 * AuthFailureError instead cancels requests tagged "tag" and calls forceLogout on the Controller
 * instance, and the listener is not told. The variants differ in timeout, in whether a server
 * error message is shown as a Toast, and in whether the queue is returned. cancelAllRequests
 * cancels by two fixed tags.
 */
package com.rennedex.partner.grepixutils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.rennedex.partner.apiservices.Controller;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers that build POST string requests and add them to the shared Volley queue.
 */
public class WebServiceUtil{

    private static final String TAG = "WebServiceUtil";

    /**
     * On success it receives the response string, true (the response is not null) and a null
     * error. On failure it receives null, false and the VolleyError.
     */
    public interface DeviceTokenServiceListener {
        void onUpdateDeviceTokenOnServer(Object object, boolean status, VolleyError error);
    }

    /**
     * Uses the tag "tag", which cancelAllRequests and the auth-failure path cancel by.
     */
    public static RequestQueue excuteRequest(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener) {
        return excuteRequest(context, params, url, deviceTokenServiceListener, "tag");
    }

    /**
     * Also tags with "tag". The five-argument version it calls uses the same 60 s policy as
     * excuteRequest.
     */
    public static void excuteRequestWithMoreTimeout(Context context, Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener) {
        excuteRequestWithMoreTimeout(context, params, url, deviceTokenServiceListener, "tag");
    }

    /**
     * Same flow as excuteRequest, but server errors are passed on without a Toast. The caller's
     * tag is applied, so the request can be cancelled by that tag.
     */
    public static RequestQueue excuteRequestWithNoAlert(final Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener, String tag) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            // Builds the log text one key at a time as "\nkey:value". With a null map nothing is
            // logged, and getParams later returns null, which Volley sends as an empty body.
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        // Runs on Volley's delivery thread with the response body as a String.
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            // An auth failure cancels every "tag" request, whatever tag this one has, then forces
            // logout. The listener is skipped, so callers must not wait on it for this case.
            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // The map is read when Volley builds the body, so changes the caller makes before
                // the request is sent still show up.
                return params;
            }
        };


        try {
            stringRequest.setTag(tag);
            // 60000 ms timeout with one retry and backoff 1.0. If the first try times out, Volley
            // retries once with 60000 + 60000 × 1.0 = 120000 ms, then reports the error.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1,
                    1.0f));
            // Returns the shared queue. The null below is returned only if tagging or enqueueing
            // threw.
            return WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Main variant. Besides notifying the listener, it shows the server's "message" as a long
     * Toast for a ServerError.
     */
    public static RequestQueue excuteRequest(final Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener, String tag) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                // A NoConnectionError is only logged here. The listener below still gets the
                // error.
                if (error instanceof NoConnectionError) {
                    Log.d(TAG, "onErrorResponse: NoConnectionError");
                } else if (error instanceof ServerError) {
                    // Reads the raw body of the error response as text with the platform default
                    // charset.
                    String jsonError = new String(error.networkResponse.data);
                    try {
                        JSONObject resultJsonObject = new JSONObject(jsonError);

                        // A body that is not JSON or has no "message" throws JSONException. That
                        // exception is printed and no Toast is shown.
                        Toast.makeText(context, resultJsonObject.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                // Runs for every non-auth error after the logging or Toast, so the listener is
                // called once per failed request.
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };


        try {
            stringRequest.setTag(tag);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1,
                    1.0f));
            return WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * Same as the five-argument excuteRequest, including the Toast, with the same 60 s policy. It
     * returns nothing, so callers cannot get the queue.
     */
    public static void excuteRequestWithMoreTimeout(final Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener, String tag) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                if (error instanceof NoConnectionError) {
                    Log.d(TAG, "onErrorResponse: NoConnectionError");
                } else if (error instanceof ServerError) {
                    String jsonError = new String(error.networkResponse.data);
                    try {
                        JSONObject resultJsonObject = new JSONObject(jsonError);

                        Toast.makeText(context, resultJsonObject.getString("message"), Toast.LENGTH_LONG).show();

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }


                }
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };


        try {
            stringRequest.setTag(tag);
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1,
                    1.0f));
            // Any exception from tagging or enqueueing is printed and otherwise swallowed.
            WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Takes a request the caller built and overwrites its tag with "tag" and its retry policy with
     * the 60 s / one-retry policy before enqueueing.
     */
    public static <T> RequestQueue excuteRequest(Context context, StringRequest stringRequest) {
        try {
            stringRequest.setTag("tag");
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1,
                    1.0f));
            return WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Four-argument no-Toast variant. It always uses the tag "tag", set after the retry policy;
     * the order of these two setters does not matter.
     */
    public static <T> RequestQueue excuteRequestWithNoAlert(Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };


        try {
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 1000, 1,
                    1.0f));
            stringRequest.setTag("tag");
            return WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * No-Toast variant with a longer timeout, tagged "tag", and no queue returned.
     */
    public static void excuteRequestWithNoAlertMoreTimeout(Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };


        try {
            // 60 × 3 × 1000 = 180000 ms for the first try. With backoff 1.0 the single retry waits
            // 360000 ms.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 3 * 1000, 1,
                    1.0f));
            stringRequest.setTag("tag");
            WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * No-Toast variant with a short timeout and no queue returned.
     */
    public static void excuteRequestWithNoAlertLessTimeout(Context context, final Map<String, String> params, String url, final DeviceTokenServiceListener deviceTokenServiceListener) {
        Log.d(TAG, "excuteRequest: url: " + url);
        if (params != null) {
            // image fields are left out of the log
            String prms = "excuteRequest: params: ";
            for (String key : params.keySet()) {
                if (!key.equals("driver_image") && !key.equals("sr_meter_image") && !key.equals("er_meter_image") && !key.equals("car_image_back") && !key.equals("car_image"))
                    prms += "\n" + key + ":" + params.get(key);
            }
            Log.d(TAG, prms);
        }

        StringRequest stringRequest = null;
        stringRequest = new StringRequest(Request.Method.POST, url, response -> {
            deviceTokenServiceListener.onUpdateDeviceTokenOnServer(response, response != null, null);
        }, error -> {

            if (error instanceof AuthFailureError) {
                WebService.cancelRequestInQueue(context, "tag");
                Controller.getInstance().forceLogout();
            } else {
                deviceTokenServiceListener.onUpdateDeviceTokenOnServer(null, false, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };


        try {
            // 10000 ms first try and one retry at 20000 ms. No tag is set on this request.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000 * 10, 1,
                    1.0f));
            WebService.addToRequestQueue(context, stringRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the default "tag" group and the "upudateProfileApiTag" group through WebService.
     * Requests with other tags stay queued.
     */
    public static void cancelAllRequests(Context context) {
        WebService.cancelRequestInQueue(context, "tag");
        WebService.cancelRequestInQueue(context, "upudateProfileApiTag");
    }

}
