/*
 * Binds the views of the activity_resetpassword layout to typed, final fields, with the root kept
 * separately and exposed through getRoot. inflate builds the tree and passes its root to bind.
 * bind finds ten views by id under that root and calls the private constructor only when all ten
 * are present; otherwise it throws with the name of the first id it could not find.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.ccp.CountryCodePicker;

public final class ActivityResetpasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView card;

  @NonNull
  public final CountryCodePicker ccp;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BEditText reemail;

  @NonNull
  public final BButton reset;

  @NonNull
  public final BTextView restoreYour;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView tvEmail;

  /**
   * Typed as plain View, so bind accepts any view class under R.id.view and callers get no
   * narrower type.
   */
  @NonNull
  public final View view;

  /**
   * Private, so every instance comes from bind with all ten views already found; no checks are
   * repeated here.
   */
  private ActivityResetpasswordBinding(@NonNull RelativeLayout rootView, @NonNull CardView card,
      @NonNull CountryCodePicker ccp, @NonNull RelativeLayout header, @NonNull ImageView recancel,
      @NonNull BEditText reemail, @NonNull BButton reset, @NonNull BTextView restoreYour,
      @NonNull BTextView textView14, @NonNull BTextView tvEmail, @NonNull View view) {
    this.rootView = rootView;
    this.card = card;
    this.ccp = ccp;
    this.header = header;
    this.recancel = recancel;
    this.reemail = reemail;
    this.reset = reset;
    this.restoreYour = restoreYour;
    this.textView14 = textView14;
    this.tvEmail = tvEmail;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResetpasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attaching is left to the explicit
    // addView below, so bind always receives the detached-or-added root in the same shape.
    View root = inflater.inflate(R.layout.activity_resetpassword, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResetpasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so after a break it names the view that failed; falling out of
    // the block happens only through a break, because success returns from inside it.
    missingId: {
      id = R.id.card;
      CardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.ccp;
      // The lookup casts to CountryCodePicker, so the view under R.id.ccp must be that class or a
      // subclass, or a ClassCastException is thrown instead of the missing-view exception.
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.reemail;
      BEditText reemail = ViewBindings.findChildViewById(rootView, id);
      if (reemail == null) {
        break missingId;
      }

      id = R.id.reset;
      BButton reset = ViewBindings.findChildViewById(rootView, id);
      if (reset == null) {
        break missingId;
      }

      id = R.id.restoreYour;
      BTextView restoreYour = ViewBindings.findChildViewById(rootView, id);
      if (restoreYour == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      BTextView tvEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other class fails here, after every
      // child lookup has passed.
      return new ActivityResetpasswordBinding((RelativeLayout) rootView, card, ccp, header,
          recancel, reemail, reset, restoreYour, textView14, tvEmail, view);
    }
    // For example, if R.id.reset is absent, card through reemail are found first, id is R.id.reset
    // at the break, and the message ends with id/reset.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
