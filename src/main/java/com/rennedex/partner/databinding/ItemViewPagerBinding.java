/*
 * Binds the item_view_pager layout, whose FrameLayout root holds a BTextView and a RecyclerView
 * that bind finds by ID. The inflate overloads build the tree and hand it to bind. bind either
 * returns a binding with both fields set or throws, naming the first absent view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ItemViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final BTextView noResult;

  @NonNull
  public final RecyclerView recylerViewFragmentTable;

  private ItemViewPagerBinding(@NonNull FrameLayout rootView, @NonNull BTextView noResult,
      @NonNull RecyclerView recylerViewFragmentTable) {
    this.rootView = rootView;
    this.noResult = noResult;
    this.recylerViewFragmentTable = recylerViewFragmentTable;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach leaves the root unparented and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params; attaching happens below, so the returned root is
    // always the layout's own.
    View root = inflater.inflate(R.layout.item_view_pager, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewPagerBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing view so its ID can be reported.
    int id;
    missingId: {
      // noResult is checked first, so if both views are missing the message names no_result.
      id = R.id.no_result;
      BTextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.recylerView_FragmentTable;
      RecyclerView recylerViewFragmentTable = ViewBindings.findChildViewById(rootView, id);
      if (recylerViewFragmentTable == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ItemViewPagerBinding((FrameLayout) rootView, noResult, recylerViewFragmentTable);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
