/*
 * Sets an EditText up at construction for entering a numeric code. It reads OtpItemCount from the
 * styled attributes, with otpViewStyle as the default style attribute, and caps input at that many
 * characters. The digits are centred and widely spaced.
 */
package com.zalnero.otpView;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatEditText;

import com.zalnero.R;

/**
 * A digit field for a one-time code of OtpItemCount digits (4 unless the layout says otherwise).
 */
public class OtpView extends AppCompatEditText {

    public OtpView(Context context) {
        this(context, null);
    }

    public OtpView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.otpViewStyle);
    }

    public OtpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.OtpView, defStyleAttr, 0);
        int itemCount = a.getInt(R.styleable.OtpView_OtpItemCount, 4);
        a.recycle();
        // Replaces any filters set before; a longer pasted code is cut to itemCount characters.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(itemCount)});
        setInputType(InputType.TYPE_CLASS_NUMBER);
        setGravity(Gravity.CENTER);
        setLetterSpacing(1f);
    }
}
