/*
 * Binds R.layout.activity_image_viewer_with_zoom to a close button and a zoomable PhotoView under
 * a ConstraintLayout root. It looks up the same R.id constants as the image viewer binding, so the
 * two classes differ only in which layout they inflate. A layout missing either ID makes bind
 * throw a NullPointerException naming it.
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

public final class ActivityImageViewerWithZoomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * PhotoView handles zoom and pan gestures itself; the caller only supplies the image.
   */
  @NonNull
  public final PhotoView photoViewer;

  private ActivityImageViewerWithZoomBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityImageViewerWithZoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityImageViewerWithZoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so LayoutParams still come from the parent; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_image_viewer_with_zoom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityImageViewerWithZoomBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // ivClose is looked up first, so with both views missing the error names ivClose, and
    // photoViewer is reported only when ivClose is present.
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

      // The cast requires a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityImageViewerWithZoomBinding((ConstraintLayout) rootView, ivClose,
          photoViewer);
    }
    // getResourceName converts the int ID into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
