/*
 * Binds three views of the activity_splash_driver layout, two ImageViews and a TextView, to final
 * fields under a RelativeLayout root. inflate creates the tree and passes its root to bind, which
 * finds each view by id and builds the binding only when all three exist; otherwise it throws with
 * the first missing id.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ActivitySplashDriverBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivGrepix;

  @NonNull
  public final TextView tvPoweredBy;

  private ActivitySplashDriverBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView ivGrepix, @NonNull TextView tvPoweredBy) {
    this.rootView = rootView;
    this.icon = icon;
    this.ivGrepix = ivGrepix;
    this.tvPoweredBy = tvPoweredBy;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashDriverBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashDriverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends only layout params; attachment happens through addView below when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash_driver, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashDriverBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each of the three lookups, so a break leaves it naming the view that was
    // not found.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivGrepix;
      ImageView ivGrepix = ViewBindings.findChildViewById(rootView, id);
      if (ivGrepix == null) {
        break missingId;
      }

      id = R.id.tvPoweredBy;
      TextView tvPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvPoweredBy == null) {
        break missingId;
      }

      // The cast makes a root of any class other than RelativeLayout fail here, even when all
      // three children were found.
      return new ActivitySplashDriverBinding((RelativeLayout) rootView, icon, ivGrepix, tvPoweredBy);
    }
    // For example, if tvPoweredBy is absent, icon and ivGrepix are found, id is R.id.tvPoweredBy
    // at the break, and the message ends with id/tvPoweredBy.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
