package com.rennedex.partner.utils;

import com.rennedex.partner.apiservices.Controller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Texts from the localisation data that the splash stores; a key without a text is shown as is.
 */
public class Localizer {
    private static String source;
    private static JSONObject texts;

    public static String getLocalizerString(String key) {
        String data = Controller.getInstance().pref.getLocalizeData();
        if (data == null ? source != null : !data.equals(source)) {
            source = data;
            try {
                texts = data == null ? null : new JSONObject(data);
            } catch (JSONException e) {
                texts = null;
            }
        }
        String text = texts == null || key == null ? null : texts.optString(key, null);
        return text == null || text.isEmpty() ? key : text;
    }
}
