package com.rennedex.partner.model;

import android.util.Log;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * defines basic methods intended to parse string response to appropriate model fields
 */
public class BaseModel implements Serializable {
    private static final String TAG = "BaseModel";

    /**
     * parse json array object
     * @param jsonArrayString json string
     * @param type correspondent model object
     * @param <T> correspondent model object
     * @return list of model objects
     */
    public static <T> List<T> parseModelList(String jsonArrayString, Class<T> type) {
        // Never returns null. A null input or a parse failure yields an empty list.
        List<T> elements = new ArrayList<>();
        if (jsonArrayString != null) {
            // A failure on one element ends the loop. Elements parsed before it stay in the list,
            // so the result can be partial.
            try {
                JSONArray jsonArray = new JSONArray(jsonArrayString);
                for (int i = 0; i < jsonArray.length(); i++) {
                    // Each element is turned back into text and parsed by Gson. An element that is
                    // not an object throws here.
                    T element = parseModel(jsonArray.getJSONObject(i).toString(), type);
                    if (element != null) {
                        elements.add(element);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseModelList: " + e.getLocalizedMessage());
            }
        }
        return elements;
    }

    /**
     * parse json object
     * @param jsonObjectString json string
     * @param type correspondent model object
     * @param <T> correspondent model object
     * @return model object
     */
    public static <T> T parseModel(String jsonObjectString, Class<T> type) {
        if (jsonObjectString != null) {
            // Gson errors are not caught here. Callers going through the other helpers are covered
            // by their catch blocks; direct callers are not.
            return new Gson().fromJson(jsonObjectString, type);
        }
        return null;
    }

    /**
     * parse response as List<Model>
     * @param jsonString response
     * @param type class
     * @param <T> class
     * @return list of parsed class objects
     */
    public static <T> List<T> parseResponseModelList(String jsonString, Class<T> type) {
        Log.d(TAG, "parseResponseModelList: "+jsonString);
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Expects a {"response": [...]} envelope. A missing key, an object under
                // "response" or malformed text all give an empty list.
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONArray) {
                    return parseModelList(jsonObject.getJSONArray("response").toString(), type);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseResponseModelList: "+e.getLocalizedMessage());
            }
        }
        return new ArrayList<>();
    }

    /**
     * parse response as Model
     * @param jsonString response
     * @param type class
     * @param <T> class
     * @return object of parsed class
     */
    public static <T> T parseResponseModel(String jsonString, Class<T> type) {
        if (jsonString != null) {
            try {
                JSONObject jsonObject = new JSONObject(jsonString);
                // Only an object under "response" is parsed. An array, a missing key or malformed
                // text give null.
                if (jsonObject.has("response") && jsonObject.get("response") instanceof JSONObject) {
                    return parseModel(jsonObject.getJSONObject("response").toString(), type);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Log.d(TAG, "parseResponseModel: "+e.getLocalizedMessage());
            }
        }
        return null;
    }
}
