/*
 * Binds the notification item layout (notification), a CardView holding three text views for
 * created time, description and heading. Both inflate variants inflate without attaching and go
 * through bind. bind finds each text view below the card and builds the binding only when all
 * three exist.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class NotificationBinding implements ViewBinding {
  private final CardView rootView;

  public final BTextView createdTime;

  public final BTextView desc;

  public final BTextView heading;

  /**
   * Only bind calls this, so each field holds a view that passed its null check.
   */
  private NotificationBinding(@NonNull CardView rootView, @NonNull BTextView createdTime,
      @NonNull BTextView desc, @NonNull BTextView heading) {
    this.rootView = rootView;
    this.createdTime = createdTime;
    this.desc = desc;
    this.heading = heading;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must not be null, as addView is called on it after
   * inflation.
   */
  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookup order is createdTime, desc, heading; with desc and heading both missing, the
      // exception names desc.
      id = R.id.createdTime;
      BTextView createdTime = ViewBindings.findChildViewById(rootView, id);
      if (createdTime == null) {
        break missingId;
      }

      id = R.id.desc;
      BTextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.heading;
      BTextView heading = ViewBindings.findChildViewById(rootView, id);
      if (heading == null) {
        break missingId;
      }

      return new NotificationBinding((CardView) rootView, createdTime, desc, heading);
    }
    // id is the ID of the failed lookup, and its resource name completes the message so the
    // missing view can be located in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
