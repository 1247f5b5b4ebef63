/*
 * Binds the language_lists layout. bind finds ivCheck and languagesTv by ID under a LinearLayout
 * root and reuses that root as the relativeLayout field. Construction happens only through bind,
 * so every returned binding has all three views set.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class LanguageListsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  @NonNull
  public final BTextView languagesTv;

  /**
   * Points at the root view itself rather than a child, so it equals getRoot().
   */
  @NonNull
  public final LinearLayout relativeLayout;

  private LanguageListsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull BTextView languagesTv, @NonNull LinearLayout relativeLayout) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.languagesTv = languagesTv;
    this.relativeLayout = relativeLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageListsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root; the parent, if any, only provides
    // layout params.
    View root = inflater.inflate(R.layout.language_lists, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageListsBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // If both lookups fail, only ivCheck is reported, because it is checked first.
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.languagesTv;
      BTextView languagesTv = ViewBindings.findChildViewById(rootView, id);
      if (languagesTv == null) {
        break missingId;
      }

      // Taken from the root by cast, so it needs no null check; a non-LinearLayout root throws
      // ClassCastException here.
      LinearLayout relativeLayout = (LinearLayout) rootView;

      return new LanguageListsBinding((LinearLayout) rootView, ivCheck, languagesTv,
          relativeLayout);
    }
    // id is whichever lookup broke out, turned into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
