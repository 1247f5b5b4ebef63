/*
 * A Button that sets its typeface from the first attribute of the BTextViewStyle styleable,
 * loading the font file through FontCache; the constructor that takes only a Context skips this
 * and keeps the default typeface.
 */
package com.rennedex.partner.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.rennedex.partner.R;

public class BButton extends Button {
    public BButton(Context context) {
        super(context);
    }

    public BButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public BButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // A null result from FontCache, when the font can't be loaded, is passed to setTypeface,
        // which falls back to the default typeface.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BTextViewStyle, 0, 0);
        String customFont = "";
        try {
            customFont = typedArray.getString(0);
            Typeface tf = FontCache.getTypeface(customFont, context);
            setTypeface(tf);
        } finally {
            // Recycling in finally returns the TypedArray even when reading or loading the font
            // throws.
            typedArray.recycle();
        }
    }
}
