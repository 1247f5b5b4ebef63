/*
 * Binds the views of the activity_profile_layout layout to typed, final fields so callers can
 * reach them without doing their own lookups. Callers use inflate, which builds the view tree and
 * passes its root to bind, or they call bind directly on a tree they already have. bind looks up
 * twenty-seven views by id, in a fixed order, under that root. It calls the private constructor
 * only when every view was found, so any instance holds a complete set; otherwise it throws,
 * naming the first id it could not find. getRoot returns the same root the fields were found
 * under.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds references only; the views belong to the tree under rootView, and the fields never change
 * after construction, so a newly inflated layout needs a new binding.
 */
public final class ActivityProfileLayoutBinding implements ViewBinding {
  /**
   * Typed as RelativeLayout because bind casts the root to that class; a root of any other class
   * makes bind fail with ClassCastException, and only after all lookups have succeeded.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final BButton btnChange;

  @NonNull
  public final BButton btnDeleteAccount;

  @NonNull
  public final RelativeLayout deleteAccountLayout;

  @NonNull
  public final BTextView emailadd;

  @NonNull
  public final BEditText etConfirmPswd1;

  @NonNull
  public final BEditText etEmail;

  /**
   * etMobile is bound as a BTextView, unlike the BEditText fields around it, so callers get the
   * text view type that the lookup in bind asks for.
   */
  @NonNull
  public final BTextView etMobile;

  @NonNull
  public final BEditText etNewPswd1;

  @NonNull
  public final BEditText etOldPswd1;

  @NonNull
  public final BTextView fName;

  @NonNull
  public final BEditText firstname1;

  @NonNull
  public final ImageView imgBtn;

  @NonNull
  public final LinearLayout imgLayout;

  @NonNull
  public final BTextView lName;

  @NonNull
  public final BEditText lastname1;

  @NonNull
  public final LinearLayout linearChangePswd;

  /**
   * Bound by its own class, so the view under profile_img must be a CircleImageView or a subclass
   * of it.
   */
  @NonNull
  public final CircleImageView profileImg;

