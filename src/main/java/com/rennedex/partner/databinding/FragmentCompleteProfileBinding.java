/*
 * Gives typed access to four views of the fragment_complete_profile resource under a
 * ConstraintLayout root. The inflate overloads create the tree and pass its root to bind. bind
 * checks each id in order and either constructs the object or throws NullPointerException naming
 * the first missing view.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BButton;
import com.rennedex.partner.custom.BTextView;

public final class FragmentCompleteProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BButton btnUpdate;

  @NonNull
  public final BTextView descriptions;

  /**
   * Typed as ImageView, so the view under R.id.icom must be an ImageView or subclass, otherwise
   * the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ImageView icom;

  @NonNull
  public final BTextView text;

  private FragmentCompleteProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull BButton btnUpdate, @NonNull BTextView descriptions, @NonNull ImageView icom,
      @NonNull BTextView text) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.descriptions = descriptions;
    this.icom = icom;
    this.text = text;
  }

  @NonNull
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCompleteProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns this layout's root; attachToParent true
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.fragment_complete_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCompleteProfileBinding bind(@NonNull View rootView) {
    // Looks up every required view; the first missing one breaks out with its id.
    int id;
    missingId: {
      // id is set before each lookup so the code after the block can name the one that failed.
      id = R.id.btnUpdate;
      BButton btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.descriptions;
      BTextView descriptions = ViewBindings.findChildViewById(rootView, id);
      if (descriptions == null) {
        break missingId;
      }

      id = R.id.icom;
      ImageView icom = ViewBindings.findChildViewById(rootView, id);
      if (icom == null) {
        break missingId;
      }

      id = R.id.text;
      BTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Only reached when all four views were found; rootView must be a ConstraintLayout for the
      // cast.
      return new FragmentCompleteProfileBinding((ConstraintLayout) rootView, btnUpdate, descriptions,
          icom, text);
    }
    // Only the first missing id in the order btnUpdate, descriptions, icom, text is reported, even
    // when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
