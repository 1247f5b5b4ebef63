/*
 * Gives typed access to the views of the fare_summary_layout resource, so callers reach each
 * widget through a field instead of repeated id lookups. Both inflate overloads build the view
 * tree and pass its root to bind. bind finds each required view by id in a fixed order and, only
 * when every one is present, hands them with the root to the private constructor. A missing view
 * ends bind at once with a NullPointerException naming that view's resource. After construction
 * the object holds only final references, so the same views are returned for its whole life.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;

/**
 * Final, with a private constructor, so instances come only from bind, either directly or through
 * an inflate overload.
 */
public final class FareSummaryLayoutBinding implements ViewBinding {
  /**
   * The view that bind received, narrowed to RelativeLayout by the cast in bind; getRoot is its
   * only reader.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from the view bind found under the
   * matching id. None is ever null, because bind throws before constructing if any lookup fails.
   */
  @NonNull
  public final BTextView amt;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout btnButtons;

  @NonNull
  public final CardView cardViewPromo;

  @NonNull
  public final CardView cardiew;

  @NonNull
  public final BTextView endTime;

  @NonNull
  public final BButton fareRatingDone;

  /**
   * This type comes from an imported library, not the platform, so the view under
   * R.id.fare_ratingbar must be that class or a subclass for the typed lookup in bind to succeed.
   */
  @NonNull
  public final SimpleRatingBar fareRatingbar;

  @NonNull
  public final BButton fareRecievedCashButton;

  @NonNull
  public final BButton fareRecievedHomeButton;

  @NonNull
  public final EditText feedback;

  @NonNull
  public final LinearLayout llFarePromoCode;

  @NonNull
  public final BTextView payAmtFare;

  @NonNull
  public final BTextView pickTime;

  @NonNull
  public final RelativeLayout relativeRootOneId;

  @NonNull
  public final CardView reviewRatingView;

  @NonNull
  public final BButton skipRating;

  @NonNull
  public final BTextView stars;

  @NonNull
  public final BTextView tvAddress;

  @NonNull
  public final BTextView tvAddressfare;

  @NonNull
  public final BTextView tvEndTime;

  @NonNull
  public final BTextView tvJobDetails;

  @NonNull
  public final BTextView tvPromoCodeApplied;

  @NonNull
  public final BTextView tvPromoCodeLabel;

  @NonNull
  public final BTextView tvPromoCodeValue;

  @NonNull
  public final BTextView tvRiderAmountValue;

  @NonNull
  public final BTextView tvServiceName;

  @NonNull
  public final BTextView tvStartTime;

  @NonNull
  public final BTextView tvTitle;

  @NonNull
  public final BTextView tvTitleName;

  @NonNull
  public final BTextView tvYourPayment;

  @NonNull
  public final BTextView tvYourPaymentValueId;

  /**
   * Typed as plain View, so any widget under R.id.view satisfies its lookup and no cast can fail
   * for it.
   */
  @NonNull
  public final View view;

