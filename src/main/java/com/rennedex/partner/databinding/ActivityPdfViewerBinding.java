/*
 * Binds the three required children of the activity_pdf_viewer layout, an ImageView, a
 * RelativeLayout and a TextView, under a LinearLayout root. Inflate creates the tree and hands it
 * to bind. bind checks each id and builds the binding only if every view is found; otherwise it
 * throws with the name of the first one missing.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ActivityPdfViewerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgvBackIcon;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, after every lookup has succeeded.
   */
  private ActivityPdfViewerBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgvBackIcon, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.imgvBackIcon = imgvBackIcon;
    this.topLayout = topLayout;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPdfViewerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so bind always receives the layout root; the manual add below handles
    // attaching.
    View root = inflater.inflate(R.layout.activity_pdf_viewer, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attaching to a null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPdfViewerBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Earlier lookups win: with imgv_backIcon and tvTitle both missing, imgv_backIcon is
      // reported.
      id = R.id.imgv_backIcon;
      ImageView imgvBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgvBackIcon == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityPdfViewerBinding((LinearLayout) rootView, imgvBackIcon, topLayout,
          tvTitle);
    }
    // Turns the failed id into its resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
