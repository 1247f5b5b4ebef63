/*
 * Binds the wallet_layout resource: a RelativeLayout root with five BTextView children and one
 * more RelativeLayout found by ID. The inflate overloads inflate the layout and pass its root to
 * bind, which looks the six IDs up in a fixed order and throws NullPointerException naming the
 * first one missing. Only a full set of views reaches the private constructor.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class WalletLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView amtSign;

  @NonNull
  public final BTextView remAmount;

  @NonNull
  public final RelativeLayout revi;

  @NonNull
  public final BTextView transAmount;

  @NonNull
  public final BTextView transDesc;

  @NonNull
  public final BTextView transTime;

  /**
   * Private, so every instance comes from bind with all six views already checked for null.
   */
  private WalletLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BTextView amtSign,
      @NonNull BTextView remAmount, @NonNull RelativeLayout revi, @NonNull BTextView transAmount,
      @NonNull BTextView transDesc, @NonNull BTextView transTime) {
    this.rootView = rootView;
    this.amtSign = amtSign;
    this.remAmount = remAmount;
    this.revi = revi;
    this.transAmount = transAmount;
    this.transDesc = transDesc;
    this.transTime = transTime;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the call returns the inflated root instead of parent; parent only
    // shapes the root's LayoutParams.
    View root = inflater.inflate(R.layout.wallet_layout, parent, false);
    // The root joins parent before bind runs, so a failed lookup still leaves it attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletLayoutBinding bind(@NonNull View rootView) {
    // Breaks out with the first required ID that has no matching child view.
    int id;
    missingId: {
      // If amt_sign and trans_time are both absent, the message names amt_sign, since checking
      // stops at the first null.
      id = R.id.amt_sign;
      BTextView amtSign = ViewBindings.findChildViewById(rootView, id);
      if (amtSign == null) {
        break missingId;
      }

      id = R.id.rem_amount;
      BTextView remAmount = ViewBindings.findChildViewById(rootView, id);
      if (remAmount == null) {
        break missingId;
      }

      id = R.id.revi;
      RelativeLayout revi = ViewBindings.findChildViewById(rootView, id);
      if (revi == null) {
        break missingId;
      }

      id = R.id.trans_amount;
      BTextView transAmount = ViewBindings.findChildViewById(rootView, id);
      if (transAmount == null) {
        break missingId;
      }

      id = R.id.trans_desc;
      BTextView transDesc = ViewBindings.findChildViewById(rootView, id);
      if (transDesc == null) {
        break missingId;
      }

      id = R.id.trans_time;
      BTextView transTime = ViewBindings.findChildViewById(rootView, id);
      if (transTime == null) {
        break missingId;
      }

      // The cast needs the layout's outermost element to be a RelativeLayout; revi is a separate
      // RelativeLayout looked up by its own ID.
      return new WalletLayoutBinding((RelativeLayout) rootView, amtSign, remAmount, revi,
          transAmount, transDesc, transTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
