/*
 * Binds the activity_notification layout, whose top view is a LinearLayout, to five typed fields,
 * among them a RecyclerView and a text view. The inflate overloads create the tree and delegate to
 * bind. bind resolves each required id in turn and constructs the binding only when all five
 * exist; otherwise it throws, naming the first absent view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;

public final class ActivityNotificationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView notRec;

  @NonNull
  public final ImageView notiBack;

  @NonNull
  public final BTextView textView14;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final TextView tvNoResult;

  /**
   * Private; bind is the only caller and passes views already confirmed non-null.
   */
  private ActivityNotificationBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView notRec, @NonNull ImageView notiBack, @NonNull BTextView textView14,
      @NonNull RelativeLayout topLayout, @NonNull TextView tvNoResult) {
    this.rootView = rootView;
    this.notRec = notRec;
    this.notiBack = notiBack;
    this.textView14 = textView14;
    this.topLayout = topLayout;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so root is the layout's own top view; the optional attach is
    // done manually below.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if asked to attach while parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // First id checked; if not_rec and tvNoResult were both missing, the error would report
      // not_rec.
      id = R.id.not_rec;
      RecyclerView notRec = ViewBindings.findChildViewById(rootView, id);
      if (notRec == null) {
        break missingId;
      }

      id = R.id.noti_Back;
      ImageView notiBack = ViewBindings.findChildViewById(rootView, id);
      if (notiBack == null) {
        break missingId;
      }

      id = R.id.textView14;
      BTextView textView14 = ViewBindings.findChildViewById(rootView, id);
      if (textView14 == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextView tvNoResult = ViewBindings.findChildViewById(rootView, id);
      if (tvNoResult == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's top view is not a LinearLayout.
      return new ActivityNotificationBinding((LinearLayout) rootView, notRec, notiBack, textView14,
          topLayout, tvNoResult);
    }
    // Maps the id back to its resource name so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
