/*
 * Binds the views of the item_search_adapter layout, whose root is a LinearLayout, to three typed
 * final fields. bind finds cimagevMain and tvName by id and takes layoutSearch as the root itself,
 * then builds the binding; a child that is not found throws NullPointerException naming its id.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ItemSearchAdapterBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final ImageView cimagevMain;

  public final LinearLayout layoutSearch;

  public final TextView tvName;

  private ItemSearchAdapterBinding(LinearLayout rootView, ImageView cimagevMain,
      LinearLayout layoutSearch, TextView tvName) {
    this.rootView = rootView;
    this.cimagevMain = cimagevMain;
    this.layoutSearch = layoutSearch;
    this.tvName = tvName;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ItemSearchAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemSearchAdapterBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since the attach is done by the addView
    // below.
    View root = inflater.inflate(R.layout.item_search_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemSearchAdapterBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.cimagev_main;
      ImageView cimagevMain = ViewBindings.findChildViewById(rootView, id);
      if (cimagevMain == null) {
        break missingId;
      }

      // The root is cast, not searched for, so layoutSearch and getRoot() return the same view; a
      // root of another type throws ClassCastException here, before tvName is even checked.
      LinearLayout layoutSearch = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemSearchAdapterBinding((LinearLayout) rootView, cimagevMain, layoutSearch,
          tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
