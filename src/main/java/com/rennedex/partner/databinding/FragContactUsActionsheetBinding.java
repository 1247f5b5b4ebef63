/*
 * Gives typed access to the five views of the frag_contact_us_actionsheet resource. The inflate
 * overloads create the tree and pass its root to bind. bind looks up each view by id in order and
 * constructs the object only when all are found; otherwise it throws NullPointerException naming
 * the first missing resource.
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

public final class FragContactUsActionsheetBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView actionCancel;

  @NonNull
  public final BTextView actionChat;

  @NonNull
  public final BTextView actionEmail;

  /**
   * The only layout container among the fields; the other four are BTextView. If a layout change
   * gives any of them a different class, its lookup throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout actionMainView;

  @NonNull
  public final BTextView btvNavigation;

  /**
   * Private, so only bind builds instances, after confirming every argument is non-null.
   */
  private FragContactUsActionsheetBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView actionCancel, @NonNull BTextView actionChat, @NonNull BTextView actionEmail,
      @NonNull RelativeLayout actionMainView, @NonNull BTextView btvNavigation) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.actionChat = actionChat;
    this.actionEmail = actionEmail;
    this.actionMainView = actionMainView;
    this.btvNavigation = btvNavigation;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragContactUsActionsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_contact_us_actionsheet, parent, false);
    // True requires a non-null parent; the inflater above never attaches, so the layout's own root
    // is what bind receives.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragContactUsActionsheetBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // Setting id first lets the code after the block report exactly this id if the lookup
      // returns null.
      id = R.id.action_cancel;
      BTextView actionCancel = ViewBindings.findChildViewById(rootView, id);
      if (actionCancel == null) {
        break missingId;
      }

      id = R.id.action_chat;
      BTextView actionChat = ViewBindings.findChildViewById(rootView, id);
      if (actionChat == null) {
        break missingId;
      }

      id = R.id.action_email;
      BTextView actionEmail = ViewBindings.findChildViewById(rootView, id);
      if (actionEmail == null) {
        break missingId;
      }

      id = R.id.action_main_view;
      RelativeLayout actionMainView = ViewBindings.findChildViewById(rootView, id);
      if (actionMainView == null) {
        break missingId;
      }

      id = R.id.btvNavigation;
      BTextView btvNavigation = ViewBindings.findChildViewById(rootView, id);
      if (btvNavigation == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast; a tree whose top is another class passes
      // every lookup and then throws ClassCastException here.
      return new FragContactUsActionsheetBinding((RelativeLayout) rootView, actionCancel, actionChat,
          actionEmail, actionMainView, btvNavigation);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
