/*
 * Binds the views of the item_custom_auto_location_adapter layout, whose root is a RelativeLayout,
 * to two typed final fields, layoutSearch1 and tvLocationName. inflate builds the tree and passes
 * its root to bind. bind constructs the binding only when both children are found by id, and
 * otherwise throws NullPointerException naming the first one missing.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class ItemCustomAutoLocationAdapterBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final LinearLayout layoutSearch1;

  public final TextView tvLocationName;

  private ItemCustomAutoLocationAdapterBinding(RelativeLayout rootView,
      LinearLayout layoutSearch1, TextView tvLocationName) {
    this.rootView = rootView;
    this.layoutSearch1 = layoutSearch1;
    this.tvLocationName = tvLocationName;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ItemCustomAutoLocationAdapterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemCustomAutoLocationAdapterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true; inflating unattached first and calling
    // addView below keeps layout params for parent while deferring the attach.
    View root = inflater.inflate(R.layout.item_custom_auto_location_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCustomAutoLocationAdapterBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    missingId: {
      id = R.id.layout_search1;
      LinearLayout layoutSearch1 = ViewBindings.findChildViewById(rootView, id);
      if (layoutSearch1 == null) {
        break missingId;
      }

      // Checked only after layoutSearch1 is found, so if both are absent the message names
      // layout_search1.
      id = R.id.tv_locationName;
      TextView tvLocationName = ViewBindings.findChildViewById(rootView, id);
      if (tvLocationName == null) {
        break missingId;
      }

      return new ItemCustomAutoLocationAdapterBinding((RelativeLayout) rootView, layoutSearch1,
          tvLocationName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
