/*
 * Holds typed references to the views of the star_rating_layout resource: a RelativeLayout root
 * and seven child views found by ID. Both inflate overloads inflate that layout and pass its root
 * to bind, and bind can also be called directly on a view inflated elsewhere. bind looks up each
 * ID in a fixed order and builds the object only when all seven are found; otherwise it throws
 * NullPointerException naming the first missing ID. Every field is final and set once by the
 * private constructor.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class StarRatingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIconRating;

  @NonNull
  public final Button button1;

  @NonNull
  public final RatingBar ratingBar1;

  @NonNull
  public final BTextView ratingCount;

  @NonNull
  public final BTextView ratingText;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvRating;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private StarRatingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIconRating,
      @NonNull Button button1, @NonNull RatingBar ratingBar1, @NonNull BTextView ratingCount,
      @NonNull BTextView ratingText, @NonNull RelativeLayout topLayout,
      @NonNull BTextView tvRating) {
    this.rootView = rootView;
    this.backIconRating = backIconRating;
    this.button1 = button1;
    this.ratingBar1 = ratingBar1;
    this.ratingCount = ratingCount;
    this.ratingText = ratingText;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StarRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no container LayoutParams and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StarRatingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return the parent, not the
    // inflated root that bind needs; passing parent still gives the root LayoutParams built for
    // that container.
    View root = inflater.inflate(R.layout.star_rating_layout, parent, false);
    // A true attachToParent needs a non-null parent; the root is added as its last child before
    // binding.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StarRatingLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the first required ID that has no matching child view.
    int id;
    missingId: {
      id = R.id.backIcon_rating;
      ImageView backIconRating = ViewBindings.findChildViewById(rootView, id);
      if (backIconRating == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.ratingBar1;
      RatingBar ratingBar1 = ViewBindings.findChildViewById(rootView, id);
      if (ratingBar1 == null) {
        break missingId;
      }

      id = R.id.rating_count;
      BTextView ratingCount = ViewBindings.findChildViewById(rootView, id);
      if (ratingCount == null) {
        break missingId;
      }

      id = R.id.rating_text;
      BTextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      BTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // The cast requires the layout's outermost element to be a RelativeLayout; any other type
      // fails with ClassCastException.
      return new StarRatingLayoutBinding((RelativeLayout) rootView, backIconRating, button1,
          ratingBar1, ratingCount, ratingText, topLayout, tvRating);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
