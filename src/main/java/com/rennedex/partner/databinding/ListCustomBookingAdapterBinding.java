/*
 * Holds typed references to the booking row layout (list_custom_booking_adapter). Its views are
 * cancel and reschedule buttons, a messages icon, text and frame, a visibility image, a details
 * container, a circular profile image, and texts for address, date and time, response and title.
 * The two inflate methods create the row and pass it to bind, which resolves all twelve children
 * under a LinearLayout root and only then calls the private constructor. Every public field is
 * final and assigned once in that constructor. A missing child stops binding with a
 * NullPointerException that names it.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ListCustomBookingAdapterBinding implements ViewBinding {
  /**
   * Root LinearLayout; unlike the children it is not looked up but taken by casting the view
   * passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BButton btnCancelRequest;

  @NonNull
  public final BButton btnReschedule;

  @NonNull
  public final ImageView imgMessages;

  @NonNull
  public final ImageView imgvVisible;

  @NonNull
  public final LinearLayout layoutHistoryDetails;

  @NonNull
  public final FrameLayout layoutMessages;

  @NonNull
  public final CircleImageView profileOngoing;

  @NonNull
  public final BTextView tvAddress;

  @NonNull
  public final BTextView tvDateAndTime;

  @NonNull
  public final BTextView tvMessages;

  @NonNull
  public final BTextView tvResponseShow;

  @NonNull
  public final BTextView tvTitle;

  private ListCustomBookingAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull BButton btnCancelRequest, @NonNull BButton btnReschedule,
      @NonNull ImageView imgMessages, @NonNull ImageView imgvVisible,
      @NonNull LinearLayout layoutHistoryDetails, @NonNull FrameLayout layoutMessages,
      @NonNull CircleImageView profileOngoing, @NonNull BTextView tvAddress,
      @NonNull BTextView tvDateAndTime, @NonNull BTextView tvMessages,
      @NonNull BTextView tvResponseShow, @NonNull BTextView tvTitle) {
    this.rootView = rootView;
    this.btnCancelRequest = btnCancelRequest;
    this.btnReschedule = btnReschedule;
    this.imgMessages = imgMessages;
    this.imgvVisible = imgvVisible;
    this.layoutHistoryDetails = layoutHistoryDetails;
    this.layoutMessages = layoutMessages;
    this.profileOngoing = profileOngoing;
    this.tvAddress = tvAddress;
    this.tvDateAndTime = tvDateAndTime;
    this.tvMessages = tvMessages;
    this.tvResponseShow = tvResponseShow;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached row with no parent, so no container layout parameters are applied to
   * the root.
   */
  @NonNull
  public static ListCustomBookingAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly, so bind receives the row root rather than the parent. With
   * attachToParent true, parent must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static ListCustomBookingAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_custom_booking_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The lookups search below the root, and the
   * final cast needs the root to be a LinearLayout.
   */
  @NonNull
  public static ListCustomBookingAdapterBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one breaks out to report its ID.
    int id;
    missingId: {
      // The order here decides which ID is reported when several are absent. With btn_reschedule
      // and tv_title both missing, the message names btn_reschedule and the later views are never
      // searched.
      id = R.id.btn_cancelRequest;
      BButton btnCancelRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelRequest == null) {
        break missingId;
      }

      id = R.id.btn_reschedule;
      BButton btnReschedule = ViewBindings.findChildViewById(rootView, id);
      if (btnReschedule == null) {
        break missingId;
      }

      id = R.id.img_messages;
      ImageView imgMessages = ViewBindings.findChildViewById(rootView, id);
      if (imgMessages == null) {
        break missingId;
      }

      id = R.id.imgv_visible;
      ImageView imgvVisible = ViewBindings.findChildViewById(rootView, id);
      if (imgvVisible == null) {
        break missingId;
      }

      id = R.id.layout_historyDetails;
      LinearLayout layoutHistoryDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutHistoryDetails == null) {
        break missingId;
      }

      id = R.id.layoutMessages;
      FrameLayout layoutMessages = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessages == null) {
        break missingId;
      }

      // findChildViewById is generic, so the CircleImageView from the hdodenhof library comes back
      // typed with no explicit cast.
      id = R.id.profile_ongoing;
      CircleImageView profileOngoing = ViewBindings.findChildViewById(rootView, id);
      if (profileOngoing == null) {
        break missingId;
      }

      id = R.id.tv_address;
      BTextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_dateAndTime;
      BTextView tvDateAndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndTime == null) {
        break missingId;
      }

      id = R.id.tv_messages;
      BTextView tvMessages = ViewBindings.findChildViewById(rootView, id);
      if (tvMessages == null) {
        break missingId;
      }

      id = R.id.tv_responseShow;
      BTextView tvResponseShow = ViewBindings.findChildViewById(rootView, id);
      if (tvResponseShow == null) {
        break missingId;
      }

      id = R.id.tv_title;
      BTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListCustomBookingAdapterBinding((LinearLayout) rootView, btnCancelRequest,
          btnReschedule, imgMessages, imgvVisible, layoutHistoryDetails, layoutMessages,
          profileOngoing, tvAddress, tvDateAndTime, tvMessages, tvResponseShow, tvTitle);
    }
    // id keeps the value of the last assignment before the break, which is the missing view's ID;
    // getResourceName turns it into a package:id/entry string for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
