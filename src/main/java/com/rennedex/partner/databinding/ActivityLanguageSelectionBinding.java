/*
 * Wraps the activity_language_selection layout so callers reach its nine child views through typed
 * fields instead of repeated id lookups. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each required child by id and calls the private constructor only
 * once all are found, so a returned binding never has a null field. A missing child makes bind
 * throw rather than return a partial object.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BRadioButton;
import com.rennedex.partner.custom.BTextView;

public final class ActivityLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView langList;

  @NonNull
  public final RelativeLayout lnAlertLanguage;

  @NonNull
  public final Button lnAltBtCancel;

  @NonNull
  public final Button lnAltBtOk;

  @NonNull
  public final ImageView lnBtBack;

  @NonNull
  public final BRadioButton lnRbtEnglish;

  @NonNull
  public final RadioGroup lnRgLanguage;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BTextView tvRating;

  /**
   * Private, so instances come only from bind, which has already checked every argument; the
   * values are stored as given.
   */
  private ActivityLanguageSelectionBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView langList, @NonNull RelativeLayout lnAlertLanguage,
      @NonNull Button lnAltBtCancel, @NonNull Button lnAltBtOk, @NonNull ImageView lnBtBack,
      @NonNull BRadioButton lnRbtEnglish, @NonNull RadioGroup lnRgLanguage,
      @NonNull RelativeLayout topLayout, @NonNull BTextView tvRating) {
    this.rootView = rootView;
    this.langList = langList;
    this.lnAlertLanguage = lnAlertLanguage;
    this.lnAltBtCancel = lnAltBtCancel;
    this.lnAltBtOk = lnAltBtOk;
    this.lnBtBack = lnBtBack;
    this.lnRbtEnglish = lnRbtEnglish;
    this.lnRgLanguage = lnRgLanguage;
    this.topLayout = topLayout;
    this.tvRating = tvRating;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflated root gets no layout params from a
    // containing view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the root by hand below, so root is the layout's own top
    // view, not the parent; parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_language_selection, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLanguageSelectionBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view; id then names that view.
    int id;
    missingId: {
      // Lookups run in this order, so if both lang_list and tv_rating are absent the error names
      // lang_list.
      id = R.id.lang_list;
      RecyclerView langList = ViewBindings.findChildViewById(rootView, id);
      if (langList == null) {
        break missingId;
      }

      id = R.id.ln_alert_language;
      RelativeLayout lnAlertLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnAlertLanguage == null) {
        break missingId;
      }

      id = R.id.ln_alt_bt_cancel;
      Button lnAltBtCancel = ViewBindings.findChildViewById(rootView, id);
      if (lnAltBtCancel == null) {
        break missingId;
      }

      id = R.id.ln_alt_bt_ok;
      Button lnAltBtOk = ViewBindings.findChildViewById(rootView, id);
      if (lnAltBtOk == null) {
        break missingId;
      }

      id = R.id.ln_bt_back;
      ImageView lnBtBack = ViewBindings.findChildViewById(rootView, id);
      if (lnBtBack == null) {
        break missingId;
      }

      id = R.id.ln_rbt_english;
      BRadioButton lnRbtEnglish = ViewBindings.findChildViewById(rootView, id);
      if (lnRbtEnglish == null) {
        break missingId;
      }

      id = R.id.ln_rg_language;
      RadioGroup lnRgLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnRgLanguage == null) {
        break missingId;
      }

      id = R.id.top_layout;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.tv_rating;
      BTextView tvRating = ViewBindings.findChildViewById(rootView, id);
      if (tvRating == null) {
        break missingId;
      }

      // Assumes the layout's top view is a RelativeLayout; any other type throws
      // ClassCastException here.
      return new ActivityLanguageSelectionBinding((RelativeLayout) rootView, langList,
          lnAlertLanguage, lnAltBtCancel, lnAltBtOk, lnBtBack, lnRbtEnglish, lnRgLanguage,
          topLayout, tvRating);
    }
    // Converts the numeric id to its full resource name, which ends in :id/ and the entry name, so
    // the message says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
