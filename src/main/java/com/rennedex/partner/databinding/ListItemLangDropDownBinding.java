/*
 * Binds the list_item_lang_drop_down layout, whose whole content is a single AppCompatTextView, so
 * the binding holds only that root and looks up no children.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.rennedex.partner.R;

public final class ListItemLangDropDownBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private ListItemLangDropDownBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true the parent must be non-null; the view is added to it after being
   * inflated without attaching.
   */
  @NonNull
  public static ListItemLangDropDownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_item_lang_drop_down, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * With no children to find, an explicit null check is the only validation. A non-null root that
   * is not an AppCompatTextView throws ClassCastException at the cast.
   */
  @NonNull
  public static ListItemLangDropDownBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemLangDropDownBinding((AppCompatTextView) rootView);
  }
}
