/*
 * Gives typed access to the views of the fragment_business_category resource, whose top view is a
 * ConstraintLayout. Either inflate overload builds the tree and hands its root to bind. bind finds
 * six required views by id in a fixed order and builds the object only when none is missing.
 * Otherwise it throws NullPointerException with the first missing view's resource name.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

public final class FragmentBusinessCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnUpdate;

  @NonNull
  public final LinearLayout layoutCity;

  /**
   * Bound as found; no adapter or layout manager is set on it here.
   */
  @NonNull
  public final RecyclerView rvCategories;

  @NonNull
  public final BTextView selectYour;

  /**
   * A platform Spinner; like rvCategories it gets no adapter in this class.
   */
  @NonNull
  public final Spinner spCity;

  @NonNull
  public final BTextView tvTitle1;

  private FragmentBusinessCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnUpdate, @NonNull LinearLayout layoutCity,
      @NonNull RecyclerView rvCategories, @NonNull BTextView selectYour, @NonNull Spinner spCity,
      @NonNull BTextView tvTitle1) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutCity = layoutCity;
    this.rvCategories = rvCategories;
    this.selectYour = selectYour;
    this.spCity = spCity;
    this.tvTitle1 = tvTitle1;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusinessCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout's root. A non-null parent only
    // shapes its layout params, and attachToParent true then needs that parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_business_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusinessCategoryBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Assigned before the lookup so that after a break id still names the view that was not
      // found; ids later in the order are never checked.
      id = R.id.btnUpdate;
      BButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      LinearLayout layoutCity = ViewBindings.findChildViewById(rootView, id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.rvCategories;
      RecyclerView rvCategories = ViewBindings.findChildViewById(rootView, id);
      if (rvCategories == null) {
        break missingId;
      }

      id = R.id.select_your;
      BTextView selectYour = ViewBindings.findChildViewById(rootView, id);
      if (selectYour == null) {
        break missingId;
      }

      id = R.id.spCity;
      Spinner spCity = ViewBindings.findChildViewById(rootView, id);
      if (spCity == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      BTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast needs rootView to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new FragmentBusinessCategoryBinding((ConstraintLayout) rootView, btnUpdate, layoutCity,
          rvCategories, selectYour, spCity, tvTitle1);
    }
    // getResourceName turns the numeric id into a package:id/entry name, so the message shows
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
