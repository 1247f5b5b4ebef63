/*
 * Exposes the activity_notification_details layout's five required children, among them a WebView,
 * as typed fields under a LinearLayout root. Creation goes inflate, then bind, then the private
 * constructor. bind finds each id below the root, throws at the first gap, and builds the binding
 * only when nothing is missing.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ActivityNotificationDetailsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout msgLayout;

  @NonNull
  public final WebView notDetails;

  @NonNull
  public final ImageView notiDetailBack;

  @NonNull
  public final BTextView titleNot;

  @NonNull
  public final RelativeLayout topLayout;

  /**
   * Private, so every field is set from bind's already-checked lookups and none can be null.
   */
  private ActivityNotificationDetailsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout msgLayout, @NonNull WebView notDetails,
      @NonNull ImageView notiDetailBack, @NonNull BTextView titleNot,
      @NonNull RelativeLayout topLayout) {
    this.rootView = rootView;
    this.msgLayout = msgLayout;
    this.notDetails = notDetails;
    this.notiDetailBack = notiDetailBack;
    this.titleNot = titleNot;
    this.topLayout = topLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent inflates a detached view with no layout params taken from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false, so the result is the layout root itself; parent, if given, only shapes
    // that root's layout params until the manual add below.
    View root = inflater.inflate(R.layout.activity_notification_details, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The first failing lookup wins: with msg_layout and top_layout both absent, the exception
      // names msg_layout.
      id = R.id.msg_layout;
      LinearLayout msgLayout = ViewBindings.findChildViewById(rootView, id);
      if (msgLayout == null) {
        break missingId;
      }

      id = R.id.not_details;
      WebView notDetails = ViewBindings.findChildViewById(rootView, id);
      if (notDetails == null) {
        break missingId;
      }

      id = R.id.noti_detail_Back;
      ImageView notiDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (notiDetailBack == null) {
        break missingId;
      }

      id = R.id.title_not;
      BTextView titleNot = ViewBindings.findChildViewById(rootView, id);
      if (titleNot == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      // A top view of any type other than LinearLayout makes this cast throw ClassCastException.
      return new ActivityNotificationDetailsBinding((LinearLayout) rootView, msgLayout, notDetails,
          notiDetailBack, titleNot, topLayout);
    }
    // Gives the exception a readable resource name instead of the bare integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
