/*
 * Binds the dialog_confirm_internet layout, whose LinearLayout root holds an OK button and two
 * text views. inflate creates the view tree and passes its root to bind, which finds the three
 * children by id and builds the binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first missing id. The fields are final and set once in the
 * private constructor.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

public final class DialogConfirmInternetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnOk;

  @NonNull
  public final BTextView tvMessage;

  @NonNull
  public final BTextView tvNotification;

  private DialogConfirmInternetBinding(@NonNull LinearLayout rootView, @NonNull BButton btnOk,
      @NonNull BTextView tvMessage, @NonNull BTextView tvNotification) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvMessage = tvMessage;
    this.tvNotification = tvNotification;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmInternetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout parameters are not applied against any container and
    // the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmInternetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by addView after inflation, so passing true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_confirm_internet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmInternetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The button field btnOk maps to the resource id btn_ok. The lookup order of button,
      // message, then notification decides which id a failure reports.
      id = R.id.btn_ok;
      BButton btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      BTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvNotification;
      BTextView tvNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvNotification == null) {
        break missingId;
      }

      return new DialogConfirmInternetBinding((LinearLayout) rootView, btnOk, tvMessage,
          tvNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
