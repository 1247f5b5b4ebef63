/*
 * Caches typefaces loaded from app assets, keyed by file name, in one static map shared by all the
 * custom text widgets. A failed load returns null and isn't cached, so the same name is retried on
 * the next call.
 */
package com.rennedex.partner.custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

class FontCache {

    private static final HashMap<String, Typeface> fontcache = new HashMap<String, Typeface>();

    public static Typeface getTypeface(String fontname, Context context) {
        Typeface typeface = fontcache.get(fontname);

        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), fontname);
            } catch (Exception e) {
                return null;
            }
            fontcache.put(fontname, typeface);
        }
        return typeface;
    }
}
