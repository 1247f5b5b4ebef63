/*
 * Gives typed access to four views of the fragment_dynamic_profile resource under a
 * ConstraintLayout root. Inflation hands the root to bind, which looks up each view by id in a
 * fixed order. It builds the object only if every lookup succeeds; otherwise it throws
 * NullPointerException naming the first missing resource.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

public final class FragmentDynamicProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnUpdate;

  /**
   * Found and stored as is; nothing in this class adds children to it or to layoutDynamic.
   */
  @NonNull
  public final LinearLayout layoutDoc;

  @NonNull
  public final LinearLayout layoutDynamic;

  @NonNull
  public final BTextView tvDesc;

  private FragmentDynamicProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnUpdate, @NonNull LinearLayout layoutDoc,
      @NonNull LinearLayout layoutDynamic, @NonNull BTextView tvDesc) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.layoutDoc = layoutDoc;
    this.layoutDynamic = layoutDynamic;
    this.tvDesc = tvDesc;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDynamicProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, is used only for layout params. Attaching happens in the next lines,
    // which need a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dynamic_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicProfileBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      BButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      // Checked after btnUpdate, so if both are missing only btnUpdate's id is reported.
      id = R.id.layoutDoc;
      LinearLayout layoutDoc = ViewBindings.findChildViewById(rootView, id);
      if (layoutDoc == null) {
        break missingId;
      }

      id = R.id.layoutDynamic;
      LinearLayout layoutDynamic = ViewBindings.findChildViewById(rootView, id);
      if (layoutDynamic == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      BTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout and throws ClassCastException
      // otherwise, after all four lookups have passed.
      return new FragmentDynamicProfileBinding((ConstraintLayout) rootView, btnUpdate, layoutDoc,
          layoutDynamic, tvDesc);
    }
    // Resolves the failing id from the break to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
