/*
 * Gives typed access to the views of the slide_activity_main layout, whose root is a DrawerLayout,
 * through thirty-one public fields. They include drawer profile texts, a slider ListView, an
 * availability Switch with its labels, an account-status panel with two buttons, a TabLayout and
 * ViewPager, a progress bar and several message texts. Either inflate overload builds the tree and
 * passes it to bind, which performs thirty id lookups plus one cast of the root before calling the
 * private constructor. If any looked-up child is absent, bind throws a NullPointerException naming
 * it, so a holder never has a null field.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public final class SlideActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final BTextView aboutUs;

  @NonNull
  public final BTextView accountOnHoldAlertText;

  /**
   * This field uses the framework Switch class, so the view under available_switch must be a
   * Switch or a subclass of it; otherwise bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final Switch availableSwitch;

  @NonNull
  public final BButton btnContactUs;

  @NonNull
  public final BButton btnUploadDocs;

  /**
   * This is the same object that getRoot returns. bind takes it from a cast of the root rather
   * than from a child lookup, so it has no id check and is never the source of the missing-view
   * error.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView editProfiles;

  @NonNull
  public final ImageView icdrawer;

  @NonNull
  public final CircleImageView iii;

  @NonNull
  public final ImageView ivUnverifiedIcon;

  @NonNull
  public final LinearLayout layoutAccountStatus;

  @NonNull
  public final LinearLayout linearAvailability;

  @NonNull
  public final ListView listSlidermenu;

  @NonNull
  public final BTextView newRequestMsg;

  @NonNull
  public final BTextView noJob;

  @NonNull
  public final BTextView noResult;

  @NonNull
  public final BTextView privacyPolicy;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout rv;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final BTextView title;

  @NonNull
  public final LinearLayout topLayout;

  @NonNull
  public final BTextView tvAccountStatusRefresh;

  @NonNull
  public final BTextView tvAvailiabiliytTextId;

  @NonNull
  public final BTextView tvDrawerProfileEmail;

  @NonNull
  public final BTextView tvDrawerProfileName;

  @NonNull
  public final BTextView tvInCompleteProfile;

  @NonNull
  public final BTextView tvReasonTitle;

  @NonNull
  public final BTextView tvUnverifiedTitle;

  /**
   * Typed as plain View, so bind accepts any view class under view_bottom and only checks that the
   * view is present.
   */
  @NonNull
  public final View viewBottom;

  @NonNull
  public final ViewPager viewpager;

  /**
   * The constructor is private, so every instance comes from bind, which has already checked each
   * looked-up argument for null. The argument order must match the call in bind exactly, because
   * many neighbouring parameters share the type BTextView. A swap there would still compile but
   * would wire the wrong view to a field.
   */
  private SlideActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull BTextView aboutUs,
      @NonNull BTextView accountOnHoldAlertText, @NonNull Switch availableSwitch,
      @NonNull BButton btnContactUs, @NonNull BButton btnUploadDocs,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView editProfiles,
      @NonNull ImageView icdrawer, @NonNull CircleImageView iii,
      @NonNull ImageView ivUnverifiedIcon, @NonNull LinearLayout layoutAccountStatus,
      @NonNull LinearLayout linearAvailability, @NonNull ListView listSlidermenu,
      @NonNull BTextView newRequestMsg, @NonNull BTextView noJob, @NonNull BTextView noResult,
      @NonNull BTextView privacyPolicy, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout rv, @NonNull TabLayout tabs, @NonNull BTextView title,
      @NonNull LinearLayout topLayout, @NonNull BTextView tvAccountStatusRefresh,
      @NonNull BTextView tvAvailiabiliytTextId, @NonNull BTextView tvDrawerProfileEmail,
      @NonNull BTextView tvDrawerProfileName, @NonNull BTextView tvInCompleteProfile,
      @NonNull BTextView tvReasonTitle, @NonNull BTextView tvUnverifiedTitle,
      @NonNull View viewBottom, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.aboutUs = aboutUs;
    this.accountOnHoldAlertText = accountOnHoldAlertText;
    this.availableSwitch = availableSwitch;
    this.btnContactUs = btnContactUs;
    this.btnUploadDocs = btnUploadDocs;
    this.drawerLayout = drawerLayout;
    this.editProfiles = editProfiles;
    this.icdrawer = icdrawer;
    this.iii = iii;
    this.ivUnverifiedIcon = ivUnverifiedIcon;
    this.layoutAccountStatus = layoutAccountStatus;
    this.linearAvailability = linearAvailability;
    this.listSlidermenu = listSlidermenu;
    this.newRequestMsg = newRequestMsg;
    this.noJob = noJob;
    this.noResult = noResult;
    this.privacyPolicy = privacyPolicy;
    this.progressBar = progressBar;
    this.rv = rv;
    this.tabs = tabs;
    this.title = title;
    this.topLayout = topLayout;
    this.tvAccountStatusRefresh = tvAccountStatusRefresh;
    this.tvAvailiabiliytTextId = tvAvailiabiliytTextId;
    this.tvDrawerProfileEmail = tvDrawerProfileEmail;
    this.tvDrawerProfileName = tvDrawerProfileName;
    this.tvInCompleteProfile = tvInCompleteProfile;
    this.tvReasonTitle = tvReasonTitle;
    this.tvUnverifiedTitle = tvUnverifiedTitle;
    this.viewBottom = viewBottom;
    this.viewpager = viewpager;
  }

  /**
   * Returns the DrawerLayout root, which is the same reference held by drawerLayout.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SlideActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SlideActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own DrawerLayout, which bind
    // requires. When attachToParent is true, parent must be non-null, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.slide_activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SlideActivityMainBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Once any break fires, none of the later lookups run. The code after the block therefore
    // always sees the id of exactly one absent view, even if more are missing.
    missingId: {
      id = R.id.aboutUs;
      BTextView aboutUs = ViewBindings.findChildViewById(rootView, id);
      if (aboutUs == null) {
        break missingId;
      }

      id = R.id.accountOnHoldAlertText;
      BTextView accountOnHoldAlertText = ViewBindings.findChildViewById(rootView, id);
      if (accountOnHoldAlertText == null) {
        break missingId;
      }

      id = R.id.available_switch;
      Switch availableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (availableSwitch == null) {
        break missingId;
      }

      id = R.id.btnContactUs;
      BButton btnContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnContactUs == null) {
        break missingId;
      }

      id = R.id.btnUploadDocs;
      BButton btnUploadDocs = ViewBindings.findChildViewById(rootView, id);
      if (btnUploadDocs == null) {
        break missingId;
      }

      // This step is not a lookup, because the root is itself the drawer. The cast runs only after
      // the first five lookups succeed. It throws ClassCastException, not the missing-view
      // exception, when the root is some other type.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edit_profiles;
      ImageView editProfiles = ViewBindings.findChildViewById(rootView, id);
      if (editProfiles == null) {
        break missingId;
      }

      id = R.id.icdrawer;
      ImageView icdrawer = ViewBindings.findChildViewById(rootView, id);
      if (icdrawer == null) {
        break missingId;
      }

      id = R.id.iii;
      CircleImageView iii = ViewBindings.findChildViewById(rootView, id);
      if (iii == null) {
        break missingId;
      }

      id = R.id.ivUnverifiedIcon;
      ImageView ivUnverifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivUnverifiedIcon == null) {
        break missingId;
      }

      id = R.id.layoutAccountStatus;
      LinearLayout layoutAccountStatus = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccountStatus == null) {
        break missingId;
      }

      id = R.id.linear_availability;
      LinearLayout linearAvailability = ViewBindings.findChildViewById(rootView, id);
      if (linearAvailability == null) {
        break missingId;
      }

      id = R.id.list_slidermenu;
      ListView listSlidermenu = ViewBindings.findChildViewById(rootView, id);
      if (listSlidermenu == null) {
        break missingId;
      }

      id = R.id.new_request_msg;
      BTextView newRequestMsg = ViewBindings.findChildViewById(rootView, id);
      if (newRequestMsg == null) {
        break missingId;
      }

      id = R.id.no_job;
      BTextView noJob = ViewBindings.findChildViewById(rootView, id);
      if (noJob == null) {
        break missingId;
      }

      id = R.id.no_result;
      BTextView noResult = ViewBindings.findChildViewById(rootView, id);
      if (noResult == null) {
        break missingId;
      }

      id = R.id.privacyPolicy;
      BTextView privacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicy == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv;
      RelativeLayout rv = ViewBindings.findChildViewById(rootView, id);
      if (rv == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.top_layout;
      LinearLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAccountStatusRefresh;
      BTextView tvAccountStatusRefresh = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountStatusRefresh == null) {
        break missingId;
      }

      id = R.id.tv_availiabiliyt_text_id;
      BTextView tvAvailiabiliytTextId = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailiabiliytTextId == null) {
        break missingId;
      }

      id = R.id.tv_drawerProfileEmail;
      BTextView tvDrawerProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerProfileEmail == null) {
        break missingId;
      }

      id = R.id.tv_drawerProfileName;
      BTextView tvDrawerProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawerProfileName == null) {
        break missingId;
      }

      id = R.id.tvInCompleteProfile;
      BTextView tvInCompleteProfile = ViewBindings.findChildViewById(rootView, id);
      if (tvInCompleteProfile == null) {
        break missingId;
      }

      id = R.id.tvReasonTitle;
      BTextView tvReasonTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReasonTitle == null) {
        break missingId;
      }

      id = R.id.tvUnverifiedTitle;
      BTextView tvUnverifiedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvUnverifiedTitle == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast a second time here, so rootView and drawerLayout end up holding the same
      // object. If tabs and viewpager were both missing, execution would never reach this line and
      // only tabs would be reported.
      return new SlideActivityMainBinding((DrawerLayout) rootView, aboutUs, accountOnHoldAlertText,
          availableSwitch, btnContactUs, btnUploadDocs, drawerLayout, editProfiles, icdrawer, iii,
          ivUnverifiedIcon, layoutAccountStatus, linearAvailability, listSlidermenu, newRequestMsg,
          noJob, noResult, privacyPolicy, progressBar, rv, tabs, title, topLayout,
          tvAccountStatusRefresh, tvAvailiabiliytTextId, tvDrawerProfileEmail, tvDrawerProfileName,
          tvInCompleteProfile, tvReasonTitle, tvUnverifiedTitle, viewBottom, viewpager);
    }
    // getResourceName yields a package:id/entry string for the absent view's id. It throws
    // Resources.NotFoundException instead if the id is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
