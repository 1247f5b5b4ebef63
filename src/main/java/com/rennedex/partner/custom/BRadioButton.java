/*
 * An AppCompatRadioButton whose typeface comes from the font file named by the first
 * BTextViewStyle attribute in XML, looked up through FontCache; the Context-only constructor
 * leaves the default font untouched.
 */
package com.rennedex.partner.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.rennedex.partner.R;

public class BRadioButton extends AppCompatRadioButton {
    public BRadioButton(Context context) {
        super(context);
    }

    public BRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyCustomFont(context, attrs);
    }

    public BRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyCustomFont(context, attrs);
    }

    private void applyCustomFont(Context context, AttributeSet attrs) {
        // Reads the attribute through the theme; if FontCache can't load the named file it returns
        // null, and setTypeface(null) leaves the standard typeface.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.BTextViewStyle, 0, 0);
        String customFont = "";
        try {
            customFont = typedArray.getString(0);
            Typeface tf = FontCache.getTypeface(customFont, context);
            setTypeface(tf);
        } finally {
            // Recycling sits in finally so the array is released even if font loading throws.
            typedArray.recycle();
        }
    }
}
