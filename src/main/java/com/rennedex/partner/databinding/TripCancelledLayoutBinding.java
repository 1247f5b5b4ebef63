/*
 * Binds the trip_cancelled_layout resource, whose RelativeLayout root must contain a BTextView
 * with ID tv_dialog_title and a BButton with ID yes_btn. The inflate overloads inflate that layout
 * and hand the root to bind, which throws NullPointerException naming the first ID it cannot find.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

public final class TripCancelledLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView tvDialogTitle;

  @NonNull
  public final BButton yesBtn;

  private TripCancelledLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView tvDialogTitle, @NonNull BButton yesBtn) {
    this.rootView = rootView;
    this.tvDialogTitle = tvDialogTitle;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripCancelledLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripCancelledLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.trip_cancelled_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripCancelledLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the first required ID that has no matching child view.
    int id;
    // Checks run in field order, so if both views are absent the message names tv_dialog_title,
    // and yes_btn is never looked up.
    missingId: {
      id = R.id.tv_dialog_title;
      BTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      // The result is assigned with no visible cast, so a view with this ID that is not a BButton
      // fails with ClassCastException rather than reaching the null check.
      BButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new TripCancelledLayoutBinding((RelativeLayout) rootView, tvDialogTitle, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
