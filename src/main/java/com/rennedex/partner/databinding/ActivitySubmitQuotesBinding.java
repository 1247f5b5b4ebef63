/*
 * Binds the nine views of the activity_submit_quotes layout, including two BEditText inputs, a
 * BButton and a ProgressBar, to typed, final fields under a RelativeLayout root. inflate creates
 * the tree and passes the root to bind. bind looks up each view by id in order and calls the
 * private constructor only when every one is present; otherwise it throws with the first missing
 * id. Only references are held; reading or validating the inputs is not done here.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;

public final class ActivitySubmitQuotesBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BButton btnSubmit;

  @NonNull
  public final BEditText etGetAmount;

  @NonNull
  public final BEditText etGetDetails;

  @NonNull
  public final ImageView imgvBackIcon;

  @NonNull
  public final LinearLayout layoutPrice;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final BTextView title;

  @NonNull
  public final BTextView tvDataTime;

  @NonNull
  public final BTextView tvDriverName;

  /**
   * Private, so every instance comes from bind with all nine views already found; the constructor
   * only stores them.
   */
  private ActivitySubmitQuotesBinding(@NonNull RelativeLayout rootView, @NonNull BButton btnSubmit,
      @NonNull BEditText etGetAmount, @NonNull BEditText etGetDetails,
      @NonNull ImageView imgvBackIcon, @NonNull LinearLayout layoutPrice,
      @NonNull ProgressBar progressBar, @NonNull BTextView title, @NonNull BTextView tvDataTime,
      @NonNull BTextView tvDriverName) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etGetAmount = etGetAmount;
    this.etGetDetails = etGetDetails;
    this.imgvBackIcon = imgvBackIcon;
    this.layoutPrice = layoutPrice;
    this.progressBar = progressBar;
    this.title = title;
    this.tvDataTime = tvDataTime;
    this.tvDriverName = tvDriverName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySubmitQuotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySubmitQuotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root; attachment is done by addView below
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_submit_quotes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySubmitQuotesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the id that failed; success
    // returns from inside the block, so the code after it runs only after a break.
    missingId: {
      id = R.id.btn_submit;
      BButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The lookup casts to BEditText, so a view of another class under R.id.et_getAmount throws
      // ClassCastException rather than taking the null break.
      id = R.id.et_getAmount;
      BEditText etGetAmount = ViewBindings.findChildViewById(rootView, id);
      if (etGetAmount == null) {
        break missingId;
      }

      id = R.id.et_getDetails;
      BEditText etGetDetails = ViewBindings.findChildViewById(rootView, id);
      if (etGetDetails == null) {
        break missingId;
      }

      id = R.id.imgv_backIcon;
      ImageView imgvBackIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgvBackIcon == null) {
        break missingId;
      }

      id = R.id.layoutPrice;
      LinearLayout layoutPrice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPrice == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // R.id.title is also bound in the sign-in layout; because the search is limited to this
      // root, it finds only this layout's title.
      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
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

      // The cast requires a RelativeLayout root and runs only after all nine lookups have passed.
      return new ActivitySubmitQuotesBinding((RelativeLayout) rootView, btnSubmit, etGetAmount,
          etGetDetails, imgvBackIcon, layoutPrice, progressBar, title, tvDataTime, tvDriverName);
    }
    // For example, if progressBar is absent, the five lookups before it succeed, id is
    // R.id.progressBar at the break, and the message ends with id/progressBar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
