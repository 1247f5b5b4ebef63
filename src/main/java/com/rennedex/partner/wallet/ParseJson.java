/*
 * Holds only the Context given to its constructor and has no parsing logic.
 */
package com.rennedex.partner.wallet;

import android.content.Context;

public class ParseJson {
    private final Context context;

    public ParseJson(Context context) {
        this.context = context;
    }
}
