/*
 * Binds R.layout.activity_image_viewer to two typed fields, a close button and a PhotoView that
 * supports pinch zoom and pan, under a ConstraintLayout root. inflate builds the tree and passes
 * it to bind, which resolves both children by ID. If either is missing, bind throws a
 * NullPointerException naming it, and a root of another type fails the cast.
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
import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityImageViewerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * PhotoView handles zoom and pan gestures itself; the caller only needs to set the image.
   */
  @NonNull
  public final PhotoView photoViewer;

  private ActivityImageViewerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull PhotoView photoViewer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.photoViewer = photoViewer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; when attachToParent is true the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_image_viewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivClose is checked before photoViewer, so if both IDs are missing the error names ivClose.
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.photoViewer;
      PhotoView photoViewer = ViewBindings.findChildViewById(rootView, id);
      if (photoViewer == null) {
        break missingId;
      }

      // Reached only after both lookups succeeded; the cast throws ClassCastException for a
      // non-ConstraintLayout root.
      return new ActivityImageViewerBinding((ConstraintLayout) rootView, ivClose, photoViewer);
    }
    // getResourceName converts the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
