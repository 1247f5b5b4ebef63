/*
 * Holds typed references to the 34 ID-bearing views of the tripdetail resource under its
 * LinearLayout root, so callers reach each view through a field instead of repeated lookups. The
 * two inflate overloads inflate that layout and pass the root to bind; bind can also wrap a view
 * inflated elsewhere. bind looks up every ID in a fixed sequence, stopping at the first one with
 * no matching view and throwing NullPointerException with that ID's resource name. Only when all
 * 34 are found does it call the private constructor, which fills the final fields once, so a
 * returned binding never holds a null view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class TripdetailBinding implements ViewBinding {
  /**
   * The outermost view of the layout; exposed through getRoot rather than as a public field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Public final fields are set once in the constructor and never reassigned; each is non-null
   * after bind returns.
   */
  @NonNull
  public final BTextView address;

  @NonNull
  public final BTextView amt;

  @NonNull
  public final BTextView artist;

  @NonNull
  public final BTextView detaildate;

  @NonNull
  public final BTextView dropTime;

  /**
   * A ConstraintLayout Guideline is an invisible positioning helper, yet bind still requires a
   * view with this ID to be present.
   */
  @NonNull
  public final Guideline guide;

  /**
   * Typed as CircleImageView from the hdodenhof library, so the layout element with ID icon must
   * be that class or a subclass.
   */
  @NonNull
  public final CircleImageView icon;

  @NonNull
  public final ImageView imgMessages;

  @NonNull
  public final BTextView info;

  @NonNull
  public final BTextView jobId;

  @NonNull
  public final BTextView jobStatus;

  @NonNull
  public final LinearLayout layoutCancelReason;

  @NonNull
  public final FrameLayout layoutMessages;

  @NonNull
  public final LinearLayout lrDynamic;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView promoAmt;

  @NonNull
  public final BTextView promoAmtLabel;

  @NonNull
  public final LinearLayout promoLayout;

  @NonNull
  public final BTextView reason;

  @NonNull
  public final ImageView recancelTrip;

  /**
   * Declared as a plain View, so the element with this ID may be any view type; only its presence
   * is checked.
   */
  @NonNull
  public final View sapratorLrDynamic;

  @NonNull
  public final BTextView serviceDetailTitle;

  @NonNull
  public final BTextView startTime;

  /**
   * Uses the same top_layout ID as StarRatingLayoutBinding; R IDs are shared across layouts, but
   * each bind searches only under its own root.
   */
  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvAddress;

  @NonNull
  public final BTextView tvAmount;

  @NonNull
  public final BTextView tvColon;

  @NonNull
  public final BTextView tvEndTime;

  @NonNull
  public final BTextView tvJobDetails;

  @NonNull
  public final BTextView tvMessages;

  @NonNull
  public final BTextView tvReason;

  @NonNull
  public final BTextView tvScheduleTime;

  @NonNull
  public final BTextView tvSeviceName;

  @NonNull
  public final BTextView tvStartTime;

  /**
   * Private, so the only caller is bind, which passes the cast root and the 34 views in the same
   * order as these parameters.
   */
  private TripdetailBinding(@NonNull LinearLayout rootView, @NonNull BTextView address,
      @NonNull BTextView amt, @NonNull BTextView artist, @NonNull BTextView detaildate,
      @NonNull BTextView dropTime, @NonNull Guideline guide, @NonNull CircleImageView icon,
      @NonNull ImageView imgMessages, @NonNull BTextView info, @NonNull BTextView jobId,
      @NonNull BTextView jobStatus, @NonNull LinearLayout layoutCancelReason,
      @NonNull FrameLayout layoutMessages, @NonNull LinearLayout lrDynamic, @NonNull BTextView name,
      @NonNull BTextView promoAmt, @NonNull BTextView promoAmtLabel,
      @NonNull LinearLayout promoLayout, @NonNull BTextView reason, @NonNull ImageView recancelTrip,
      @NonNull View sapratorLrDynamic, @NonNull BTextView serviceDetailTitle,
      @NonNull BTextView startTime, @NonNull RelativeLayout topLayout, @NonNull BTextView tvAddress,
      @NonNull BTextView tvAmount, @NonNull BTextView tvColon, @NonNull BTextView tvEndTime,
      @NonNull BTextView tvJobDetails, @NonNull BTextView tvMessages, @NonNull BTextView tvReason,
      @NonNull BTextView tvScheduleTime, @NonNull BTextView tvSeviceName,
      @NonNull BTextView tvStartTime) {
    this.rootView = rootView;
    this.address = address;
    this.amt = amt;
    this.artist = artist;
    this.detaildate = detaildate;
    this.dropTime = dropTime;
    this.guide = guide;
    this.icon = icon;
    this.imgMessages = imgMessages;
    this.info = info;
    this.jobId = jobId;
    this.jobStatus = jobStatus;
    this.layoutCancelReason = layoutCancelReason;
    this.layoutMessages = layoutMessages;
    this.lrDynamic = lrDynamic;
    this.name = name;
    this.promoAmt = promoAmt;
    this.promoAmtLabel = promoAmtLabel;
    this.promoLayout = promoLayout;
    this.reason = reason;
    this.recancelTrip = recancelTrip;
    this.sapratorLrDynamic = sapratorLrDynamic;
    this.serviceDetailTitle = serviceDetailTitle;
    this.startTime = startTime;
    this.topLayout = topLayout;
    this.tvAddress = tvAddress;
    this.tvAmount = tvAmount;
    this.tvColon = tvColon;
    this.tvEndTime = tvEndTime;
    this.tvJobDetails = tvJobDetails;
    this.tvMessages = tvMessages;
    this.tvReason = tvReason;
    this.tvScheduleTime = tvScheduleTime;
    this.tvSeviceName = tvSeviceName;
    this.tvStartTime = tvStartTime;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower LinearLayout return type, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout object that bind received.
    return rootView;
  }

  @NonNull
  public static TripdetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams and its layout_ attributes are
    // dropped until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripdetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so LayoutInflater returns the inflated LinearLayout, not the
    // parent; the parent argument is still used to build the root's LayoutParams.
    View root = inflater.inflate(R.layout.tripdetail, parent, false);
    // With attachToParent true the parent must be non-null; the view is attached before bind, so a
    // missing ID throws after the view is already in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripdetailBinding bind(@NonNull View rootView) {
    // Breaks out with the first required ID that has no matching child view.
    int id;
    // Order matters only for the error: with both img_messages and tvReason absent, the message
    // names img_messages because its check comes first and leaves the block.
    missingId: {
      id = R.id.address;
      // Each step stores the ID in id before the lookup, so id names the view being searched at
      // the moment the block is left.
      BTextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.amt;
      BTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.artist;
      BTextView artist = ViewBindings.findChildViewById(rootView, id);
      if (artist == null) {
        break missingId;
      }

      id = R.id.detaildate;
      BTextView detaildate = ViewBindings.findChildViewById(rootView, id);
      if (detaildate == null) {
        break missingId;
      }

      id = R.id.drop_time;
      BTextView dropTime = ViewBindings.findChildViewById(rootView, id);
      if (dropTime == null) {
        break missingId;
      }

      id = R.id.guide;
      // As with every lookup here, the typed assignment means a view with this ID of another class
      // throws ClassCastException instead of reaching the null check.
      Guideline guide = ViewBindings.findChildViewById(rootView, id);
      if (guide == null) {
        break missingId;
      }

      id = R.id.icon;
      CircleImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.img_messages;
      ImageView imgMessages = ViewBindings.findChildViewById(rootView, id);
      if (imgMessages == null) {
        break missingId;
      }

      id = R.id.info;
      BTextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.job_id;
      BTextView jobId = ViewBindings.findChildViewById(rootView, id);
      if (jobId == null) {
        break missingId;
      }

      id = R.id.job_status;
      BTextView jobStatus = ViewBindings.findChildViewById(rootView, id);
      if (jobStatus == null) {
        break missingId;
      }

      id = R.id.layoutCancelReason;
      LinearLayout layoutCancelReason = ViewBindings.findChildViewById(rootView, id);
      if (layoutCancelReason == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      FrameLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      id = R.id.lr_dynamic;
      LinearLayout lrDynamic = ViewBindings.findChildViewById(rootView, id);
      if (lrDynamic == null) {
        break missingId;
      }

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.promo_amt;
      BTextView promoAmt = ViewBindings.findChildViewById(rootView, id);
      if (promoAmt == null) {
        break missingId;
      }

      id = R.id.promo_amt_label;
      BTextView promoAmtLabel = ViewBindings.findChildViewById(rootView, id);
      if (promoAmtLabel == null) {
        break missingId;
      }

      id = R.id.promo_layout;
      LinearLayout promoLayout = ViewBindings.findChildViewById(rootView, id);
      if (promoLayout == null) {
        break missingId;
      }

      id = R.id.reason;
      BTextView reason = ViewBindings.findChildViewById(rootView, id);
      if (reason == null) {
        break missingId;
      }

      id = R.id.recancel_trip;
      ImageView recancelTrip = ViewBindings.findChildViewById(rootView, id);
      if (recancelTrip == null) {
        break missingId;
      }

      id = R.id.saprator_lr_dynamic;
      // Accepts any View subclass, so this check can fail only when the ID is absent.
      View sapratorLrDynamic = ViewBindings.findChildViewById(rootView, id);
      if (sapratorLrDynamic == null) {
        break missingId;
      }

      id = R.id.service_detail_title;
      BTextView serviceDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (serviceDetailTitle == null) {
        break missingId;
      }

      id = R.id.start_time;
      BTextView startTime = ViewBindings.findChildViewById(rootView, id);
      if (startTime == null) {
        break missingId;
      }

      id = R.id.top_layout;
      // Searches only under rootView, so the same top_layout ID in another layout resource does
      // not interfere.
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      BTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      BTextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvColon;
      BTextView tvColon = ViewBindings.findChildViewById(rootView, id);
      if (tvColon == null) {
        break missingId;
      }

      id = R.id.tvEndTime;
      BTextView tvEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEndTime == null) {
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

      id = R.id.tvReason;
      BTextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
        break missingId;
      }

      id = R.id.tvScheduleTime;
      BTextView tvScheduleTime = ViewBindings.findChildViewById(rootView, id);
      if (tvScheduleTime == null) {
        break missingId;
      }

      id = R.id.tvSeviceName;
      BTextView tvSeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvSeviceName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      BTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      // All 34 lookups succeeded; the cast requires the layout's outermost element to be a
      // LinearLayout, otherwise ClassCastException.
      return new TripdetailBinding((LinearLayout) rootView, address, amt, artist, detaildate,
          dropTime, guide, icon, imgMessages, info, jobId, jobStatus, layoutCancelReason,
          layoutMessages, lrDynamic, name, promoAmt, promoAmtLabel, promoLayout, reason,
          recancelTrip, sapratorLrDynamic, serviceDetailTitle, startTime, topLayout, tvAddress,
          tvAmount, tvColon, tvEndTime, tvJobDetails, tvMessages, tvReason, tvScheduleTime,
          tvSeviceName, tvStartTime);
    }
    // Reached only through a break; id still holds the ID whose lookup returned null, and
    // getResourceName turns it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
