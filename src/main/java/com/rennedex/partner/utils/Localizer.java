package com.rennedex.partner.utils;

import com.rennedex.partner.apiservices.Controller;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Texts from the localisation data that the splash stores, one entry per key holding each language's text
 * ({"key":{"en":"...","fr":"..."}}), in the selected language; a key without a text in it is shown as is.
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
        JSONObject byLanguage = texts == null || key == null ? null : texts.optJSONObject(key);
        String text = byLanguage == null ? null : byLanguage.optString(Controller.getInstance().pref.getSelectedLanguage(), null);
        return text == null || text.isEmpty() ? key : text;
    }
}
