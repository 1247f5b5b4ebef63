/*
 * Wraps the activity_job_details1 layout so callers reach its views through typed, final fields
 * instead of repeated id lookups. Both inflate methods build the view tree from the layout
 * resource and pass it to bind, which is also the entry point when a caller already holds an
 * inflated root. bind resolves each child by id in a fixed order, then passes all of them at once
 * to the private constructor, so an instance exists only when every view was found. After
 * construction the binding holds no state beyond those references, and getRoot returns the
 * RelativeLayout that the caller sets as content or adds to a hierarchy.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityJobDetails1Binding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose RelativeLayout return type narrows the
   * plain View of the ViewBinding contract.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Every public field is final and set once in the constructor from a lookup that bind has
   * already checked against null, so readers need no null check while the binding is alive.
   */
  @NonNull
  public final BButton bbStartImage;

  @NonNull
  public final BButton btnCancelJob;

  @NonNull
  public final BButton btnEndJob;

  @NonNull
  public final BButton btnStartJob;

  @NonNull
  public final ImageView callUser;

  @NonNull
  public final BTextView catId;

  /**
   * A constraint layout Guideline positions sibling views and draws nothing, yet it is still a
   * required lookup, so the layout must keep a view with this id.
   */
  @NonNull
  public final Guideline guide;

  @NonNull
  public final ImageView imgMessages;

  @NonNull
  public final ImageView imgvBackIcon;

  @NonNull
  public final ImageView ivStartImage;

  @NonNull
  public final BTextView jobDetailTitle;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final FrameLayout layoutMessages;

  @NonNull
  public final LinearLayout llStartImage;

  @NonNull
  public final LinearLayout lrDyanamicData;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as a plain View, so bind accepts any kind of view under this id.
   */
  @NonNull
  public final View sapratorLrDyanamicData;

  /**
   * CircleImageView is an ImageView subclass that draws its image clipped to a circle; it is
   * looked up like any other view.
   */
  @NonNull
  public final CircleImageView sideMProfileMage;

  @NonNull
  public final BTextView tvAddress;

  @NonNull
  public final BTextView tvAddressCart;

  @NonNull
  public final BTextView tvColon;

  @NonNull
  public final BTextView tvDataTime;

  @NonNull
  public final BTextView tvDriverName;

  @NonNull
  public final BTextView tvJobDetail;

  @NonNull
  public final BTextView tvJobDetails;

  @NonNull
  public final BTextView tvMessages;

  @NonNull
  public final BTextView tvPayAmt;

  @NonNull
  public final BTextView tvPayAmtRight;

  @NonNull
  public final BTextView tvScheduleTime;

  @NonNull
  public final BTextView tvServiceName;

  @NonNull
  public final BTextView tvTitleName;

  /**
   * Private so that bind is the only way to build an instance; it copies each argument into its
   * field without checking, relying on bind to have rejected nulls first.
   */
  private ActivityJobDetails1Binding(@NonNull RelativeLayout rootView, @NonNull BButton bbStartImage,
      @NonNull BButton btnCancelJob, @NonNull BButton btnEndJob, @NonNull BButton btnStartJob,
      @NonNull ImageView callUser, @NonNull BTextView catId, @NonNull Guideline guide,
      @NonNull ImageView imgMessages, @NonNull ImageView imgvBackIcon, @NonNull ImageView ivStartImage,
      @NonNull BTextView jobDetailTitle, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutButtons, @NonNull FrameLayout layoutMessages,
      @NonNull LinearLayout llStartImage, @NonNull LinearLayout lrDyanamicData,
      @NonNull ProgressBar progressBar, @NonNull View sapratorLrDyanamicData,
      @NonNull CircleImageView sideMProfileMage, @NonNull BTextView tvAddress,
      @NonNull BTextView tvAddressCart, @NonNull BTextView tvColon, @NonNull BTextView tvDataTime,
      @NonNull BTextView tvDriverName, @NonNull BTextView tvJobDetail, @NonNull BTextView tvJobDetails,
      @NonNull BTextView tvMessages, @NonNull BTextView tvPayAmt, @NonNull BTextView tvPayAmtRight,
      @NonNull BTextView tvScheduleTime, @NonNull BTextView tvServiceName,
      @NonNull BTextView tvTitleName) {
    this.rootView = rootView;
    this.bbStartImage = bbStartImage;
    this.btnCancelJob = btnCancelJob;
    this.btnEndJob = btnEndJob;
    this.btnStartJob = btnStartJob;
    this.callUser = callUser;
    this.catId = catId;
    this.guide = guide;
    this.imgMessages = imgMessages;
    this.imgvBackIcon = imgvBackIcon;
    this.ivStartImage = ivStartImage;
    this.jobDetailTitle = jobDetailTitle;
    this.layoutAmount = layoutAmount;
    this.layoutButtons = layoutButtons;
    this.layoutMessages = layoutMessages;
    this.llStartImage = llStartImage;
    this.lrDyanamicData = lrDyanamicData;
    this.progressBar = progressBar;
    this.sapratorLrDyanamicData = sapratorLrDyanamicData;
    this.sideMProfileMage = sideMProfileMage;
    this.tvAddress = tvAddress;
    this.tvAddressCart = tvAddressCart;
    this.tvColon = tvColon;
    this.tvDataTime = tvDataTime;
    this.tvDriverName = tvDriverName;
    this.tvJobDetail = tvJobDetail;
    this.tvJobDetails = tvJobDetails;
    this.tvMessages = tvMessages;
    this.tvPayAmt = tvPayAmt;
    this.tvPayAmtRight = tvPayAmtRight;
    this.tvScheduleTime = tvScheduleTime;
    this.tvServiceName = tvServiceName;
    this.tvTitleName = tvTitleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJobDetails1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetails1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach; passing parent still lets it build layout
    // parameters of the parent's type, while the manual addView below does the attaching so that
    // root stays the layout's own root rather than the parent an attaching inflate would return.
    View root = inflater.inflate(R.layout.activity_job_details1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so if a child is missing the exception is thrown only after
    // root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetails1Binding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code after it with id
    // still holding the id that failed; the block cannot end normally because its last statement
    // returns. Example: if every view up to btn_startJob is found but btn_endJob is not, the break
    // leaves id at R.id.btn_endJob and no later lookup runs.
    missingId: {
      id = R.id.bbStartImage;
      // findChildViewById returns null when rootView is not a ViewGroup and otherwise searches its
      // descendants, so rootView's own id never counts as a match.
      BButton bbStartImage = ViewBindings.findChildViewById(rootView, id);
      if (bbStartImage == null) {
        break missingId;
      }

      id = R.id.btn_cancelJob;
      BButton btnCancelJob = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelJob == null) {
        break missingId;
      }

      id = R.id.btn_endJob;
      BButton btnEndJob = ViewBindings.findChildViewById(rootView, id);
      if (btnEndJob == null) {
        break missingId;
      }

      id = R.id.btn_startJob;
      BButton btnStartJob = ViewBindings.findChildViewById(rootView, id);
      if (btnStartJob == null) {
        break missingId;
      }

      id = R.id.call_user;
      ImageView callUser = ViewBindings.findChildViewById(rootView, id);
      if (callUser == null) {
        break missingId;
      }

      id = R.id.cat_id;
      BTextView catId = ViewBindings.findChildViewById(rootView, id);
      if (catId == null) {
        break missingId;
      }

      // Lookups run in this fixed sequence, so when several views are missing only the earliest of
      // them in this order is named in the exception.
      id = R.id.guide;
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.img_messages;
      ImageView imgMessages = ViewBindings.findChildViewById(rootView, id);
      if (imgMessages == null) {
        break missingId;
      }

      id = R.id.imgv_backIcon;
      ImageView imgvBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgvBackIcon == null) {
        break missingId;
      }

      id = R.id.ivStartImage;
      ImageView ivStartImage = ViewBindings.findChildViewById(rootView, id);
      if (ivStartImage == null) {
        break missingId;
      }

      id = R.id.jobDetailTitle;
      BTextView jobDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobDetailTitle == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = ViewBindings.findChildViewById(rootView, id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      FrameLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.llStartImage;
      LinearLayout llStartImage = ViewBindings.findChildViewById(rootView, id);
      if (llStartImage == null) {
        break missingId;
      }

      id = R.id.lr_dyanamic_data;
      LinearLayout lrDyanamicData = ViewBindings.findChildViewById(rootView, id);
      if (lrDyanamicData == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.saprator_lr_dyanamic_data;
      View sapratorLrDyanamicData = ViewBindings.findChildViewById(rootView, id);
      if (sapratorLrDyanamicData == null) {
        break missingId;
      }

      id = R.id.side_m_profile_mage;
      CircleImageView sideMProfileMage = ViewBindings.findChildViewById(rootView, id);
      if (sideMProfileMage == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      BTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_addressCart;
      BTextView tvAddressCart = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressCart == null) {
        break missingId;
      }

      id = R.id.tvColon;
      BTextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tv_dataTime;
      BTextView tvDataTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDataTime == null) {
        break missingId;
      }

      id = R.id.tv_driverName;
      BTextView tvDriverName = ViewBindings.findChildViewById(rootView, id);
      if (tvDriverName == null) {
        break missingId;
      }

      id = R.id.tv_jobDetail;
      BTextView tvJobDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDetail == null) {
        break missingId;
      }

      id = R.id.tvJobDetails;
      BTextView tvJobDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvJobDetails == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      BTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tvPayAmt;
      BTextView tvPayAmt = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmt == null) {
        break missingId;
      }

      id = R.id.tv_pay_amt_right;
      BTextView tvPayAmtRight = ViewBindings.findChildViewById(rootView, id);
      if (tvPayAmtRight == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      BTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      BTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tv_titleName;
      BTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a RelativeLayout; any other root type fails
      // here with a ClassCastException, after all the child lookups have succeeded.
      return new ActivityJobDetails1Binding((RelativeLayout) rootView, bbStartImage, btnCancelJob,
          btnEndJob, btnStartJob, callUser, catId, guide, imgMessages, imgvBackIcon, ivStartImage,
          jobDetailTitle, layoutAmount, layoutButtons, layoutMessages, llStartImage, lrDyanamicData,
          progressBar, sapratorLrDyanamicData, sideMProfileMage, tvAddress, tvAddressCart, tvColon,
          tvDataTime, tvDriverName, tvJobDetail, tvJobDetails, tvMessages, tvPayAmt, tvPayAmtRight,
          tvScheduleTime, tvServiceName, tvTitleName);
    }
    // getResourceName turns the numeric id into its full name, for example
    // <package>:id/btn_endJob, so the message names the missing view readably; it throws
    // Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as an unchecked exception, so neither inflate nor bind declares a
    // failure path, and callers get a binding only for a complete layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
