/*
 * Binds the activity_wallet layout to nine typed child views, among them an XListView and two
 * nested RelativeLayouts. Either inflate overload produces the view tree and passes its root to
 * bind. bind resolves each child by id and builds the binding through a private constructor. The
 * one-argument inflate uses no parent, so the root's layout_ attributes get no container to
 * resolve against. The two-argument form with a parent avoids that.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.xlistview.XListView;

public final class ActivityWalletBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView addMoney;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final XListView listtransaction;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RelativeLayout secondLayout;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView walletBalance;

  /**
   * Parameters follow the alphabetical field order, and bind passes its locals in the same order.
   * Several share the type BTextView, so swapping two of them, such as text and text1, would still
   * compile and bind the wrong views.
   */
  private ActivityWalletBinding(@NonNull RelativeLayout rootView, @NonNull BTextView addMoney,
      @NonNull RelativeLayout headerLayout, @NonNull XListView listtransaction,
      @NonNull ImageView recancel, @NonNull RelativeLayout secondLayout, @NonNull BTextView text,
      @NonNull BTextView text1, @NonNull BTextView textView14, @NonNull BTextView walletBalance) {
    this.rootView = rootView;
    this.addMoney = addMoney;
    this.headerLayout = headerLayout;
    this.listtransaction = listtransaction;
    this.recancel = recancel;
    this.secondLayout = secondLayout;
    this.text = text;
    this.text1 = text1;
    this.textView14 = textView14;
    this.walletBalance = walletBalance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent is used here only to build the root's layout parameters; attaching happens
    // separately below.
    View root = inflater.inflate(R.layout.activity_wallet, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run in this fixed order, so when several views are missing the exception names
      // only the first. With both add_money and wallet_balance absent, it reports add_money.
      id = R.id.add_money;
      BTextView addMoney = ViewBindings.findChildViewById(rootView, id);
      if (addMoney == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listtransaction;
      XListView listtransaction = ViewBindings.findChildViewById(rootView, id);
      if (listtransaction == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.second_layout;
      RelativeLayout secondLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondLayout == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.wallet_balance;
      BTextView walletBalance = ViewBindings.findChildViewById(rootView, id);
      if (walletBalance == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. The layout root must be a
      // RelativeLayout for this cast to succeed.
      return new ActivityWalletBinding((RelativeLayout) rootView, addMoney, headerLayout,
          listtransaction, recancel, secondLayout, text, text1, textView14, walletBalance);
    }
    // getResourceName turns the int id back into its text name, so the message reads like "Missing
    // required view with ID: package:id/text1" rather than a bare number. It throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
