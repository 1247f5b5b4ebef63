/*
 * Binds the document upload item layout (list_item_document_upload), whose ConstraintLayout root
 * holds an asset image and a remove icon. inflate creates the view without attaching it, may add
 * it to a parent, and passes it to bind. bind checks both image views, also exposes the root as
 * parentConstraint, and throws NullPointerException naming the first missing view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ListItemDocumentUploadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAssetImage;

  @NonNull
  public final ImageView ivRemoveAsset;

  /**
   * Same object as rootView, exposed publicly so callers can reach the root ConstraintLayout as a
   * field.
   */
  @NonNull
  public final ConstraintLayout parentConstraint;

  private ListItemDocumentUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivAssetImage, @NonNull ImageView ivRemoveAsset,
      @NonNull ConstraintLayout parentConstraint) {
    this.rootView = rootView;
    this.ivAssetImage = ivAssetImage;
    this.ivRemoveAsset = ivRemoveAsset;
    this.parentConstraint = parentConstraint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemDocumentUploadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null because addView is called on it after
   * inflation.
   */
  @NonNull
  public static ListItemDocumentUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_document_upload, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemDocumentUploadBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // ivAssetImage is checked before ivRemoveAsset, so if both are absent the message names
      // ivAssetImage.
      id = R.id.ivAssetImage;
      ImageView ivAssetImage = ViewBindings.findChildViewById(rootView, id);
      if (ivAssetImage == null) {
        break missingId;
      }

      id = R.id.ivRemoveAsset;
      ImageView ivRemoveAsset = ViewBindings.findChildViewById(rootView, id);
      if (ivRemoveAsset == null) {
        break missingId;
      }

      // This is a cast, not a lookup, so this step cannot reach the missing-ID path. A root that
      // is not a ConstraintLayout throws ClassCastException here instead.
      ConstraintLayout parentConstraint = (ConstraintLayout) rootView;

      return new ListItemDocumentUploadBinding((ConstraintLayout) rootView, ivAssetImage,
          ivRemoveAsset, parentConstraint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
