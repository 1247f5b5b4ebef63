/*
 * Holds typed references to the activity_privacy_policy layout's three required children, an
 * ImageView, a BTextView and a WebView, under a LinearLayout root. The inflate overloads build the
 * tree and pass it to bind. bind looks up each id and either returns a complete binding or throws,
 * naming the first view it could not find.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final WebView webView1;

  /**
   * Private; bind supplies views it has already found, so no field is ever null.
   */
  private ActivityPrivacyPolicyBinding(@NonNull LinearLayout rootView, @NonNull ImageView recancel,
      @NonNull BTextView textView14, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.recancel = recancel;
    this.textView14 = textView14;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and leaves the view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, keeping root as the layout's own top view; attaching, if
    // requested, is done below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // If both recancel and webView1 were absent, this first check means the error names
      // recancel.
      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = ViewBindings.findChildViewById(rootView, id);
      if (webView1 == null) {
        break missingId;
      }

      // A root of any type other than LinearLayout throws ClassCastException at this cast.
      return new ActivityPrivacyPolicyBinding((LinearLayout) rootView, recancel, textView14,
          webView1);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
