/*
 * Builds a loader dialog with the loader_screen_dialog style that the user cannot cancel, and
 * shows it only when it is not already on screen.
 */
package com.rennedex.partner.custom;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;

import com.rennedex.partner.R;
import com.rennedex.partner.databinding.CustomProgressDialogBinding;

/**
 * A modal loader over the screen (layout custom_progress_dialog).
 */
public class CustomProgressDialog extends Dialog {

    public CustomProgressDialog(Context context) {
        super(context, R.style.loader_screen_dialog);
        setContentView(CustomProgressDialogBinding.inflate(LayoutInflater.from(context)).getRoot());
        // Back presses and outside touches cannot close it, so callers must dismiss it themselves.
        setCancelable(false);
    }

    /**
     * Does nothing while already showing, so repeated calls don't re-show it.
     */
    public void showDialog() {
        if (!isShowing()) {
            show();
        }
    }
}
