/*
 * Wraps the item_select_child_categories layout. bind looks up four children by ID and reuses the
 * RelativeLayout root as a fifth field. Both inflate overloads route through bind, so any binding
 * has passed the same checks. A missing child stops construction with a NullPointerException
 * naming that child's ID.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ItemSelectChildCategoriesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgvCatImage;

  @NonNull
  public final ImageView imgvCatImageGrey;

  @NonNull
  public final BTextView itemTextView;

  @NonNull
  public final ImageView ivSelected;

  /**
   * Holds the same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout linearLayoutHolder;

  private ItemSelectChildCategoriesBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgvCatImage, @NonNull ImageView imgvCatImageGrey,
      @NonNull BTextView itemTextView, @NonNull ImageView ivSelected,
      @NonNull RelativeLayout linearLayoutHolder) {
    this.rootView = rootView;
    this.imgvCatImage = imgvCatImage;
    this.imgvCatImageGrey = imgvCatImageGrey;
    this.itemTextView = itemTextView;
    this.ivSelected = ivSelected;
    this.linearLayoutHolder = linearLayoutHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectChildCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectChildCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params; attaching is done separately, so bind always
    // gets the layout root.
    View root = inflater.inflate(R.layout.item_select_child_categories, parent, false);
    // Needs a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectChildCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // Lookups run in this order, so with several views missing the message names the earliest.
      id = R.id.imgv_catImage;
      ImageView imgvCatImage = ViewBindings.findChildViewById(rootView, id);
      if (imgvCatImage == null) {
        break missingId;
      }

      id = R.id.imgv_catImageGrey;
      ImageView imgvCatImageGrey = ViewBindings.findChildViewById(rootView, id);
      if (imgvCatImageGrey == null) {
        break missingId;
      }

      id = R.id.itemTextView;
      BTextView itemTextView = ViewBindings.findChildViewById(rootView, id);
      if (itemTextView == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivSelected == null) {
        break missingId;
      }

      // No lookup or null check here: the value is the root cast, so it cannot be missing. A root
      // of another type throws ClassCastException at this cast.
      RelativeLayout linearLayoutHolder = (RelativeLayout) rootView;

      return new ItemSelectChildCategoriesBinding((RelativeLayout) rootView, imgvCatImage,
          imgvCatImageGrey, itemTextView, ivSelected, linearLayoutHolder);
    }
    // id keeps the failed lookup; if only ivSelected were absent, the message would name
    // R.id.ivSelected.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
