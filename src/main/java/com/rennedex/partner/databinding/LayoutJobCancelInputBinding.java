/*
 * Binds the layout_job_cancel_input layout: bind finds the BEditText etReason and the BTextView
 * tvCancelMsg under a LinearLayout root. Both inflate overloads pass the new tree to bind, which
 * returns a binding with both set or throws, naming the missing view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;

public final class LayoutJobCancelInputBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a BEditText or a subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final BEditText etReason;

  @NonNull
  public final BTextView tvCancelMsg;

  private LayoutJobCancelInputBinding(@NonNull LinearLayout rootView,
      @NonNull BEditText etReason, @NonNull BTextView tvCancelMsg) {
    this.rootView = rootView;
    this.etReason = etReason;
    this.tvCancelMsg = tvCancelMsg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutJobCancelInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutJobCancelInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the layout root reaches bind; the parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.layout_job_cancel_input, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutJobCancelInputBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // etReason is checked first, so if both views are absent the message names etReason.
      id = R.id.etReason;
      BEditText etReason = ViewBindings.findChildViewById(rootView, id);
      if (etReason == null) {
        break missingId;
      }

      id = R.id.tvCancelMsg;
      BTextView tvCancelMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvCancelMsg == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new LayoutJobCancelInputBinding((LinearLayout) rootView, etReason, tvCancelMsg);
    }
    // id holds whichever lookup failed; its full resource name completes the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
