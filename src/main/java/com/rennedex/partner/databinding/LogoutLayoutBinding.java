/*
 * Binds the logout layout (logout_layout): a title text and two buttons under a RelativeLayout
 * root. inflate always inflates without attaching, may add the root to a parent, and passes it to
 * bind. bind finds all three children or throws NullPointerException naming the first missing one.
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
import com.rennedex.partner.custom.BTextView;

public final class LogoutLayoutBinding implements ViewBinding {
  private final RelativeLayout rootView;

  public final BButton noBtn;

  public final BTextView tvDialogTitle;

  public final BButton yesBtn;

  /**
   * Private; bind is the only caller and passes it only views that were found.
   */
  private LogoutLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BButton noBtn,
      @NonNull BTextView tvDialogTitle, @NonNull BButton yesBtn) {
    this.rootView = rootView;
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
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it.
   */
  @NonNull
  public static LogoutLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.logout_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LogoutLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // no_btn is checked first, then tv_dialog_title, then yes_btn, so if both buttons are
      // missing the message names no_btn.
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

      // The cast requires a RelativeLayout root; any other root type throws ClassCastException
      // even though all three children were found.
      return new LogoutLayoutBinding((RelativeLayout) rootView, noBtn, tvDialogTitle, yesBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
