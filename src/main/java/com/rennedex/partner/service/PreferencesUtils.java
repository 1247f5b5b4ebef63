/*
 * Static helpers that read and write boolean, long and float values in one private
 * SharedPreferences file, each keyed by the text of a string resource.
 */
package com.rennedex.partner.service;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    public static boolean getBoolean(Context context, int res, boolean defValue) {
        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        return prefs.getBoolean(getKey(context, res), defValue);
    }

    /**
     * The key is the resource's text, not its id, so editing that text, or translating it, makes
     * earlier stored values unreachable.
     */
    private static String getKey(Context context, int res) {
        return (context.getString(res));
    }

    public static long getLong(Context context, int res) {
        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        // A missing key reads as 0, which callers cannot tell from a stored 0.
        return prefs.getLong(getKey(context, res), 0);
    }

    public static void setBoolean(Context context, int res, boolean value) {

        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefEditor = prefs.edit();
        sPrefEditor.putBoolean(getKey(context, res), value);
        // apply writes to disk asynchronously, but the new value is visible to the getters at
        // once.
        sPrefEditor.apply();
    }

    public static void setLong(Context context, int res, long value) {
        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefEditor = prefs.edit();
        sPrefEditor.putLong(getKey(context, res), value);
        sPrefEditor.apply();
    }

    public static void setFloat(Context context, int res, float value) {
        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        SharedPreferences.Editor sPrefEditor = prefs.edit();
        sPrefEditor.putFloat(getKey(context, res), value);
        sPrefEditor.apply();
    }

    public static float getFloat(Context context, int res) {
        SharedPreferences prefs = context.getSharedPreferences("fhjadfjksahdfsdsa.czxch", Context.MODE_PRIVATE);
        // As with getLong, an absent key reads as 0.
        return prefs.getFloat(getKey(context, res), 0);
    }
}
