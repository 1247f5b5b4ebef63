/*
 * Binds the activity_wallet_details layout, the largest holder here, to twenty child views:
 * fourteen BTextViews, four RelativeLayouts, one ImageView and one CircleImageView. Control runs
 * from inflate into bind, which looks each child up by id in a fixed sequence and stops at the
 * first one absent. From bind it passes to the private constructor, which stores every view in a
 * final field. Callers read those fields directly. getRoot hands back the top-level
 * RelativeLayout, which a caller can pass to setContentView or add to a container.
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
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityWalletDetailsBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot; it is the same view that bind received.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BTextView addTxnId;

  @NonNull
  public final BTextView amt;

  @NonNull
  public final BTextView date;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final BTextView name;

  @NonNull
  public final BTextView orderId;

  @NonNull
  public final BTextView paidText;

  @NonNull
  public final RelativeLayout partnerLayout;

  /**
   * The id profile_img is typed CircleImageView here but ImageView in
   * ActivityUpdatePasswordBinding. Code shared by both screens can therefore treat it only as an
   * ImageView, which CircleImageView extends.
   */
  @NonNull
  public final CircleImageView profileImg;

  @NonNull
  public final ImageView recancel;

  @NonNull
  public final RelativeLayout rechargeLayout;

  @NonNull
  public final BTextView text;

  @NonNull
  public final BTextView text2;

  @NonNull
  public final BTextView text3;

  @NonNull
  public final BTextView text4;

  @NonNull
  public final BTextView text5;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final BTextView textView4;

  @NonNull
  public final BTextView txnId;

  @NonNull
  public final RelativeLayout userLayout;

  /**
   * Takes the root plus twenty views in field order. Fourteen of them are BTextView, so a
   * reordered argument list would compile and quietly attach the wrong views to the wrong fields.
   */
  private ActivityWalletDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull BTextView addTxnId, @NonNull BTextView amt, @NonNull BTextView date,
      @NonNull RelativeLayout headerLayout, @NonNull BTextView name, @NonNull BTextView orderId,
      @NonNull BTextView paidText, @NonNull RelativeLayout partnerLayout,
      @NonNull CircleImageView profileImg, @NonNull ImageView recancel,
      @NonNull RelativeLayout rechargeLayout, @NonNull BTextView text, @NonNull BTextView text2,
      @NonNull BTextView text3, @NonNull BTextView text4, @NonNull BTextView text5,
      @NonNull BTextView textView14, @NonNull BTextView textView4, @NonNull BTextView txnId,
      @NonNull RelativeLayout userLayout) {
    this.rootView = rootView;
    this.addTxnId = addTxnId;
    this.amt = amt;
    this.date = date;
    this.headerLayout = headerLayout;
    this.name = name;
    this.orderId = orderId;
    this.paidText = paidText;
    this.partnerLayout = partnerLayout;
    this.profileImg = profileImg;
    this.recancel = recancel;
    this.rechargeLayout = rechargeLayout;
    this.text = text;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.textView14 = textView14;
    this.textView4 = textView4;
    this.txnId = txnId;
    this.userLayout = userLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalletDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is this layout's root, whatever the caller
    // asks for; attaching is done by hand just below.
    View root = inflater.inflate(R.layout.activity_wallet_details, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalletDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // First lookup in the sequence. If add_txn_id is absent, id keeps its value for the message
      // and none of the other nineteen views is searched for.
      id = R.id.add_txn_id;
      BTextView addTxnId = ViewBindings.findChildViewById(rootView, id);
      if (addTxnId == null) {
        break missingId;
      }

      id = R.id.amt;
      BTextView amt = ViewBindings.findChildViewById(rootView, id);
      if (amt == null) {
        break missingId;
      }

      id = R.id.date;
      BTextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.header_layout;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.name;
      BTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.order_id;
      BTextView orderId = ViewBindings.findChildViewById(rootView, id);
      if (orderId == null) {
        break missingId;
      }

      id = R.id.paid_text;
      BTextView paidText = ViewBindings.findChildViewById(rootView, id);
      if (paidText == null) {
        break missingId;
      }

      id = R.id.partner_layout;
      RelativeLayout partnerLayout = ViewBindings.findChildViewById(rootView, id);
      if (partnerLayout == null) {
        break missingId;
      }

      id = R.id.profile_img;
      // findChildViewById is generic, so the type comes from this assignment. If the view with
      // this id is not a CircleImageView, a ClassCastException is thrown here instead of the
      // missing-view exception.
      CircleImageView profileImg = ViewBindings.findChildViewById(rootView, id);
      if (profileImg == null) {
        break missingId;
      }

      id = R.id.recancel;
      ImageView recancel = ViewBindings.findChildViewById(rootView, id);
      if (recancel == null) {
        break missingId;
      }

      id = R.id.recharge_layout;
      RelativeLayout rechargeLayout = ViewBindings.findChildViewById(rootView, id);
      if (rechargeLayout == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.text2;
      BTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      BTextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      BTextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      BTextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.textView4;
      BTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.txn_id;
      BTextView txnId = ViewBindings.findChildViewById(rootView, id);
      if (txnId == null) {
        break missingId;
      }

      id = R.id.user_layout;
      RelativeLayout userLayout = ViewBindings.findChildViewById(rootView, id);
      if (userLayout == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityWalletDetailsBinding((RelativeLayout) rootView, addTxnId, amt, date,
          headerLayout, name, orderId, paidText, partnerLayout, profileImg, recancel,
          rechargeLayout, text, text2, text3, text4, text5, textView14, textView4, txnId,
          userLayout);
    }
    // For example, if text4 is missing, id holds R.id.text4 and the message ends in
    // package:id/text4. text5 and every lookup after it are never tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
