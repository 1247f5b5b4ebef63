/*
 * Wraps the activity_job_details layout in the same way as ActivityJobDetails1Binding, but for a
 * screen whose buttons are btn_rejectOffer and btn_sendOffer and which adds tv_job_id, with none
 * of the start, end and cancel buttons, call_user, cat_id, tvColon or the guideline. Inflation
 * feeds bind, bind checks each child id in turn and builds the binding only when all are present,
 * and the private constructor stores the views in final public fields. Callers show getRoot and
 * read the fields; nothing else is kept or changes after construction.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityJobDetailsBinding implements ViewBinding {
  /**
   * Reached only through getRoot, typed as RelativeLayout because bind casts the root to that
   * class.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton bbStartImage;

  /**
   * The two offer buttons sit where ActivityJobDetails1Binding has its job action buttons; both
   * are required, so the layout must define btn_rejectOffer and btn_sendOffer.
   */
  @NonNull
  public final BButton btnRejectOffer;

  @NonNull
  public final BButton btnSendOffer;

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
   * Declared as a bare View, so any view type with this id satisfies the lookup.
   */
  @NonNull
  public final View sapratorLrDyanamicData;

  @NonNull
  public final CircleImageView sideMProfileMage;

  @NonNull
  public final BTextView tvAddress;

  @NonNull
  public final BTextView tvAddressCart;

  @NonNull
  public final BTextView tvDataTime;

  @NonNull
  public final BTextView tvDriverName;

  @NonNull
  public final BTextView tvJobDetail;

  @NonNull
  public final BTextView tvJobDetails;

  /**
   * Required field with no counterpart in ActivityJobDetails1Binding, bound from R.id.tv_job_id.
   */
  @NonNull
  public final BTextView tvJobId;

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
   * Reachable only from bind, which guarantees each argument is non-null before this runs; the
   * assignments themselves do no validation.
   */
  private ActivityJobDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BButton bbStartImage, @NonNull BButton btnRejectOffer, @NonNull BButton btnSendOffer,
      @NonNull ImageView imgMessages, @NonNull ImageView imgvBackIcon,
      @NonNull ImageView ivStartImage, @NonNull BTextView jobDetailTitle,
      @NonNull LinearLayout layoutAmount, @NonNull LinearLayout layoutButtons,
      @NonNull FrameLayout layoutMessages, @NonNull LinearLayout llStartImage,
      @NonNull LinearLayout lrDyanamicData, @NonNull ProgressBar progressBar,
      @NonNull View sapratorLrDyanamicData, @NonNull CircleImageView sideMProfileMage,
      @NonNull BTextView tvAddress, @NonNull BTextView tvAddressCart, @NonNull BTextView tvDataTime,
      @NonNull BTextView tvDriverName, @NonNull BTextView tvJobDetail,
      @NonNull BTextView tvJobDetails, @NonNull BTextView tvJobId, @NonNull BTextView tvMessages,
      @NonNull BTextView tvPayAmt, @NonNull BTextView tvPayAmtRight,
      @NonNull BTextView tvScheduleTime, @NonNull BTextView tvServiceName,
      @NonNull BTextView tvTitleName) {
    this.rootView = rootView;
    this.bbStartImage = bbStartImage;
    this.btnRejectOffer = btnRejectOffer;
    this.btnSendOffer = btnSendOffer;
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
    this.tvDataTime = tvDataTime;
    this.tvDriverName = tvDriverName;
    this.tvJobDetail = tvJobDetail;
    this.tvJobDetails = tvJobDetails;
    this.tvJobId = tvJobId;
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
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJobDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never delegated to the inflater; with parent supplied the root still gets
    // parent-typed layout parameters, and the returned view is always the layout's root, which
    // bind needs.
    View root = inflater.inflate(R.layout.activity_job_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind comes after addView, a layout with a missing child is already inside parent
    // when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static ActivityJobDetailsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first one missing is reported by its id.
    int id;
    // Each step stores the next id in id before looking it up, so a break exits with id naming
    // exactly the view that was not found. Example: with btn_rejectOffer absent, the break happens
    // at the second lookup and id is R.id.btn_rejectOffer.
    missingId: {
      id = R.id.bbStartImage;
      // Matches only descendants of rootView; if rootView is not a ViewGroup every lookup returns
      // null and the first id, bbStartImage, is reported.
      BButton bbStartImage = ViewBindings.findChildViewById(rootView, id);
      if (bbStartImage == null) {
        break missingId;
      }

      id = R.id.btn_rejectOffer;
      BButton btnRejectOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnRejectOffer == null) {
        break missingId;
      }

      id = R.id.btn_sendOffer;
      BButton btnSendOffer = ViewBindings.findChildViewById(rootView, id);
      if (btnSendOffer == null) {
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

      // Checked in this position, so if both tv_job_id and a later view are missing, only
      // tv_job_id is reported.
      id = R.id.tv_job_id;
      BTextView tvJobId = ViewBindings.findChildViewById(rootView, id);
      if (tvJobId == null) {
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

      // Reached only when all lookups found a view; the RelativeLayout cast throws
      // ClassCastException if the layout's root element is of another type.
      return new ActivityJobDetailsBinding((RelativeLayout) rootView, bbStartImage, btnRejectOffer,
          btnSendOffer, imgMessages, imgvBackIcon, ivStartImage, jobDetailTitle, layoutAmount,
          layoutButtons, layoutMessages, llStartImage, lrDyanamicData, progressBar,
          sapratorLrDyanamicData, sideMProfileMage, tvAddress, tvAddressCart, tvDataTime,
          tvDriverName, tvJobDetail, tvJobDetails, tvJobId, tvMessages, tvPayAmt, tvPayAmtRight,
          tvScheduleTime, tvServiceName, tvTitleName);
    }
    // Converts the failing id to its package:type/entry resource name for the message; an id
    // without a resource entry makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the gap as an unchecked NullPointerException, so callers of inflate or bind see
    // either a fully bound instance or this exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
