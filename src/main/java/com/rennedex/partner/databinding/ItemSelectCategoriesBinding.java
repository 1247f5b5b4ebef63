/*
 * Wraps the item_select_categories layout so callers reach each child view through a typed field
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind can also be called directly on a tree inflated elsewhere. It resolves eight children by ID
 * in a fixed order and either returns a complete binding or throws, naming the first view it could
 * not find.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ItemSelectCategoriesBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView categoryDescription;

  @NonNull
  public final BTextView categoryTitle;

  @NonNull
  public final ImageView imageBackground;

  @NonNull
  public final RecyclerView innerRecyclerView;

  @NonNull
  public final LinearLayout linearLayoutHolder;

  @NonNull
  public final CheckBox radioSelect;

  @NonNull
  public final View vExtraWhite;

  /**
   * Private, so instances come only from bind, after every argument has been found and
   * null-checked.
   */
  private ItemSelectCategoriesBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull TextView categoryDescription, @NonNull BTextView categoryTitle,
      @NonNull ImageView imageBackground, @NonNull RecyclerView innerRecyclerView,
      @NonNull LinearLayout linearLayoutHolder, @NonNull CheckBox radioSelect,
      @NonNull View vExtraWhite) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.categoryDescription = categoryDescription;
    this.categoryTitle = categoryTitle;
    this.imageBackground = imageBackground;
    this.innerRecyclerView = innerRecyclerView;
    this.linearLayoutHolder = linearLayoutHolder;
    this.radioSelect = radioSelect;
    this.vExtraWhite = vExtraWhite;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCategoriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given, so the parent only supplies layout
    // params. bind then always receives the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_select_categories, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCategoriesBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // If several views are missing, only the first in this lookup order is reported.
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.categoryDescription;
      TextView categoryDescription = ViewBindings.findChildViewById(rootView, id);
      if (categoryDescription == null) {
        break missingId;
      }

      id = R.id.categoryTitle;
      BTextView categoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (categoryTitle == null) {
        break missingId;
      }

      id = R.id.image_background;
      ImageView imageBackground = ViewBindings.findChildViewById(rootView, id);
      if (imageBackground == null) {
        break missingId;
      }

      id = R.id.innerRecyclerView;
      RecyclerView innerRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (innerRecyclerView == null) {
        break missingId;
      }

      id = R.id.linearLayoutHolder;
      LinearLayout linearLayoutHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutHolder == null) {
        break missingId;
      }

      id = R.id.radio_select;
      CheckBox radioSelect = ViewBindings.findChildViewById(rootView, id);
      if (radioSelect == null) {
        break missingId;
      }

      id = R.id.vExtraWhite;
      View vExtraWhite = ViewBindings.findChildViewById(rootView, id);
      if (vExtraWhite == null) {
        break missingId;
      }

      // The root itself must be a RelativeLayout; any other type fails here with
      // ClassCastException instead of the missing-view error.
      return new ItemSelectCategoriesBinding((RelativeLayout) rootView, cardView,
          categoryDescription, categoryTitle, imageBackground, innerRecyclerView,
          linearLayoutHolder, radioSelect, vExtraWhite);
    }
    // Reached only through a break, with id still holding the failed lookup. For example, if
    // categoryTitle is absent, the message carries the package:type/entry name of
    // R.id.categoryTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
