/*
 * Holds typed references to the views of the reviewlist layout, whose root is a LinearLayout. Its
 * children are five BTextViews, a CircleImageView, an ImageView and three container layouts (two
 * LinearLayouts and a FrameLayout). inflate builds the tree from R.layout.reviewlist and passes it
 * to bind. bind resolves all ten children by id before calling the private constructor, so no
 * holder exists unless every child was found. The instance keeps these references and exposes the
 * root through getRoot.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ReviewlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BTextView amount2;

  @NonNull
  public final BTextView carName;

  @NonNull
  public final ImageView imgMessages;

  @NonNull
  public final LinearLayout layout;

  @NonNull
  public final FrameLayout layoutMessages;

  @NonNull
  public final LinearLayout linearHeader;

  @NonNull
  public final BTextView name;

  @NonNull
  public final CircleImageView profileHis;

  @NonNull
  public final BTextView timestamp;

  @NonNull
  public final BTextView tvMessages;

  private ReviewlistBinding(@NonNull LinearLayout rootView, @NonNull BTextView amount2,
      @NonNull BTextView carName, @NonNull ImageView imgMessages, @NonNull LinearLayout layout,
      @NonNull FrameLayout layoutMessages, @NonNull LinearLayout linearHeader,
      @NonNull BTextView name, @NonNull CircleImageView profileHis,
      @NonNull BTextView timestamp, @NonNull BTextView tvMessages) {
    this.rootView = rootView;
    this.amount2 = amount2;
    this.carName = carName;
    this.imgMessages = imgMessages;
    this.layout = layout;
    this.layoutMessages = layoutMessages;
    this.linearHeader = linearHeader;
    this.name = name;
    this.profileHis = profileHis;
    this.timestamp = timestamp;
    this.tvMessages = tvMessages;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReviewlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReviewlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout's own LinearLayout, which is what
    // bind casts; attaching through the inflater would return the parent instead. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.reviewlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReviewlistBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // The ten lookups run in the same order as the constructor arguments. Each result is typed by
    // the variable it is assigned to, so a view found under the right id but of another class
    // fails with ClassCastException rather than with the missing-view error.
    missingId: {
      id = R.id.amount2;
      BTextView amount2 = ViewBindings.findChildViewById(rootView, id);
      if (amount2 == null) {
        break missingId;
      }

      id = R.id.car_name;
      BTextView carName = ViewBindings.findChildViewById(rootView, id);
      if (carName == null) {
        break missingId;
      }

      id = R.id.img_messages;
      ImageView imgMessages = ViewBindings.findChildViewById(rootView, id);
      if (imgMessages == null) {
        break missingId;
      }

      id = R.id.layout;
      LinearLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      FrameLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.linear_header;
      LinearLayout linearHeader = ViewBindings.findChildViewById(rootView, id);
      if (linearHeader == null) {
        break missingId;
      }

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.profile_his;
      CircleImageView profileHis = ViewBindings.findChildViewById(rootView, id);
      if (profileHis == null) {
        break missingId;
      }

      id = R.id.timestamp;
      BTextView timestamp = ViewBindings.findChildViewById(rootView, id);
      if (timestamp == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      BTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      return new ReviewlistBinding((LinearLayout) rootView, amount2, carName, imgMessages, layout,
          layoutMessages, linearHeader, name, profileHis, timestamp, tvMessages);
    }
    // getResourceName turns the numeric id into its full resource name of the form
    // package:id/entry. For example, when the timestamp view is absent the message shows its
    // id/timestamp entry instead of a raw integer. getResourceName itself throws
    // Resources.NotFoundException if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
