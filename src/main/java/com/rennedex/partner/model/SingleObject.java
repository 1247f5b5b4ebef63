package com.rennedex.partner.model;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shared parser of job responses.
 */
public class SingleObject {
    private static final SingleObject instance = new SingleObject();

    public static SingleObject getInstance() {
        return instance;
    }

    /**
     * Fills tripModel from the first job of a newgetjobs response ("response" array, or a single
     * object). False when the response holds no job.
     */
    public boolean parsingTripResponse(String response, TripModel tripModel) {
        JSONArray jobs = DataParser.parseResponseJSONArray(response);
        JSONObject job = jobs != null ? jobs.optJSONObject(0) : DataParser.parseResponseJSONObject(response);
        return job != null && tripModel.fill(job);
    }
}
