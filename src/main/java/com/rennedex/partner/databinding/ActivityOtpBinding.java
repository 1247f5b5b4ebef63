/*
 * Gives the activity_otp layout, rooted in a ScrollView, typed access to fifteen required views.
 * Ten of them are BTextView instances; the rest are an OtpView, a ProgressBar, an ImageView, a
 * LinearLayout and a RelativeLayout. Inflating builds the tree and passes its root to bind, which
 * looks up the fifteen ids one after another and throws at the first absent one. Only when all are
 * found does bind call the private constructor, so a returned binding always has every field set
 * and never changes afterwards.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.otpView.OtpView;

public final class ActivityOtpBinding implements ViewBinding {
  /**
   * The ScrollView root; private, reached only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BTextView backPress;

  @NonNull
  public final BTextView enterCode;

  @NonNull
  public final BTextView enterSmsMessage;

  @NonNull
  public final ImageView groupD;

  @NonNull
  public final BTextView nverification;

  /**
   * Field types match the types bind assigns each lookup to, so a layout that declares a different
   * view class under this id fails with ClassCastException inside bind rather than later.
   */
  @NonNull
  public final OtpView otpView;

  @NonNull
  public final BTextView reSendOtp;

  @NonNull
  public final LinearLayout resendCode;

  @NonNull
  public final BTextView termsnconditions;

  @NonNull
  public final RelativeLayout title;

  @NonNull
  public final ProgressBar tripProgressbar;

  @NonNull
  public final BTextView tvContactUs;

  @NonNull
  public final BTextView tvResendTimer;

  @NonNull
  public final BTextView tvSmsIssue;

  @NonNull
  public final BTextView weHave;

  private ActivityOtpBinding(@NonNull ScrollView rootView, @NonNull BTextView backPress,
      @NonNull BTextView enterCode, @NonNull BTextView enterSmsMessage, @NonNull ImageView groupD,
      @NonNull BTextView nverification, @NonNull OtpView otpView, @NonNull BTextView reSendOtp,
      @NonNull LinearLayout resendCode, @NonNull BTextView termsnconditions,
      @NonNull RelativeLayout title, @NonNull ProgressBar tripProgressbar,
      @NonNull BTextView tvContactUs, @NonNull BTextView tvResendTimer,
      @NonNull BTextView tvSmsIssue, @NonNull BTextView weHave) {
    this.rootView = rootView;
    this.backPress = backPress;
    this.enterCode = enterCode;
    this.enterSmsMessage = enterSmsMessage;
    this.groupD = groupD;
    this.nverification = nverification;
    this.otpView = otpView;
    this.reSendOtp = reSendOtp;
    this.resendCode = resendCode;
    this.termsnconditions = termsnconditions;
    this.title = title;
    this.tripProgressbar = tripProgressbar;
    this.tvContactUs = tvContactUs;
    this.tvResendTimer = tvResendTimer;
    this.tvSmsIssue = tvSmsIssue;
    this.weHave = weHave;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView that was passed to bind.
    return rootView;
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the view is inflated detached, and its root has no container to supply
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach, so root is always the layout's ScrollView rather than
    // parent; the attach, if asked for, follows.
    View root = inflater.inflate(R.layout.activity_otp, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtpBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // The fifteen lookups run top to bottom; if back_press and we_have were both absent, only
      // back_press would be reported.
      id = R.id.back_press;
      BTextView backPress = ViewBindings.findChildViewById(rootView, id);
      if (backPress == null) {
        break missingId;
      }

      id = R.id.enterCode;
      BTextView enterCode = ViewBindings.findChildViewById(rootView, id);
      if (enterCode == null) {
        break missingId;
      }

      id = R.id.enter_sms_message;
      BTextView enterSmsMessage = ViewBindings.findChildViewById(rootView, id);
      if (enterSmsMessage == null) {
        break missingId;
      }

      id = R.id.group_d;
      ImageView groupD = ViewBindings.findChildViewById(rootView, id);
      if (groupD == null) {
        break missingId;
      }

      id = R.id.nverification;
      BTextView nverification = ViewBindings.findChildViewById(rootView, id);
      if (nverification == null) {
        break missingId;
      }

      id = R.id.otpView;
      OtpView otpView = ViewBindings.findChildViewById(rootView, id);
      if (otpView == null) {
        break missingId;
      }

      id = R.id.reSendOtp;
      BTextView reSendOtp = ViewBindings.findChildViewById(rootView, id);
      if (reSendOtp == null) {
        break missingId;
      }

      id = R.id.resendCode;
      LinearLayout resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.termsnconditions;
      BTextView termsnconditions = ViewBindings.findChildViewById(rootView, id);
      if (termsnconditions == null) {
        break missingId;
      }

      id = R.id.title;
      RelativeLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.trip_progressbar;
      ProgressBar tripProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (tripProgressbar == null) {
        break missingId;
      }

      id = R.id.tvContactUs;
      BTextView tvContactUs = ViewBindings.findChildViewById(rootView, id);
      if (tvContactUs == null) {
        break missingId;
      }

      id = R.id.tvResendTimer;
      BTextView tvResendTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvResendTimer == null) {
        break missingId;
      }

      id = R.id.tvSmsIssue;
      BTextView tvSmsIssue = ViewBindings.findChildViewById(rootView, id);
      if (tvSmsIssue == null) {
        break missingId;
      }

      id = R.id.we_have;
      BTextView weHave = ViewBindings.findChildViewById(rootView, id);
      if (weHave == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a ScrollView.
      return new ActivityOtpBinding((ScrollView) rootView, backPress, enterCode, enterSmsMessage,
          groupD, nverification, otpView, reSendOtp, resendCode, termsnconditions, title,
          tripProgressbar, tvContactUs, tvResendTimer, tvSmsIssue, weHave);
    }
    // Rebuilds the readable name of whichever id failed, since id always holds the one just
    // checked when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
