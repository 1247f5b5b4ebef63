/*
 * Binds the five views of the activity_sign_in_sign_up_main layout, including a TabLayout and a
 * ViewPager, to typed, final fields under a LinearLayout root. inflate creates the tree and hands
 * its root to bind. bind looks up each view by id in order and builds the binding only if all are
 * present; otherwise it throws with the first missing id. Nothing here links mainTabs to vpPager
 * or gives either of them content.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BTextView;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ActivitySignInSignUpMainBinding implements ViewBinding {
  /**
   * A LinearLayout here because bind casts the root to that class, unlike the RelativeLayout roots
   * of the other bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llSelectLang;

  @NonNull
  public final TabLayout mainTabs;

  @NonNull
  public final BTextView title;

  @NonNull
  public final MaterialTextView tvLanguage;

  @NonNull
  public final ViewPager vpPager;

  private ActivitySignInSignUpMainBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llSelectLang, @NonNull TabLayout mainTabs, @NonNull BTextView title,
      @NonNull MaterialTextView tvLanguage, @NonNull ViewPager vpPager) {
    this.rootView = rootView;
    this.llSelectLang = llSelectLang;
    this.mainTabs = mainTabs;
    this.title = title;
    this.tvLanguage = tvLanguage;
    this.vpPager = vpPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; addView below does the attaching, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.activity_sign_in_sign_up_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySignInSignUpMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each lookup sets id first, so a break carries the failing id out of the block; success
    // returns from inside it.
    missingId: {
      id = R.id.llSelectLang;
      LinearLayout llSelectLang = ViewBindings.findChildViewById(rootView, id);
      if (llSelectLang == null) {
        break missingId;
      }

      id = R.id.main_tabs;
      TabLayout mainTabs = ViewBindings.findChildViewById(rootView, id);
      if (mainTabs == null) {
        break missingId;
      }

      id = R.id.title;
      BTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      // tvLanguage is bound as a MaterialTextView while title is a BTextView, so each lookup casts
      // to a different class and a mismatch throws ClassCastException.
      MaterialTextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.vpPager;
      ViewPager vpPager = ViewBindings.findChildViewById(rootView, id);
      if (vpPager == null) {
        break missingId;
      }

      return new ActivitySignInSignUpMainBinding((LinearLayout) rootView, llSelectLang, mainTabs,
          title, tvLanguage, vpPager);
    }
    // For example, if vpPager is absent, the four lookups before it succeed, id is R.id.vpPager at
    // the break, and the message ends with id/vpPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
