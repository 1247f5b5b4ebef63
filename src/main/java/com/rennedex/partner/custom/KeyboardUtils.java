/*
 * Watches every global layout pass of the activity's root view. The keyboard counts as shown when
 * the part of the root hidden below the visible frame is more than 15% of the root's height. The
 * listener is called only when that state changes.
 */
package com.rennedex.partner.custom;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * Tells when the soft keyboard shows or hides, from the height of the window's visible frame.
 */
public class KeyboardUtils {

    public interface SoftKeyboardToggleListener {
        void onToggleSoftKeyboard(boolean isVisible);
    }

    public static void addKeyboardToggleListener(Activity activity, SoftKeyboardToggleListener listener) {
        View root = activity.findViewById(android.R.id.content).getRootView();
        // A one-element array lets the lambda update it. Null means nothing has been reported yet,
        // so the first layout pass always reports.
        final Boolean[] wasVisible = {null};
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            // Example: root 2000 px, visible frame 1200 px: 800 > 300, so the keyboard counts as
            // visible.
            boolean isVisible = root.getHeight() - frame.height() > root.getHeight() * 0.15;
            if (wasVisible[0] == null || wasVisible[0] != isVisible) {
                wasVisible[0] = isVisible;
                listener.onToggleSoftKeyboard(isVisible);
            }
        });
    }
}
