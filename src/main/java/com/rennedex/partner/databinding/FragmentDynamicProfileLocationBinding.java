/*
 * Binds the views of the fragment_dynamic_profile_location layout to typed final fields, so
 * callers reach each child without their own lookups. Either inflate overload builds the view tree
 * and hands its root to bind. bind finds each required child by id, in alphabetical order of field
 * name, and constructs the binding only when all are present; otherwise it throws
 * NullPointerException naming the first absent id. The root must be a ConstraintLayout, since bind
 * casts it to that type.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.NDSpinner;

public final class FragmentDynamicProfileLocationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final BButton btnUpdate;

  public final ImageView imgMyLocation;

  public final RelativeLayout layout;

  public final NDSpinner radius;

  public final RecyclerView recyclerViewSearchLoc;

  /**
   * Same object as rootView: bind casts the root itself rather than searching its children, so
   * this entry has no lookup and cannot be missing.
   */
  public final ConstraintLayout rootLayout;

  public final ImageView searchIcon1;

  public final BEditText tvSearchPickup;

  private FragmentDynamicProfileLocationBinding(ConstraintLayout rootView, BButton btnUpdate,
      ImageView imgMyLocation, RelativeLayout layout, NDSpinner radius,
      RecyclerView recyclerViewSearchLoc, ConstraintLayout rootLayout, ImageView searchIcon1,
      BEditText tvSearchPickup) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.imgMyLocation = imgMyLocation;
    this.layout = layout;
    this.radius = radius;
    this.recyclerViewSearchLoc = recyclerViewSearchLoc;
    this.rootLayout = rootLayout;
    this.searchIcon1 = searchIcon1;
    this.tvSearchPickup = tvSearchPickup;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root is inflated unattached and without layout params from any
   * container, so the caller must add getRoot() to a container itself.
   */
  public static FragmentDynamicProfileLocationBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentDynamicProfileLocationBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false gives the root layout params for that
    // parent while adding it only below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dynamic_profile_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDynamicProfileLocationBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    missingId: {
      // Each id is stored before its lookup so that id still names the failing view after a break;
      // if btnUpdate and imgMyLocation are found but layout is not, the throw names layout.
      id = R.id.btnUpdate;
      BButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.imgMyLocation;
      ImageView imgMyLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgMyLocation == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.radius;
      NDSpinner radius = ViewBindings.findChildViewById(rootView, id);
      if (radius == null) {
        break missingId;
      }

      id = R.id.recyclerView_search_loc;
      RecyclerView recyclerViewSearchLoc = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchLoc == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here, before searchIcon1 and
      // tvSearchPickup are looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.search_icon1;
      ImageView searchIcon1 = ViewBindings.findChildViewById(rootView, id);
      if (searchIcon1 == null) {
        break missingId;
      }

      id = R.id.tv_search_pickup;
      BEditText tvSearchPickup = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchPickup == null) {
        break missingId;
      }

      return new FragmentDynamicProfileLocationBinding((ConstraintLayout) rootView, btnUpdate,
          imgMyLocation, layout, radius, recyclerViewSearchLoc, rootLayout, searchIcon1,
          tvSearchPickup);
    }
    // An example message is "Missing required view with ID: com.rennedex.partner:id/radius".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
