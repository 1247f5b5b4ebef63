package com.rennedex.partner.app;

import com.google.gson.Gson;
import com.rennedex.partner.model.Partner;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The partner of a server answer: parseJson takes the whole envelope and reads its "response",
 * an object or the first element of an array. The partner object is kept as sent, so
 * getPartnerJSON also holds the keys that Partner does not map.
 */
public class PartnerModel extends Partner {
    private transient String partnerJSON;

    /**
     * Returns null for null, non-JSON or an envelope without a partner object.
     */
    public static PartnerModel parseJson(String json) {
        try {
            Object response = new JSONObject(json).get("response");
            if (response instanceof JSONArray) {
                response = ((JSONArray) response).get(0);
            }
            if (!(response instanceof JSONObject)) {
                return null;
            }
            PartnerModel partnerModel = new Gson().fromJson(response.toString(), PartnerModel.class);
            partnerModel.partnerJSON = response.toString();
            return partnerModel;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getPartnerJSON() {
        return partnerJSON;
    }

    /**
     * null while no service location is saved, so callers fall back to the address.
     */
    @Override
    public String getP_ser_lat() {
        return getP_ser_latNull();
    }

    @Override
    public String getP_ser_lng() {
        return getP_ser_lngNull();
    }
}
