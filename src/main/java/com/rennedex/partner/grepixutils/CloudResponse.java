/*
 * Plain holder for a response's success flag, error text and parsed JSON body, filled through its
 * setters.
 */
package com.rennedex.partner.grepixutils;

import org.json.JSONObject;

/**
 * A parsed answer envelope, as ErrorJsonParsing.getCloudResponse builds it.
 */
public class CloudResponse {
    /**
     * True when the response reported success.
     */
    private boolean status;
    private String error;
    private JSONObject jsonObject;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setJsonObject(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }
}
