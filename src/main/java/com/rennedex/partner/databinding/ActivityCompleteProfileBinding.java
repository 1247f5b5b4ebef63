/*
 * Gives typed access to the views of R.layout.activity_complete_profile: inflate builds the tree
 * and hands it to bind, which finds five required children by ID and keeps them in final fields
 * behind a ConstraintLayout root. A missing ID makes bind throw a NullPointerException naming it,
 * and a root of another type fails the cast with ClassCastException.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ActivityCompleteProfileBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it must be a ConstraintLayout for the cast in bind to succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView lnBtBack;

  @NonNull
  public final ProgressBar pbCP;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvTitle;

  /**
   * No adapter is set here; ViewPager2 shows no pages until the caller supplies one.
   */
  @NonNull
  public final ViewPager2 viewpagerCP;

  private ActivityCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView lnBtBack, @NonNull ProgressBar pbCP, @NonNull RelativeLayout topLayout,
      @NonNull BTextView tvTitle, @NonNull ViewPager2 viewpagerCP) {
    this.rootView = rootView;
    this.lnBtBack = lnBtBack;
    this.pbCP = pbCP;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
    this.viewpagerCP = viewpagerCP;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams here; attaching happens below, so a true
    // attachToParent requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCompleteProfileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so when one returns null the break leaves it holding that
    // view's ID, and the first missing view in this order is the one reported.
    missingId: {
      id = R.id.ln_bt_back;
      ImageView lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.pbCP;
      ProgressBar pbCP = ViewBindings.findChildViewById(rootView, id);
      if (pbCP == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewpagerCP;
      ViewPager2 viewpagerCP = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerCP == null) {
        break missingId;
      }

      // Reached only after all five views were found; the ProgressBar and ViewPager2 come back in
      // whatever state the layout gives them.
      return new ActivityCompleteProfileBinding((ConstraintLayout) rootView, lnBtBack, pbCP,
          topLayout, tvTitle, viewpagerCP);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