  /**
   * Private and only stores references; each argument is already non-null, which bind ensures by
   * checking every lookup before calling.
   */
  private FareSummaryLayoutBinding(@NonNull RelativeLayout rootView, @NonNull BTextView amt,
      @NonNull ImageView backIcon, @NonNull LinearLayout btnButtons,
      @NonNull CardView cardViewPromo, @NonNull CardView cardiew, @NonNull BTextView endTime,
      @NonNull BButton fareRatingDone, @NonNull SimpleRatingBar fareRatingbar,
      @NonNull BButton fareRecievedCashButton, @NonNull BButton fareRecievedHomeButton,
      @NonNull EditText feedback, @NonNull LinearLayout llFarePromoCode, @NonNull BTextView payAmtFare,
      @NonNull BTextView pickTime, @NonNull RelativeLayout relativeRootOneId,
      @NonNull CardView reviewRatingView, @NonNull BButton skipRating, @NonNull BTextView stars,
      @NonNull BTextView tvAddress, @NonNull BTextView tvAddressfare, @NonNull BTextView tvEndTime,
      @NonNull BTextView tvJobDetails, @NonNull BTextView tvPromoCodeApplied,
      @NonNull BTextView tvPromoCodeLabel, @NonNull BTextView tvPromoCodeValue,
      @NonNull BTextView tvRiderAmountValue, @NonNull BTextView tvServiceName,
      @NonNull BTextView tvStartTime, @NonNull BTextView tvTitle, @NonNull BTextView tvTitleName,
      @NonNull BTextView tvYourPayment, @NonNull BTextView tvYourPaymentValueId, @NonNull View view) {
    // Stores the same objects that were found, without changing any view.
    this.rootView = rootView;
    this.amt = amt;
    this.backIcon = backIcon;
    this.btnButtons = btnButtons;
    this.cardViewPromo = cardViewPromo;
    this.cardiew = cardiew;
    this.endTime = endTime;
    this.fareRatingDone = fareRatingDone;
    this.fareRatingbar = fareRatingbar;
    this.fareRecievedCashButton = fareRecievedCashButton;
    this.fareRecievedHomeButton = fareRecievedHomeButton;
    this.feedback = feedback;
    this.llFarePromoCode = llFarePromoCode;
    this.payAmtFare = payAmtFare;
    this.pickTime = pickTime;
    this.relativeRootOneId = relativeRootOneId;
    this.reviewRatingView = reviewRatingView;
    this.skipRating = skipRating;
    this.stars = stars;
    this.tvAddress = tvAddress;
    this.tvAddressfare = tvAddressfare;
    this.tvEndTime = tvEndTime;
    this.tvJobDetails = tvJobDetails;
    this.tvPromoCodeApplied = tvPromoCodeApplied;
    this.tvPromoCodeLabel = tvPromoCodeLabel;
    this.tvPromoCodeValue = tvPromoCodeValue;
    this.tvRiderAmountValue = tvRiderAmountValue;
    this.tvServiceName = tvServiceName;
    this.tvStartTime = tvStartTime;
    this.tvTitle = tvTitle;
    this.tvTitleName = tvTitleName;
    this.tvYourPayment = tvYourPayment;
    this.tvYourPaymentValueId = tvYourPaymentValueId;
    this.view = view;
  }

