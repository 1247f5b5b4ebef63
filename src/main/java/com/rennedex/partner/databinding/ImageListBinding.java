/*
 * Binds the views of the image_list layout, whose root is a RelativeLayout, to five typed final
 * fields. inflate builds the tree and passes its root to bind, which finds addMore, imageLayout,
 * imageRoundeDotBg, imgvRemoveData and imgvThumbnail by id in that order and constructs the
 * binding only when all five exist.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ImageListBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final ImageView addMore;

  public final RelativeLayout imageLayout;

  public final RelativeLayout imageRoundeDotBg;

  public final ImageView imgvRemoveData;

  public final ImageView imgvThumbnail;

  private ImageListBinding(RelativeLayout rootView, ImageView addMore,
      RelativeLayout imageLayout, RelativeLayout imageRoundeDotBg, ImageView imgvRemoveData,
      ImageView imgvThumbnail) {
    this.rootView = rootView;
    this.addMore = addMore;
    this.imageLayout = imageLayout;
    this.imageRoundeDotBg = imageRoundeDotBg;
    this.imgvRemoveData = imgvRemoveData;
    this.imgvThumbnail = imgvThumbnail;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true; the root is inflated unattached against
   * parent and added only by the addView below.
   */
  public static ImageListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageListBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    // A break leaves id set to the lookup that failed; if addMore and imageLayout are found but
    // imageRoundeDotBg is not, id is R.id.image_rounde_dot_bg at the throw.
    missingId: {
      id = R.id.addMore;
      ImageView addMore = ViewBindings.findChildViewById(rootView, id);
      if (addMore == null) {
        break missingId;
      }

      id = R.id.image_layout;
      RelativeLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_rounde_dot_bg;
      RelativeLayout imageRoundeDotBg = ViewBindings.findChildViewById(rootView, id);
      if (imageRoundeDotBg == null) {
        break missingId;
      }

      id = R.id.imgv_removeData;
      ImageView imgvRemoveData = ViewBindings.findChildViewById(rootView, id);
      if (imgvRemoveData == null) {
        break missingId;
      }

      id = R.id.imgv_thumbnail;
      ImageView imgvThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imgvThumbnail == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root and throws ClassCastException otherwise.
      return new ImageListBinding((RelativeLayout) rootView, addMore, imageLayout,
          imageRoundeDotBg, imgvRemoveData, imgvThumbnail);
    }
    // The numeric id is mapped back to its package:type/name form, so the message names the layout
    // entry rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
