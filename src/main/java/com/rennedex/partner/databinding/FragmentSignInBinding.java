/*
 * Binds the views of the fragment_sign_in layout, whose root is a LinearLayout, to seven typed
 * final fields. inflate builds the tree and hands its root to bind, which finds ccp, dones,
 * forgotpsw, labelField, passwords, signinPhone and tvLoginPassword by id in that order. The
 * binding is built only when all seven are present; otherwise a NullPointerException names the
 * first one absent.
 */
package com.rennedex.partner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rennedex.partner.R;
import com.rennedex.partner.custom.BEditText;
import com.rennedex.partner.custom.BTextView;
import com.zalnero.ccp.CountryCodePicker;

public final class FragmentSignInBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final CountryCodePicker ccp;

  public final BTextView dones;

  public final BTextView forgotpsw;

  public final BTextView labelField;

  public final BEditText passwords;

  public final BEditText signinPhone;

  public final BTextView tvLoginPassword;

  /**
   * Private, so instances come only from bind; the argument order must match the field order,
   * since passwords and signinPhone share BEditText and several others share BTextView.
   */
  private FragmentSignInBinding(LinearLayout rootView, CountryCodePicker ccp, BTextView dones,
      BTextView forgotpsw, BTextView labelField, BEditText passwords, BEditText signinPhone,
      BTextView tvLoginPassword) {
    this.rootView = rootView;
    this.ccp = ccp;
    this.dones = dones;
    this.forgotpsw = forgotpsw;
    this.labelField = labelField;
    this.passwords = passwords;
    this.signinPhone = signinPhone;
    this.tvLoginPassword = tvLoginPassword;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, leaving the root unattached and without layout params from any
   * container.
   */
  public static FragmentSignInBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentSignInBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Not attached here even when attachToParent is true, so the root gets params for parent and
    // is added once below; parent must be non-null in that case.
    View root = inflater.inflate(R.layout.fragment_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentSignInBinding bind(View rootView) {
    // The first required view that is missing leaves the block with its id.
    int id;
    missingId: {
      // id is set before each lookup so that after a break it names the view that failed; if ccp
      // and dones are found but forgotpsw is not, the message names forgotpsw.
      id = R.id.ccp;
      CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
      if (ccp == null) {
        break missingId;
      }

      id = R.id.dones;
      BTextView dones = ViewBindings.findChildViewById(rootView, id);
      if (dones == null) {
        break missingId;
      }

      id = R.id.forgotpsw;
      BTextView forgotpsw = ViewBindings.findChildViewById(rootView, id);
      if (forgotpsw == null) {
        break missingId;
      }

      id = R.id.labelField;
      BTextView labelField = ViewBindings.findChildViewById(rootView, id);
      if (labelField == null) {
        break missingId;
      }

      id = R.id.passwords;
      BEditText passwords = ViewBindings.findChildViewById(rootView, id);
      if (passwords == null) {
        break missingId;
      }

      id = R.id.signin_phone;
      BEditText signinPhone = ViewBindings.findChildViewById(rootView, id);
      if (signinPhone == null) {
        break missingId;
      }

      id = R.id.tvLoginPassword;
      BTextView tvLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPassword == null) {
        break missingId;
      }

      return new FragmentSignInBinding((LinearLayout) rootView, ccp, dones, forgotpsw, labelField,
          passwords, signinPhone, tvLoginPassword);
    }
    // An example message is "Missing required view with ID: com.rennedex.partner:id/passwords".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