  /**
   * A RelativeLayout found by id below the root, not the root itself; the root is reachable only
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final Switch switchChngPswd;

  @NonNull
  public final BTextView tvConfirmPassword;

  @NonNull
  public final BTextView tvCurrentPasword;

  @NonNull
  public final BTextView tvEmailLabel;

  @NonNull
  public final BTextView tvMobile;

  @NonNull
  public final BTextView tvMobileLabel;

  @NonNull
  public final BTextView tvNewPassword;

  @NonNull
  public final BTextView tvPassword;

  /**
   * Private so that every instance comes from bind, which passes only views it has found; the
   * constructor stores them without any check of its own.
   */
  private ActivityProfileLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIcon,
      @NonNull BButton btnChange, @NonNull BButton btnDeleteAccount,
      @NonNull RelativeLayout deleteAccountLayout, @NonNull BTextView emailadd,
      @NonNull BEditText etConfirmPswd1, @NonNull BEditText etEmail, @NonNull BTextView etMobile,
      @NonNull BEditText etNewPswd1, @NonNull BEditText etOldPswd1, @NonNull BTextView fName,
      @NonNull BEditText firstname1, @NonNull ImageView imgBtn, @NonNull LinearLayout imgLayout,
      @NonNull BTextView lName, @NonNull BEditText lastname1,
      @NonNull LinearLayout linearChangePswd, @NonNull CircleImageView profileImg,
      @NonNull RelativeLayout relativeRootOneId, @NonNull Switch switchChngPswd,
      @NonNull BTextView tvConfirmPassword, @NonNull BTextView tvCurrentPasword,
      @NonNull BTextView tvEmailLabel, @NonNull BTextView tvMobile, @NonNull BTextView tvMobileLabel,
      @NonNull BTextView tvNewPassword, @NonNull BTextView tvPassword) {
    this.rootView = rootView;
    this.backIcon = backIcon;
    this.btnChange = btnChange;
    this.btnDeleteAccount = btnDeleteAccount;
    this.deleteAccountLayout = deleteAccountLayout;
    this.emailadd = emailadd;
    this.etConfirmPswd1 = etConfirmPswd1;
    this.etEmail = etEmail;
    this.etMobile = etMobile;
    this.etNewPswd1 = etNewPswd1;
    this.etOldPswd1 = etOldPswd1;
    this.fName = fName;
    this.firstname1 = firstname1;
    this.imgBtn = imgBtn;
    this.imgLayout = imgLayout;
    this.lName = lName;
    this.lastname1 = lastname1;
    this.linearChangePswd = linearChangePswd;
    this.profileImg = profileImg;
    this.relativeRootOneId = relativeRootOneId;
    this.switchChngPswd = switchChngPswd;
    this.tvConfirmPassword = tvConfirmPassword;
    this.tvCurrentPasword = tvCurrentPasword;
    this.tvEmailLabel = tvEmailLabel;
    this.tvMobile = tvMobile;
    this.tvMobileLabel = tvMobileLabel;
    this.tvNewPassword = tvNewPassword;
    this.tvPassword = tvPassword;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that was passed to bind as rootView, already cast to RelativeLayout.
    return rootView;
  }

  @NonNull
  public static ActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the root's layout_ attributes have no parent to produce
    // layout params from, and the root stays detached until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root; attachment
    // is held back with false and, when requested, done by the addView below, so bind sees the
    // same tree either way.
    View root = inflater.inflate(R.layout.activity_profile_layout, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attachment, so if a view is missing the exception is thrown with the
    // root already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityProfileLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores the id before the lookup, so a break leaves id holding the id that failed;
    // the code after the block runs only after a break, because the block's last statement
    // returns.
    missingId: {
      id = R.id.backIcon;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view with this id is found.
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btn_change;
      BButton btnChange = ViewBindings.findChildViewById(rootView, id);
      if (btnChange == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      BButton btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      id = R.id.delete_account_layout;
      RelativeLayout deleteAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountLayout == null) {
        break missingId;
      }

      id = R.id.emailadd;
      BTextView emailadd = ViewBindings.findChildViewById(rootView, id);
      if (emailadd == null) {
        break missingId;
      }

      id = R.id.et_confirm_pswd1;
      BEditText etConfirmPswd1 = ViewBindings.findChildViewById(rootView, id);
      if (etConfirmPswd1 == null) {
        break missingId;
      }

      id = R.id.et_email;
      BEditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.et_mobile;
      // The lookup casts to the declared variable type, so a view of another class under this id
      // raises ClassCastException rather than taking the null break.
      BTextView etMobile = ViewBindings.findChildViewById(rootView, id);
      if (etMobile == null) {
        break missingId;
      }

      id = R.id.et_new_pswd1;
      BEditText etNewPswd1 = ViewBindings.findChildViewById(rootView, id);
      if (etNewPswd1 == null) {
        break missingId;
      }

      id = R.id.et_old_pswd1;
      BEditText etOldPswd1 = ViewBindings.findChildViewById(rootView, id);
      if (etOldPswd1 == null) {
        break missingId;
      }

      id = R.id.fName;
      BTextView fName = ViewBindings.findChildViewById(rootView, id);
      if (fName == null) {
        break missingId;
      }

      id = R.id.firstname1;
      BEditText firstname1 = ViewBindings.findChildViewById(rootView, id);
      if (firstname1 == null) {
        break missingId;
      }

      id = R.id.img_btn;
      ImageView imgBtn = ViewBindings.findChildViewById(rootView, id);
      if (imgBtn == null) {
        break missingId;
      }

      id = R.id.img_layout;
      LinearLayout imgLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgLayout == null) {
        break missingId;
      }

      id = R.id.lName;
      BTextView lName = ViewBindings.findChildViewById(rootView, id);
      if (lName == null) {
        break missingId;
      }

      id = R.id.lastname1;
      BEditText lastname1 = ViewBindings.findChildViewById(rootView, id);
      if (lastname1 == null) {
        break missingId;
      }

      id = R.id.linear_change_pswd;
      LinearLayout linearChangePswd = ViewBindings.findChildViewById(rootView, id);
      if (linearChangePswd == null) {
        break missingId;
      }

      id = R.id.profile_img;
      CircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.switch_chng_pswd;
      Switch switchChngPswd = ViewBindings.findChildViewById(rootView, id);
      if (switchChngPswd == null) {
        break missingId;
      }

      id = R.id.tvConfirmPassword;
      BTextView tvConfirmPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirmPassword == null) {
        break missingId;
      }

      id = R.id.tvCurrentPasword;
      BTextView tvCurrentPasword = ViewBindings.findChildViewById(rootView, id);
      if (tvCurrentPasword == null) {
        break missingId;
      }

      id = R.id.tvEmailLabel;
      BTextView tvEmailLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailLabel == null) {
        break missingId;
      }

      id = R.id.tv_mobile;
      BTextView tvMobile = ViewBindings.findChildViewById(rootView, id);
      if (tvMobile == null) {
        break missingId;
      }

      id = R.id.tvMobileLabel;
      BTextView tvMobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileLabel == null) {
        break missingId;
      }

      id = R.id.tvNewPassword;
      BTextView tvNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvNewPassword == null) {
        break missingId;
      }

      id = R.id.tvPassword;
      BTextView tvPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvPassword == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded; the cast of rootView is the only
      // check on the root's own class.
      return new ActivityProfileLayoutBinding((RelativeLayout) rootView, backIcon, btnChange,
          btnDeleteAccount, deleteAccountLayout, emailadd, etConfirmPswd1, etEmail, etMobile,
          etNewPswd1, etOldPswd1, fName, firstname1, imgBtn, imgLayout, lName, lastname1,
          linearChangePswd, profileImg, relativeRootOneId, switchChngPswd, tvConfirmPassword,
          tvCurrentPasword, tvEmailLabel, tvMobile, tvMobileLabel, tvNewPassword, tvPassword);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, if et_email
    // is absent, the first six lookups succeed, id is R.id.et_email at the break, and the message
    // ends with id/et_email.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because later views are never looked up, so several
    // absent views surface one at a time.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
