/*
 * Wraps the qoutation_layout view tree so that its RelativeLayout root and four required children
 * can be reached as typed final fields. The children are one BEditText, one BTextView and two
 * BButtons. Either inflate overload builds the tree and hands it to bind. bind looks up each child
 * by id and either builds the holder or throws, naming the first id it could not find. The fields
 * are set once in the private constructor, so a holder always refers to one fixed view tree.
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
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;

public final class QoutationLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BEditText etQuoteAmount;

  @NonNull
  public final BButton noBtn;

  @NonNull
  public final BTextView tvDialogTitle;

  @NonNull
  public final BButton yesBtn;

  private QoutationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull BEditText etQuoteAmount, @NonNull BButton noBtn,
      @NonNull BTextView tvDialogTitle, @NonNull BButton yesBtn) {
    this.rootView = rootView;
    this.etQuoteAmount = etQuoteAmount;
    this.noBtn = noBtn;
    this.tvDialogTitle = tvDialogTitle;
    this.yesBtn = yesBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QoutationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QoutationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it without adding the view. Attaching then happens below only when asked, and in
    // that case parent must be non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.qoutation_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks run in field order, so when several views are absent the exception names the first one.
   * For example, with both no_btn and yes_btn missing it reports no_btn. The final cast throws
   * ClassCastException if the tree's root is not a RelativeLayout.
   */
  @NonNull
  public static QoutationLayoutBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.etQuoteAmount;
      BEditText etQuoteAmount = ViewBindings.findChildViewById(rootView, id);
      if (etQuoteAmount == null) {
        break missingId;
      }

      id = R.id.no_btn;
      BButton noBtn = ViewBindings.findChildViewById(rootView, id);
      if (noBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      BTextView tvDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.yes_btn;
      BButton yesBtn = ViewBindings.findChildViewById(rootView, id);
      if (yesBtn == null) {
        break missingId;
      }

      return new QoutationLayoutBinding((RelativeLayout) rootView, etQuoteAmount, noBtn,
          tvDialogTitle, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
