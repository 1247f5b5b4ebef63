/*
 * Turns the activity_update_password layout into typed view references. inflate builds the view
 * tree from the layout resource and hands its root to bind. bind looks up seven child views by id
 * and passes them, with the root cast to RelativeLayout, to the private constructor. bind can also
 * be called on its own for a tree inflated elsewhere. A binding object exists only after every
 * lookup has succeeded, so its public fields need no null checks.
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
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView editBtSave;

  @NonNull
  public final BEditText editConfirmPassword;

  @NonNull
  public final BEditText editNewPassword;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final ImageView profileImg;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final BTextView textView14;

  /**
   * Private, so bind is the only caller, and each argument has already passed its null check.
   */
  private ActivityUpdatePasswordBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView editBtSave, @NonNull BEditText editConfirmPassword,
      @NonNull BEditText editNewPassword, @NonNull RelativeLayout headerLayout,
      @NonNull ImageView profileImg, @NonNull ImageView recancel, @NonNull BTextView textView14) {
    this.rootView = rootView;
    this.editBtSave = editBtSave;
    this.editConfirmPassword = editConfirmPassword;
    this.editNewPassword = editNewPassword;
    this.headerLayout = headerLayout;
    this.profileImg = profileImg;
    this.recancel = recancel;
    this.textView14 = textView14;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, even when attaching is requested. The parent then
    // only supplies the root's layout parameters, and the returned view is the layout's own root
    // rather than the parent, which is what bind needs. If attachToParent is true and parent is
    // null, addView is called on null and throws.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = R.id.edit_bt_save;
      // findChildViewById searches the descendants of rootView, not rootView itself, and yields
      // null when none has this id.
      BTextView editBtSave = ViewBindings.findChildViewById(rootView, id);
      if (editBtSave == null) {
        break missingId;
      }

      id = R.id.edit_confirm_password;
      BEditText editConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (editConfirmPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      BEditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.profile_img;
      ImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; any other root type fails with
      // ClassCastException, and only after all seven lookups have passed.
      return new ActivityUpdatePasswordBinding((RelativeLayout) rootView, editBtSave,
          editConfirmPassword, editNewPassword, headerLayout, profileImg, recancel, textView14);
    }
    // The label and this local can both be named missingId because Java keeps labels separate from
    // variables. With recancel absent, for example, id still holds R.id.recancel here, and the
    // message ends in a name of the form package:id/recancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
