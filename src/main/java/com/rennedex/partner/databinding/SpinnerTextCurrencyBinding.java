/*
 * Wraps the spinner_text_currency layout: a LinearLayout root with one TextView child, exposed as
 * spinnerCityName and found under the id spinner_city_name. inflate creates the tree and bind
 * resolves the child. If the child is absent, bind fails with a NullPointerException carrying the
 * id's resource name.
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

public final class SpinnerTextCurrencyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView spinnerCityName;

  private SpinnerTextCurrencyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView spinnerCityName) {
    this.rootView = rootView;
    this.spinnerCityName = spinnerCityName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerTextCurrencyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerTextCurrencyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_text_currency, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerTextCurrencyBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // With a single lookup there is only one possible break, so any failure here reports the
    // resource name of spinner_city_name.
    missingId: {
      id = R.id.spinner_city_name;
      TextView spinnerCityName = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCityName == null) {
        break missingId;
      }

      return new SpinnerTextCurrencyBinding((LinearLayout) rootView, spinnerCityName);
    }
    // getResourceName yields a package:id/entry string. If the id were unknown to the resources,
    // it would throw Resources.NotFoundException instead of producing the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