  /**
   * Returns the same view given to bind, so it is the top of this layout's tree and the view to
   * place in a window or parent.
   */
  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent: the root's own layout_ attributes are not turned into layout params,
   * and nothing is attached.
   */
  @NonNull
  public static FareSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's layout params from that parent's type,
   * while attaching stays in this method. attachToParent true therefore needs a non-null parent,
   * since addView is called on it.
   */
  @NonNull
  public static FareSummaryLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.fare_summary_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, the root has already been added to parent when attachToParent was true.
    return bind(root);
  }

  /**
   * Works on any already inflated tree of this layout. rootView must be a RelativeLayout or the
   * cast at construction throws ClassCastException, and that cast only runs after all lookups
   * pass.
   */
  @NonNull
  public static FareSummaryLayoutBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    // A successful run returns from inside this labeled block, so reaching the code after it
    // always means one lookup came back null.
    missingId: {
      // id is assigned before each lookup so that after a break it still holds the id that was not
      // found.
      id = R.id.amt;
      // The generic result is cast to the variable's type at this assignment, so a view of another
      // class under R.id.amt throws ClassCastException instead of breaking out.
      BTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      // Order decides what is reported: if both amt and backIcon were absent, the break above
      // fires first and only amt is named; later ids are never looked up.
      id = R.id.backIcon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.btn_buttons;
      LinearLayout btnButtons = ViewBindings.findChildViewById(rootView, id);
      if (btnButtons == null) {
        break missingId;
      }

      id = R.id.cardViewPromo;
      CardView cardViewPromo = ViewBindings.findChildViewById(rootView, id);
      if (cardViewPromo == null) {
        break missingId;
      }

      id = R.id.cardiew;
      CardView cardiew = ViewBindings.findChildViewById(rootView, id);
      if (cardiew == null) {
        break missingId;
      }

      id = R.id.end_time;
      BTextView endTime = ViewBindings.findChildViewById(rootView, id);
      if (endTime == null) {
        break missingId;
      }

      id = R.id.fare_rating_done;
      BButton fareRatingDone = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingDone == null) {
        break missingId;
      }

      id = R.id.fare_ratingbar;
      SimpleRatingBar fareRatingbar = ViewBindings.findChildViewById(rootView, id);
      if (fareRatingbar == null) {
        break missingId;
      }

      id = R.id.fare_recieved_cash_button;
      BButton fareRecievedCashButton = ViewBindings.findChildViewById(rootView, id);
      if (fareRecievedCashButton == null) {
        break missingId;
      }

      id = R.id.fare_recieved_home_button;
      BButton fareRecievedHomeButton = ViewBindings.findChildViewById(rootView, id);
      if (fareRecievedHomeButton == null) {
        break missingId;
      }

      id = R.id.feedback;
      EditText feedback = ViewBindings.findChildViewById(rootView, id);
      if (feedback == null) {
        break missingId;
      }

      id = R.id.llFarePromoCode;
      LinearLayout llFarePromoCode = ViewBindings.findChildViewById(rootView, id);
      if (llFarePromoCode == null) {
        break missingId;
      }

      id = R.id.pay_amt_fare;
      BTextView payAmtFare = ViewBindings.findChildViewById(rootView, id);
      if (payAmtFare == null) {
        break missingId;
      }

      id = R.id.pick_time;
      BTextView pickTime = ViewBindings.findChildViewById(rootView, id);
      if (pickTime == null) {
        break missingId;
      }

      id = R.id.relative_root_one_id;
      RelativeLayout relativeRootOneId = ViewBindings.findChildViewById(rootView, id);
      if (relativeRootOneId == null) {
        break missingId;
      }

      id = R.id.reviewRatingView;
      CardView reviewRatingView = ViewBindings.findChildViewById(rootView, id);
      if (reviewRatingView == null) {
        break missingId;
      }

      id = R.id.skipRating;
      BButton skipRating = ViewBindings.findChildViewById(rootView, id);
      if (skipRating == null) {
        break missingId;
      }

      id = R.id.stars;
      BTextView stars = ViewBindings.findChildViewById(rootView, id);
      if (stars == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      BTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_addressfare;
      BTextView tvAddressfare = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressfare == null) {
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

      id = R.id.tv_promo_code_applied;
      BTextView tvPromoCodeApplied = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeApplied == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeLabel;
      BTextView tvPromoCodeLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeLabel == null) {
        break missingId;
      }

      id = R.id.tvPromoCodeValue;
      BTextView tvPromoCodeValue = ViewBindings.findChildViewById(rootView, id);
      if (tvPromoCodeValue == null) {
        break missingId;
      }

      id = R.id.tv_rider_amount_value;
      BTextView tvRiderAmountValue = ViewBindings.findChildViewById(rootView, id);
      if (tvRiderAmountValue == null) {
        break missingId;
      }

      id = R.id.tvServiceName;
      BTextView tvServiceName = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceName == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      BTextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_titleName;
      BTextView tvTitleName = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleName == null) {
        break missingId;
      }

      id = R.id.tv_your_payment;
      BTextView tvYourPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPayment == null) {
        break missingId;
      }

      id = R.id.tv_your_payment_value_id;
      BTextView tvYourPaymentValueId = ViewBindings.findChildViewById(rootView, id);
      if (tvYourPaymentValueId == null) {
        break missingId;
      }

      // Last of the 33 lookups; passing it means every required child view is present.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // Arguments must follow the constructor's parameter order; most neighbors share the
      // BTextView type, so a swap would still compile yet attach views to the wrong fields.
      return new FareSummaryLayoutBinding((RelativeLayout) rootView, amt, backIcon, btnButtons,
          cardViewPromo, cardiew, endTime, fareRatingDone, fareRatingbar, fareRecievedCashButton,
          fareRecievedHomeButton, feedback, llFarePromoCode, payAmtFare, pickTime,
          relativeRootOneId, reviewRatingView, skipRating, stars, tvAddress, tvAddressfare,
          tvEndTime, tvJobDetails, tvPromoCodeApplied, tvPromoCodeLabel, tvPromoCodeValue,
          tvRiderAmountValue, tvServiceName, tvStartTime, tvTitle, tvTitleName, tvYourPayment,
          tvYourPaymentValueId, view);
    }
    // Turns the numeric id into its resource name, of the form package:id/entry, so for R.id.amt
    // the entry part reads amt.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries that name, so the failure shows which view the inflated layout lacks
    // rather than a bare integer.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
