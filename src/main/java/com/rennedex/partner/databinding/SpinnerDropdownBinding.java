/*
 * Wraps the spinner_dropdown layout: a LinearLayout root holding one TextView, reached through
 * spinnerTextview. inflate builds the tree and passes it to bind. bind looks up that single child
 * by id and throws an exception naming it when it is absent.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;

public final class SpinnerDropdownBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerTextview;

  private SpinnerDropdownBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerTextview) {
    this.rootView = rootView;
    this.spinnerTextview = spinnerTextview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own LinearLayout. The caller's
    // parent, which must be non-null when attachToParent is true, receives it through addView.
    View root = inflater.inflate(R.layout.spinner_dropdown, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.spinner_textview;
      TextView spinnerTextview = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTextview == null) {
        break missingId;
      }

      // The root cast needs the layout's outermost view to be a LinearLayout. Any other root class
      // throws ClassCastException after the child has already been found.
      return new SpinnerDropdownBinding((LinearLayout) rootView, spinnerTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
