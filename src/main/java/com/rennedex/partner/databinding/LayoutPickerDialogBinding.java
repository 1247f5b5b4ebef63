/*
 * Wraps the picker dialog layout (layout_picker_dialog) so callers reach its search box, clear and
 * dismiss icons, list with fast scroller, title and no-result text through final fields instead of
 * repeated lookups. Callers either use inflate, which inflates without attaching and may then
 * attach, or call bind directly when they already hold an inflated root; both paths end in bind.
 * bind checks every required child before the private constructor runs. A binding is therefore
 * either complete or not built at all, because a missing view ends in a NullPointerException. The
 * fields never change after construction.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.zalnero.recyclerviewfastscroll.FastScroller;

public final class LayoutPickerDialogBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and handed out only through getRoot; it is the same
   * object as rlHolder.
   */
  private final RelativeLayout rootView;

  public final EditText editTextSearch;

  public final FastScroller fastscroll;

  public final ImageView imgClearQuery;

  public final ImageView imgDismiss;

  public final RecyclerView recyclerCountryDialog;

  public final RelativeLayout rlHolder;

  public final RelativeLayout rlQueryHolder;

  public final RelativeLayout rlTitle;

  public final TextView textViewNoresult;

  public final TextView textViewTitle;

  /**
   * Only bind calls this, after every argument has been found, so no field is ever null.
   */
  private LayoutPickerDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText editTextSearch, @NonNull FastScroller fastscroll,
      @NonNull ImageView imgClearQuery, @NonNull ImageView imgDismiss,
      @NonNull RecyclerView recyclerCountryDialog, @NonNull RelativeLayout rlHolder,
      @NonNull RelativeLayout rlQueryHolder, @NonNull RelativeLayout rlTitle,
      @NonNull TextView textViewNoresult, @NonNull TextView textViewTitle) {
    this.rootView = rootView;
    this.editTextSearch = editTextSearch;
    this.fastscroll = fastscroll;
    this.imgClearQuery = imgClearQuery;
    this.imgDismiss = imgDismiss;
    this.recyclerCountryDialog = recyclerCountryDialog;
    this.rlHolder = rlHolder;
    this.rlQueryHolder = rlQueryHolder;
    this.rlTitle = rlTitle;
    this.textViewNoresult = textViewNoresult;
    this.textViewTitle = textViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root takes no layout parameters from a container and stays
   * detached.
   */
  @NonNull
  public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater uses the parent only for layout parameters. Attaching is done
   * by hand with addView so that bind receives the layout's own root rather than the parent. When
   * attachToParent is true the parent must not be null, since addView is called on it.
   */
  @NonNull
  public static LayoutPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view already inflated from layout_picker_dialog; the root must be a
   * RelativeLayout or the casts below throw ClassCastException.
   */
  @NonNull
  public static LayoutPickerDialogBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // Lookups run in field order, so when several views are missing only the first one is
      // reported. For example, with both fastscroll and textView_title absent, the message names
      // fastscroll.
      id = R.id.editText_search;
      EditText editTextSearch = ViewBindings.findChildViewById(rootView, id);
      if (editTextSearch == null) {
        break missingId;
      }

      id = R.id.fastscroll;
      FastScroller fastscroll = ViewBindings.findChildViewById(rootView, id);
      if (fastscroll == null) {
        break missingId;
      }

      id = R.id.img_clear_query;
      ImageView imgClearQuery = ViewBindings.findChildViewById(rootView, id);
      if (imgClearQuery == null) {
        break missingId;
      }

      id = R.id.img_dismiss;
      ImageView imgDismiss = ViewBindings.findChildViewById(rootView, id);
      if (imgDismiss == null) {
        break missingId;
      }

      id = R.id.recycler_countryDialog;
      RecyclerView recyclerCountryDialog = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCountryDialog == null) {
        break missingId;
      }

      // rlHolder is the root itself, taken by cast rather than looked up, so it has no null check
      // and leaves id unchanged.
      RelativeLayout rlHolder = (RelativeLayout) rootView;

      id = R.id.rl_query_holder;
      RelativeLayout rlQueryHolder = ViewBindings.findChildViewById(rootView, id);
      if (rlQueryHolder == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = ViewBindings.findChildViewById(rootView, id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.textView_noresult;
      TextView textViewNoresult = ViewBindings.findChildViewById(rootView, id);
      if (textViewNoresult == null) {
        break missingId;
      }

      id = R.id.textView_title;
      TextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new LayoutPickerDialogBinding((RelativeLayout) rootView, editTextSearch, fastscroll,
          imgClearQuery, imgDismiss, recyclerCountryDialog, rlHolder, rlQueryHolder, rlTitle,
          textViewNoresult, textViewTitle);
    }
    // id still holds the ID of the lookup that failed. Its resource name, in package:type/entry
    // form such as one ending in id/img_dismiss, identifies the missing view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
