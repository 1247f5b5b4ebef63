/*
 * Binds the profile document list item (list_item_edit_profile_new): a check image and two text
 * views under a LinearLayout root that is also exposed as layoutParent. bind looks up the check
 * image, takes the root by cast, then looks up the title and number texts. It builds the binding
 * only when all are present and otherwise throws NullPointerException with the missing view's
 * resource name.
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

public final class ListItemEditProfileNewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCheck;

  /**
   * Refers to the root itself, so it is the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout layoutParent;

  @NonNull
  public final BTextView tvDocTitle;

  @NonNull
  public final BTextView tvNumber;

  private ListItemEditProfileNewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCheck,
      @NonNull LinearLayout layoutParent, @NonNull BTextView tvDocTitle, @NonNull BTextView tvNumber) {
    this.rootView = rootView;
    this.ivCheck = ivCheck;
    this.layoutParent = layoutParent;
    this.tvDocTitle = tvDocTitle;
    this.tvNumber = tvNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemEditProfileNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters during inflation. With attachToParent true it
   * must be non-null, since addView is then called on it.
   */
  @NonNull
  public static ListItemEditProfileNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_edit_profile_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemEditProfileNewBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      id = R.id.ivCheck;
      ImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      // There is no lookup and no change to id here, so a later failure still reports tvDocTitle
      // or tvNumber correctly. A root that is not a LinearLayout throws ClassCastException here
      // instead of the missing-view error.
      LinearLayout layoutParent = (LinearLayout) rootView;

      id = R.id.tvDocTitle;
      BTextView tvDocTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDocTitle == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      BTextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      return new ListItemEditProfileNewBinding((LinearLayout) rootView, ivCheck, layoutParent,
          tvDocTitle, tvNumber);
    }
    // id holds the failing lookup's ID, for example R.id.tvNumber when only that view is absent,
    // and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
