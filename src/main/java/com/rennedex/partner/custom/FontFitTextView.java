/*
 * Keeps one line of text inside the view's width. Each time the text or the width changes, it
 * starts again from the original size and steps down one pixel at a time until the measured text
 * fits between the paddings. It never goes below 1 px.
 */
package com.rennedex.partner.custom;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

/**
 * A one-line text that shrinks its text size until the text fits the view's width.
 */
public class FontFitTextView extends BTextView {
    /**
     * The text size in pixels from construction. Every refit starts from it, so text can grow back
     * after it has shrunk.
     */
    private float maxTextSize;

    public FontFitTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    private void refitText(String text, int viewWidth) {
        int width = viewWidth - getPaddingLeft() - getPaddingRight();
        // Before the first layout getWidth() is 0, so text set then stays unfitted until
        // onSizeChanged supplies the real width.
        if (width <= 0) return;
        // Measures on a copy so the trial sizes never touch the view's own paint.
        Paint paint = new Paint(getPaint());
        float size = maxTextSize;
        paint.setTextSize(size);
        // Example: text measuring 300 px at size 40 in a 200 px content width shrinks step by step
        // to about 26.
        while (size > 1 && paint.measureText(text) > width) {
            paint.setTextSize(--size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text.toString(), getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Height-only changes leave the fit as it is.
        if (w != oldw) refitText(getText().toString(), w);
    }
}
