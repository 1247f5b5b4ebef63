/*
 * Exposes the views of R.layout.activity_edit_profile_dynamic as seventeen final fields under a
 * RelativeLayout root. inflate builds the tree and calls bind, which resolves each required child
 * by ID in a fixed order and builds the binding only once every lookup has succeeded. The fields
 * cover a header, two update sections, a RecyclerView and several text and button views; callers
 * wire listeners and data through them after binding. A layout missing any listed ID makes bind
 * throw a NullPointerException naming that ID.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityEditProfileDynamicBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind casts the passed view to RelativeLayout, so any other root type
   * throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BTextView businessCategory;

  @NonNull
  public final BTextView compText;

  @NonNull
  public final BTextView dName;

  @NonNull
  public final BTextView hello;

  /**
   * A CircleImageView, so whatever image it shows is drawn clipped to a circle.
   */
  @NonNull
  public final CircleImageView iii;

  @NonNull
  public final ImageView imBusinessUpdate;

  @NonNull
  public final LinearLayout layoutUpdateBusinessCategory;

  @NonNull
  public final LinearLayout layoutUpdatePersonalInfo;

  /**
   * Declared as a plain TextView, unlike the BTextView fields; code that treats it as a BTextView
   * would fail the cast.
   */
  @NonNull
  public final TextView nextButton;

  @NonNull
  public final ImageView personalLayout;

  /**
   * A separate RelativeLayout found below the root, never the root itself, because the lookup
   * searches only descendants; changing the ID to the root's would make bind throw.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  /**
   * Nothing configures this list here; the caller must set an adapter and layout manager before
   * rows appear.
   */
  @NonNull
  public final RecyclerView rvEditProfile;

  @NonNull
  public final BTextView text1;

  @NonNull
  public final BTextView text6;

  @NonNull
  public final BTextView updateProfileInfo;

  @NonNull
  public final TextView useAnotherAccountButton;

  /**
   * Private, so instances exist only through bind, with every argument already checked non-null.
   */
  private ActivityEditProfileDynamicBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backIcon, @NonNull BTextView businessCategory, @NonNull BTextView compText,
      @NonNull BTextView dName, @NonNull BTextView hello, @NonNull CircleImageView iii,
      @NonNull ImageView imBusinessUpdate, @NonNull LinearLayout layoutUpdateBusinessCategory,
      @NonNull LinearLayout layoutUpdatePersonalInfo, @NonNull TextView nextButton,
      @NonNull ImageView personalLayout, @NonNull RelativeLayout relativeRootOneId,
      @NonNull RecyclerView rvEditProfile, @NonNull BTextView text1, @NonNull BTextView text6,
      @NonNull BTextView updateProfileInfo, @NonNull TextView useAnotherAccountButton) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.businessCategory = businessCategory;
    this.compText = compText;
    this.dName = dName;
    this.hello = hello;
    this.iii = iii;
    this.imBusinessUpdate = imBusinessUpdate;
    this.layoutUpdateBusinessCategory = layoutUpdateBusinessCategory;
    this.layoutUpdatePersonalInfo = layoutUpdatePersonalInfo;
    this.nextButton = nextButton;
    this.personalLayout = personalLayout;
    this.relativeRootOneId = relativeRootOneId;
    this.rvEditProfile = rvEditProfile;
    this.text1 = text1;
    this.text6 = text6;
    this.updateProfileInfo = updateProfileInfo;
    this.useAnotherAccountButton = useAnotherAccountButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditProfileDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditProfileDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build LayoutParams from it while attachToRoot stays
    // false; attaching is done manually below and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_edit_profile_dynamic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditProfileDynamicBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each of the seventeen steps stores its ID in id before the lookup, so breaking out leaves
    // the first missing ID in this order there for the error message.
    missingId: {
      id = R.id.backIcon;
      // findChildViewById returns null when the ID is absent or the root is not a ViewGroup; its
      // unchecked generic result means a view of the wrong class under this ID throws
      // ClassCastException at the assignment.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.businessCategory;
      BTextView businessCategory = ViewBindings.findChildViewById(rootView, id);
      if (businessCategory == null) {
        break missingId;
      }

      id = R.id.comp_text;
      BTextView compText = ViewBindings.findChildViewById(rootView, id);
      if (compText == null) {
        break missingId;
      }

      id = R.id.d_name;
      BTextView dName = ViewBindings.findChildViewById(rootView, id);
      if (dName == null) {
        break missingId;
      }

      id = R.id.hello;
      BTextView hello = ViewBindings.findChildViewById(rootView, id);
      if (hello == null) {
        break missingId;
      }

      id = R.id.iii;
      CircleImageView iii = ViewBindings.findChildViewById(rootView, id);
      if (iii == null) {
        break missingId;
      }

      id = R.id.im_business_update;
      ImageView imBusinessUpdate = ViewBindings.findChildViewById(rootView, id);
      if (imBusinessUpdate == null) {
        break missingId;
      }

      id = R.id.layout_update_business_category;
      LinearLayout layoutUpdateBusinessCategory = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdateBusinessCategory == null) {
        break missingId;
      }

      // The ID's mixed-case name must match the layout exactly, since IDs are matched by their
      // resource constant.
      id = R.id.layout_Update_Personal_Info;
      LinearLayout layoutUpdatePersonalInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutUpdatePersonalInfo == null) {
        break missingId;
      }

      id = R.id.nextButton;
      TextView nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.personal_layout;
      ImageView personalLayout = ViewBindings.findChildViewById(rootView, id);
      if (personalLayout == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.rvEditProfile;
      RecyclerView rvEditProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvEditProfile == null) {
        break missingId;
      }

      id = R.id.text1;
      BTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text6;
      BTextView text6 = ViewBindings.findChildViewById(rootView, id);
      if (text6 == null) {
        break missingId;
      }

      id = R.id.updateProfileInfo;
      BTextView updateProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (updateProfileInfo == null) {
        break missingId;
      }

      id = R.id.useAnotherAccountButton;
      TextView useAnotherAccountButton = ViewBindings.findChildViewById(rootView, id);
      if (useAnotherAccountButton == null) {
        break missingId;
      }

      // Reached only when all seventeen views were found; the argument order must match the
      // constructor's parameter order, since several neighbours share the BTextView type and a
      // swap would still compile.
      return new ActivityEditProfileDynamicBinding((RelativeLayout) rootView, backIcon,
          businessCategory, compText, dName, hello, iii, imBusinessUpdate,
          layoutUpdateBusinessCategory, layoutUpdatePersonalInfo, nextButton, personalLayout,
          relativeRootOneId, rvEditProfile, text1, text6, updateProfileInfo,
          useAnotherAccountButton);
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
