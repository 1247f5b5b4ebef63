/*
 * Span that only styles its text with a fixed color and an optional underline. Its onClick does
 * nothing, and the clickable flag is just exposed through isClickable for callers to check.
 */
package com.zalnero;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class MyClickableSpan extends ClickableSpan {
    private final boolean clickable;
    private final boolean underlined;
    private final int color;

    public MyClickableSpan(boolean clickable, boolean underlined, int color) {
        super();
        this.clickable = clickable;
        this.underlined = underlined;
        this.color = color;
    }

    public boolean isClickable() {
        return clickable;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underlined);
    }

    @Override
    public void onClick(View view) {
        // Do nothing.
    }
}
