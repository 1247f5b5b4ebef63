/*
 * Static helpers that parse a server reply and pull out the value under its top-level "response"
 * key. The value comes back either as a raw object in a map, or only when it is a JSONObject or a
 * JSONArray. Each helper returns an empty map or null when the input is null, is not a JSON
 * object, lacks the key or holds another type, because parse errors are caught and only printed.
 */
package com.rennedex.partner.model;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DataParser {
    private static final String TAG = "DataParser";

    /**
     * For example, {"response":[1,2]} yields a map whose "response" entry is the JSONArray;
     * callers must check for the key themselves.
     */
    public static Map<String, Object> parseResponseObject(String response) {
        Map<String, Object> map = new HashMap<>();
        try {
            if (response != null) {
                JSONObject json = new JSONObject(response);
                if (json.has("response")) {
                    map.put("response", json.get("response"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    public static JSONObject parseResponseJSONObject(String response) {
        JSONObject json_response = null;
        try {
            if (response != null) {
                JSONObject json = new JSONObject(response);
                if (json.has("response")) {
                    // The type check keeps getJSONObject from throwing when the value is an array
                    // or a string, so a mismatch returns null instead.
                    if (json.get("response") instanceof JSONObject) {
                        json_response = json.getJSONObject("response");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json_response;
    }

    public static JSONArray parseResponseJSONArray(String response) {
        JSONArray json_response = null;
        try {
            if (response != null) {
                JSONObject json = new JSONObject(response);
                if (json.has("response")) {
                    if (json.get("response") instanceof JSONArray) {
                        json_response = json.getJSONArray("response");
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json_response;
    }


}
