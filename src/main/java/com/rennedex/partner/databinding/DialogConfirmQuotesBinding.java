/*
 * Binds the dialog_confirm_quotes layout with the same three children as
 * DialogConfirmInternetBinding: an OK button plus message and notification text views under a
 * LinearLayout root. Either inflate overload ends in bind, the sole caller of the private
 * constructor, so a returned binding never holds a null view. The first absent child stops bind
 * with a NullPointerException carrying its resource name.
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

public final class DialogConfirmQuotesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnOk;

  @NonNull
  public final BTextView tvMessage;

  @NonNull
  public final BTextView tvNotification;

  private DialogConfirmQuotesBinding(@NonNull LinearLayout rootView, @NonNull BButton btnOk,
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
  public static DialogConfirmQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogConfirmQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told never to attach, so it returns the layout root that bind expects.
    // Attaching happens next by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_confirm_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmQuotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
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

      // This is reached only after all three lookups succeed. The cast fails if the layout root is
      // not a LinearLayout.
      return new DialogConfirmQuotesBinding((LinearLayout) rootView, btnOk, tvMessage,
          tvNotification);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
