/*
 * Binds the layout_delete_profile_confirm layout: a RelativeLayout root holding a verify Button, a
 * close ImageView, an OtpView and two TextViews. bind looks up all five by ID in order and throws,
 * naming the first missing one. Both inflate overloads build the tree and pass it to bind.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.zalnero.otpView.OtpView;

public final class LayoutDeleteProfileConfirmBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnVerifyOtp;

  @NonNull
  public final ImageView ivClose;

  /**
   * The view found under R.id.otpView must be an OtpView or a subclass, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final TextView tvOtpLabel;

  @NonNull
  public final TextView tvTPPTitle;

  /**
   * Private; bind is the only caller, and it passes only views already checked for null.
   */
  private LayoutDeleteProfileConfirmBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnVerifyOtp, @NonNull ImageView ivClose, @NonNull OtpView otpView,
      @NonNull TextView tvOtpLabel, @NonNull TextView tvTPPTitle) {
    this.rootView = rootView;
    this.btnVerifyOtp = btnVerifyOtp;
    this.ivClose = ivClose;
    this.otpView = otpView;
    this.tvOtpLabel = tvOtpLabel;
    this.tvTPPTitle = tvTPPTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that the returned view is the layout root; the parent only supplies
    // layout params.
    View root = inflater.inflate(R.layout.layout_delete_profile_confirm, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDeleteProfileConfirmBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // btnVerifyOtp is checked first, so with every child missing the message names it.
      id = R.id.btnVerifyOtp;
      Button btnVerifyOtp = ViewBindings.findChildViewById(rootView, id);
      if (btnVerifyOtp == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.tvOtpLabel;
      TextView tvOtpLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvOtpLabel == null) {
        break missingId;
      }

      id = R.id.tvTPPTitle;
      TextView tvTPPTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTPPTitle == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new LayoutDeleteProfileConfirmBinding((RelativeLayout) rootView, btnVerifyOtp, ivClose,
          otpView, tvOtpLabel, tvTPPTitle);
    }
    // id still holds the failed lookup; a missing tvOtpLabel, for instance, yields its
    // package:type/entry name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
