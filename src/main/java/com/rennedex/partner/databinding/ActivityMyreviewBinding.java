/*
 * Gives typed access to the six required child views of the activity_myreview layout, including an
 * XListView and two plain text views. Inflating builds the tree and hands its root to bind. bind
 * finds each child by id and throws at the first one missing; otherwise it passes them all to the
 * private constructor, and the resulting object does not change afterwards.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.xlistview.XListView;

public final class ActivityMyreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIconHistory;

  @NonNull
  public final TextView listempty;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNoItems;

  @NonNull
  public final XListView xListView;

  /**
   * Reachable only from bind, so every argument has already been checked for null before it is
   * stored.
   */
  private ActivityMyreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIconHistory, @NonNull TextView listempty,
      @NonNull BTextView textView14, @NonNull RelativeLayout topLayout,
      @NonNull TextView tvNoItems, @NonNull XListView xListView) {
    this.rootView = rootView;
    this.backIconHistory = backIconHistory;
    this.listempty = listempty;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvNoItems = tvNoItems;
    this.xListView = xListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the view is left detached and its root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so root stays the layout's top view; attaching, when
    // requested, happens on the next lines instead.
    View root = inflater.inflate(R.layout.activity_myreview, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, otherwise addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Order matters only for the error: with backIcon_history and xListView both absent, the
      // message names backIcon_history.
      id = R.id.backIcon_history;
      ImageView backIconHistory = ViewBindings.findChildViewById(rootView, id);
      if (backIconHistory == null) {
        break missingId;
      }

      id = R.id.listempty;
      TextView listempty = ViewBindings.findChildViewById(rootView, id);
      if (listempty == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_no_items;
      TextView tvNoItems = ViewBindings.findChildViewById(rootView, id);
      if (tvNoItems == null) {
        break missingId;
      }

      id = R.id.xListView;
      XListView xListView = ViewBindings.findChildViewById(rootView, id);
      if (xListView == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout's top view is not a RelativeLayout.
      return new ActivityMyreviewBinding((RelativeLayout) rootView, backIconHistory, listempty,
          textView14, topLayout, tvNoItems, xListView);
    }
    // Resource name of the failed lookup, so the exception identifies the view by name rather than
    // by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
